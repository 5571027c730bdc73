package cn.com.dratavo.a_common.app.widget.media.dotpen

import java.io.Serializable

/**
 * 点阵笔轨迹文件协议模型。
 *
 * `resourcePage` 表示参考图中的打印页位置，`trajectory` 是点阵坐标轨迹字符串。
 *
 * @param resourcePage 用于定位当前轨迹落在参考图的第几个打印页。
 * @param fullPrintWidth 整张参考图宽度。
 * @param fullPrintHeight 整张参考图高度。
 * @param printHeight 当前打印页在参考图中的高度。
 * @param printWidth 当前打印页在参考图中的宽度。
 * @param printXOffset 打印页横向偏移。
 * @param printYOffset 打印页纵向偏移。
 * @param trajectory 轨迹点字符串，单点格式为 `{x,y,type}`，多点用 `_` 连接；
 * type 为 1 书写中、2 起笔、3 落笔。
 */
data class DotPenTraceFile(
    val resourcePage: String = "",
    val fullPrintWidth: Double = 0.0,
    val fullPrintHeight: Double = 0.0,
    val printHeight: Double = 0.0,
    val printWidth: Double = 0.0,
    val printXOffset: Double = 0.0,
    val printYOffset: Double = 0.0,
    val trajectory: String = "",
) : Serializable
