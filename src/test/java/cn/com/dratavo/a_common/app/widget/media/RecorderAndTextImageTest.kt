/*
 * Drives two media flows of SelectMediaView on real screens built by Robolectric: the audio button
 * on a training question, which opens a recorder dialog, and the text button on the group photo
 * screen, which starts TextImageActivity. Each test finds the media row that is actually on
 * screen, taps through the flow with the base class's tap, which first moves the main looper on by
 * a second, and then lays out the row's RecyclerView with rows() to count its tiles. The recording
 * is faked by writing bytes into the file held in the dialog's private outputFile field before the
 * second confirm. The text image is checked as a JPEG file in the board folder.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.content.Intent
import android.os.Looper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.ui.imageedit.TextImageActivity
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainActivity
import cn.com.melvonex.b_module_class.ui.group.GroupPhotoActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The recorder (training answer's audio button) and the text image (group discussion's text button). */
@RunWith(RobolectricTestRunner::class)
class RecorderAndTextImageTest : MediaTestBase() {

    /** The media row that the user sees on the screen, if one is. */
    private fun View.visibleMediaView(): SelectMediaView? = when {
        // getGlobalVisibleRect is false when no part of the view lies on screen, so a media row
        // that is shown but laid out outside the visible area is passed over.
        this is SelectMediaView && isShown && getGlobalVisibleRect(Rect()) -> this
        // The search goes depth first and returns the first match, or null when no child holds
        // one.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).visibleMediaView() }
        else -> null
    }

    @Test
    fun trainingAnswerRecordsOneAudio() {
        // diyType 2 and hwQuestionId choose the training the screen loads, and the test needs that
        // training to have more than one question, with at least one showing the media row.
        val intent = Intent(app, TrainActivity::class.java).putExtra("diyType", 2).putExtra("hwQuestionId", "q1004-2")
        val train = Robolectric.buildActivity(TrainActivity::class.java, intent).setup().get()
        val pager = train.findViewById<ViewPager2>(cn.com.dratavo.b_module_wrongquestion.R.id.viewPager2)
        // The pager fills after its data arrives, so its pages are walked only once it holds more
        // than one.
        waitFor { (pager.adapter?.itemCount ?: 0) > 1 }
        // the first question that is answered in writing shows the media row
        val media = (0 until pager.adapter!!.itemCount).firstNotNullOf { pager.setCurrentItem(it, false); idle(); train.window.decorView.visibleMediaView() }
        // The audio button does not add a tile. It opens the recorder as a dialog, which is then
        // read as the latest dialog.
        tap(media.findViewById(R.id.tv_action_audio))

        val dialog = ShadowDialog.getLatestDialog()
        tap(dialog.findViewById(R.id.tv_confirm))
        // The first confirm starts recording. Moving the clock 3.1 s lets the duration label tick
        // three times, so it reads 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals("00:03", dialog.findViewById<TextView>(R.id.tv_duration).text.toString())
        // what the microphone recorded lands in the file the recorder was given
        val output = dialog.javaClass.getDeclaredField("outputFile").apply { isAccessible = true }.get(dialog) as File
        // 2048 bytes give the recorded file content so it is not empty. The second confirm then
        // stops recording and must close the dialog.
        output.writeBytes(ByteArray(2048) { it.toByte() })
        tap(dialog.findViewById(R.id.tv_confirm))
        assertTrue(!dialog.isShowing)

        val tiles = media.findViewById<RecyclerView>(R.id.mediaRecyclerView).rows()
        assertEquals(1, tiles.size)
        // The tile reads 00:04, not the 00:03 seen in the dialog, because the second tap moved the
        // clock one more second before stopping: 3.1 s + 1 s is 4.1 s.
        assertEquals(listOf("00:04"), texts(tiles[0]))
        tap(media.findViewById(R.id.tv_action_audio))
        // With one audio already in the row, a second tap on the audio button is refused with this
        // toast instead of opening the recorder.
        assertEquals("最多只能上传1条语音", lastToast())
    }

    @Test
    fun groupDiscussionTextBecomesAnImage() {
        val group = Robolectric.buildActivity(GroupPhotoActivity::class.java).setup().get()
        val media = group.window.decorView.visibleMediaView()!!
        tap(media.findViewById(R.id.tv_action_text))
        // started() drops queued intents until it reaches TextImageActivity, and it fails if none
        // was started.
        val text = started(TextImageActivity::class.java)
        val counter = text.findViewById<TextView>(R.id.tv_feedback_num)
        assertEquals("0/200", counter.text.toString())
        text.findViewById<EditText>(R.id.et_text).setText("我们组的结论：春天的景物有小草、花和风。")
        // The counter counts the characters of the text against 200. The sentence set here has 20
        // characters, punctuation included.
        assertEquals("20/200", counter.text.toString())
        tap(text.findViewById(R.id.tv_done))
        assertTrue(text.isFinishing)

        val tiles = media.findViewById<RecyclerView>(R.id.mediaRecyclerView).rows()
        assertEquals(1, tiles.size)
        // single() holds only if exactly one file in the board folder has a name starting with
        // text_.
        val image = File(FilePathUtils.getBoardPath(app)).listFiles()!!.single { it.name.startsWith("text_") }
        // 0xFF 0xD8 are the first two bytes of every JPEG file, so this checks that the text was
        // saved as a JPEG image.
        assertEquals(0xFF.toByte() to 0xD8.toByte(), image.readBytes().let { it[0] to it[1] })
    }
}
