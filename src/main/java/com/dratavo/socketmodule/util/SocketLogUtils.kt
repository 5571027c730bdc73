/*
 * Writes each socket log message at info level under one fixed tag, so all of them filter
 * together.
 */
package com.dratavo.socketmodule.util

import android.util.Log

/**
 * 连接与课堂过程日志
 */
object SocketLogUtils {
    private const val TAG = "SocketLog"

    @JvmStatic
    fun log(msg: String) {
        Log.i(TAG, msg)
    }
}
