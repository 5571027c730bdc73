/*
 * Robolectric tests cover the questions a student asks teachers: the list with its unanswered
 * filter and delete, search by key, asking with a subject picked, and one question's detail with
 * its replies. Screens are started through their own `launch` from `host` and taken up with
 * `started`. Texts, dialogs and toasts are read with helpers from `StudyTestBase`. Expected texts
 * and counts are those of the data the back end returns for the current subject.
 */
package cn.com.dratavo.b_module_wrongquestion

import android.os.Looper
import android.view.View
import android.widget.EditText
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.widget.media.InputTextView
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskActivity
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskDetailActivity
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskListActivity
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskSearchActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongDetail4AskActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Questions to the teachers: the list, search, asking, a question with its replies. */
@RunWith(RobolectricTestRunner::class)
class AskTest : StudyTestBase() {

    /**
     * Waits until the header shows the given count, so callers get a loaded list. The default of 2
     * is the starting data, and the count rises to 3 once a question has been asked.
     */
    private fun askList(questions: Int = 2): AskListActivity<*> {
        AskListActivity.launch(host)
        val list = started(AskListActivity::class.java)
        list.waitShows("共${questions}个问题")
        return list
    }

    @Test
    fun listShowsTheSubjectsQuestionsOnlyUnansweredAndDeletes() {
        val list = askList()
        assertTrue(list.shows("第3题为什么减去负数"))
        assertTrue(list.shows("回复(2)"))
        // Showing only unanswered questions leaves one, and the question that has replies drops
        // out.
        list.tap("只看未回复")
        list.waitShows("共1个问题")
        assertFalse(list.shows("第3题为什么减去负数"))
        // Deletes the one question left, and the list falls back to its empty view.
        list.tap(R.id.iv_del)
        dialog().tap("确定")
        list.waitShows("暂无数据")
        assertEquals("删除成功", toast())
    }

    @Test
    fun searchAsksForEachKeystroke() {
        val list = askList()
        list.tap(R.id.cl_search)
        val search = started(AskSearchActivity::class.java)
        // a subject picked elsewhere while no key is typed asks for nothing, so nothing is loading
        LiveBus.get().postEvent("top_subject_statist", CacheUtil.getStudyLessonBean())
        shadowOf(Looper.getMainLooper()).idle()
        // A view missing from the layout counts as not shown, so either progress view being absent
        // is fine.
        assertFalse(listOf(R.id.load_progressBar, R.id.load_lottie).any { search.findViewById<View>(it)?.isShown == true })
        search.findViewById<EditText>(R.id.et_search).setText("移项")
        search.waitShows("解方程移项的时候什么时候要变号")
        assertFalse(search.shows("第3题为什么减去负数"))
        // The key reaches the server as UTF-8 percent-encoded text.
        assertTrue(requests("onlinequestion/student/list").any { it.contains("searchKey=%E7%A7%BB%E9%A1%B9") })
    }

    @Test
    fun askingNeedsASubjectThenTheQuestionIsListed() {
        // "all subjects" in the list: the question has no subject yet
        CacheUtil.getStudyLessonBean().isAll4Ask = true
        AskActivity.launch(host)
        val ask = started(AskActivity::class.java)
        ask.findViewById<InputTextView>(R.id.inputTextView).setText("有理数加法的符号怎么确定？")
        ask.tap("提交")
        // With no subject set, submitting is refused and the screen stays open.
        assertEquals("请先选择学段学科", toast())
        ask.tap(R.id.tv_lesson_value)
        // The subject choices load asynchronously, so the test waits for the subject to appear.
        dialog().waitShows("数学")
        dialog().tap("数学")
        dialog().tap("确定")
        assertEquals("数学", ask.findViewById<android.widget.TextView>(R.id.tv_lesson_value).text.toString())
        ask.tap("提交")
        waitFor { ask.isFinishing }
        assertEquals("发送成功", toast())
        // The flag is cached application state that outlives this test, so it is put back before
        // the list is opened again.
        CacheUtil.getStudyLessonBean().isAll4Ask = false
        assertTrue(askList(3).shows("有理数加法的符号怎么确定？"))
    }

    @Test
    fun questionDetailTakesARepliesAndDeletes() {
        val list = askList()
        list.tap("第3题为什么减去负数")
        val detail = started(AskDetailActivity::class.java)
        detail.waitShows("减去一个数，等于加上这个数的相反数")
        assertTrue(detail.shows("明白了，谢谢老师！"))
        // The link to the related question opens the wrong-question detail screen.
        detail.tap("关联题目：详细")
        started(WrongDetail4AskActivity::class.java)
        detail.tap("回复")
        dialog().findViewById<InputTextView>(R.id.inputTextView).setText("老师，第5题也是这样吗？")
        dialog().tap("发送")
        detail.waitShows("老师，第5题也是这样吗？")
        // own replies can be deleted, the teacher's not: the first delete control is the question's, then the student's replies
        val dels = ArrayList<android.view.View>()
        // Delete controls are found by their content description, not by text, so the search uses
        // `FIND_VIEWS_WITH_CONTENT_DESCRIPTION`.
        detail.window.decorView.findViewsWithText(dels, "删除", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Three controls are shown: one for the question and one for each of the student's two
        // replies. The teacher's reply has none.
        assertEquals(3, dels.count { it.isShown })
        // Index 1 is the student's first reply. Its text vanishes once the deletion is confirmed.
        dels.filter { it.isShown }[1].tap()
        dialog().tap("确定")
        waitFor { !detail.shows("明白了，谢谢老师！") }
        assertFalse(detail.shows("明白了，谢谢老师！"))
        // `dels` was collected once. Filtering by `isShown` again drops the deleted reply's
        // control, so index 0 is still the question's, and deleting it closes the screen.
        dels.filter { it.isShown }[0].tap()
        dialog().tap("确定")
        waitFor { detail.isFinishing }
        assertTrue(detail.isFinishing)
    }
}
