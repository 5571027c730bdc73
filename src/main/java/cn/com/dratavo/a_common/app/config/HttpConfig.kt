package cn.com.dratavo.a_common.app.config

import android.text.TextUtils
import cn.com.dratavo.a_common.app.util.CacheUtil
import java.net.URI
import java.net.URISyntaxException
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

// 网络配置
object HttpConfig {
    //成功状态码
    var HTTP_CODE_SUCCESS = 0
    var BASE_HOST = ""
    var CONNECT_TIMEOUT = 15L
    var CONNECT_READ_TIMEOUT = 30L
    var CODE_MODIFY_PHONE = 1
    var CODE_FORGET_PWD = 2
    var CODE_LOGIN = 10
    var HTTP_HEADER_DEVICE_TYPE_1 = "1"
    var HTTP_HEADER_PRODUCT_TYPE_5 = "5"
    var HTTP_HEADER_DEVICE_SN = ""
    var HTTP_HEADER_DEVICE_MAC = ""
    var HTTP_EX_EXCEPTION = -1

    //token 过期状态码
    var HTTP_CODE_TOKEN_PUSH_OFFLINE = 99
    var HTTP_CODE_TOKEN_TIMEOUT = 100
    //登录密码错误
    val HTTP_LOGIN_PASSWORD_ERROR = 100

    //学校token过期  本地服务器登录
    var HTTP_CODE_TOKEN_SCHOOL_ERROR = 1003

    var HTTP_CODE_NOT_FIND_HOMEWORK = 132
    //有作业的题目没有做完
    val HTTP_CODE_HOMEWORK_QUESTION_UNFINISHED = 134
    //作业已批改 不能撤回
    val HTTP_CODE_ERROR_WORK_WITHDRAW = 104
    //没有权限
    val HTTP_CODE_NOT_ALLOW = 121
    //登录手机号未绑定
    var HTTP_CODE_PHONE_NOT_BIND = 999981
    //该账号已绑定其他手机号
    var HTTP_CODE_ACCOUNT_BIND_OTHER_PHONE =999982

    //该手机号已绑定其他账号
    var HTTP_CODE_PHONE_BIND_OTHER_ACCOUNT=999980

    //未绑定微信
    var HTTP_CODE_WX_NOT_BIND = 999998

    //该账号已绑定微信号
    var HTTP_CODE_ACCOUNT_BIND_OTHER_WX=999995


    //该微信已绑定其他账号
    var HTTP_CODE_WX_BIND_OTHER_ACCOUNT=999996

    //该微信已绑定多个学生号
    var HTTP_CODE_WX_BIND_MORE_SCHOOL_ACCOUNT=999997

    val baseHost: String
        get() = BASE_HOST


    //url是资源路径
    private fun handlerUrl(url: String = ""): String {
        var url = url
        if (TextUtils.isEmpty(url)) {
            return ""
        }

        // URI() throws URISyntaxException on malformed input, such as a path containing spaces;
        // such input is treated as a relative path.
        val uri = try { URI(url) } catch (e: URISyntaxException) { null }
        // A URI with a scheme is absolute and is returned unchanged; only relative paths get a
        // host prefix.
        if (uri?.isAbsolute != true) {
            if (!url.startsWith("http://") && !url.startsWith("https//") && !url.startsWith("/storage")) {
                //学校账号登录 校本平台下载资源 需要使用boxAccount
                if (CacheUtil.getBoxAccount()?.hostUrl.toStringNotNull().isNotEmpty() && (url.startsWith("/ossGroup") ||url.startsWith("/group") || url.startsWith ("/boxGroup"))){
                    url = "${CacheUtil.getBoxAccount()?.hostUrl}/${url.removePrefix("/")}"
                }else{
                    url = "${CacheUtil.getLoginUserInfo()?.hostUrl ?: BASE_HOST}/${url.removePrefix("/")}"
                }
            }
        }
        return url
    }

    /**
     * 获取复杂路径的资源
     * 根据不同服务器地址使用不同服务器的地址
     */
    fun fullUrl(url: String?): String {
        // A null url is treated as empty, so the result is "".
        return handlerUrl(url ?: "")
    }
}
