package cn.com.dratavo.smarthomeworkforstudent.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　:启动页viewModel（自动登录）
 */
class VMLaunch : BaseViewModel() {

    /**
     * 自动登录结果；每次 autoLogin 都会发送一次
     */
    val loginData: MutableLiveData<HttpResponseObjT<UserInfo>> = MutableLiveData()

    /**
     * 用缓存的登录信息自动登录
     *
     * Success stores the returned user (a null result keeps the cached one). A token-out status
     * (99, 100, 1003) clears the cached login, so the launch screen opens login with "token_out".
     * A request that throws, e.g. offline, posts a failure with status -1 and keeps the cached
     * login, so the user still enters the app.
     */
    fun autoLogin() {
        viewModelScope.launch {
            val response = try {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.autoLogin()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                HttpResponseObjT<UserInfo>(-1, e.message ?: "")
            }
            if (response.isSuccess()) {
                response.result?.let { user ->
                    // The school server address is kept from the cached login when the reply
                    // leaves it out, so later requests still reach the same server.
                    val cachedHost = CacheUtil.getLoginUserInfo()?.hostUrl
                    if (user.hostUrl.isNullOrEmpty() && !cachedHost.isNullOrEmpty()) {
                        user.hostUrl = cachedHost
                    }
                    CacheUtil.setLoginUserInfo(user)
                }
            } else if (isTokenOut(response.status)) {
                CacheUtil.setLoginUserInfo(null)
            }
            loginData.postValue(response)
        }
    }

    private fun isTokenOut(status: Int): Boolean {
        return status == HttpConfig.HTTP_CODE_TOKEN_PUSH_OFFLINE ||
                status == HttpConfig.HTTP_CODE_TOKEN_TIMEOUT ||
                status == HttpConfig.HTTP_CODE_TOKEN_SCHOOL_ERROR
    }
}
