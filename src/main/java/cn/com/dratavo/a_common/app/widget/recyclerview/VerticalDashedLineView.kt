/*
 * Draws one dashed vertical line down the horizontal centre of the view, from top to bottom, with
 * a stroke as wide as the view. The paint is built once, and onDraw only updates the stroke width
 * and rebuilds the path.
 */
package cn.com.dratavo.a_common.app.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * 竖直虚线（时间轴的连接线），线宽为控件宽度，居中绘制
 */
class VerticalDashedLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#D8DDE3")
        // Dashes are 4dp long with 3dp gaps, scaled by density, for example 12px and 9px at
        // density 3.
        pathEffect = DashPathEffect(floatArrayOf(4 * density, 3 * density), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke follows the current width but is at least 1px.
        paint.strokeWidth = width.coerceAtLeast(1).toFloat()
        val x = width / 2f
        path.reset()
        path.moveTo(x, 0f)
        path.lineTo(x, height.toFloat())
        canvas.drawPath(path, paint)
    }
}
