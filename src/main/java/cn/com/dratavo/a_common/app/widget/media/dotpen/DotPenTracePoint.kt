/*
 * Holds one sampled pen point: position, pressure and a timestamp, all defaulting to zero.
 */
package cn.com.dratavo.a_common.app.widget.media.dotpen

import java.io.Serializable

data class DotPenTracePoint(
    val x: Float = 0f,
    val y: Float = 0f,
    val pressure: Int = 0,
    val timestamp: Long = 0L
) : Serializable
