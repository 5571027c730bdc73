/*
 * Drives a simulated pen through the main screen. It checks that writing on a homework page starts
 * HomeworkDetailDotPreActivity, draws the stroke live and follows the pen to the next page. It
 * also checks that writing on an unbound page asks for a homework number. Before each test the
 * play URL is cleared, the stored dots in DotRepository are wiped and the pen is powered on, and
 * after each test the pen is powered off, so no connection or dot carries into the next test.
 * writeOnMain connects through PenHelper, writes the page twice and returns the preview once its
 * intent is queued.
 */
package cn.com.dratavo.b_module_home

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.dmpen.PenHelper
import cn.com.dratavo.a_common.dmpen.utils.DotRepository
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailDotPreActivity
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import cn.com.melvonex.dmpenengine.sim.SimulatedPen
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Writing with the pen on a homework page opens the live preview of that page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DotPreviewTest : HomeTest() {

    /**
     * One pen per test instance. Its mac is the address writeOnMain hands to PenHelper.
     */
    private val pen = SimulatedPen("D8:0B:CB:00:11:22", 80, 100)

    @Before
    fun penOn() {
        // ENV is shared static state, so it is reset before each test.
        ENV.pagePlayUrl = null
        // DotRepository.INSTANCE outlives a single test, so without this the dots written earlier
        // would still be there.
        DotRepository.INSTANCE.clear()
        pen.powerOn()
    }

    @After
    fun penOff() = pen.powerOff()

    /** A line written from (x, y) 500 pen units to the right on the page. */
    private fun write(page: String, x: Int, y: Int) =
        pen.play(SimulatedPen.parse(StringReader("page $page\ndown $x $y\nmove ${x + 250} $y\nup ${x + 500} $y")))

    /** The main screen with the pen connected; writing on the page opens its preview. */
    private fun writeOnMain(page: String, x: Int, y: Int): HomeworkDetailDotPreActivity {
        open(Robolectric.buildActivity(MainActivity::class.java))
        PenHelper.toConnectPen(pen.mac, false, null)
        // The connection completes asynchronously, so writing waits for isConnected.
        waitFor { pen.isConnected }
        // the first batch after connecting is taken for the pen's stored (offline) writing: the page is written twice
        write(page, x, y)
        write(page, x, y)
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // peekNextStartedActivity leaves the intent queued, so started() below can still take it.
        // Polling with nextStartedActivity would consume it.
        waitFor { app.peekNextStartedActivity()?.component?.className == HomeworkDetailDotPreActivity::class.java.name }
        // started() takes the last matching intent among all queued ones, so an earlier start of
        // the same screen is passed over.
        return started()
    }

    @Test
    fun writingOnAHomeworkPageShowsItLiveAndFollowsTheNextPage() {
        // At (3700, 1130) the line runs to (4200, 1130), 500 units to the right.
        val preview = writeOnMain("1713.0.36.1", 3700, 1130)
        preview.waitShows("第一单元 字词练习")
        val page = preview.binding.dotScrollView.dotPageViewHashMap["1"]!!.dotView
        val drawn = Bitmap.createBitmap(page.mWidth, page.mHeight, Bitmap.Config.ARGB_8888)
        // Each poll erases the bitmap to transparent and redraws the page into it, until a blue
        // pixel appears in the box from 67% to 74% across and from 13.8% to 14.8% down.
        waitFor { drawn.eraseColor(0); page.draw(Canvas(drawn)); drawn.any(0.67f, 0.138f, 0.74f, 0.148f, ::blue) }
        assertTrue("the line written shows on page 1", drawn.any(0.67f, 0.138f, 0.74f, 0.148f, ::blue))
        write("1713.0.36.2", 1000, 4000)
        // Writing on page …36.2 must scroll the preview down to the second page.
        waitFor { preview.binding.dotScrollView.scrollY > 0 }
        assertTrue("scrolled to page 2", preview.binding.dotScrollView.scrollY > 0)
        // The waiting tip says no strokes have been received yet, so it must be gone once a line
        // is drawn.
        assertFalse("no waiting tip once strokes are drawn", preview.shows("暂未收到笔迹，请用点阵笔在作业纸上书写"))
    }

    @Test
    fun anUnboundPageTakesTheHomeworkNumber() {
        val preview = writeOnMain("1713.0.99.1", 1000, 1000)
        // The number prompt shows only for a page with no homework bound.
        preview.waitShows("填写试卷编号")
        for (no in listOf("9999", "1002")) {
            preview.tap("填写试卷编号")
            dialog().type(no)
            dialog().tap("确定")
            // 9999 is tried first and must be refused, then 1002 is entered. Each round waits for
            // the bind requests to reach 1 and then 2, so the check after the refusal runs only
            // once the server has answered.
            waitFor { server.requests().count { it.contains("bindHomeworkNoV2") } == if (no == "9999") 1 else 2 }
            // After the refusal the number input is still shown, leaving the page unbound.
            if (no == "9999") assertTrue("refused", preview.binding.tvInputNum.isShown)
        }
        // Entering 1002 binds the page, and the preview then shows that homework's title.
        preview.waitShows("有理数的加减法")
    }
}
