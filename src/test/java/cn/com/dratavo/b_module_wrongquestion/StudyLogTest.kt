/*
 * Drives the study log and the practice log. Each is launched from the plain host activity and
 * then picked up from the started-activity queue by started(). Both check the texts the back-end
 * returns, then tap cards and rows and check which screen each one starts. The source screens stay
 * live, so taps go on after a new screen has been created. Because started() takes the next queued
 * intent and asserts its class, each tap must start the screen asserted next, in that order. The
 * tall-screen qualifier gives the long pages room to lay out further down.
 */
package cn.com.dratavo.b_module_wrongquestion

import android.view.View
import android.view.ViewGroup
import cn.com.dratavo.b_module_mine.ui.wei.WeiKeShareActivity
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskListActivity
import cn.com.dratavo.b_module_wrongquestion.ui.log.TrainLogTabActivity
import cn.com.dratavo.b_module_wrongquestion.ui.study.StudyLogActivity
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainAfterActivity
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainReportActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongDetailV2Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The study log with its cards and timeline, and the practice log of trainings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class StudyLogTest : StudyTestBase() {

    @Test
    fun studyLogShowsCardsAndTimelineAndTheCardsOpenTheirScreens() {
        // launch goes through host, so the intent lands in the application's queue, which
        // started() drains.
        StudyLogActivity.launch(host)
        val log = started(StudyLogActivity::class.java)
        log.waitShows("变式训练-一元一次方程")
        log.waitShows("全部错题（5题）")
        assertTrue(log.shows("薄弱项训练-有理数的加减"))
        assertTrue(log.shows("解方程移项的时候什么时候要变号"))
        assertTrue(log.shows("初中数学-错题订正"))
        assertTrue(log.shows("有理数加减法微课.mp4"))
        // the training and ask cards take their taps with their overview, which comes on its own
        waitFor { log.findViewById<android.widget.TextView>(R.id.tv_train_study_count).text.isNotEmpty() }
        // tap by id climbs to a clickable ancestor and moves the clock one second first, so
        // back-to-back card taps are not swallowed by the repeat guard.
        log.tap(R.id.ll_module_train)
        started(TrainLogTabActivity::class.java)
        log.tap(R.id.ll_module_ask)
        started(AskListActivity::class.java)
        log.tap(R.id.ll_module_share)
        val share = started(WeiKeShareActivity::class.java)
        // The share screen learns it was opened from the study log through the studyLog extra. The
        // extra reads as false when it is missing.
        assertTrue(share.intent.getBooleanExtra("studyLog", false))
    }

    @Test
    fun practiceLogListsEachKindOfTrainingWithItsTotalsAndReports() {
        TrainLogTabActivity.launch(host)
        val log = started(TrainLogTabActivity::class.java)
        log.waitShows("变式训练-一元一次方程")
        // The practice log's running total for this kind of training, next to each training's
        // score rate.
        log.waitShows("累计练习次数：1 次")
        assertTrue(log.shows("得分率：67%"))
        // a training's report: its card, its questions and the wrong question it came from
        log.tap("变式训练-一元一次方程")
        val report = started(TrainReportActivity::class.java)
        report.waitShows("初中数学-变式训练3道")
        assertTrue(report.shows("67%") && report.shows("中等") && report.shows("09:00"))
        (report.findViewById<View>(R.id.ll_question) as ViewGroup).getChildAt(2).findViewById<View>(R.id.bg_seq).tap()
        started(TrainAfterActivity::class.java).waitShows("变式训练-1")
        // The report stays live after the after-training page was created, so its
        // original-question link can still be tapped.
        report.tap("查看原题")
        started(WrongDetailV2Activity::class.java).waitShows("变式训练记录")
        // Switching to the weak-topic tab lists that kind's trainings in place, without starting a
        // screen.
        log.tap("薄弱项训练")
        log.waitShows("薄弱项训练-有理数的加减")
    }
}
