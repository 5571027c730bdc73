/*
 * A shared no-argument callback object whose invoke body performs no action.
 */
package cn.com.melvonex.b_module_class.view.task.question.review

internal object SubmitReviewDone1 : () -> Unit {
    override fun invoke() {

    }
}
