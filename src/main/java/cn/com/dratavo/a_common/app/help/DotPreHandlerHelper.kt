/*
 * Draws live pen points onto a canvas as scaled line segments and remembers the last point
 * received. On a separate call, it draws a pen-tip icon at that point. The usual order is
 * addPointList to draw and turn the icon on, then drawCanvas to paint the icon, and hidePenIcon to
 * turn it off. Both state-changing methods report through Callback synchronously.
 */
package cn.com.dratavo.a_common.app.help

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.dmpen.constant.DotMatrixPenConstant
import cn.com.melvonex.dmpenserversdk.info.PointInfo

/**
 * 双屏同步：把实时点数据画到笔迹图层，并在最后一点显示笔尖图标
 * @param mode 0 作答，1 面答题"销毁"后的白板书写
 */
class DotPreHandlerHelper(
    private val pageBean: HomeworkDetailBean.PageBean,
    private val scalePoint: Float,
    private val mode: Int,
) {
    /** 笔迹粗细 */
    var strokeSize: Float = 2f

    interface Callback {
        fun onSuccess()
    }

    /**
     * Only the fixed style is set here. Width and color are set again on every addPointList call,
     * so a changed strokeSize takes effect on the next batch.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /** 最后收到的点，未收到过笔迹时为空 */
    var lastPoint: PointInfo? = null
        private set
    private var showPenIcon = false
    /**
     * The icon is decoded once, on first use.
     */
    private val penBitmap: Bitmap? by lazy {
        BitmapFactory.decodeResource(BaseApplication.app.resources, R.mipmap.ic_pen_play)
    }

    /**
     * 绘制笔尖图标（canvas 已按纠偏量偏移）
     */
    fun drawCanvas(dotCanvas: Canvas?, canvas: Canvas?, paint: Paint) {
        // dotCanvas is only checked for null. The icon is drawn on canvas.
        if (dotCanvas == null || canvas == null || !showPenIcon) return
        val point = lastPoint ?: return
        val icon = penBitmap ?: return
        // 图标左下角对准笔尖
        canvas.drawBitmap(icon, point.x * scalePoint, point.y * scalePoint - icon.height, paint)
    }

    /**
     * 画实时点：2 落笔，1 移动，3 抬笔
     */
    fun addPointList(points: ArrayList<PointInfo>, canvas: Canvas?, cb: Callback) {
        // Mode 1 uses the second student color. Every other mode uses the normal student color.
        paint.strokeWidth = strokeSize
        paint.color = Color.parseColor(
            if (mode == 1) DotMatrixPenConstant.COLOR_STUDENT2 else DotMatrixPenConstant.COLOR_STUDENT
        )
        // lastPoint carries over between calls, so strokes continue across batches.
        points.forEach { point ->
            when (point.cmd) {
                // A pen-down point starts a stroke and draws nothing.
                2 -> lastPoint = point
                1, 3 -> {
                    val last = lastPoint
                    // Move and lift points draw a segment from the previous point, unless that
                    // point was a lift. This keeps separate strokes from being joined. Any other
                    // cmd value is ignored.
                    if (canvas != null && last != null && last.cmd != 3) {
                        canvas.drawLine(
                            last.x * scalePoint, last.y * scalePoint,
                            point.x * scalePoint, point.y * scalePoint, paint
                        )
                    }
                    lastPoint = point
                }
            }
        }
        // The icon stays on once any point has arrived, even after a pen lift.
        showPenIcon = lastPoint != null
        cb.onSuccess()
    }

    /**
     * 隐藏笔尖图标
     */
    fun hidePenIcon(cb: Callback) {
        showPenIcon = false
        cb.onSuccess()
    }
}
