/*
 * Two bind-and-login calls share one result holder. Each builds an API request and hands it,
 * together with loginData, to requestObj, so an observer of loginData sees the outcome of
 * whichever call finished. The replace-bind choice goes to the server as the string "1" for true
 * or "0" for false.
 */
package cn.com.dratavo.b_module_login.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　:绑定账号viewModel
 */
class VMBindAccount : BaseViewModel() {

    /**
     * 绑定并登录的结果
     */
    var loginData: MutableLiveData<HttpResponseObjT<UserInfo>> = MutableLiveData()

    /**
     * 登录并绑定手机号
     */
    fun bindAccount4PhoneLogin(loginName: String, password: String, phone: String, isReplaceBind: Boolean) {
        // The lambda is handed to requestObj instead of being run here. isReplaceBind true becomes
        // "1" and false becomes "0".
        requestObj({
            HttpRequestManger.apiService.bindAccount(loginName, password, phone, if (isReplaceBind) "1" else "0")
        }, loginData, true)
    }

    /**
     * 登录并绑定微信
     * @param unionId 调用方传入的是微信授权 code
     */
    fun bindAccount4WxLogin(
        loginName: String,
        password: String,
        schoolId: String,
        unionId: String,
        wxState: String,
        isReplaceBind: Boolean
    ) {
        requestObj({
            // Named arguments map this method's parameters onto the API's own names. unionId is
            // sent in the code argument and wxState in the state argument.
            HttpRequestManger.apiService.wechatBindUser4Login(
                code = unionId,
                j_username = loginName,
                j_password = password,
                schoolId = schoolId,
                state = wxState,
                replaceBind = if (isReplaceBind) "1" else "0"
            )
        }, loginData, true)
    }
}
