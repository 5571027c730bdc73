package cn.com.dratavo.b_module_login.viewmodel

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.AuthBean
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

/**
 * 功能：登录模块的请求
 */

/**
 * 快捷登录页的三方授权渠道（渠道值代码中没有，推断）
 */
private const val AUTH_CHANNEL_TYPE_DZ_AI = "1"

/**
 * 账号密码登录
 */
internal suspend fun loginForPwdRequest(password: String, username: String): HttpResponseObjT<UserInfo> =
    HttpRequestManger.apiService.loginForPwd(username, password)

/**
 * 验证码登录
 */
internal suspend fun loginForIdentifyCodeRequest(schoolId: String, mobile: String, code: String): HttpResponseObjT<UserInfo> =
    HttpRequestManger.apiService.loginForIdentifyCode(schoolId, mobile, code)

/**
 * 获取登录验证码
 */
internal suspend fun getIdentifyCodeRequest(schoolId: String, mobile: String): HttpResponseObjT<String> =
    HttpRequestManger.apiService.getIdentifyCode(schoolId, mobile, HttpConfig.CODE_LOGIN)

/**
 * 微信登录
 */
internal suspend fun loginForWechatRequest(code: String, schoolId: String, state: String): HttpResponseObjT<UserInfo> =
    HttpRequestManger.apiService.loginByWeChat(code, schoolId, state)

/**
 * 根据微信unionId 获取绑定的学校列表
 */
internal suspend fun getWxBindSchoolListRequest(unionId: String): HttpResponseListT<SchoolListBean> =
    HttpRequestManger.apiService.getWxBindSchoolList(unionId)

/**
 * 指定学校的微信登录
 */
internal suspend fun loginForWechatBySchoolIdRequest(
    code: String,
    schoolId: String,
    state: String,
    schoolUrl: String
): HttpResponseObjT<UserInfo> =
    HttpRequestManger.apiService.loginByWeChat2(code, schoolId, state, schoolHost = schoolUrl)

/**
 * 获取授权登录列表
 */
internal suspend fun getAuthListRequest(isDzAiLoginPage: Boolean): HttpResponseListT<AuthBean> =
    HttpRequestManger.apiService.authList(channelType = if (isDzAiLoginPage) AUTH_CHANNEL_TYPE_DZ_AI else "")

/**
 * 根据授权链接获取用户信息登录
 */
internal suspend fun login4AuthUrlRequest(url: String): HttpResponseObjT<UserInfo> =
    HttpRequestManger.apiService.authLogin4Url(url)

/**
 * 根据鉴权的学校服务地址、AppId 和 ticket 登录
 */
internal suspend fun login4AuthRequest(url: String, appId: String, ticket: String): HttpResponseObjT<UserInfo> =
    HttpRequestManger.apiService.authLogin4SdEduApp(url, appId, ticket)

/**
 * 获取黑名单列表
 */
internal suspend fun getBlackListRequest(): HttpResponseListT<String> =
    HttpRequestManger.apiService.getBlackUrlList()
