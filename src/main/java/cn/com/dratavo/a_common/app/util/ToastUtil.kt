package cn.com.dratavo.a_common.app.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import cn.com.dratavo.a_common.app.application.BaseApplication

/**
 * 描述：Toast 工具类，任意线程可调用，空消息不显示
 */
object ToastUtil {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private var toast: Toast? = null

    /**
     * 显示消息
     */
    @JvmStatic
    fun show(msg: String?) {
        showToast(msg, Toast.LENGTH_SHORT)
    }

    /**
     * 显示消息，消息为空时显示 fallback
     */
    @JvmStatic
    fun show(msg: String?, fallback: String) {
        showToast(if (msg.isNullOrEmpty()) fallback else msg, Toast.LENGTH_SHORT)
    }

    /**
     * 显示短消息
     */
    @JvmStatic
    fun showShort(msg: String?) {
        showToast(msg, Toast.LENGTH_SHORT)
    }

    /**
     * 显示短消息（字符串资源）
     */
    @JvmStatic
    fun showShort(@StringRes id: Int) {
        showToast(BaseApplication.app.getString(id), Toast.LENGTH_SHORT)
    }

    private fun showToast(msg: String?, duration: Int) {
        if (msg.isNullOrEmpty()) {
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(msg, duration)
        } else {
            mainHandler.post { makeToast(msg, duration) }
        }
    }

    private fun makeToast(msg: String, duration: Int) {
        // 新消息替换正在显示的消息，避免排队
        toast?.cancel()
        toast = Toast.makeText(BaseApplication.app, msg, duration).also { it.show() }
    }
}
