package cn.com.dratavo.a_common.app.widget.media

import cn.com.dratavo.a_common.data.ebook.ImageItem
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A video answer outside class goes up in 5 MiB slices, then is joined into one file. */
@RunWith(RobolectricTestRunner::class)
class SliceUploadTest : MediaTestBase() {

    @Test
    fun videoIsUploadedInSlicesAndJoined() {
        val video = File(app.getExternalFilesDir("Movies"), "answer.mp4")
        video.parentFile?.mkdirs()
        video.writeBytes(ByteArray(5 * 1024 * 1024 + 1000) { (it % 251).toByte() })
        val item = ImageItem(1, video.path, video.name).apply { type = 3; playTime = 12 }
        var result: Boolean? = null
        SelectMediaHelper.uploadFile(arrayListOf(item), object : SelectMediaHelper.UploadCallback {
            override fun onUploadStart() {}
            override fun onUploadResult(isSuccess: Boolean) { result = isSuccess }
            override fun onUploading(successNum: Int, totalNum: Int) {}
        })
        waitFor { result != null }
        assertEquals(true, result)
        assertEquals(2, server.requests().count { it == "POST /fileservice/schoolFile/uploadSlice" })
        assertArrayEquals(video.readBytes(), URL(item.path).readBytes())
    }
}
