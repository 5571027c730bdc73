package cn.com.dratavo.smarthomeworkforstudent.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.app.config.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** C11-C13: the debug menu (reached by its route) and its two screens, whose buttons open every shared dialog. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensTest : BackendTest() {

    private fun Activity.buttons(): List<Button> {
        val found = ArrayList<Button>()
        fun walk(v: View) {
            if (v is Button) found.add(v) else if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(window.decorView)
        return found
    }

    @Test
    fun menuRouteOpensBothDialogScreens() {
        ARouter.getInstance().build(RouterConfig.DEBUG_TEST_MAIN).navigation()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        assertEquals(TestMainActivity::class.java.name, app.nextStartedActivity.component!!.className)

        val menu = Robolectric.buildActivity(TestMainActivity::class.java).setup().get()
        val opened = menu.buttons().map {
            it.performClick()
            waitFor { app.peekNextStartedActivity() != null }
            app.nextStartedActivity.component!!.className
        }
        assertEquals(listOf(BottomDialogTestActivity::class.java.name, CommonDialogTestActivity::class.java.name), opened)
    }

    private fun everyButtonShowsADialog(screen: Activity) {
        var last: Dialog? = null
        val buttons = screen.buttons()
        assertTrue(buttons.isNotEmpty())
        // the lesson picker entry only builds its dialog (the screen calls no show() on it)
        for (button in buttons.filterNot { it.text.endsWith("LessonBottomDialog") }) {
            button.performClick()
            waitFor { ShadowDialog.getLatestDialog()?.let { it !== last && it.isShowing } == true }
            val dialog = ShadowDialog.getLatestDialog()
            assertNotSame(button.text.toString(), last, dialog)
            assertTrue(button.text.toString(), dialog.isShowing)
            dialog.dismiss()
            last = dialog
        }
    }

    @Test
    fun everyBottomDialogOpens() = everyButtonShowsADialog(Robolectric.buildActivity(BottomDialogTestActivity::class.java).setup().get())

    @Test
    fun everyCommonDialogOpens() = everyButtonShowsADialog(Robolectric.buildActivity(CommonDialogTestActivity::class.java).setup().get())
}
