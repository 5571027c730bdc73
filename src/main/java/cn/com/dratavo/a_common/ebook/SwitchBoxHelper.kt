/*
 * Switches the device to a classroom box. switchBox asks the box's check-in endpoint for an
 * account and, if the reply is still current and matches the wanted classroom, saves it,
 * reconnects the socket and stores the box address under the user and Wi-Fi name. A shared version
 * counter makes each new call, or invalidateSwitchRequests, discard replies that earlier calls
 * have not yet handled. Results reach the caller only through Callback.
 */
package cn.com.dratavo.a_common.ebook

import android.text.TextUtils
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.HttpConfig.HTTP_EX_EXCEPTION
import cn.com.dratavo.a_common.app.config.HttpConfig.HTTP_LOGIN_PASSWORD_ERROR
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.NetUtils
import cn.com.dratavo.a_common.data.ebook.SwitchClassBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ebook.config.HttpAPI
import cn.com.dratavo.a_common.ebook.config.SpConfig
import cn.com.dratavo.a_common.ebook.control.SocketController
import cn.com.dratavo.a_common.ebook.sp.EBookSP
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

object SwitchBoxHelper {
    /**
     * Raised by each switchBox call and by invalidateSwitchRequests; a reply is used only while
     * the counter still equals the value its own call took.
     */
    private val switchRequestVersion = AtomicLong(0)

    /**
     * If a call took version 3, raising the counter to 4 makes that call's reply fail its check
     * and be dropped silently.
     */
    fun invalidateSwitchRequests() {
        switchRequestVersion.incrementAndGet()
    }

    fun switchBox(
        boxUrl: String,
        password: String,
        switchClassBean: SwitchClassBean?,
        callback: Callback? = null,
        requestValid: (() -> Boolean)? = null
    ) {
        // The version, user id and token are taken now so they can be compared with the current
        // values once the reply arrives.
        val requestVersion = switchRequestVersion.incrementAndGet()
        val requestUserId = CacheUtil.getUserId()
        val requestToken = CacheUtil.getLoginUserInfo()?.token.toStringNotNull()
        // Only calls without their own validity check reset PadConnectCore's HTTP check.
        if (requestValid == null) {
            PadConnectCore.invalidateCheckHttp()
        }
        // Runs after the reply arrives. It rejects the reply if a newer request started, the id or
        // token was empty at call time, the user or token changed since, or requestValid returns
        // false. A null requestValid counts as valid.
        val isRequestStillValid = {
            requestVersion == switchRequestVersion.get() &&
                !requestUserId.isNullOrEmpty() &&
                !requestToken.isNullOrEmpty() &&
                requestUserId == CacheUtil.getUserId() &&
                requestToken == CacheUtil.getLoginUserInfo()?.token.toStringNotNull() &&
                (requestValid?.invoke() != false)
        }
        SocketController.get().close()
        MainScope().launch {
            runCatching {
                // Runs the request on the IO dispatcher. Thrown errors go to onFailure instead of
                // escaping the coroutine.
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.switchBox("$boxUrl${HttpAPI.CHECK_IN_BOX}", null)
                }
            }.onSuccess {
                if (isRequestStillValid()) {
                    // A password error posts the token-out event on LiveBus and does not call the
                    // callback.
                    if (it.status == HTTP_LOGIN_PASSWORD_ERROR) {
                        LiveBus.get().postEvent(
                            "common_token_out_offline",
                            HTTP_LOGIN_PASSWORD_ERROR
                        )
                    } else if (!it.isSuccess) {
                        callback?.onFail(it.status, it.errorMsg)
                    } else {
                        val loginUserInfo = it.result
                        // A null result fails with HTTP_EX_EXCEPTION. If a target classroomId is
                        // given and differs from the box's, the message depends on whether the box
                        // returned any classroom id at all.
                        if (loginUserInfo == null) {
                            callback?.onFail(HTTP_EX_EXCEPTION, it.errorMsg)
                        } else if (!TextUtils.isEmpty(switchClassBean?.classroomId) && switchClassBean?.classroomId != loginUserInfo.classroomId) {
                            //盒子返回的教室与要切换的教室不一致
                            callback?.onFail(
                                HTTP_EX_EXCEPTION,
                                if (TextUtils.isEmpty(loginUserInfo.getClassroomId())) "盒子版本过低，暂不支持该功能" else "请检查是否连接当前教室的WIFI"
                            )
                        } else {
                            // The host is the bean's serverIp, or else the host part of boxUrl. A
                            // malformed boxUrl throws here, and that error is swallowed, so the
                            // account is still saved.
                            runCatching {

                                loginUserInfo.setHostUrl(boxUrl)
                                loginUserInfo.setClassInSocketIp(
                                    switchClassBean?.serverIp ?: URL(boxUrl).host
                                )
                            }
                            CacheUtil.saveBoxAccount(loginUserInfo)
                            // Closes the socket again right before marking the student online and
                            // calling connectSocket.
                            SocketController.get().close()
                            //盒子请求成功【设置教室成功】
                            PadConnectCore.setStudentOnline(true)
                            PadConnectCore.resetCheckHttpTime()
                            PadConnectCore.connectSocket()
                            val wifiName: String = NetUtils.getWifiSSIDName(BaseApplication.app)
                            // The key is the prefix, the user id, "#" and the current Wi-Fi name.
                            // The value is the host URL.
                            EBookSP.get().setValue(
                                SpConfig.SP_USER_WIFI_URL + loginUserInfo.userId + "#" + wifiName,
                                loginUserInfo.getHostUrl()
                            )

                            callback?.onSuccess()
                        }


                    }


                }
            }.onFailure {
                if (isRequestStillValid()) {
                    // Timeouts and refused connections get a hint to check the classroom Wi-Fi.
                    // Any other error passes its message through and calls connectSocket.
                    if (it is SocketTimeoutException || it is ConnectException) {
                        callback?.onFail(
                            HTTP_EX_EXCEPTION,
                            "请检查是否连接当前教室的WIFI"
                        )
                    } else {
                        callback?.onFail(HTTP_EX_EXCEPTION, it.message)
                        PadConnectCore.connectSocket()

                    }
                }
            }
        }
    }

    fun switchAirClass(url: String, airClassId: String, callback: Callback?) {
        switchLocalOrAirClass(url, airClassId, callback)
    }

    private fun switchLocalOrAirClass(
        url: String,
        airClassId: String,
        callback: Callback?
    ) {
    }

    /**
     * Gets the switch result. onFail receives a status code and a message that may be null.
     */
    interface Callback {
        fun onSuccess()
        fun onFail(code: Int, msg: String?)
    }
}
