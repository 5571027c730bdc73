/*
 * Lists the per-question statuses, from HIDDEN through grading outcomes such as SCORE.
 */
package cn.com.melvonex.b_module_class.ui.answer

enum class ClassTaskQuestionStatus {
    HIDDEN,
    PENDING_SUBMIT,
    PENDING_REVIEW,
    NOT_ANSWERED,
    PENDING_REVISION,
    REVISED,
    CORRECT,
    WRONG,
    HALF_RIGHT,
    SCORE
}
