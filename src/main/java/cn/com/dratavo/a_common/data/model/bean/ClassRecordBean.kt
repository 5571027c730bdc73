package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 课堂记录
 */
data class ClassRecordBean(
    var courseRecordId: String = "",
    var socketGroupId: String = "",
    var classId: String = "",
    var teacherName: String = "",
    var lessonName: String = "",
    //上课日期
    var createDate: String = "",
    var startTime: String = "",
    var endTime: String = "",
    //直播地址
    var rtmpAddress: String = "",
    var hlsAddress: String = ""
) : Serializable
