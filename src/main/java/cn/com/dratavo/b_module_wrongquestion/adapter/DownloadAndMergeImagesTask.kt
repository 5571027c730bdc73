/*
 * Downloads question images with Glide on the IO dispatcher, stacks them into one bitmap and shows
 * it on the main thread. execute runs the whole path in a new main-scope coroutine, and
 * mergeVertical does the scaling and drawing.
 */
package cn.com.dratavo.b_module_wrongquestion.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.widget.ImageView
import android.widget.LinearLayout
import cn.com.dratavo.a_common.app.config.HttpConfig
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 下载多张题目图片，竖向拼成一张后显示在 imageView 上
 * @param container imageView 所在的容器；行被复用、imageView 已不在容器里时不再显示
 */
class DownloadAndMergeImagesTask(
    private val context: Context,
    private val imageView: ImageView,
    private val container: LinearLayout
) {

    fun execute(urls: List<String>?) {
        // Null or empty input returns at once and leaves the image view unchanged.
        if (urls.isNullOrEmpty()) return
        // Glide gets the application context, so the downloads do not depend on the screen's
        // lifecycle.
        val appContext = context.applicationContext
        MainScope().launch {
            val merged = withContext(Dispatchers.IO) {
                // Images load one after another. A failed URL is skipped, so three URLs with one
                // failure merge two images.
                val bitmaps = urls.mapNotNull { url ->
                    try {
                        Glide.with(appContext).asBitmap().load(HttpConfig.fullUrl(url)).submit().get()
                    } catch (e: Exception) {
                        null
                    }
                }
                mergeVertical(bitmaps)
            }
            if (merged != null && imageView.parent == container) {
                imageView.setImageBitmap(merged)
            }
        }
    }

    /**
     * 按最宽图片的宽度等比缩放后自上而下拼接
     */
    private fun mergeVertical(bitmaps: List<Bitmap>): Bitmap? {
        if (bitmaps.isEmpty()) return null
        val width = bitmaps.maxOf { it.width }
        if (width <= 0) return null
        // Each height scales by the same factor as its width, with integer truncation. For
        // example, widths 200 and 400 with heights 100 and 300 give a width of 400, heights of 200
        // and 300, and a total of 500.
        val heights = bitmaps.map { it.height * width / it.width.coerceAtLeast(1) }
        val result = Bitmap.createBitmap(width, heights.sum().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        var top = 0
        bitmaps.forEachIndexed { index, bitmap ->
            canvas.drawBitmap(bitmap, null, Rect(0, top, width, top + heights[index]), null)
            top += heights[index]
        }
        return result
    }
}
