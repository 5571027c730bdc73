/*
 * Runs the settings requests for changing the phone number and password and for binding or
 * unbinding WeChat, and inherits the personal-centre refresh from VMMine. Each method builds one
 * API call and gives requestObj the LiveData it posts into, so the screen reads each outcome from
 * its own field. Changing the phone number takes two steps: getIdentifyCode sends a code to the
 * new number, then updateMobile submits that number with the code.
 */
package cn.com.dratavo.b_module_mine.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

/**
 * 设置：修改手机号、修改密码、微信绑定
 */
class VMModifyPswAndPhone : VMMine() {

    /**
     * 获取验证码
     */
    val identifyCodeData: MutableLiveData<HttpResponseObjT<String>> = MutableLiveData()

    /**
     * 修改手机号
     */
    val updateMobileData: MutableLiveData<HttpResponseObjT<String>> = MutableLiveData()

    /**
     * 修改密码
     */
    val updatePasswordData: MutableLiveData<HttpResponseObjT<String>> = MutableLiveData()

    /**
     * 绑定微信
     */
    val bindWeChatData: MutableLiveData<HttpResponseObjT<UserInfo>> = MutableLiveData()

    /**
     * 解绑微信
     */
    val unbindWeChatData: MutableLiveData<HttpResponseObjT<String>> = MutableLiveData()

    /**
     * 获取验证码（修改手机号）
     */
    fun getIdentifyCode(phone: String) {
        requestObj({
            // The code request is scoped by the cached school id and tagged with the modify-phone
            // purpose constant.
            HttpRequestManger.apiService.getIdentifyCode(CacheUtil.getSchoolId(), phone, HttpConfig.CODE_MODIFY_PHONE)
        }, identifyCodeData, true)
    }

    /**
     * 修改手机号
     */
    fun updateMobile(phone: String, code: String) {
        requestObj({ HttpRequestManger.apiService.updateMobile(phone, code) }, updateMobileData, true)
    }

    /**
     * 修改密码
     */
    fun updatePassword(oldPsw: String, newPsw: String, confirmPsw: String) {
        requestObj({
            HttpRequestManger.apiService.updatePassword2(oldPsw, newPsw, confirmPsw)
        }, updatePasswordData, true)
    }

    /**
     * 绑定微信
     * @param replaceBind 微信已绑定其他账号时，是否改绑到当前账号
     */
    fun bindWeChat(code: String, state: String, replaceBind: Boolean = false) {
        // The boolean is sent as the string "1" or "0", so the default false sends "0".
        requestObj({
            HttpRequestManger.apiService.wechatBindUser(
                code,
                state = state,
                replaceBind = if (replaceBind) "1" else "0"
            )
        }, bindWeChatData, true)
    }

    /**
     * 解绑微信
     */
    fun unbindWeChat() {
        requestObj({ HttpRequestManger.apiService.wechatUnbindUser() }, unbindWeChatData, true)
    }
}
