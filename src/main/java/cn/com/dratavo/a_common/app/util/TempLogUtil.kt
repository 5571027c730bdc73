package cn.com.dratavo.a_common.app.util

import android.os.SystemClock
import android.util.Log
import cn.com.dratavo.a_common.app.config.ENV

/**
 * 描述：临时调试日志，仅 ENV.DEBUG 时输出
 */
object TempLogUtil {

    private const val TAG = "TempLog"

    private var lastTime = 0L

    /**
     * 调试日志
     */
    @JvmStatic
    fun debug(msg: String) {
        if (ENV.DEBUG) {
            Log.d(TAG, msg)
        }
    }

    /**
     * 带耗时的调试日志：附上距上一次 debugTime 的毫秒数
     */
    @JvmStatic
    fun debugTime(msg: String) {
        if (!ENV.DEBUG) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        val cost = if (lastTime == 0L) 0L else now - lastTime
        lastTime = now
        Log.d(TAG, "$msg（+${cost}ms）")
    }
}
