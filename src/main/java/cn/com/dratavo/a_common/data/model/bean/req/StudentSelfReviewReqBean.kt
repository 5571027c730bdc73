/*
 * Carries one homework id with a list of per-question review results, each optionally holding
 * nested sub-question results; every class is Serializable so the whole request can be passed as
 * one object.
 */
package cn.com.dratavo.a_common.data.model.bean.req

import java.io.Serializable
import java.util.ArrayList

/**
 * 学生自批/自评 请求参数
 */
data class StudentSelfReviewReqBean(
    var homeworkId: String = "",
    var questionList: ArrayList<Question> = arrayListOf()
) : Serializable {
    /**
     * Score, right/wrong flag and right count are strings that stay null when unset, and the
     * sub-question list defaults to null rather than empty.
     */
    data class Question(
        var questionId: String = "",
        var reviewScore: String? = null,
        var reviewRightWrong: String? = null,
        var smallRightNum: String? = null,
        var smallAnswerQuestionList: ArrayList<SmallQuestion>? = null,
    ) : Serializable

    /**
     * Holds one sub-question's score and right/wrong flag, keyed by its id.
     */
    data class SmallQuestion(
        var smallAnswerQuestionId: String = "",
        var reviewScore: String? = null,
        var reviewRightWrong: String? = null,
    ) : Serializable
}
