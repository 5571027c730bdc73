/*
 * Robolectric tests of the picture row on the ask screen, which opens from the ask list. Each test
 * chooses pictures by driving the picker's result callback through pickerReturns, then checks
 * tiles, toasts and preview pages. The second test also submits the question and checks the server
 * got one upload per picture and that the list shows the new question with its pictures.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskActivity
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskListActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The media row of the ask screen (Study tab → Q&A → ask): pictures picked, limited, previewed, deleted, sent, listed, previewed again. */
@RunWith(RobolectricTestRunner::class)
class AskMediaTest : MediaTestBase() {

    /**
     * Runs before each test, storing a maths lesson as the current study lesson.
     */
    @Before
    fun studyMaths() = CacheUtil.saveStudyLessonBean(LessonBean("102", "数学"))

    /**
     * Built on first use and kept for the test, so the second test reads the same list it opened
     * the ask screen from.
     */
    private val askList by lazy { Robolectric.buildActivity(AskListActivity::class.java).setup().get() }

    private fun openAsk(): AskActivity {
        tap(askList.findViewById(R.id.iv_ask))
        return started(AskActivity::class.java)
    }

    /**
     * Taps the gallery action, checks the picker screen started, then writes PNG files and returns
     * them as the user's choice.
     */
    private fun AskActivity.pickFromGallery(vararg names: String) {
        tap(binding.selectMediaView.findViewById(R.id.tv_action_gallery))
        started(PictureSelectorSupporterActivity::class.java)
        pickerReturns(*names.map { picture(it) }.toTypedArray())
    }

    private fun AskActivity.tiles() = binding.selectMediaView.findViewById<RecyclerView>(R.id.mediaRecyclerView).rows()

    @Test
    fun askPicksUpToThreePicturesPreviewsAndDeletesOne() {
        val ask = openAsk()
        ask.pickFromGallery("a.png", "b.png", "c.png")
        assertEquals(3, ask.tiles().size)

        tap(ask.binding.selectMediaView.findViewById(R.id.tv_action_photo))
        // Three pictures are already chosen, so the camera action only shows the limit toast.
        assertEquals("最多只能上传3个图片", lastToast())

        // Index 1 is the second of three pictures, so the preview shows "2/3".
        tap(ask.tiles()[1])
        assertTrue(started(PictureSelectorTransparentActivity::class.java).texts().contains("2/3"))

        // The delete icon inside that tile removes it, leaving two.
        tap(ask.tiles()[1].findViewById(R.id.iv_del))
        assertEquals(2, ask.tiles().size)
    }

    @Test
    fun askSendsItsPicturesAndTheListShowsThem() {
        val ask = openAsk()
        ask.pickFromGallery("d.png", "e.png")
        ask.binding.inputTextView.findViewById<EditText>(R.id.et_input).setText("这两张图里的题怎么做？")
        tap(ask.binding.tvSubmit)
        waitFor { ask.isFinishing }
        assertEquals("发送成功", lastToast())
        // Counts exact request lines: two pictures give two uploads.
        assertEquals(2, server.requests().count { it == "POST /fileservice/schoolFile/uploadOne" })

        val list = askList
        // The list refreshes after the ask screen closes, so the test waits for the new text.
        waitFor { list.texts().contains("这两张图里的题怎么做？") }
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Finds the row by its text, since the list may hold other questions.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains("这两张图里的题怎么做？") }
        val pictures = row.findViewById<ShowMediaView>(R.id.selectMediaView).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, pictures.childCount)
        tap(pictures.getChildAt(1))
        // The second of two pictures, so the preview shows "2/2".
        assertTrue(started(PictureSelectorTransparentActivity::class.java).texts().contains("2/2"))
    }
}
