/*
 * Holds one question's submitted answer. answerTime and graspStatus stay null until set, and each
 * instance gets its own empty submitContents list.
 */
package cn.com.dratavo.a_common.data.model.bean.req

import java.io.Serializable

data class OnlineHomeworkQuestionSubmitBean(
        var questionId: String,
        var answerTime: Int? = null,
        var submitAnswer: String = "",
        var graspStatus: Int? = null,
        var submitContents: ArrayList<OnlineHomeworkSubmitContentBean> = arrayListOf()
) : Serializable
