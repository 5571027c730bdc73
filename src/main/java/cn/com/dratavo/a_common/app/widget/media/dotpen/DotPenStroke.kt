/*
 * Serializable holder for the ordered trace points of one stroke.
 */
package cn.com.dratavo.a_common.app.widget.media.dotpen

import java.io.Serializable

data class DotPenStroke(
    val points: ArrayList<DotPenTracePoint> = ArrayList(),
) : Serializable
