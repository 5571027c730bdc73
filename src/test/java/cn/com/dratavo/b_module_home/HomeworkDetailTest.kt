/*
 * Covers a homework report on the phone against the test backend: the drawn paper page,
 * submitting, and the question sheet with its micro-lesson and detail links. It also covers
 * retrying a failed composition AI review, both from the sheet and from the full report. Native
 * graphics mode makes view drawing produce real pixels, so page() can render a loaded paper page
 * into a bitmap and the first test can look for ink colours in regions of it. Every test opens its
 * homework by title and waits for page 1 before doing anything else.
 */
package cn.com.dratavo.b_module_home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import cn.com.dratavo.a_common.ui.video.VideoPlayActivity
import cn.com.dratavo.b_module_home.ui.HomeworkCompositionAiReportActivity
import cn.com.dratavo.b_module_home.ui.HomeworkSingleDetailActivity
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/** The homework report of a phone: the paper with its strokes and marks, submit, answer wall, the question sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeworkDetailTest : HomeTest() {

    /** The paper page as drawn once loaded (background, strokes, marks). */
    private fun HomeworkDetailActivity.page(seq: String): Bitmap {
        // Pages are keyed by their number as a string, such as "1", and drawing waits until that
        // page's dotView reports isOk.
        waitFor { binding.dotScrollView.dotPageViewHashMap[seq]?.dotView?.isOk == true }
        val view = binding.dotScrollView.dotPageViewHashMap[seq]!!.dotView
        // The bitmap takes the view's own mWidth and mHeight, so the page is drawn at its full
        // size whatever the screen layout is.
        return Bitmap.createBitmap(view.mWidth, view.mHeight, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /** Taps a question's box on the paper. */
    private fun HomeworkDetailActivity.tapQuestion(questionId: String) {
        // The boxes of every loaded page are searched; first throws NoSuchElementException if no
        // box has that question id.
        val box = binding.dotScrollView.dotPageViewHashMap.values.flatMap { it.questionAreaViewList }.first { it.question.questionId == questionId }
        tap(box)
    }

    @Test
    fun reportDrawsTheStudentsStrokesAndTheTeachersMarksAndGoesToTheNext() {
        val detail = openHomework("第一单元 字词练习")
        // page 1: question 1 answered B (a ring round the option), the teacher's tick beside it
        val paper = detail.page("1")
        assertTrue("student's ring", paper.any(0.25f, 0.141f, 0.27f, 0.149f, ::dark))
        assertTrue("teacher's tick", paper.any(0.85f, 0.1f, 0.92f, 0.13f, ::red))
        // 下一份 moves on to the next homework, which here is the one titled 有理数的加减法.
        detail.waitShows("下一份")
        detail.tap("下一份")
        detail.waitShows("有理数的加减法")
    }

    @Test
    fun submittingAHomeworkKeepsItSubmitted() {
        val detail = openHomework("有理数的加减法")
        detail.page("1")
        // iv_menu is the submit entry on this screen. After the confirm dialog, it must disappear
        // and the backend must have received a submitHomework request.
        val submit = detail.findViewById<View>(cn.com.dratavo.a_common.R.id.iv_menu)
        assertTrue(submit.isShown)
        tap(submit)
        dialog().tap("提交")
        waitFor { !submit.isShown }
        assertFalse(submit.isShown)
        assertTrue(server.requests().any { it.contains("submitHomework") })
    }

    /** Video by question: the question's micro-lessons open in the player, which plays the first one. */
    @Test
    fun questionSheetShowsTheAnswerAndPlaysTheMicroLesson() {
        // the host's media player takes every stream for a video of a minute and a half
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(90_000, 0) }
        val detail = openHomework("第一单元 字词练习")
        detail.page("1")
        detail.tapQuestion("q100103")
        val sheet = dialog()
        // q100103 appears on the sheet as question 3, with options A and D both shown.
        sheet.waitShows("题号：3")
        assertTrue(sheet.texts().toString(), sheet.shows("A") && sheet.shows("D"))
        sheet.tap("微课")
        val video = started<VideoPlayActivity>()
        video.waitShows("形近字辨析：峰、锋、蜂")
        val player = video.findViewById<GSYBaseVideoPlayer>(cn.com.dratavo.a_common.R.id.detailPlayer)
        waitFor { player.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING }
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
        // 90_000 ms from the media info provider is 90 s, which the player shows as 01:30.
        video.waitShows("01:30")
    }

    @Test
    fun questionSheetOpensTheQuestionDetail() {
        val detail = openHomework("第一单元 字词练习")
        detail.page("1")
        // q100105 opens as 5-试题详情. 下一题 then moves to q100106, a second 下一题 stops at the last
        // question with a toast, and 上一题 goes back to 5.
        detail.tapQuestion("q100105")
        dialog().waitShows("本题详情")
        dialog().tap("本题详情")
        val single = started<HomeworkSingleDetailActivity>()
        // the question's page, and its paper page in the drawer
        val page = org.robolectric.Shadows.shadowOf(single.findViewById<android.view.ViewGroup>(R.id.webContainer).getChildAt(0) as android.webkit.WebView)
        single.waitShows("5-试题详情")
        assertTrue(page.lastLoadedUrl.contains("questionId=q100105"))
        // The drawer lists a single paper page.
        assertEquals(1, single.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        single.tap("下一题")
        single.waitShows("6-试题详情")
        assertTrue(page.lastLoadedUrl.contains("questionId=q100106"))
        single.tap("下一题")
        assertEquals("已经是最后一题啦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        single.tap("上一题")
        single.waitShows("5-试题详情")
    }

    @Test
    fun compositionAiReviewThatFailedIsAskedAgainFromTheSheet() {
        val detail = openHomework("Unit 1 单词听写")
        detail.page("1")
        detail.tapQuestion("q100302")
        val sheet = dialog()
        sheet.waitShows("AI批改失败")
        // Retry sends a retryCompostion request, and the sheet then replaces the failure text with
        // the review text.
        sheet.tap("重试")
        sheet.waitShows("内容切题，介绍了朋友的外貌和爱好。")
        assertTrue(server.requests().any { it.contains("retryCompostion") })
    }

    @Test
    fun fullAiReportOffersTheRetryOfAFailedReview() {
        // the homework as the stand-in hands it, opened as the class task's question panel opens it
        val detail = openHomework("Unit 1 单词听写")
        detail.page("1")
        val page = detail.binding.dotScrollView.dotPageViewHashMap["1"]!!
        val question = page.questionAreaViewList.first { it.question.questionId == "q100302" }.question
        // launch receives the homeworkDetailBean of page 1 and the question object found on that
        // page; the retry then has to behave the same way as it does on the sheet.
        HomeworkCompositionAiReportActivity.launch(detail, page.homeworkDetailBean, question)
        val report = started<HomeworkCompositionAiReportActivity>()
        report.waitShows("AI批改失败")
        report.tap("重试")
        report.waitShows("内容切题，介绍了朋友的外貌和爱好。")
    }
}
