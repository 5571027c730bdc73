/*
 * Checks the study tab of the main screen against the back-end's maths data set up by
 * StudyTestBase. It covers the overview counts, the unread-reply badge, and the entries into the
 * questions list and the wrong book. studyTab() builds a fresh MainActivity on each call and
 * returns only once the overview has loaded, so callers can assert texts at once.
 */
package cn.com.dratavo.b_module_wrongquestion

import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskListActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongMainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The study tab of the main screen: the student's wrong-question and weak-topic overview, its badges and entries. */
@RunWith(RobolectricTestRunner::class)
class StudyTabTest : StudyTestBase() {

    private fun studyTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tap("学习")
        // The total wrong-question line is the sign that the overview has arrived. Five is the
        // whole book.
        main.waitShows("全部错题（5题）")
        return main
    }

    @Test
    fun studyTabShowsTheOverviewOfTheSubject() {
        val main = studyTab()
        main.waitShows("绝对值")
        main.waitShows("数据更新时间：")
        assertTrue(main.shows("你还有3道题未订正"))
        assertTrue(main.shows("掌握很差/一般的知识点：2个"))
        assertTrue(main.shows("一元一次方程"))
    }

    @Test
    fun questionsEntryOpensTheListAndMarksRepliesRead() {
        val main = studyTab()
        val badge = main.findViewById<android.widget.TextView>(R.id.tv_unread_question)
        // The badge must read exactly 1 and be shown before the questions list is opened.
        assertTrue("1" == badge.text.toString() && badge.isShown)
        main.tap("答疑")
        started(AskListActivity::class.java)
        // The badge hides on the tab that is still open once the questions list has been opened.
        waitFor { !badge.isShown }
        assertFalse(badge.isShown)
        // the stand-in kept the read mark: a fresh study tab has no badge
        val again = studyTab()
        assertFalse(again.findViewById<android.widget.TextView>(R.id.tv_unread_question).isShown)
    }

    @Test
    fun todaysCountOpensTheWrongBookOnToday() {
        val main = studyTab()
        // Today's count opens the wrong book on today's questions: one, against five in all.
        main.tap("今日新增")
        val book = started(WrongMainActivity::class.java)
        book.waitShows("共1道错题")
    }
}
