/*
 * Logs a snapshot of the current pen's MAC, battery and remaining space through the shared
 * action-log queue, so it is dropped when logged out; unknown readings show as
 * battery=-1,remain_space=-1.
 */
package cn.com.dratavo.a_common.log

import cn.com.dratavo.a_common.dmpen.PenInfoHelper

/**
 * 点阵笔数据日志：离线数据传完转为在线时，上报当前笔的状态
 */
object LogDotErrorHelper {

    /** 点阵笔离线数据结束 */
    const val ACTION_PEN_DOT_DATA = "pen_dot_data"

    /**
     * 上报笔的状态（mac、电量、剩余空间）
     */
    fun reportData() {
        val penInfo = PenInfoHelper.getPenInfo()
        LogActionHelper.add(
            ACTION_PEN_DOT_DATA,
            "mac=${penInfo.mac},battery=${penInfo.battery},remain_space=${penInfo.remain_space}"
        )
    }
}
