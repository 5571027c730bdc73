/*
 * Exercises the revision screen WrongFixActivity against the server. One test picks a reason,
 * types text, adds two gallery pictures and submits, then reopens the same wrong question to see
 * each part restored. The other draws a stroke on the drawing board and checks that it comes back
 * as one tile and as one saved image. Both tests open the screen through openRevise, which waits
 * for the reason list, and count tiles by laying out the media RecyclerView again on each call.
 * NATIVE graphics mode gives real bitmaps, so the saved board can be decoded and its pixels read.
 */
package cn.com.dratavo.a_common.app.widget.revision

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.widget.media.MediaTestBase
import cn.com.dratavo.a_common.ui.imageedit.ImageEditActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.fix.WrongFixActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The revision panel of a wrong question (wrong detail → 订正): reasons, text, pictures, board, submit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RevisionMediaTest : MediaTestBase() {

    private fun openRevise(wrongQuestionId: String): WrongFixActivity {
        val intent = Intent(app, WrongFixActivity::class.java).putExtra("wrongQuestionId", wrongQuestionId)
        val fix = Robolectric.buildActivity(WrongFixActivity::class.java, intent).setup().get()
        // The reason 计算失误 appearing marks that the question's data has arrived. Taps made before
        // that would run against a screen that has not loaded yet.
        waitFor { fix.texts().contains("计算失误") }
        return fix
    }

    /**
     * Each call measures and lays out the list again, so the result reflects adapter changes made
     * since the last call.
     */
    private fun WrongFixActivity.tiles() = findViewById<RecyclerView>(R.id.mediaRecyclerView).rows()

    @Test
    fun reviseSendsReasonTextAndPicturesAndShowsThemAgain() {
        val fix = openRevise("wq1")
        fix.tapText("计算失误")
        fix.findViewById<EditText>(R.id.et_input).setText("把减去负数改成加上它的相反数")
        tap(fix.findViewById(R.id.tv_action_gallery))
        started(PictureSelectorSupporterActivity::class.java)
        pickerReturns(picture("r1.png"), picture("r2.png"))
        tap(fix.findViewById(R.id.tv_submit))
        waitFor { fix.isFinishing }
        assertEquals("订正成功", lastToast())
        // Each picture goes up in its own uploadOne request, so two pictures give exactly two of
        // them.
        assertEquals(2, server.requests().count { it == "POST /fileservice/schoolFile/uploadOne" })

        val again = openRevise("wq1")
        // A question that has already been revised shows 重新提交 when reopened. The screen's texts
        // serve as the failure message.
        assertTrue(again.texts().toString(), again.texts().contains("重新提交"))
        assertEquals("把减去负数改成加上它的相反数", again.findViewById<EditText>(R.id.et_input).text.toString())
        // Both uploaded pictures return as tiles from the saved revision, not from the earlier
        // screen.
        assertEquals(2, again.tiles().size)
    }

    @Test
    fun boardIsDrawnAndKeptAsOneItem() {
        val fix = openRevise("wq3")
        tap(fix.findViewById(R.id.tv_action_board))
        val board = started(ImageEditActivity::class.java)
        val canvas = board.findViewById<View>(me.alnerix.imaging.R.id.image_canvas)
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200f, 220f, 0))
        // Down, move and up form one stroke from (50, 50) to (200, 220) in the canvas's
        // coordinates. The event times 0, 10 and 20 ms keep the events in order.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200f, 220f, 0))
        tap(board.findViewById(me.alnerix.imaging.R.id.tv_done))
        assertTrue(board.isFinishing)
        // The board counts as a single media item, so the row holds one tile for it.
        assertEquals(1, fix.tiles().size)
        // The board folder must hold exactly this one file. Decoding its bytes gives the bitmap
        // whose pixels are scanned next.
        val saved = File(FilePathUtils.getBoardPath(app)).listFiles()!!.single().readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Only every fourth column and every fourth row is sampled, a sixteenth of the pixels. The
        // stroke is found only if it covers a sampled pixel that is not pure white.
        assertTrue("the stroke is on the saved board", (0 until saved.width step 4).any { x -> (0 until saved.height step 4).any { y -> saved.getPixel(x, y) != Color.WHITE } })

        tap(fix.tiles()[0])
        // Tapping the board's tile must start ImageEditActivity again, and started fails if it
        // does not.
        started(ImageEditActivity::class.java)
    }
}
