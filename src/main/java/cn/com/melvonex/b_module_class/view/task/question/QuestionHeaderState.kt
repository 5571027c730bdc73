/*
 * Pairs a header status text with its color resource id.
 */
package cn.com.melvonex.b_module_class.view.task.question

internal data class QuestionHeaderState(
    val text: String,
    val colorRes: Int,
)
