/*
 * Names four page modes, from answering to a homework report.
 */
package cn.com.melvonex.b_module_class.ui.answer

enum class ClassTaskPageMode {
    ANSWERING,
    FEEDBACK_RESULT,
    RESULT_ONLY,
    HOMEWORK_REPORT
}
