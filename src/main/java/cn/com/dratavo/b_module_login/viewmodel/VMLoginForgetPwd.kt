/*
 * Drives the forgot-password flow in two requests. getIdentifyCode asks for a code tagged with
 * HttpConfig.CODE_FORGET_PWD. forgetPassword then sends the school, the mobile, that code and the
 * new password. Each request reports to its own LiveData through requestObj, so the two results
 * never overwrite each other.
 */
package cn.com.dratavo.b_module_login.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　:忘记密码viewModel
 */
class VMLoginForgetPwd : BaseViewModel() {

    /**
     * 获取验证码
     */
    var identifyCodeData: MutableLiveData<HttpResponseObjT<String>> = MutableLiveData()

    /**
     * 重置密码
     */
    var updatePasswordData: MutableLiveData<HttpResponseObjT<String>> = MutableLiveData()

    /**
     * 获取验证码（忘记密码）
     */
    fun getIdentifyCode(schoolId: String, mobile: String) {
        requestObj({
            // The type argument is what separates this code request from the login one, which
            // passes HttpConfig.CODE_LOGIN to the same endpoint.
            HttpRequestManger.apiService.getIdentifyCode(schoolId, mobile, HttpConfig.CODE_FORGET_PWD)
        }, identifyCodeData, true)
    }

    /**
     * 忘记密码，重置密码
     */
    fun forgetPassword(schoolId: String, mobile: String, code: String, newPwd: String) {
        requestObj({
            HttpRequestManger.apiService.forgetPassword(schoolId, mobile, code, newPwd)
        }, updatePasswordData, true)
    }
}
