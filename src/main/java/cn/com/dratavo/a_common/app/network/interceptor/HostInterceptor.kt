/*
 * An OkHttp interceptor that routes requests built against the Retrofit placeholder base URL. A
 * cloud or log header sends the request to the cloud base, and anything else goes to the school
 * base. The routing headers are always removed before sending. Requests on any other host pass
 * through with only the headers removed. The base-URL helpers in the companion can also be called
 * on their own.
 */
package cn.com.dratavo.a_common.app.network.interceptor

import android.text.TextUtils
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.network.ApiService
import cn.com.dratavo.a_common.app.util.CacheUtil
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 请求地址路由的拦截器
 * 云端接口（cloud_service）、日志接口（log_service）走云端地址；其余接口登录后走学校地址（hostUrl）
 * 调用方用 @Url 传入其他服务器的完整地址时不做修改
 */
class HostInterceptor(placeholderBase: String) : Interceptor {

    /**
     * Retrofit 创建时使用的占位地址，只有落在这个地址上的请求才会被改写
     */
    private val placeholderUrl: HttpUrl? = HttpUrl.parse(placeholderBase)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only a non-empty header value counts as a routing marker.
        val isCloud = !TextUtils.isEmpty(request.header(ApiService.HEADER_KEY_CLOUD_SERVICE))
        val isLog = !TextUtils.isEmpty(request.header(ApiService.HEADER_KEY_LOG_SERVICE))
        val builder = request.newBuilder()
            .removeHeader(ApiService.HEADER_KEY_CLOUD_SERVICE)
            .removeHeader(ApiService.HEADER_KEY_LOG_SERVICE)

        val oldUrl = request.url()
        // Only scheme, host and port are compared, not the path.
        if (isPlaceholder(oldUrl)) {
            val base = when {
                isCloud -> cloudBase()
                // 日志服务地址未单独配置，使用云端地址
                isLog -> cloudBase()
                else -> schoolBase()
            }
            // If the chosen base cannot be parsed, the request keeps its placeholder URL.
            HttpUrl.parse(base)?.let { target ->
                builder.url(rewrite(oldUrl, target))
            }
        }
        return chain.proceed(builder.build())
    }

    /**
     * 是否是占位地址上的请求
     */
    private fun isPlaceholder(url: HttpUrl): Boolean {
        val placeholder = placeholderUrl ?: return false
        return url.scheme() == placeholder.scheme() && url.host() == placeholder.host() && url.port() == placeholder.port()
    }

    /**
     * 把占位地址换成目标地址，保留路径和参数
     */
    private fun rewrite(oldUrl: HttpUrl, target: HttpUrl): HttpUrl {
        // Query parameters are kept because the builder starts from the old URL.
        var path = oldUrl.encodedPath()
        val placeholderPath = placeholderUrl?.encodedPath() ?: "/"
        // The placeholder's path prefix is removed. For example, placeholder path "/api/" and
        // request path "/api/user/info" become "/user/info".
        if (placeholderPath != "/" && path.startsWith(placeholderPath)) {
            path = "/" + path.substring(placeholderPath.length)
        }
        // Trimming avoids a double slash. A target path "/school/" becomes "/school", giving
        // "/school/user/info".
        val targetPath = target.encodedPath().trimEnd('/')
        return oldUrl.newBuilder()
            .scheme(target.scheme())
            .host(target.host())
            .port(target.port())
            .encodedPath(targetPath + path)
            .build()
    }

    companion object {

        /**
         * 云端地址：调试修改的地址（ChangeIpActivity）优先
         */
        fun cloudBase(): String {
            // A non-empty debug-changed address overrides the built-in cloud address.
            return if (!TextUtils.isEmpty(ENV.DEBUG_TEST_CHANGE_IP_VALUE)) {
                ENV.DEBUG_TEST_CHANGE_IP_VALUE
            } else {
                ApiService.SERVER_URL_CLOUD
            }
        }

        /**
         * 学校地址：登录用户的 hostUrl，未登录时用 HttpConfig.BASE_HOST，都没有时用云端地址
         */
        fun schoolBase(): String {
            // Tries the logged-in user's hostUrl first, then HttpConfig.BASE_HOST, then the cloud
            // base.
            if (CacheUtil.isLogin()) {
                val hostUrl = CacheUtil.getLoginUserInfo()?.hostUrl
                if (!TextUtils.isEmpty(hostUrl)) {
                    return hostUrl!!
                }
            }
            if (!TextUtils.isEmpty(HttpConfig.BASE_HOST)) {
                return HttpConfig.BASE_HOST
            }
            return cloudBase()
        }
    }
}
