/*
 * Draws a white rectangle over the whole view, then erases a row of half-circles along its top
 * edge on an offscreen layer, so whatever lies beneath shows through as a scalloped border. All
 * sizes are in dp, scaled by screen density.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.train

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

/**
 * 报告卡集锦顶部锯齿边缘。
 * 用 PorterDuff.Mode.CLEAR 在离屏层按等间距透明挖洞，只在卡片顶部画一排锯齿。
 */
class TrainReportCardSawtoothView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val holeRadius = 3f * density
    private val holeSpacing = 3f * density // 相邻圆孔之间的间距
    private val horizontalPadding = 8f * density

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The separate layer keeps CLEAR confined to the white fill drawn here; restoreToCount
        // composites the punched layer back onto the view.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

        // 圆心放在顶边 y=0，下方一半被挖掉，露出下层背景，形成贴边锯齿
        var cx = horizontalPadding + holeRadius
        val rightLimit = width - horizontalPadding - holeRadius
        while (cx <= rightLimit) {
            canvas.drawCircle(cx, 0f, holeRadius, clearPaint)
            // Each step moves one diameter plus the gap. At density 2: radius 6, gap 6, padding
            // 16, so the first center is 22 and the step is 18. On a width of 100, rightLimit is
            // 78, giving centers 22, 40, 58 and 76.
            cx += holeRadius * 2 + holeSpacing
        }

        canvas.restoreToCount(saveCount)
    }
}
