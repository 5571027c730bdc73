/*
 * Covers class tasks on the tablet in three parts. The first is in-class answering driven by
 * teacher socket commands. The second is the coordinator that decides when a report opens. The
 * third is the after-class views reached from a finished class's resources. In-class tests start
 * from inClass, push a publish command (42016 or 42003), and answer through
 * TabletClassTaskActivity. They wait for the hand-in command on the socket before sending 42010 to
 * show marks. After-class tests share finishedClassTask, and every mark is read through the status
 * helper.
 */
package cn.com.melvonex.b_module_class

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.ebook.control.SocketReceiveHandler
import cn.com.melvonex.b_module_class.ui.ClassResourceMainActivity
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskBusinessType
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskInClassCoordinator
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskInClassCoordinator.Stage
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskRevisionActivity
import cn.com.melvonex.b_module_class.ui.answer.TabletClassTaskActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Class tasks: answered in class at the teacher's command, seen again from a finished class's resources. */
@RunWith(RobolectricTestRunner::class)
class ClassTaskTest : ClassroomTest() {

    /** The status shown for the question in this row of the answer card. */
    private fun TabletClassTaskActivity.status(row: Int): String {
        val questions = findViewById<RecyclerView>(R.id.recycler_questions).laidOut()
        // A missing row or a hidden status ends the safe-call chain in null, and toString on null
        // gives "null". Such rows then compare unequal to any mark instead of throwing.
        return questions.getChildAt(row)?.findViewById<TextView>(R.id.tv_question_status)?.takeIf { it.isShown }?.text.toString()
    }

