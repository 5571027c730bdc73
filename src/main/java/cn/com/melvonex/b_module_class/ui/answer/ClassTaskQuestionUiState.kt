/*
 * Read-only per-question state: a ClassTaskQuestionStatus plus flags for submission, editing,
 * result reveal, detail, revision, evaluation and review.
 */
package cn.com.melvonex.b_module_class.ui.answer

data class ClassTaskQuestionUiState(
    val submitted: Boolean,
    val editable: Boolean,
    val status: ClassTaskQuestionStatus,
    val revealResult: Boolean,
    val allowDetail: Boolean,
    val showRevision: Boolean,
    val showEvaluation: Boolean,
    val showStudentReview: Boolean
)
