/*
 * A fixed-size View base class for an answer area. It parses trajectory text of printed dot
 * coordinates into PointInfo points, then turns those points into a Path scaled from print units
 * to display pixels. parseTrajectory produces the list that pointListToPath consumes. Separate
 * jump tolerances for student and teacher strokes decide where lines are broken. updateUI redraws
 * from any thread.
 */
package cn.com.dratavo.a_common.ui.answer

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import cn.com.melvonex.dmpenserversdk.info.PointInfo
import kotlin.math.abs

/**
 * 单题作答区域：按区域宽高测量，把轨迹文件（{x,y,cmd}_… 打印坐标）解析为点，再按区域宽度缩放为路径
 * @param width 区域显示宽度（px）
 * @param height 区域显示高度（px）
 * @param printWidth 区域打印宽度（点阵坐标）
 * @param flyFixNum 学生笔迹飞点误差
 * @param teacherFlyFixNum 教师笔迹飞点误差
 */
open class DotQuestionAreaBaseView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    width: Float,
    height: Float,
    printWidth: Float,
    private val flyFixNum: Int,
    private val teacherFlyFixNum: Int
) : View(context, attrs, defStyleAttr) {

    var bitmapPaint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    /** 区域显示宽度 */
    val viewWidth: Float = width

    /** 区域显示高度 */
    val viewHeight: Float = height

    //打印坐标到显示像素的比例
    private val scalePoint: Float = if (printWidth > 0) width / printWidth else 1f

    /**
     * 解析轨迹：点之间以 "_" 分隔，每点 {x,y,cmd}；不少于5个参数时第4个为 cmd。坐标加上区域偏移
     */
    fun parseTrajectory(text: String, xOffset: Int, yOffset: Int): List<PointInfo> {
        val list = ArrayList<PointInfo>()
        text.split("_").forEach { mod ->
            val params = mod.replace("{", "").replace("}", "").trim().split(",")
            // A segment with fewer than three comma fields, such as an empty piece between two
            // "_", is skipped.
            if (params.size < 3) return@forEach
            val x = params[0].trim().toIntOrNull() ?: return@forEach
            val y = params[1].trim().toIntOrNull() ?: return@forEach
            // A segment with five or more fields takes its cmd from the fourth field:
            // "{10,20,5,2,0}" gives cmd 2, while "{10,20,2}" gives cmd 2 from the third field. Any
            // field that is not an integer drops the whole point silently.
            val cmd = (if (params.size >= 5) params[3] else params[2]).trim().toIntOrNull() ?: return@forEach
            list.add(PointInfo().apply {
                // Offsets are added in print units, before any scaling.
                this.x = x + xOffset
                this.y = y + yOffset
                this.cmd = cmd
            })
        }
        return list
    }

    /**
     * 点转路径：2 落笔，1 移动，3 抬笔；与上一点距离超过飞点误差的点不连线
     */
    fun pointListToPath(points: List<PointInfo>, path: Path, isTeacher: Boolean) {
        val fix = if (isTeacher) teacherFlyFixNum else flyFixNum
        var last: PointInfo? = null
        points.forEach { point ->
            val px = point.x * scalePoint
            // Only the drawn position is scaled. For example, width 300 and printWidth 600 give
            // scalePoint 0.5, so point (100,40) is drawn at (50,20).
            val py = point.y * scalePoint
            when (point.cmd) {
                2 -> {
                    path.moveTo(px, py)
                    last = point
                }
                1, 3 -> {
                    val prev = last
                    // Jumps are measured in unscaled print units against the last kept point. With
                    // fix 5, prev x 100 and point x 107, the point is a jump and starts a new
                    // subpath. A fix of 0 or less disables the check.
                    val fly = fix > 0 && prev != null && (abs(point.x - prev.x) > fix || abs(point.y - prev.y) > fix)
                    // With no previous point (at the start, or after a pen-up), a move or pen-up
                    // point begins a new subpath instead of drawing a line.
                    if (prev == null) {
                        path.moveTo(px, py)
                    } else if (fly) {
                        path.moveTo(px, py)
                    } else {
                        path.lineTo(px, py)
                    }
                    // Pen-up (cmd 3) clears last, so the next stroke does not connect to this one.
                    // Any cmd other than 1, 2 or 3 is ignored and leaves last unchanged.
                    last = if (point.cmd == 3) null else point
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored; the view always takes the constructor's width and height.
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    /**
     * 界面重新绘制（子线程时 postInvalidate）
     */
    fun updateUI(log: String = "") {
        // invalidate is used on the main thread and postInvalidate elsewhere, so drawing code on a
        // background thread can request a redraw.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }
}
