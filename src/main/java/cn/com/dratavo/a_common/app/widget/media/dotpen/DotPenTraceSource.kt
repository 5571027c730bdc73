/*
 * Describes where one page's image and pen-trace data come from, along with its page index.
 */
package cn.com.dratavo.a_common.app.widget.media.dotpen

import java.io.Serializable

data class DotPenTraceSource(
    val imagePath: String = "",
    val traceLocalPath: String = "",
    val traceRemoteUrl: String = "",
    val pageIndex: Int = 0
) : Serializable
