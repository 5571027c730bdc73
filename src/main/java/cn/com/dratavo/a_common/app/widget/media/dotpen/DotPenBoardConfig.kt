package cn.com.dratavo.a_common.app.widget.media.dotpen

import java.io.Serializable

/**
 * 点阵笔书写板配置。
 */
data class DotPenBoardConfig(
    val sessionKey: String,
    val maxPageCount: Int = 3,
    val autoOpenOnWrite: Boolean = false,
    val generateTraceFile: Boolean = true
) : Serializable
