/*
 * Runs MainActivity and TabletMineActivity under Robolectric's xlarge-land qualifiers, so the
 * tablet layouts are used, with a student logged in by logInStudent before every test. Each test
 * waits for texts loaded from the test server and taps a page or card by its text. It then checks
 * the activity that was started and the values saved to CacheUtil along the way. views collects
 * matches, hidden ones included, which is why tap keeps only a shown view and climbs to a
 * clickable ancestor.
 */
package cn.com.dratavo.b_module_main

import android.app.Activity
import android.view.View
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.dmpen.dialog.PenDialogFragment
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import cn.com.dratavo.b_module_main.ui.activity.TabletMineActivity
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskListActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.fragment.app.FragmentActivity

/** The main screen of a tablet, its home page and the full-screen "mine" page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class TabletMainTest : BackendTest() {

    @Before
    fun logInStudent() = logIn()

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun Activity.views(text: String) = ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    private fun Activity.tap(text: String) {
        var view = views(text).first { it.isShown }
        // At the window root the parent is not a View, so the cast throws if nothing clickable is
        // found.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    @Test
    fun tabletMainShowsTheStudentAndSwitchesPages() {
        val main = main()
        // The name, class and tabs are all filled in from server data, so the test waits for all
        // three before asserting.
        waitFor { main.shows("张小明") && main.shows("七年级(1)班") && main.shows("课堂") }
        assertTrue(main.shows("七年级(1)班"))
        assertTrue(listOf("首页", "课堂", "作业", "测评").all { main.shows(it) })
        // This student's tablet main screen has no AI assistant tab.
        assertFalse(main.shows("AI助手"))

        main.tap("测评")
        waitFor { main.shows("2025年10月第一次月考") }
        assertTrue(main.shows("2025年10月第一次月考"))

        // Tapping the student's name opens the mine page as its own activity.
        main.tap("张小明")
        assertEquals(TabletMineActivity::class.java.name, main.started().component!!.className)
    }

    @Test
    fun homePageShowsTheSubjectDashboard() {
        val main = main()
        waitFor { main.shows("古诗文默写") && main.shows("有理数的加减法") }
        assertTrue(main.shows("语文") && main.shows("数学") && main.shows("英语"))
        assertTrue(main.shows("古诗文默写"))
        assertTrue(main.shows("待提交"))

        main.tap("数学")
        waitFor { main.shows("绝对值") }
        assertTrue(main.shows("绝对值"))
        // The tapped subject is saved as the study lesson, and its details appear on the page.
        assertEquals("102", CacheUtil.getStudyLessonBean().lessonId)

        main.tap("今日新增")
        assertEquals(WrongMainActivity::class.java.name, main.started().component!!.className)
        // 今日新增 opens the wrong-question screen after setting the saved filter's time type to 3.
        assertEquals("3", CacheUtil.studyFilterBean.timeType)

        main.tap("有理数的加减法")
        val detail = main.started()
        assertEquals(HomeworkDetailActivity::class.java.name, detail.component!!.className)
        // The homework card passes its id inside the HomeworkDetailReqBean extra.
        assertEquals("hw1002", (detail.getSerializableExtra(HomeworkDetailActivity.EXTRA_REQ_BEAN) as HomeworkDetailReqBean).homeworkId)
    }

    @Test
    fun questionCardOpensTheQuestionsAndMarksTheAnswersRead() {
        val main = main()
        // Waits for getWrongQuestionOverview as well, so the card is tapped only after its data
        // has loaded.
        waitFor { main.shows("答疑") && server.requests().any { it.contains("getWrongQuestionOverview") } }
        main.tap("答疑")
        assertEquals(AskListActivity::class.java.name, main.started().component!!.className)
        // Opening the questions also posts readMsg, asynchronously, to mark the answers read.
        waitFor { server.requests().any { it.startsWith("POST /serv-teachplatform/hw/diyInfo/readMsg") } }
        assertTrue(server.requests().any { it.startsWith("POST /serv-teachplatform/hw/diyInfo/readMsg") })
    }

    @Test
    fun minePageOpensFullScreenAndShowsThePenDialog() {
        val mine = Robolectric.buildActivity(TabletMineActivity::class.java).setup().get()
        waitFor { mine.shows("七年级(1)班") }
        for (text in listOf("张小明", "七年级(1)班", "消息", "设置", "关于我们")) assertTrue(text, mine.shows(text))
        // This LiveBus event asks the page to show the pen dialog; idling the looper delivers it.
        LiveBus.get().postEvent("common_pen_dialog_show_table_page", true)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue((mine as FragmentActivity).supportFragmentManager.fragments.any { it is PenDialogFragment })
        val back = mine.findViewById<View>(R.id.iv_return_pad)
        assertTrue(back.isShown)
        back.performClick()
        // The pad's return button finishes the full-screen page.
        assertTrue(mine.isFinishing)
    }
}
