/*
 * Detail of one wrong question: ids, variant-question access, any finished variant training,
 * mastery status, and sub-questions whose topics arrive as JSON text to parse.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 错题详情
 */
class WrongDetailBean : Serializable {
    var questionId: String = ""
    var wrongQuestionId: String? = null
    var variantQuestionAuthority: String = "" //1 开放变式题
    var diyHomeworkId: String = "" //已做过的变式训练
    var graspStatus: String = "" //1 已掌握
    var questionDetailDTOS: List<QuestionDetail>? = null //小题

    class QuestionDetail : Serializable {
        var topicIdJson: String? = null //考点 JSON
    }
}
