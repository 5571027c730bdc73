/*
 * Builds the single Retrofit ApiService that the app uses and hands it out through the companion
 * object. The service is created lazily on first access. It uses a base URL that HostInterceptor
 * routes per request, Gson for body conversion, and an OkHttp client whose interceptors run in the
 * order they are added.
 */
package cn.com.dratavo.a_common.data.repository.request

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.network.ApiService
import cn.com.dratavo.a_common.app.network.interceptor.HostInterceptor
import cn.com.dratavo.a_common.app.network.interceptor.HttpLoggingInterceptor2
import cn.com.dratavo.a_common.app.network.interceptor.MyHeadInterceptor
import cn.com.dratavo.a_common.app.network.interceptor.ResponseInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 网络请求管理：持有唯一的 ApiService
 */
class HttpRequestManger {

    companion object {

        /**
         * 唯一的 ApiService（第一次使用时创建）
         */
        @get:JvmName("apiServiceValue")
        val apiService: ApiService by lazy { createApiService() }

        @JvmStatic
        fun getApiService() = apiService

        /**
         * 创建 Retrofit：以云端地址为占位地址，每个请求的实际地址由 HostInterceptor 决定
         */
        private fun createApiService(): ApiService {
            // Retrofit.Builder.baseUrl rejects a malformed URL, and one with path segments must
            // end in a slash, so this constant has to stay a full http(s) address.
            val placeholderBase = ApiService.SERVER_URL_CLOUD
            return Retrofit.Builder()
                .baseUrl(placeholderBase)
                .client(createOkHttpClient(placeholderBase))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }

        /**
         * 创建 OkHttpClient：公共请求头 -> 地址路由 -> 响应处理 -> 日志
         */
        private fun createOkHttpClient(placeholderBase: String): OkHttpClient {
            // Bodies are logged only in debug builds. Because the logger is added last, it sees
            // each request after the earlier interceptors have changed it, and it sees each
            // response before they process it.
            val logLevel = if (ENV.DEBUG) HttpLoggingInterceptor2.Level.BODY else HttpLoggingInterceptor2.Level.BASIC
            return OkHttpClient.Builder()
                .connectTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.CONNECT_READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.CONNECT_READ_TIMEOUT, TimeUnit.SECONDS)
                // MyHeadInterceptor reads the log_service marker, so it runs before HostInterceptor strips it.
                .addInterceptor(MyHeadInterceptor())
                .addInterceptor(HostInterceptor(placeholderBase))
                .addInterceptor(ResponseInterceptor())
                .addInterceptor(HttpLoggingInterceptor2(logLevel))
                .build()
        }
    }
}
