package cn.com.dratavo.a_common.app.widget.media.dotpen

import java.io.Serializable

/**
 * 点阵笔轨迹页的本地编辑模型。
 *
 * 这个模型只负责在 Kotlin 侧编辑和渲染内容；提交给点阵笔协议时仍然输出 [traceFile] 格式的 JSON。
 *
 * @param version 本地编辑模型版本号。
 * @param canvasWidth 轨迹页画布宽度。
 * @param canvasHeight 轨迹页画布高度。
 * @param imageWidth 页余留字段，当前默认 0。
 * @param imageHeight 页余留字段，当前默认 0。
 * @param offsetX 页余留字段，当前默认 0。
 * @param offsetY 页余留字段，当前默认 0。
 * @param pageIndex 页码。
 * @param resourcePage 轨迹文件中的 `resourcePage` 字段。
 * @param strokes 当前可编辑的笔画列表。
 * @param traceFile 原始轨迹文件协议模型。
 */
data class DotPenTraceDocument(
    val version: Int = DEFAULT_TRACE_VERSION,
    val canvasWidth: Float = DEFAULT_UI_CANVAS_WIDTH,
    val canvasHeight: Float = DEFAULT_UI_CANVAS_HEIGHT,
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
    val pageIndex: Int = 0,
    val resourcePage: String = "",
    val strokes: ArrayList<DotPenStroke> = arrayListOf(),
    val traceFile: DotPenTraceFile = DotPenTraceFile(),
) : Serializable

/**
 * Used as the default version when a document is built without one.
 */
internal const val DEFAULT_TRACE_VERSION = 2

/**
 * Default width for the editing canvas when none is given; paired with the height below.
 */
internal const val DEFAULT_UI_CANVAS_WIDTH = 3995.5f

/**
 * Default height for the editing canvas; the pair is used together, so changing one alone alters
 * the aspect ratio.
 */
internal const val DEFAULT_UI_CANVAS_HEIGHT = 5669.0f
