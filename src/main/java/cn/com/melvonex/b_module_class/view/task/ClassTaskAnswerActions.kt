/*
 * Bundles the callbacks a task answer view reports through: objective answers by question id,
 * photo lists for subjective answers, switches to external or system camera pages, and detail,
 * revise and locate clicks. It also carries the coordinator for student review, so the answer view
 * receives one value instead of many listeners.
 */
package cn.com.melvonex.b_module_class.view.task

import cn.com.melvonex.b_module_class.view.task.question.review.ClassTaskStudentReviewCoordinator
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean

import com.luck.picture.lib.entity.LocalMedia

data class ClassTaskAnswerActions(
    val onObjectiveAnswerChanged: (
        questionId: String,
        answer: String,
    ) -> Unit,
    val onSubjectiveAnswerChanged: (
        questionId: String,
        photos: ArrayList<LocalMedia>,
    ) -> Unit,
    val onExternalPageChanged: (openedExternal: Boolean) -> Unit,
    val onSystemCameraPageChanged: (openedSystem: Boolean) -> Unit,
    val onQuestionDetailClick: (HomeworkDetailBean.QuestionBean) -> Unit,
    val onQuestionReviseClick: (HomeworkDetailBean.QuestionBean) -> Unit,
    val onStudentReviewChanged: () -> Unit,
    val studentReviewCoordinator: ClassTaskStudentReviewCoordinator,
    val onQuestionLocateClick: ((HomeworkDetailBean.QuestionBean) -> Unit)? = null,
)
