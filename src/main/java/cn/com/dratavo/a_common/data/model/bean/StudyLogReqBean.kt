package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 学习日志
 * @param actionType 行为类型（如查看分享、查看资料）
 * @param resId 行为对象id（如分享记录id）
 * @param resName 行为对象名称
 * @param lessonId 学科id
 */
class StudyLogReqBean(
    var actionType: String = "",
    var resId: String = "",
    var resName: String = "",
    var lessonId: String = "",
    var studentId: String = "",
    var schoolYearId: String = "",
    var termId: String = "",
) : Serializable
