/*
 * Supplies an Html.ImageGetter that returns a placeholder drawable for each image at once, sized
 * from the declared width and height, while Glide loads the real image. When a load finishes and
 * its generation is still current, the image is scaled to the available width and placed inside
 * the placeholder. The TextView's text is then set again so layout picks up the new size. Every
 * target is kept in targets so clear can cancel and release them together.
 */
package cn.com.dratavo.a_common.app.widget.richtext

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import cn.com.dratavo.a_common.app.config.HttpConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 题干图片加载：先放占位，Glide 加载完成后按可用宽度缩放并刷新文字（仅当前代次）
 */
class QuestionRichImageLoader(
    private val hostView: TextView,
    private val isGenerationCurrent: (Int) -> Boolean,
    private val availableWidth: () -> Int
) {

    /**
     * Glide targets of all loads started since the last clear.
     */
    private val targets = mutableListOf<CustomTarget<Drawable>>()

    /**
     * 可替换内容的占位 Drawable：图片加载完成前保持声明的尺寸（无声明时为一行高）
     */
    private class UrlDrawable : Drawable() {
        // The loaded image; until it is set, draw paints nothing.
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    fun createImageGetter(generation: Int, imageMetas: Map<String, QuestionRichImageMeta>): Html.ImageGetter {
        return Html.ImageGetter { source ->
            val urlDrawable = UrlDrawable()
            val meta = imageMetas[source]
            val maxWidth = availableWidth().coerceAtLeast(1)
            // Only digits are kept, so "120px" becomes 120, and a value without digits falls back
            // to the line height.
            val declaredWidth = meta?.width?.filter { it.isDigit() }?.toIntOrNull()
            val declaredHeight = meta?.height?.filter { it.isDigit() }?.toIntOrNull()
            // The placeholder width is capped at the available width, but the height is not scaled
            // to match.
            val placeholderWidth = (declaredWidth ?: hostView.lineHeight).coerceAtMost(maxWidth)
            val placeholderHeight = declaredHeight ?: hostView.lineHeight
            urlDrawable.setBounds(0, 0, placeholderWidth, placeholderHeight)

            // If HttpConfig.fullUrl throws, the raw source is loaded as it is.
            val url = runCatching { HttpConfig.fullUrl(source.orEmpty()) }.getOrElse { source.orEmpty() }
            val target = object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // A result that arrives after the text was rendered for a newer generation is
                    // dropped.
                    if (!isGenerationCurrent(generation)) return
                    val width = resource.intrinsicWidth.coerceAtLeast(1)
                    val height = resource.intrinsicHeight.coerceAtLeast(1)
                    // 超出可用宽度时等比缩小
                    val scale = if (width > maxWidth) maxWidth.toFloat() / width else 1f
                    val bounds = Rect(0, 0, (width * scale).toInt(), (height * scale).toInt())
                    resource.bounds = bounds
                    urlDrawable.drawable = resource
                    urlDrawable.bounds = bounds
                    // 重新设置文字，让 TextView 按新尺寸排版
                    hostView.text = hostView.text
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            }
            targets.add(target)
            // Loads use the application context, so they are tied to the application's lifecycle
            // rather than to an activity's.
            Glide.with(hostView.context.applicationContext).load(url).into(target)
            urlDrawable
        }
    }

    fun clear() {
        // Each clear runs in runCatching so that one failure does not stop the remaining targets.
        targets.forEach { runCatching { Glide.with(hostView.context.applicationContext).clear(it) } }
        targets.clear()
    }
}
