/*
 * Handles a click on one blank option. In blank-items mode it toggles that blank in the panel's
 * selected set; in any other mode it stores the index as the right-count. Either way it then saves
 * a draft, refreshes the options and schedules submission.
 */
package cn.com.melvonex.b_module_class.view.task.question.review

import android.view.View
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean

internal class BlankCountOptionClick(
    private val reviewMode: ClassTaskStudentReviewPanel.ReviewMode,
    private val panel: ClassTaskStudentReviewPanel,
    private val index: Int,
    private val question: HomeworkDetailBean.QuestionBean
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (reviewMode == ClassTaskStudentReviewPanel.ReviewMode.BLANK_ITEMS) {
            // add returns false when the index is already present, so a second click deselects it.
            if (!panel.selectedBlankIndexes.add(index)) {
                panel.selectedBlankIndexes.remove(index)
            }
        } else {
            panel.selectedBlankRightCount = index
        }
        panel.recordBlankDraft(question, reviewMode)
        panel.updateBlankCountOptions()
        panel.scheduleCurrentSubmission()
    }
}
