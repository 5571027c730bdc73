/*
 * Builds H5 URLs by appending query parameters one at a time. addCommonParams chains addUrlParams
 * for five values taken from the cached login user and the app config, and the two extension
 * functions delegate to the same methods.
 */
package cn.com.dratavo.a_common.app.widget.webview

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.util.CacheUtil
import me.hgj.jetpackmvvm.ext.util.encoderUrl

/**
 * H5 地址拼接工具
 */
object WebViewUtil {

    /**
     * 拼接 H5 页面需要的公共参数：token、学校、用户、设备类型、版本号
     */
    fun addCommonParams(url: String): String {
        // Parameters are appended in a fixed order, and a key already in the URL is added again
        // rather than replaced.
        val userInfo = CacheUtil.getLoginUserInfo()
        var result = url
        result = addUrlParams(result, "token", userInfo?.token)
        result = addUrlParams(result, "schoolId", userInfo?.loginSchoolId)
        result = addUrlParams(result, "userId", userInfo?.userId)
        result = addUrlParams(result, "deviceType", HttpConfig.HTTP_HEADER_DEVICE_TYPE_1)
        result = addUrlParams(result, "versionCode", ENV.VERSION_CODE)
        return result
    }

    /**
     * 拼接单个参数：值做 URL 编码，地址中已有 ? 时用 & 连接（# 路由后的参数同样适用）
     */
    fun addUrlParams(url: String, key: String, value: String?): String {
        // Example: "a.html" gets "?", "a.html?x=1" gets "&", and "a.html?" or "a.html?x=1&" gets
        // no separator. A "?" anywhere in the URL counts, including after "#".
        val separator = if (url.contains("?")) {
            if (url.endsWith("?") || url.endsWith("&")) "" else "&"
        } else {
            "?"
        }
        return "$url$separator$key=${value.encoderUrl()}"
    }

    /**
     * 扩展写法，同 [addCommonParams]
     */
    @JvmName("addCommonParamsExt")
    fun String.addCommonParams(): String = addCommonParams(this)

    /**
     * 扩展写法，同 [addUrlParams]
     */
    @JvmName("addUrlParamsExt")
    fun String.addUrlParams(key: String, value: String?): String = addUrlParams(this, key, value)
}
