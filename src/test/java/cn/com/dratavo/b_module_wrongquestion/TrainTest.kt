/*
 * Trains on weak topics and on a wrong question's variants, where each question is an H5 page in
 * its own TrainFragment. pages() waits for one attached page per question, each with its JS
 * listener set, and returns their bridge objects in question order. call() then plays what a page
 * would send: postAnswer for an answer, reviewQuestion for self-marking. Weak training confirms
 * its submit in a dialog and goes straight to the report. Variant training goes first to the
 * after-training page for marking. Each started() takes the next queued intent, so screens must be
 * awaited in the order the app starts them.
 */
package cn.com.dratavo.b_module_wrongquestion

import androidx.fragment.app.FragmentActivity
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.data.model.bean.WrongListBean
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainActivity
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainAfterActivity
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainFragment
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainReportActivity
import cn.com.dratavo.b_module_wrongquestion.ui.weak.WeakMainActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongDetailV2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Training on a weak topic and on a wrong question: one H5 page per question, submit, self-marking, the report. */
@RunWith(RobolectricTestRunner::class)
class TrainTest : StudyTestBase() {

    /** The H5 page of each question, in question order, once each page listens. */
    private fun FragmentActivity.pages(count: Int): List<Any> {
        // Only fragments whose view is attached to the window count. They are sorted by their
        // questionIndex argument, so answers line up with questions whatever order the fragments
        // were added in.
        fun webs() = supportFragmentManager.fragments.filterIsInstance<TrainFragment>().filter { it.view?.isAttachedToWindow == true }
            .sortedBy { it.requireArguments().getInt("questionIndex") }
            .mapNotNull { it.view?.findViewById<MyWebView>(R.id.webView) }
        // The page count and every listener must hold at the same check. The assertEquals then
        // reports a wrong count if the wait ran out.
        waitFor { webs().size == count && webs().all { it.jsListener != null } }
        assertEquals(count, webs().size)
        // h5() reads the bridge registered under MyWebView.JS_BRIDGE_NAME on each page's web view.
        return webs().map { it.h5() }
    }

    @Test
    fun weakTopicTrainingIsMarkedAndReportedThenGoesOnToTheNextTopic() {
        WeakMainActivity.launch(host)
        val weak = started(WeakMainActivity::class.java)
        weak.waitShows("绝对值")
        weak.tap("绝对值")
        val train = started(TrainActivity::class.java)
        train.waitShows("1/3")
        // a fill-in answer, then the two choice questions answered right
        train.pages(3).zip(listOf("5", "D", "A")).forEach { (page, answer) -> page.call("postAnswer", answer) }
        train.tap("提交")
        // Submitting asks for confirmation, and the dialog's confirm button is what starts the
        // report.
        dialog().tap("确定")
        val report = started(TrainReportActivity::class.java)
        report.waitShows("恭喜你，你的知识点掌握率提升了29%")
        assertTrue(report.shows("初中数学-绝对值（1）"))
        // 67% fits two of three right: 2/3 = 66.7%, rounded.
        assertTrue(report.shows("67%"))
        report.tap("练下一个知识点")
        // The next topic starts a new training on the first of its three questions.
        started(TrainActivity::class.java).waitShows("1/3")
    }

    @Test
    fun variantTrainingIsSelfMarkedAfterSubmitThenReported() {
        // The wrong question is named by its homework id and question id, which the detail screen
        // loads.
        WrongDetailV2Activity.launch(host, WrongListBean().apply { homeworkId = "hw1002"; questionId = "q1002-3" })
        val detail = started(WrongDetailV2Activity::class.java)
        detail.waitShows("变式训练")
        detail.tap("变式训练")
        val train = started(TrainActivity::class.java)
        train.waitShows("变式训练-1")
        train.pages(3).zip(listOf("7", "B", "见图")).forEach { (page, answer) -> page.call("postAnswer", answer) }
        // No confirm dialog is tapped here: submit leads straight to the after-training page.
        train.tap("提交")
        val after = started(TrainAfterActivity::class.java)
        after.waitShows("结束练习")
        // the fill-in answer marked right by the student on its page
        after.pages(3)[0].call("reviewQuestion", "1")
        // requests() matches received request lines by substring, so the practice is ended only
        // once the self-mark has reached the server.
        waitFor { requests("reviewDiyQuestion").isNotEmpty() }
        after.tap("结束练习")
        val report = started(TrainReportActivity::class.java)
        report.waitShows("恭喜你，答对了2道题！")
        assertTrue(report.shows("初中数学-变式训练3道"))
        assertFalse("the weak-training hint", report.shows("不要灰心，多练习几次就能提升掌握率哦"))
    }

    @Test
    fun answerCardJumpsToAQuestionAndAHarderLevelIsKeptIntoTheReport() {
        WeakMainActivity.launch(host)
        val weak = started(WeakMainActivity::class.java)
        weak.waitShows("一元一次方程")
        weak.tap("一元一次方程")
        val train = started(TrainActivity::class.java)
        train.waitShows("1/3")
        train.tap("答题卡")
        // dialog() is fetched again before each tap, so each tap goes to the dialog shown last.
        // Tapping 2 jumps to the second question.
        dialog().tap("2")
        train.waitShows("2/3")
        train.tap("切换难度")
        dialog().waitShows("较难")
        dialog().tap("较难")
        dialog().tap("确定")
        // Once the harder level is confirmed, the training shows its first question again.
        train.waitShows("1/3")
        // Every page gets the same answer, since the report is only checked for the chosen level.
        train.pages(3).forEach { it.call("postAnswer", "C") }
        train.tap("提交")
        dialog().tap("确定")
        started(TrainReportActivity::class.java).waitShows("较难")
    }
}
