/*
 * Opens the debug menu by its route, checks that its buttons start the bottom-dialog and
 * common-dialog test screens in that order, then on each of those screens clicks every button and
 * checks that a dialog shows carrying an expected text. buttons() and texts() walk a window's view
 * tree depth-first; dialogText maps each button label to one text its dialog must show. Only the
 * bottom-dialog test logs in first.
 */
package cn.com.dratavo.smarthomeworkforstudent.ui

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.app.config.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The debug menu (reached by its route) and its two screens, whose buttons open every shared dialog. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensTest : BackendTest() {

    private fun Activity.buttons(): List<Button> {
        val found = ArrayList<Button>()
        fun walk(v: View) {
            // Depth-first in child order, so buttons come in layout order, which the menu test's
            // expected list relies on; a Button's own children are not walked.
            if (v is Button) found.add(v) else if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(window.decorView)
        return found
    }

    @Test
    fun menuRouteOpensBothDialogScreens() {
        ARouter.getInstance().build(RouterConfig.DEBUG_TEST_MAIN).navigation()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity leaves the intent queued while nextStartedActivity removes it,
        // so the test waits with the first and takes with the second.
        waitFor { app.peekNextStartedActivity() != null }
        assertEquals(TestMainActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // The menu is built directly rather than from the started intent, and its clicks are read
        // back the same way.
        val menu = Robolectric.buildActivity(TestMainActivity::class.java).setup().get()
        // Each click must start one screen; taking its intent clears the queue so the next peek
        // sees only the next click's start.
        val opened = menu.buttons().map {
            it.performClick()
            waitFor { app.peekNextStartedActivity() != null }
            app.nextStartedActivity.component!!.className
        }
        assertEquals(listOf(BottomDialogTestActivity::class.java.name, CommonDialogTestActivity::class.java.name), opened)
    }

    /** Each button's dialog, by a text of its own: its title, or what the screen hands it. */
    private val dialogText = mapOf(
        "common - TeachYearDialog" to "2025-2026学年", "common - StudyLevelDialog" to "选择难度",
        "common - HomeworkNumberDialog" to "填写试卷编号", "common - HomeworkBottomDialog" to "选择作业",
        "common - CardDatePickerDialog2" to "选择日期", "login - AuthListDialog" to "选择登录方式",
        "mine - BottomAvatarDialog" to "从相册选择", "wrongquestion - LessonTopicDialog" to "测试知识点",
        "wrongquestion - TrainCardDialog" to "答题卡", "wrongquestion - AskReplyDialog" to "回复",
        "wrongquestion - ExportNumPickerDialog" to "选择导出题号", "wrongquestion - WrongExportTypeDialog" to "选择导出方式",
        "homework - BottomSeqDialog" to "题号：1",
        "CommonDialog" to "通用提示", "ProtocolDialog" to "用户协议与隐私政策",
        "WeakTipsDialog" to "掌握程度说明", "OnlineHomeworkAudioRecorderDialog" to "点击开始录音",
    )

    private fun Dialog.texts(): List<String> {
        val found = ArrayList<String>()
        fun walk(v: View) {
            // Hidden views and everything under them are skipped, so text in a hidden part of a
            // dialog never counts as shown.
            if (!v.isShown) return
            if (v is TextView) found.add(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(window!!.decorView)
        return found
    }

    private fun everyButtonShowsItsDialog(screen: Activity) {
        val buttons = screen.buttons()
        assertTrue(buttons.isNotEmpty())
        // the lesson picker entry only builds its dialog (the screen calls no show() on it)
        for (button in buttons.filterNot { it.text.endsWith("LessonBottomDialog") }) {
            // getValue throws for a label missing from dialogText, so a new button without an
            // entry fails the test.
            val text = dialogText.getValue(button.text.toString())
            // Runs the main looper's tasks due within one second before each click, so work posted
            // by the previous dialog is done first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            button.performClick()
            // The latest dialog may still be null or the previous one, so the wait needs it both
            // showing and carrying its text.
            waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && text in it.texts() } == true }
            val dialog = ShadowDialog.getLatestDialog()
            // The message names the button and lists the texts found, for a failure that shows the
            // wrong dialog.
            assertTrue("${button.text}: ${dialog.texts()}", dialog.isShowing && text in dialog.texts())
            // Dismissing leaves the next click's dialog as the only one showing.
            dialog.dismiss()
        }
    }

    @Test
    fun everyBottomDialogOpens() {
        logIn()
        everyButtonShowsItsDialog(Robolectric.buildActivity(BottomDialogTestActivity::class.java).setup().get())
    }

    @Test
    fun everyCommonDialogOpens() = everyButtonShowsItsDialog(Robolectric.buildActivity(CommonDialogTestActivity::class.java).setup().get())
}
