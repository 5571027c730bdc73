package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

//订正详情
data class OnlineHomeworkReviseDetailBean(
    var reviseStatus: String? = "",
    var reviseContent: String? = "",
    var reviseTime: String? = "",
    var fileList: ArrayList<OnlineHomeworkReviseFileBean>? = arrayListOf(),
    var tagIds: ArrayList<String>? = arrayListOf(),
    var tagList: ArrayList<OnlineHomeworkReviseTagBean>? = arrayListOf(),
) : Serializable
