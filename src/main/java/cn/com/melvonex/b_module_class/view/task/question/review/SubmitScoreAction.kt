/*
 * Writes the given score string onto the target question, then sets review status 1 on both the
 * target and the root question.
 */
package cn.com.melvonex.b_module_class.view.task.question.review

import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean

internal class SubmitScoreAction(
    private val target: HomeworkDetailBean.QuestionBean,
    private val score: String,
    private val rootQuestion: HomeworkDetailBean.QuestionBean
) : () -> Unit {
    override fun invoke() {
        target.reviewScore = score
        target.reviewStatus = 1
        rootQuestion.reviewStatus = 1
    }
}
