/*
 * Hands out one cached stroke Paint per trace type, colored by type, with round caps and joins.
 */
package cn.com.dratavo.a_common.app.help

import android.graphics.Color
import android.graphics.Paint
import cn.com.dratavo.a_common.dmpen.constant.DotMatrixPenConstant

/**
 * 点阵笔轨迹绘制配置：画笔
 */
object DotConfigHelper {

    /** 轨迹线宽 */
    var strokeSize: Float = 2f

    /**
     * Holds one Paint per type, created on first request.
     */
    private val paintMap = HashMap<Int, Paint>()

    /**
     * 轨迹画笔
     * @param type 0学生作答 1学生订正 2教师批阅
     */
    fun getPaint(type: Int): Paint = paintMap.getOrPut(type) {
        // strokeSize is read only when a type's Paint is first built, so changing it later does
        // not affect cached paints.
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = strokeSize
            color = Color.parseColor(
                when (type) {
                    1 -> DotMatrixPenConstant.COLOR_STUDENT2
                    2 -> DotMatrixPenConstant.COLOR_TEACHER
                    else -> DotMatrixPenConstant.COLOR_STUDENT
                }
            )
        }
    }
}
