/*
 * The same wrapper as the list variant, but for single-object payloads. Success and errorMsg
 * follow the same rules: the status is compared with HttpConfig.HTTP_CODE_SUCCESS, and a non-empty
 * server msg is preferred.
 */
package cn.com.dratavo.a_common.app.network.stateCallback

import cn.com.dratavo.a_common.app.config.HttpConfig
import com.alibaba.android.arouter.utils.TextUtils
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.network.HttpBaseResponse

/**
 *  数据返回类
 */
class HttpResponseObjT<T>(status: Int, msg: String) : HttpBaseResponse(status, msg) {

    /**
     * 数据是否成功
     */
    fun isSuccess(): Boolean {
        return this.status == HttpConfig.HTTP_CODE_SUCCESS
    }
    val isSuccess: Boolean @JvmName("isSuccessValue") get() = isSuccess()

    var errorMsg: String = ""
        get() {
            val tempVal: String = msg.toStringNotNull()
            if (TextUtils.isEmpty(tempVal)) {
                return field.toStringNotNull()
            }
            return tempVal
        }

    /**
     * Unlike the list wrappers, result has no fallback, so callers must handle null even when
     * isSuccess is true.
     */
    var result: T? = null
}
