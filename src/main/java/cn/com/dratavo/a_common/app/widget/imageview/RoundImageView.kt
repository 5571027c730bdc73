/*
 * An image view that clips all of its drawing to a rounded rectangle the size of the view. Setting
 * radius redraws with the new corners.
 */
package cn.com.dratavo.a_common.app.widget.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.blankj.utilcode.util.SizeUtils

/**
 * 圆角图片控件，默认圆角 6dp
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Reused on every draw so onDraw does not allocate.
     */
    private val clipPath = Path()
    private val rect = RectF()

    /**
     * 圆角半径（px）；0 表示直角
     */
    var radius: Float = SizeUtils.dp2px(6f).toFloat()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // A zero radius, or a view not yet measured, draws normally without a clip.
        if (radius <= 0f || width == 0 || height == 0) {
            super.onDraw(canvas)
            return
        }
        // The clip covers background padding too, so the image and its padding share the corners.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // restoreToCount removes the clip, so drawing after this view is not clipped.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
