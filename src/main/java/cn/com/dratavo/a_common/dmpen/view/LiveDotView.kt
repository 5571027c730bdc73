/*
 * On each onDraw, draws the current page's live points as line segments scaled to the view width,
 * then places the pen bitmap at the last point.
 */
package cn.com.dratavo.a_common.dmpen.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import cn.com.dratavo.a_common.dmpen.constant.DotMatrixPenConstant
import cn.com.dratavo.a_common.dmpen.utils.DotRepositoryLive

/**
 * 课堂直播实时笔迹：绘制DotRepositoryLive当前页的笔迹，并在最后一点显示笔尖图标；
 * 有新点时调用updateUI刷新
 */
class LiveDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseDotView(context, attrs, 0, 0) {

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 2f
        color = Color.parseColor(DotMatrixPenConstant.COLOR_STUDENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val points = DotRepositoryLive.INSTANCE.run { getPointList(currentPage) }
        if (points.isEmpty()) return
        // 点坐标按打印尺寸缩放到控件宽度
        val scale = width / DotMatrixPenConstant.PAGE_PRINT_WIDTH
        var lastX = 0f
        var lastY = 0f
        var penDown = false
        points.forEach { point ->
            val x = point.x * scale
            val y = point.y * scale
            // A point with cmd 2 opens a stroke without drawing. Points with 1 or 3 draw a segment
            // from the previous point only while a stroke is open, and 3 then closes it, so
            // separate strokes are never joined.
            when (point.cmd) {
                2 -> penDown = true
                1, 3 -> if (penDown) canvas.drawLine(lastX, lastY, x, y, strokePaint)
            }
            if (point.cmd == 3) penDown = false
            lastX = x
            lastY = y
        }
        // The top edge is lastY minus the bitmap height, so the bitmap's bottom-left corner sits
        // on the last point.
        penBitmap?.let { canvas.drawBitmap(it, lastX, lastY - it.height, bitmapPaint) }
    }
}
