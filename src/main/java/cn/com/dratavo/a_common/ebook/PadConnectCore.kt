/*
 * Runs a self-check of whether the pad can reach its box, and opens the class socket when it can.
 * tryConnect does nothing while the student is offline or the socket is active, and starts at most
 * one check per 30-second window. A check pings the cached box host, or with no cached box tries a
 * box saved for this user and Wi-Fi. Each check is tagged with a version under checkHttpLock, and
 * results from outdated versions are dropped.
 */
package cn.com.dratavo.a_common.ebook

import android.text.TextUtils

import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.util.NetUtils
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ebook.config.HttpAPI
import cn.com.dratavo.a_common.ebook.config.SpConfig
import cn.com.dratavo.a_common.ebook.control.SocketController
import cn.com.dratavo.a_common.ebook.sp.EBookSP
import cn.com.dratavo.a_common.ebook.util.SafeInteger

import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description 平板自检核心
 */
object PadConnectCore {

    const val TAG = "BookLog-PadConnectCore"
    /**
     * Guards checkStartTime and checkRequestVersion together, so the window test and the version
     * bump happen as one step.
     */
    private val checkHttpLock = Any()

    /**
     * Zero means no check is running; otherwise it holds the start time in milliseconds of the
     * running check.
     */
    @Volatile
    private var checkStartTime: Long = 0
    /**
     * Raised for every new check and every invalidation; only a result that carries the current
     * value is applied.
     */
    private var checkRequestVersion = 0L
    private var callback: Callback? = null
    @Volatile
    private var studentOnline = true

    fun resetCheckHttpTime() {
        synchronized(checkHttpLock) {
            checkStartTime = 0
        }
    }

    /**
     * Raising the version makes finishCurrentCheck reject any running check's result, and clearing
     * the start time lets the next tryConnect begin at once.
     */
    fun invalidateCheckHttp() {
        synchronized(checkHttpLock) {
            checkStartTime = 0
            checkRequestVersion++
        }
    }

    fun setStudentOnline(online: Boolean) {
        SocketController.get().setStudentOffLine(!online)
        studentOnline = online
        // Going offline invalidates the running checks and switch requests, so a late result
        // cannot notify the callback or open the socket.
        if (!online) {
            invalidateCheckHttp()
            SwitchBoxHelper.invalidateSwitchRequests()
        }
    }

    fun tryConnect() {
        if (!studentOnline) {
            LogUtils.eTag(TAG, "======tryConnect()=======学生已离线")
            return
        }
        val isActive = SocketController.get().isActive()
        if (isActive) {
            LogUtils.eTag(TAG, "======tryConnect()=======socket可用")
            return
        }
        val requestVersion = synchronized(checkHttpLock) {
            val now = System.currentTimeMillis()
            // Example: a check started at t=10_000 and tryConnect runs at t=45_000; the gap of
            // 35_000 is over the limit, so the start is cleared and a new check begins. At
            // t=25_000 the call would log and return.
            if (now - checkStartTime > 30_000) {
                checkStartTime = 0
            }
            if (checkStartTime > 0) {
                null
            } else {
                checkStartTime = now
                checkRequestVersion++
                checkRequestVersion
            }
        } ?: run {
            LogUtils.eTag(TAG, "最近30秒有自检在跑...")
            return
        }
        checkHttp(requestVersion)
    }

    private fun checkHttp(requestVersion: Long) {
        val boxAccount = CacheUtil.getBoxAccount()
        LogUtils.eTag(TAG, "tryConnect()--->${GsonUtils.toJson(boxAccount)}")
        if (boxAccount == null) {
            val wifiSsid = NetUtils.getWifiSSIDName(BaseApplication.app)
            // The saved box URL is keyed by SP_USER_WIFI_URL, then the user id, then '#', then the
            // current SSID; an empty value counts as a failed check.
            val value = EBookSP.get()
                .getValue("${SpConfig.SP_USER_WIFI_URL}${CacheUtil.getUserId()}#${wifiSsid}", "")
            if (!TextUtils.isEmpty(value)) {
                LogUtils.eTag(TAG, "自动登录盒子层=$value")
                // The last argument lets SwitchBoxHelper ask whether this check is still the
                // current one.
                SwitchBoxHelper.switchBox(value, "", null, object : SwitchBoxHelper.Callback {
                    override fun onSuccess() {
                        LogUtils.eTag(TAG, "自动登录盒子层-->成功")
                        checkBoxSuccess(requestVersion)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        LogUtils.eTag(TAG, "自动登录盒子层-->失败")
                        checkBoxFail(requestVersion)
                    }
                }, { isCurrentCheck(requestVersion) })
            } else {
                checkBoxFail(requestVersion)
            }
        }

        // boxAccount is read once, so exactly one of the two ifs runs.
        if (boxAccount != null) {
            if (TextUtils.isEmpty(boxAccount.hostUrl)) {
                checkBoxFail(requestVersion)
            } else {
                val host = boxAccount.hostUrl ?: ""
                LogUtils.eTag(TAG, "自检盒子=$host")
                // The ping runs on IO, and the handlers resume on the main thread; runCatching
                // turns any thrown error into a failure.
                MainScope().launch {
                    runCatching {
                        withContext(Dispatchers.IO) {
                            HttpRequestManger
                                .getApiService()
                                .pingBox(host + HttpAPI.PING_BOX_ALIVE)
                        }
                    }.onSuccess {
                        LogUtils.eTag(TAG, "自检盒子-->成功")
                        checkBoxSuccess(requestVersion)
                    }.onFailure {
                        LogUtils.eTag(TAG, "自检盒子-->失败【退出盒子层】")
                        checkBoxFail(requestVersion)
                    }
                }
            }
        }
    }

    private fun checkBoxSuccess(requestVersion: Long) {
        // Also frees the 30-second window, so the next tryConnect may start a fresh check.
        if (!finishCurrentCheck(requestVersion)) return
        callback?.onSuccess()
        connectSocket()
    }

    private fun checkBoxFail(requestVersion: Long) {
        if (!finishCurrentCheck(requestVersion)) return
        // Clearing the cached box means the next check goes through the saved Wi-Fi entry.
        CacheUtil.saveBoxAccount(null)
        callback?.onFail()
    }

    private fun finishCurrentCheck(requestVersion: Long): Boolean = synchronized(checkHttpLock) {
        // This return leaves the function with false, because synchronized is inline; a stale
        // result therefore neither notifies nor resets checkStartTime.
        if (requestVersion != checkRequestVersion) {
            return false
        }
        checkStartTime = 0
        true
    }

    private fun isCurrentCheck(requestVersion: Long): Boolean = synchronized(checkHttpLock) {
        requestVersion == checkRequestVersion
    }

    fun connectSocket() {
        // Needs a cached box with both a socket IP and a port string; otherwise nothing is opened.
        val boxAccount = CacheUtil.getBoxAccount() ?: return
        if (TextUtils.isEmpty(boxAccount.classInSocketIp) || TextUtils.isEmpty(boxAccount.classInSocketPort)) {
            return
        }
        SocketController.get().open(
            boxAccount.classInSocketIp,
            SafeInteger.valueOf(boxAccount.classInSocketPort).toInt()
        )
    }


    /**
     * Holds only one callback, and setting a new one replaces the old; until one is set, results
     * only update the cache and the socket.
     */
    fun setCheckBoxListener(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun onSuccess()
        fun onFail()
    }
}
