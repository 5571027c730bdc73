/*
 * Turns HomeworkDetailActivity into a View click handler that opens its submit dialog on every
 * click.
 */
package cn.com.dratavo.b_module_home.ui.detail

import android.view.View

private class HomeworkSubmitClick(
    private val activity: HomeworkDetailActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        activity.showSubmitDialog()
    }
}
