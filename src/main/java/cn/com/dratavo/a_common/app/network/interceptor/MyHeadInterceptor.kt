/*
 * An OkHttp interceptor that copies each outgoing request and adds headers in three layers before
 * sending it on. Every request gets fixed device headers. A logged-in user's token, school and
 * user id are added next. When the request already has a non-empty log_service header, URL-encoded
 * user details are added as well. Only the rebuilt request goes down the chain, and the original
 * request object is left unchanged.
 */
package cn.com.dratavo.a_common.app.network.interceptor

import android.text.TextUtils
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.util.CacheUtil
import me.hgj.jetpackmvvm.ext.util.encoderUrl
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 添加header的拦截器
 */
class MyHeadInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //添加header
        val builder = request.newBuilder()
        // addHeader appends rather than replaces, so a header the caller already set with the same
        // name is sent with two values.
        builder.addHeader("versionCode", ENV.VERSION_CODE).build()
        builder.addHeader("deviceType", HttpConfig.HTTP_HEADER_DEVICE_TYPE_1).build()
        builder.addHeader("productType", HttpConfig.HTTP_HEADER_PRODUCT_TYPE_5).build()
        builder.addHeader("deviceSN", HttpConfig.HTTP_HEADER_DEVICE_SN).build()
        builder.addHeader("deviceMac", HttpConfig.HTTP_HEADER_DEVICE_MAC).build()
        builder.addHeader("netMode", "1").build()

        // If the user is logged in but getLoginUserInfo gives null, no user headers are added and
        // the request still proceeds with only the device headers.
        if (CacheUtil.isLogin()) {
            CacheUtil.getLoginUserInfo()?.let {
                builder.addHeader("token", it.token.toStringNotNull()).build()
                builder.addHeader("schoolId", it.loginSchoolId.toStringNotNull()).build()
                builder.addHeader("currentUserId", it.userId.toStringNotNull()).build()
                // Only the presence of log_service is checked, and that header stays on the
                // request alongside the extra ones.
                if (!TextUtils.isEmpty(request.header("log_service"))) {
                    builder.addHeader("moduleId", HttpConfig.HTTP_HEADER_PRODUCT_TYPE_5).build()
                    // OkHttp rejects header values with characters outside printable ASCII, so
                    // these free-text values are URL-encoded, while token, schoolId and
                    // currentUserId above are sent as is.
                    builder.addHeader(
                        "schoolKey",
                        it.loginSchoolId.toStringNotNull().encoderUrl()
                    ).build()
                    builder.addHeader("schoolName", it.loginSchoolName.encoderUrl()).build()
                    builder.addHeader("uid", it.userId.toStringNotNull().encoderUrl()).build()
                    builder.addHeader("uname", it.user?.name.encoderUrl()).build()
                    builder.addHeader("studyNo", it.user?.idNumber.toStringNotNull().encoderUrl())
                        .build()
                }
            }
        }
        // proceed is called exactly once, with the rebuilt request, and the response is returned
        // untouched.
        val response = chain.proceed(builder.build())
        return response
    }

}
