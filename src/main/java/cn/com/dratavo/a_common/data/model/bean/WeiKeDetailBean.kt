package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 微课详情
 */
data class WeiKeDetailBean(
    var weiKeQuestionList: List<WeiKeQuestionBean>? = null, //各题的微课
) : Serializable
