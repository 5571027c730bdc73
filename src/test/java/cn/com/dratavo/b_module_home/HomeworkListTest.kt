/*
 * Checks the phone homework tab of MainActivity against the server's data for the logged-in
 * student. It covers the overview numbers and list, the search screen, and the subject report that
 * loads a web page. Each test opens the tab through mainOn and waits for text before tapping. It
 * then reads the started screen's intent, or the WebView's URL, to check where a tap leads. Native
 * graphics measure text as drawn, so rows get their real height.
 */
package cn.com.dratavo.b_module_home

import android.webkit.WebView
import android.widget.FrameLayout
import cn.com.dratavo.b_module_home.ui.HomeworkReportActivity
import cn.com.dratavo.b_module_home.ui.SearchHomeworkActivity
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The homework tab of a phone: overview and list, search, learning report (texts measured as drawn, so the rows take their real height). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeworkListTest : HomeTest() {

    /**
     * The detail screen receives its request as a Serializable extra under reqBean. A missing
     * extra makes this cast fail.
     */
    private fun HomeworkDetailActivity.req() = intent.getSerializableExtra("reqBean") as HomeworkDetailReqBean

    @Test
    fun homeworkTabShowsTheOverviewAndOpensARow() {
        val main = mainOn("作业")
        // Waiting for a row title ensures the list request has answered before anything is read.
        main.waitShows("第一单元 字词练习")
        // submitted / total, average score rate and time of the student's homework this school year
        main.waitShows("1/4")
        // The whole screen's texts serve as the failure message.
        assertTrue(main.window.decorView.texts().toString(), main.shows("1/4") && main.shows("86 %") && main.shows("18 min"))
        main.tap("有理数的加减法")
        // The row titled 有理数的加减法 must open homework hw1002.
        assertEquals("hw1002", started<HomeworkDetailActivity>().req().homeworkId)
    }

    @Test
    fun searchListsTheMatchingHomeworkAndOpensIt() {
        val main = mainOn("作业")
        main.waitShows("第一单元 字词练习")
        tap(main.shown(R.id.cl_search))
        val search = started<SearchHomeworkActivity>()
        search.type(R.id.et_search, "方程")
        search.waitShows("一元一次方程 提高练习")
        // The results are filtered: a title without the keyword 方程 must no longer show.
        assertFalse(search.shows("第一单元 字词练习"))
        search.tap("一元一次方程 提高练习")
        val req = started<HomeworkDetailActivity>().req()
        // The search keyword travels to the detail screen along with the homework id.
        assertEquals("hw1004" to "方程", req.homeworkId to req.searchKey)
    }

    @Test
    fun moreReportShowsTheStatisticsPerSubject() {
        val main = mainOn("作业")
        // the link works once the overview is in
        main.waitShows("1/4")
        main.tap("更多报告")
        val report = started<HomeworkReportActivity>()
        report.waitShows("数学")
        report.tap("数学")
        // The report holds its WebView as the first child of webContainer, and the shadow records
        // the last URL the WebView was asked to load.
        val web = report.findViewById<FrameLayout>(R.id.webContainer).getChildAt(0) as WebView
        val url = shadowOf(web).lastLoadedUrl
        // Choosing 数学 must load the statistics page with lessonId 102.
        assertTrue(url, url.contains("/statistics") && url.contains("lessonId=102"))
    }
}
