package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 意见反馈标签
 */
data class FeedbackTagBean(
    var id: String = "",
    var name: String = "",
) : Serializable
