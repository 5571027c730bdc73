/*
 * Runs the network calls for the login screen. Each public method passes a request block to
 * requestObj or requestList, and the result lands in one of the LiveData fields the screen
 * observes. Password, code, WeChat and auth-link logins all write to loginData, so observers see
 * the latest result whichever path produced it. The local school is a separate flow:
 * initSchool4ShangXi picks the school, caches it and posts a refresh event. searchSchool4ShangXi
 * then compares it with the server's first match, and re-caches and re-posts only when they
 * differ.
 */
package cn.com.dratavo.b_module_login.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.network.requestList
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.AuthBean
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　:登录viewModel
 */
class VMLogin : BaseViewModel() {

    /**
     * Every login method delivers here. Some pass the LiveData straight to requestObj, and others
     * post into it from a callback.
     */
    var loginData: MutableLiveData<HttpResponseObjT<UserInfo>> = MutableLiveData()

    /**
     * 验证码登录一步获取验证码
     */
    var identifyCodeData: MutableLiveData<HttpResponseObjT<String>> = MutableLiveData()

    /**
     * 微信绑定的学校列表
     */
    var wxBindSchoolListLiveData: MutableLiveData<HttpResponseListT<SchoolListBean>> = MutableLiveData()

    /**
     * 黑名单列表
     */
    var blackUrlListLiveData: MutableLiveData<HttpResponseListT<String>> = MutableLiveData()

    /**
     * 获取授权登录列表
     */
    var authListLiveData: MutableLiveData<HttpResponseListT<AuthBean>> = MutableLiveData()


    /**
     * The default local school. initSchool4ShangXi replaces it when ENV.DEBUG is set, and its
     * schoolName is the search key in searchSchool4ShangXi.
     */
    private var localSchool4ShangXi = SchoolListBean(
        "430181002512280001", "示例学校",
        serverUrl = "https://exam.school-a.example"
    )


    /**
     * 账号密码登录
     */
    fun loginForPwd(mobile: String, password: String) {
        requestObj({ loginForPwdRequest(password, mobile) }, loginData, true)
    }

    /**
     * 验证码登录
     */
    fun loginForIdentifyCode(schoolId: String, mobile: String, code: String) {
        requestObj({ loginForIdentifyCodeRequest(schoolId, mobile, code) }, loginData, true)
    }


    /**
     * 获取验证码
     */
    fun getIdentifyCode(schoolId: String, mobile: String) {
        requestObj({ getIdentifyCodeRequest(schoolId, mobile) }, identifyCodeData, true)
    }


    /**
     * 微信登录
     */
    fun loginForWechat(schoolId: String, wechatAuthCode: String, state: String) {
        // The result is posted from the callback with postValue, so observers receive it on the
        // main thread.
        requestObj({ loginForWechatRequest(wechatAuthCode, schoolId, state) }, { loginData.postValue(it) }, isShowDialog = true)
    }

    /**
     * 根据微信unionId 获取学校学校列表
     */
    fun getWxBindSchoolList(unionId: String) {
        requestList({ getWxBindSchoolListRequest(unionId) }, wxBindSchoolListLiveData)
    }

    /**
     * 微信登录
     */
    fun loginForWechatBySchoolId(schoolId: String, schoolUrl: String, wechatAuthCode: String, state: String) {
        requestObj({ loginForWechatBySchoolIdRequest(wechatAuthCode, schoolId, state, schoolUrl) }, { loginData.postValue(it) }, isShowDialog = true)
    }

    /**
     * 获取授权登录列表
     */
    fun getAuthList(isDzAiLoginPage: Boolean) {
        requestList({ getAuthListRequest(isDzAiLoginPage) }, { authListLiveData.postValue(it) })
    }


    /**
     * 根据授权链接获取用户信息登录
     */
    fun login4AuthUrl(loginUrl: String) {
        requestObj(
            {
                login4AuthUrlRequest(loginUrl)
            },
            { loginData.postValue(it) },
            isShowDialog = true
        )
    }


    /**
     * 客户端通过获取鉴权的学校服务地址和鉴权的AppId
     */
    fun login4Auth(host: String, appId: String, ticket: String) {
        val url = "$host/serv-manager/thirdParty/oauth2/getUserInfoForSdEduApp"

        requestObj(
            {
                login4AuthRequest(url, appId, ticket)
            },
            { loginData.postValue(it) },
            isShowDialog = true
        )
    }

    /**
     * 获取黑名单列表
     */
    fun getBlackList() {
        requestList(
            {
                getBlackListRequest()
            },
            blackUrlListLiveData
        )
    }

    /**
     * 组装本地学校，保存为历史学校并发送刷新学校事件
     */
    fun initSchool4ShangXi() {
        // The swap happens before caching, so in debug builds the cache, the event and any later
        // search all use the dev school.
        if (ENV.DEBUG) {
            localSchool4ShangXi = SchoolListBean(
                "440112002311150001", "示例开发学校",
                serverUrl = "https://dev.school-b.example"
            )
        }
        // 历史学校的登录类型为1时，保留该登录类型
        CacheUtil.getHistorySchool()?.let { bean ->
            if (bean.loginTab == 1) {
                // Only a cached loginTab of 1 is carried over. Any other cached value is dropped,
                // and the local bean's own loginTab is saved.
                localSchool4ShangXi.loginTab = 1
            }
        }
        // 保存历史学校，发送刷新学校事件
        CacheUtil.saveHistorySchool(localSchool4ShangXi)
        // Observers of "login_refresh_school" receive the same bean that was just cached.
        LiveBus.get().postEvent("login_refresh_school", localSchool4ShangXi)
    }


    /**
     * 查询学校，与服务器最新数据不一致时更新历史学校
     */
    fun searchSchool4ShangXi() {
        requestList(
            {
                // The second argument is empty, so the school name is the only search term.
                HttpRequestManger.apiService.searchSchool(localSchool4ShangXi.schoolName, "")
            },
            {
                // A failed or empty search leaves the school cached by initSchool4ShangXi
                // unchanged.
                if (it.isSuccess && it.result.isNotEmpty()) {
                    val latestSchool = it.result.first()
                    //要判断是否有不一样的地方，同步服务器最新数据，要是相同就不用处理了
                    if (latestSchool.schoolId != localSchool4ShangXi.schoolId || latestSchool.serverUrl != localSchool4ShangXi.serverUrl) {
                        // Only schoolId and serverUrl are compared. If the ids match but serverUrl
                        // differs, the server's bean is cached and posted. A change in name alone
                        // is ignored.
                        CacheUtil.saveHistorySchool(latestSchool)
                        LiveBus.get().postEvent("login_refresh_school", latestSchool)
                    }
                }
            })
    }

}
