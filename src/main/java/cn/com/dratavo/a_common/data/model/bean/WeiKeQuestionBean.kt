package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 题目的微课
 */
data class WeiKeQuestionBean(
    var weiKeList: List<WeiKeItemBean>? = null, //微课列表
) : Serializable