    /** A task of the class of 2025-09-12, opened from that class's resources. */
    private fun finishedClassTask(name: String): TabletClassTaskActivity {
        // Row 2 of the finished list is the oldest class, the one whose resources hold the tasks
        // opened below.
        val main = openClassTab()
        waitFor { main.shows("共3堂课") }
        main.findViewById<RecyclerView>(R.id.rv_finished_classes).laidOut().getChildAt(2).performClick()
        val resources = started<ClassResourceMainActivity>()
        val list = resources.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.laidOut().shows(name) }
        list.tap(name)
        val task = started<TabletClassTaskActivity>()
        // status reads rows by index, so the task is only returned once the question list has at
        // least one row.
        waitFor { task.findViewById<RecyclerView>(R.id.recycler_questions).laidOut().childCount > 0 }
        return task
    }

    /** The teacher publishes an online task (42016); the pupil answers and hands in; after 42010 the report marks the answers. */
    @Test
    fun onlineTaskInClass() {
        inClass()
        // ques_count_type 1 with ques_count_time 300 starts a count-down from 300 seconds, shown
        // as 05:00. The check also accepts 04:5x in case a second passes before it runs.
        teacher.send(42016, json("""{"test_id":"ot1010","publishInfoId":"pub-ot1010","ques_count_type":1,"ques_count_time":300}"""))
        val task = started<TabletClassTaskActivity>()
        waitFor { task.shows("1.单选题（4分）") }
        assertTrue("count-down", task.shows("05:00") || task.shows("04:5"))
        task.tap("B")
        task.tap("提交")
        dialogTap("全部提交")
        // An online task is handed in with 42017 on the socket and a post to the box's
        // onlineHomework path.
        waitFor { teacher.received(42017).isNotEmpty() }
        assertTrue(server.requests().contains("POST /room/cr701/classInApp/box/online-handler/hw/submit/onlineHomework"))
        waitFor { task.shows("已提交，等待其他同学完成") }

        teacher.send(42010, json())
        // After 42010, the first question, answered B, shows its 4 points, and the second
        // question, left unanswered, shows 0分.
        waitFor { task.status(0) == "4分" }
        assertEquals("4分", task.status(0))
        assertEquals("0分", task.status(1))
    }

    /** The teacher stops the answering, the forced hand-in fails and the pupil hands in again: the report still opens. */
    @Test
    fun forcedHandInThatFailedAndWasHandedInAgainOpensTheReport() {
        var reports = 0
        // The coordinator runs without any activity. Only report requests are counted, and every
        // other callback is left empty.
        val coordinator = ClassTaskInClassCoordinator(object : ClassTaskInClassCoordinator.Callback {
            override fun onStageChanged(stage: Stage) {}
            override fun onTimerUpdated(countType: Int, countTime: Int) {}
            override fun onTimerStopped() {}
            override fun onWaitingRequested() {}
            override fun onFinalSubmitRequested() {}
            override fun onReportRequested() { reports++ }
            override fun onTaskCloseRequested() {}
            override fun onRelatedPagesCloseRequested() {}
        })
        coordinator.start()
        // Binds an in-class online homework with count type 1 and 300 seconds, the same timer as
        // the 42016 test.
        coordinator.bind(true, false, 1, 300, ClassTaskBusinessType.ONLINE_HOMEWORK)
        // The stop-answering event goes through SocketReceiveHandler as a socket message would.
        // Idling the main looper delivers it before any submit result is fed in.
        SocketReceiveHandler.get().sendEventMsg("cn.com.melvonex.common_module.stopanswerquestion", null)
        shadowOf(Looper.getMainLooper()).idle()
        // A failed forced hand-in returns true, which is the coordinator's way of offering a
        // retry.
        assertTrue("a retry is offered", coordinator.onFinalSubmitResult(false))
        // The manual retry must be accepted after the forced failure. Its success, followed by
        // stop, must add up to exactly one report request.
        assertTrue(coordinator.onManualFinalSubmitStarted())
        coordinator.onFinalSubmitResult(true)
        coordinator.stop()
        assertEquals(1, reports)
    }

    /** An answer card (42003, the older detail form) in class: its questions show, the pupil's answer is handed in (42002) and marked by the option's value. */
    @Test
    fun answerCardInClass() {
        inClass()
        // 42003 carries only the task and publish ids, so this test checks no timer.
        teacher.send(42003, json("""{"test_id":"ct1010","publishInfoId":"pub-ct1010"}"""))
        val task = started<TabletClassTaskActivity>()
        waitFor { task.shows("1.单选题（3分）") }
        task.tap("A")
        task.tap("提交")
        dialogTap("全部提交")
        // An answer card is handed in with 42002 rather than the 42017 used by online tasks.
        waitFor { teacher.received(42002).isNotEmpty() }
        teacher.send(42010, json())
        // Option A earns the full 3 points through its value, and the second question stays at 0分.
        waitFor { task.status(0) == "3分" }
        assertEquals("3分", task.status(0))
        assertEquals("0分", task.status(1))
    }

    /** An answer card of a finished class is marked by the options' values: single, multiple and true/false choices. */
    @Test
    fun answerCardOfAFinishedClassIsMarked() {
        val task = finishedClassTask("课堂练习：有理数加减")
        // Across single, multiple and true/false questions, the second earns 0 and the other three
        // earn 2 each.
        assertEquals(listOf("2分", "0分", "2分", "2分"), (0..3).map { task.status(it) })
    }

    /** A vote of a finished class shows the class's votes per option and the pupil's own vote. */
    @Test
    fun voteResultOfAFinishedClass() {
        val task = finishedClassTask("投票：哪道题最难")
        task.tap("详情")
        // The detail shows the pupil's own vote B, and the chart counts 2, 1 and 0 votes across
        // the options.
        waitFor { task.shows("我的投票：B") }
        val chart = task.findViewById<View>(R.id.voteChartView)
        assertTrue(chart.shows("2票") && chart.shows("1票") && chart.shows("0票"))
    }

    /** The detail of a question of a finished task opens beside the answer card, with its analysis. */
    @Test
    fun questionDetailAfterClass() {
        val task = finishedClassTask("课堂作业：有理数")
        task.tap("详情")
        val panel = task.findViewById<View>(R.id.question_detail_panel)
        // The panel lives inside the task screen, not in a new activity, so it is found on task
        // itself.
        waitFor { panel.shows("题号：1") }
        assertTrue(panel.shows("(-2)-5=-7"))
    }

    /** The pupil marks an own answer with a score; the stand-in keeps it and the question shows it. */
    @Test
    fun selfReviewAfterClass() {
        val task = finishedClassTask("课堂作业：有理数")
        // Row 1 is the question that offers a score field for self review.
        val row = task.findViewById<RecyclerView>(R.id.recycler_questions).getChildAt(1)
        val score = row.findViewById<EditText>(R.id.et_score)
        assertTrue("self review offered", score.isShown)
        score.setText("6")
        // The done action sends the score, which posts to the self-review path, and row 1 then
        // shows 6分.
        score.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { server.requests().contains("POST /serv-teachplatform/hw/review/question/self") }
        waitFor { task.status(1) == "6分" }
        assertEquals("6分", task.status(1))
    }

    /** A wrong answer waits for its revision; the pupil picks the cause, writes it and hands it in. */
    @Test
    fun revisionAfterClass() {
        val task = finishedClassTask("课堂作业：有理数")
        // Row 0 holds the wrong answer, which waits for its revision.
        assertEquals("待订正", task.status(0))
        task.tap("我要订正")
        val revision = started<ClassTaskRevisionActivity>()
        waitFor { revision.shows("计算错误") }
        revision.tap("计算错误")
        // The revision text goes into the first EditText that findViewsWithEditText finds in the
        // editor panel.
        revision.findViewById<View>(R.id.revision_editor_panel).findViewsWithEditText().first().setText("(-2)-5=-7，减负数要变加")
        revision.tap("提交")
        waitFor { revision.isFinishing }
        assertTrue(server.requests().contains("POST /serv-teachplatform/hw/review/onlineRevise"))
        // The revision's result is handed back to the task through its shadow with RESULT_OK. That
        // turns row 0 into 已订正 and offers 重新订正.
        shadowOf(task).receiveResult(revision.intent, android.app.Activity.RESULT_OK, null)
        waitFor { task.status(0) == "已订正" }
        assertEquals("已订正", task.status(0))
        assertTrue(task.shows("重新订正"))
    }

    /**
     * Collects every EditText under this view, depth first and in child order. A view that is
     * neither an EditText nor a ViewGroup yields an empty list.
     */
    private fun View.findViewsWithEditText(): List<EditText> =
        if (this is EditText) listOf(this) else (this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).findViewsWithEditText() } }.orEmpty()
}
