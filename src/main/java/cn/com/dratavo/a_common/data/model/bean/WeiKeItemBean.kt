package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 微课
 */
data class WeiKeItemBean(
    var name: String? = null, //微课名称
    var url: String? = null, //视频地址
) : Serializable
