/*
 * Runs the homework and tests tabs under a tablet-landscape configuration. Each test opens the
 * main screen on one tab, waits for the back-end's texts, then taps a row or a report control. It
 * checks the texts of the panel that answers on the same screen, or of the homework detail screen
 * that a row starts.
 */
package cn.com.dratavo.b_module_home

import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import cn.com.dratavo.b_module_main.R as MainR

/** The homework and tests tabs of a tablet: the list beside its overview, the report's side panel, a test's scores beside the list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class TabletHomeworkTest : HomeTest() {

    @Test
    fun homeworkTabShowsTheOverviewBesideTheList() {
        val main = mainOn("", MainR.id.tab_homework)
        main.waitShows("第一单元 字词练习")
        main.waitShows("1/4")
        // The message is the whole window's visible texts, so a failure prints what was on screen.
        // The count and the position text must both be shown at the same moment.
        assertTrue(main.window.decorView.texts().toString(), main.shows("共4份") && main.shows("1/4"))
        main.tap("Unit 1 单词听写")
        // The detail screen's title comes from the row that was tapped, so it must match that
        // row's text.
        assertEquals("Unit 1 单词听写", started<HomeworkDetailActivity>().binding.includeTop.tvTitle.text.toString())
    }

    @Test
    fun reportPanelShowsTheQuestionTeacherCommentAndWall() {
        val detail = openHomework("第一单元 字词练习", MainR.id.tab_homework)
        val panel = detail.binding.reportPanel
        panel.waitShows("3")
        // Tapping question number 3 in the report header opens that question's panel, whose
        // heading carries the same number.
        detail.binding.reportHeaderContainer.tap("3")
        val question = detail.binding.questionDetailPanel
        question.waitShows("题号：3")
        assertTrue(question.texts().toString(), question.shows("“峰”“锋”“蜂”形近") && question.shows("微课"))
        panel.tap("教师评价")
        panel.waitShows("字词掌握扎实，书写工整。")
        panel.tap("答案墙")
        // The wall's count line is looked for in the whole activity, not only inside the report
        // panel.
        detail.waitShows("（优秀答案1个，典型错误0个）")
        panel.tap("作业报告")
        // Back on the report, the header's question numbers show again.
        detail.binding.reportHeaderContainer.waitShows("3")
    }

    @Test
    fun testRowShowsItsScoresBesideTheList() {
        val main = mainOn("", MainR.id.tab_test)
        main.waitShows("数学第一单元测验")
        main.tap("数学第一单元测验")
        // R is this module's own resources. The test's scores are read from this container of the
        // main screen.
        val panel = main.findViewById<android.view.View>(R.id.test_detail_container)
        panel.waitShows("数学")
        assertTrue(panel.texts().toString(), panel.shows("85"))
    }
}
