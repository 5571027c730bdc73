/*
 * Copies the panel's selected right-count onto the root question as text, stores the given result
 * and marks the root reviewed with status 1.
 */
package cn.com.melvonex.b_module_class.view.task.question.review

import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean

internal class SubmitBlankRightCountAction(
    private val rootQuestion: HomeworkDetailBean.QuestionBean,
    private val panel: ClassTaskStudentReviewPanel,
    private val result: String
) : () -> Unit {
    override fun invoke() {
        // The count is an Int, so a selection of 3 is stored as "3".
        rootQuestion.smallRightNum = panel.selectedBlankRightCount.toString()
        rootQuestion.reviewRightWrong = result
        rootQuestion.reviewStatus = 1
    }
}
