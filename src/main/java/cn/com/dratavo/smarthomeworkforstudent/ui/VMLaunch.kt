/*
 * Runs the launch screen's auto login through requestObj, updates the cached user from the
 * response, and then publishes that response on loginData.
 */
package cn.com.dratavo.smarthomeworkforstudent.ui

import androidx.lifecycle.MutableLiveData

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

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
     * 用缓存的登录信息自动登录：成功时更新缓存的用户；登录失效（99、100、1003）时清除登录，启动页带 token_out 打开登录页
     */
    fun autoLogin() {
        requestObj({ HttpRequestManger.apiService.autoLogin() }, { response ->
            if (response.isSuccess) {
                // On success the server's user replaces the cached one. Any failure status other
                // than the three token codes leaves the cache untouched and is only reported
                // through loginData.
                CacheUtil.setLoginUserInfo(response.result)
            } else if (response.status == HttpConfig.HTTP_CODE_TOKEN_PUSH_OFFLINE ||
                response.status == HttpConfig.HTTP_CODE_TOKEN_TIMEOUT ||
                response.status == HttpConfig.HTTP_CODE_TOKEN_SCHOOL_ERROR
            ) {
                CacheUtil.setLoginUserInfo(null)
            }
            // This is set after the cache update, so an observer that reads CacheUtil sees the new
            // login state. Assigning value must happen on the main thread, so this relies on
            // requestObj running the callback there.
            loginData.value = response
        })
    }
}
