/*
 * Writes the given right-wrong result onto the target question, then sets review status 1 on both
 * the target and the root question.
 */
package cn.com.melvonex.b_module_class.view.task.question.review

import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean

internal class SubmitRightWrongAction(
    private val target: HomeworkDetailBean.QuestionBean,
    private val result: String,
    private val rootQuestion: HomeworkDetailBean.QuestionBean
) : () -> Unit {
    override fun invoke() {
        target.reviewRightWrong = result
        target.reviewStatus = 1
        rootQuestion.reviewStatus = 1
    }
}
