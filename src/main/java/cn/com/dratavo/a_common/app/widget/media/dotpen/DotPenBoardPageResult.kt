package cn.com.dratavo.a_common.app.widget.media.dotpen

import java.io.Serializable

/**
 * 书写板单页结果。
 */
data class DotPenBoardPageResult(
    val imagePath: String,
    val traceLocalPath: String,
    val pageIndex: Int
) : Serializable
