/*
 * Names the homework, and its subject, that a feedback entry is linked to, by id and display name.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 意见反馈关联的作业
 */
class FeedbackHomeworkBean : Serializable {
    var homeworkId: String = ""
    var homeworkName: String = ""
    var lessonId: String = ""
    var lessonName: String = ""
}
