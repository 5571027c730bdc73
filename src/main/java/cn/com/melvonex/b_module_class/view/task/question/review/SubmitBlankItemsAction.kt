/*
 * Writes per-blank results onto the small questions from the panel's selected indexes, then marks
 * every small question and the root question reviewed.
 */
package cn.com.melvonex.b_module_class.view.task.question.review

import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean

/**
 * 写入学生已经选择的逐空正误。
 */
internal class SubmitBlankItemsAction(
    private val smallQuestions: List<HomeworkDetailBean.QuestionBean>,
    private val rootQuestion: HomeworkDetailBean.QuestionBean,
    private val panel: ClassTaskStudentReviewPanel
) : () -> Unit {
    override fun invoke() {
        smallQuestions.forEachIndexed { i, bean ->
            bean.reviewRightWrong = if (i in panel.selectedBlankIndexes) "1" else "0"
            bean.reviewStatus = 1
        }
        rootQuestion.reviewStatus = 1
    }
}
