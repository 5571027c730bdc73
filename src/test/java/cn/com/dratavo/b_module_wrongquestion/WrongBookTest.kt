/*
 * Drives the wrong-question book's screens under Robolectric, each test starting from book() and
 * tapping through one path: starring rows and opening the star book, the detail page's paper
 * images, grasp mark and removal, revising and asking from the detail page's web bridge, the
 * analysis totals and the knowledge-point and more filters. Screens opened by taps are picked up
 * with started, while the book screen stays in hand so its question count can be checked after
 * later screens change the data. The h1600dp qualifier gives a tall screen, so reads by position
 * such as getChildAt(2) find rows laid out.
 */
package cn.com.dratavo.b_module_wrongquestion

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.app.widget.StarRatingBar
import cn.com.dratavo.a_common.app.widget.media.InputTextView
import cn.com.dratavo.a_common.ui.video.VideoPlayActivity
import cn.com.dratavo.b_module_wrongquestion.adapter.WrongListAdapter
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongDetail4AskActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongDetailV2Activity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongMainActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongStarActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.analysis.WrongAnalysisActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.analysis.WrongListActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.filter.FilterMoreActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.filter.KnowledgePointsActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.fix.WrongFixActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The wrong-question book: its list and stars, the star book, a question's detail and revision, analysis and filters. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class WrongBookTest : StudyTestBase() {

    private fun book(): WrongMainActivity {
        // Every test begins here; waiting for the count of three means the list's data has arrived
        // before any row is read by position.
        WrongMainActivity.launch(host)
        val book = started(WrongMainActivity::class.java)
        // the book opens on the questions not revised yet
        book.waitShows("共3道错题")
        return book
    }

    /** A tap on the first star of a row's rating bar. */
    private fun StarRatingBar.tapFirstStar() {
        // Both events share the same downTime so they form one gesture: DOWN at (1, 1), near the
        // bar's start and thus on its first star, then UP 50 ms later.
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    @Test
    fun bookListsTheSubjectsQuestionsAndKeepsAStarInTheStarBook() {
        val book = book()
        book.waitShows("错题收藏本(3)")
        book.waitShows("来源：单元测验")
        val list = book.findViewById<RecyclerView>(R.id.recyclerView)
        // Collects the rating bar of each laid-out row; mapNotNull drops children without one, so
        // stars[2] is the third row that has a bar.
        val stars = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<StarRatingBar>(R.id.filterRationBar) }
        // the third question has one star: tapping it takes the star away
        assertEquals(1, stars[2].getRating())
        // The star count in the heading drops from 3 to 2 and a toast confirms the removal.
        stars[2].tapFirstStar()
        book.waitShows("错题收藏本(2)")
        assertEquals("已取消收藏", toast())
        // bound again, as after scrolling away and back, the row keeps the new rating
        list.adapter!!.notifyItemChanged(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list.getChildAt(2).findViewById<StarRatingBar>(R.id.filterRationBar).getRating())
        // With one star removed, the star book lists the remaining two.
        book.tap("错题收藏本(2)")
        started(WrongStarActivity::class.java).waitShows("共2道错题")
        book.tap("微课")
        started(VideoPlayActivity::class.java)
    }

    @Test
    fun detailShowsThePaperImagesMarksGraspAndRemovesTheQuestion() {
        val book = book()
        // The first row's data is read before the tap so its first image URL can be handed to the
        // page below.
        val first = (book.findViewById<RecyclerView>(R.id.recyclerView).adapter as WrongListAdapter).data[0]
        book.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).tap()
        val detail = started(WrongDetailV2Activity::class.java)
        detail.waitShows("移出错题本")
        assertTrue(detail.shows("暂未上传试题"))
        // the page hands over the paper's images: the question's images the stand-in serves
        detail.window.decorView.h5().call("showPdfImages", "{\"title\":\"有理数的加减法\",\"url\":[\"${first.imageUrls!![0]}\"]}")
        detail.waitShows("有理数的加减法")
        assertFalse(detail.shows("暂未上传试题"))
        val grasp = detail.findViewById<TextView>(R.id.tv_grasp_status)
        // compoundDrawables[0] is the left drawable: none before the grasp mark, set once the mark
        // is saved.
        assertEquals(null, grasp.compoundDrawables[0])
        detail.tap("我已掌握")
        waitFor { grasp.compoundDrawables[0] != null }
        assertNotNull(grasp.compoundDrawables[0])
        detail.tap("移出错题本")
        // Confirming finishes the detail page, and the book's count falls from 3 to 2.
        dialog().tap("确定")
        waitFor { detail.isFinishing }
        assertEquals("移除成功", toast())
        book.waitShows("共2道错题")
    }

    @Test
    fun revisionFromTheDetailPageIsKeptAndShownAgain() {
        val book = book()
        book.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).tap()
        val detail = started(WrongDetailV2Activity::class.java)
        detail.waitShows("移出错题本")
        detail.window.decorView.h5().call("toFixWrong")
        val fix = started(WrongFixActivity::class.java)
        fix.waitShows("计算失误")
        assertTrue(fix.shows("详细订正"))
        // Submitting with no cause chosen is refused with a toast, and the screen stays open.
        fix.tap("提交")
        assertEquals("请选择错因分类", toast())
        fix.tap("计算失误")
        fix.findViewById<InputTextView>(R.id.input_text_view).setText("先把减法变成加法再算")
        fix.tap("提交")
        waitFor { fix.isFinishing }
        assertEquals("订正成功", toast())
        // revised, it leaves the list of questions still to revise
        book.waitShows("共2道错题")
        // The same detail page, called again, opens the revision screen in its re-revise state
        // with the text saved a moment ago.
        detail.window.decorView.h5().call("toFixWrong")
        val again = started(WrongFixActivity::class.java)
        again.waitShows("重新订正")
        assertTrue(again.shows("先把减法变成加法再算"))
    }

    @Test
    fun askFromTheDetailPageCarriesTheQuestionAndItsTopics() {
        val book = book()
        book.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).tap()
        val detail = started(WrongDetailV2Activity::class.java)
        detail.waitShows("移出错题本")
        detail.window.decorView.h5().call("toAsk")
        val ask = started(AskActivity::class.java)
        // The ask screen arrives already carrying one knowledge point from the question.
        assertTrue(ask.shows("知识点(1)"))
        ask.tap("详细")
        val linked = started(WrongDetail4AskActivity::class.java)
        val url = shadowOf(linked.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The URL is the assertion message, so a failure shows what was loaded; the check needs
        // the qa path and both the homework and question ids.
        assertTrue(url, url.contains("/selfStudy/qa") && url.contains("homeworkId=hw1002") && url.contains("questionId=q1002-3"))
        // A one-item video list from the linked page starts the video player.
        linked.window.decorView.h5().call("playVideo", "{\"list\":[{\"microlectureName\":\"有理数的减法\",\"fileUrl\":\"${server.baseUrl()}/v.mp4\"}]}")
        started(VideoPlayActivity::class.java)
    }

    @Test
    fun analysisShowsTotalsAndBarsAndAnItemListsItsQuestionsPerTab() {
        val book = book()
        book.tap("错题分析")
        val analysis = started(WrongAnalysisActivity::class.java)
        analysis.waitShows("计算失误")
        // The total arrives after loading, so the test waits for the exact text before asserting
        // it.
        waitFor { analysis.findViewById<TextView>(R.id.tv_wrong_num).text.toString() == "5" }
        assertEquals("5", analysis.findViewById<TextView>(R.id.tv_wrong_num).text.toString())
        assertTrue(analysis.shows("40%"))
        analysis.waitShows("数与代数")
        analysis.waitShows("一元一次方程")
        analysis.tap("一元一次方程")
        val list = started(WrongListActivity::class.java)
        list.waitShows("未订正(1)")
        list.waitShows("已订正(1)")
        // Tapping the unrevised entry opens a list with the same three questions the book shows.
        analysis.tap("未订正")
        val open = started(WrongListActivity::class.java)
        open.waitShows("共3道错题")
    }

    @Test
    fun knowledgePointsAndMoreFiltersNarrowTheBook() {
        val book = book()
        book.tap("知识点")
        val points = started(KnowledgePointsActivity::class.java)
        points.waitShows("一元一次方程")
        // Search text narrows the list: points not containing it disappear.
        points.findViewById<EditText>(R.id.et_search).setText("绝对")
        waitFor { !points.shows("一元一次方程") }
        points.tap("绝对值")
        // The confirm label counts the chosen points (1); no question matches that point, so the
        // book shows 0.
        points.tap("确定(1)")
        book.waitShows("共0道错题")
        book.tap("更多筛选")
        val filter = started(FilterMoreActivity::class.java)
        filter.waitShows("订正状态")
        val reasons = filter.findViewById<View>(R.id.filterView4WrongCause)
        // The cause filter is hidden while the unrevised state is chosen and shown once the
        // revised state is.
        filter.tap("未订正")
        assertFalse(reasons.isShown)
        filter.tap("已订正")
        assertTrue(reasons.isShown)
        filter.tap("计算失误")
        filter.tap("确定")
        // The revised state with the calculation-slip cause leaves one question in the book.
        book.waitShows("共1道错题")
    }
}
