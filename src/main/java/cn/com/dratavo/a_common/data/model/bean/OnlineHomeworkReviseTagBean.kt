/*
 * Pairs a tag id with a reason, both nullable and empty by default.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

data class OnlineHomeworkReviseTagBean(
    var id: String? = "",         //标签ID
    var reason : String? = ""     //无效原因
) : Serializable
