package cn.com.dratavo.a_common.app.util

import android.util.Log

/**
 * 描述：网络请求日志，超长内容分段输出
 */
object HttpLogUtil {

    private const val MAX_LENGTH = 3000

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (msg.length <= MAX_LENGTH) {
            Log.d(tag, msg)
            return
        }
        var start = 0
        while (start < msg.length) {
            val end = minOf(start + MAX_LENGTH, msg.length)
            Log.d(tag, msg.substring(start, end))
            start = end
        }
    }
}
