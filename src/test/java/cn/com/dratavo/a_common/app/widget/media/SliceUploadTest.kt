package cn.com.dratavo.a_common.app.widget.media

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.R
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.fix.WrongFixActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A video answer outside class goes up in 5 MiB slices, then is joined into one file. */
@RunWith(RobolectricTestRunner::class)
class SliceUploadTest : MediaTestBase() {

    private fun openRevise(): WrongFixActivity {
        val fix = Robolectric.buildActivity(WrongFixActivity::class.java, Intent(app, WrongFixActivity::class.java).putExtra("wrongQuestionId", "wq1")).setup().get()
        // The reasons load from the server. Waiting for one of them means the panel is ready.
        waitFor { fix.texts().contains("计算失误") }
        return fix
    }

    @Test
    fun revisionVideoGoesUpInSlicesAndShowsAgain() {
        val fix = openRevise()
        // A reason is chosen before anything is submitted.
        fix.tapText("计算失误")
        tap(fix.findViewById(R.id.tv_action_gallery))
        started(PictureSelectorSupporterActivity::class.java)
        // the gallery hands back a recorded video of 12 s, a little over one slice
        val video = File(app.getExternalFilesDir("Movies"), "answer.mp4").apply { parentFile?.mkdirs() }
        // 5 MiB + 1000 = 5,243,880 bytes, which makes one full 5 MiB slice and one slice of 1000
        // bytes. 251 does not divide 5 MiB, so a slice joined in the wrong place changes the
        // bytes.
        val bytes = ByteArray(5 * 1024 * 1024 + 1000) { (it % 251).toByte() }.also { video.writeBytes(it) }
        // A duration of 12,000 ms shows as 00:12.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, video.path).apply { duration = 12_000 }))
        idle()
        tap(fix.findViewById(R.id.tv_submit))
        waitFor { fix.isFinishing }
        assertEquals("订正成功", lastToast())
        // One request per slice: two.
        assertEquals(2, server.requests().count { it == "POST /fileservice/schoolFile/uploadSlice" })

        // the revision shows the video again: its length, and the file the stand-in joined from the slices
        val tiles = openRevise().findViewById<RecyclerView>(R.id.mediaRecyclerView)
        assertTrue(texts(tiles.rows().single()).contains("00:12"))
        // Downloads what the revision now points to and compares every byte with what was picked.
        assertArrayEquals(bytes, URL((tiles.adapter as BottomLocalMediaAdapter).data.single().path).readBytes())
    }
}
