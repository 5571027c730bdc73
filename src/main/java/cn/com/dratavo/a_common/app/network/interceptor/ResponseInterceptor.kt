/*
 * An OkHttp interceptor that inspects successful JSON or text responses without consuming them. It
 * saves the raw body under the id given in a request header. While logged in, it posts an event
 * when the response status means the token timed out or the user was pushed offline. The marker
 * header is removed before the request goes out. Every path returns the original response.
 */
package cn.com.dratavo.a_common.app.network.interceptor

import android.text.TextUtils
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.HttpJsonHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 响应处理的拦截器
 * 1. 带 head_save_json 的请求，把返回的 JSON 存到 HttpJsonHelper（H5 页面读取）
 * 2. 登录状态下返回 token 过期/被挤下线，发送 common_token_out_offline 事件
 */
class ResponseInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The marker is read before the header is removed, so the server never receives it.
        val saveJsonId = request.header(HttpJsonHelper.HEAD_SAVE_JSON)
        val response = chain.proceed(
            request.newBuilder().removeHeader(HttpJsonHelper.HEAD_SAVE_JSON).build()
        )
        // Failed and non-JSON responses are returned untouched, with no save or token check.
        if (!response.isSuccessful || !isJson(response)) {
            return response
        }
        val json = try {
            // peekBody copies at most 10 MiB, leaving the real body for later readers. A larger
            // body is cut off in this copy, so its status may fail to parse.
            response.peekBody(MAX_PEEK_SIZE).string()
        } catch (e: Exception) {
            // If reading fails, the response is returned without saving or a token check.
            return response
        }
        // 保存JSON
        if (!TextUtils.isEmpty(saveJsonId)) {
            HttpJsonHelper.saveJson(saveJsonId!!, json)
        }
        // token 过期
        // 100 is also the password-error code of the login calls, so it only counts while logged in.
        if (CacheUtil.isLogin()) {
            val status = readStatus(json)
            // An event is posted for every matching response, not only the first.
            if (status == HttpConfig.HTTP_CODE_TOKEN_PUSH_OFFLINE || status == HttpConfig.HTTP_CODE_TOKEN_TIMEOUT) {
                LiveBus.get().postEvent("common_token_out_offline", status)
            }
        }
        return response
    }

    private fun isJson(response: Response): Boolean {
        val contentType = response.body()?.contentType() ?: return false
        return contentType.subtype().contains("json", true) || contentType.type() == "text"
    }

    /**
     * 读取返回数据的 status，读取失败返回 null
     */
    private fun readStatus(json: String): Int? {
        return try {
            val element = JsonParser.parseString(json)
            if (element.isJsonObject && element.asJsonObject.has("status")) {
                // A numeric string is accepted. A non-numeric value throws and is caught as null.
                element.asJsonObject.get("status").asInt
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val MAX_PEEK_SIZE = 10L * 1024 * 1024
    }
}
