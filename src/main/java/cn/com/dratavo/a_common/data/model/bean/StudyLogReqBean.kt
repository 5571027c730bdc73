/*
 * One study-log event with user, school, school-year, term and subject ids; viewFileAction reuses
 * the ViewFileAction type that StudyTrainLogBean rows show.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 学习日志：一条学习行为，学习记录列表（StudyTrainLogBean）按 eventId 和对应内容展示
 */
class StudyLogReqBean : Serializable {
    var eventId: String = "" //事件类型
    var userId: String = ""
    var schoolId: String = ""
    var schoolYearId: String = ""
    var termId: String = ""
    var lessonId: String = ""
    var viewFileAction: StudyTrainLogBean.ViewFileAction? = null //查看分享的文件
}
