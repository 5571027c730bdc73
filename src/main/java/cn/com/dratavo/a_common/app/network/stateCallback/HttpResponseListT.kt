/*
 * Wraps responses whose payload is a list. Success means the status equals
 * HttpConfig.HTTP_CODE_SUCCESS. errorMsg prefers the server's msg, and result never hands back
 * null.
 */
package cn.com.dratavo.a_common.app.network.stateCallback

import cn.com.dratavo.a_common.app.config.HttpConfig
import com.alibaba.android.arouter.utils.TextUtils
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.network.HttpBaseResponse

/**
 *  数据返回类
 */
class HttpResponseListT<T>(status: Int, msg: String) : HttpBaseResponse(status, msg) {

    /**
     * 数据是否成功
     */
    fun isSuccess(): Boolean {
        return this.status == HttpConfig.HTTP_CODE_SUCCESS
    }
    /**
     * JvmName renames this getter, because its default JVM name would clash with the isSuccess()
     * function above.
     */
    val isSuccess: Boolean @JvmName("isSuccessValue") get() = isSuccess()

    var errorMsg: String = ""
        get() {
            // For example, an empty msg with errorMsg set to "timeout" returns "timeout", while a
            // msg of "fail" wins over whatever was assigned.
            val tempVal: String = msg.toStringNotNull()
            if (TextUtils.isEmpty(tempVal)) {
                return field.toStringNotNull()
            }
            return tempVal
        }

    var result: ArrayList<T> = ArrayList()
        get() {
            // A null or empty field yields a new ArrayList that is not stored, so items added
            // through that returned list are not kept.
            if (!field.isNullOrEmpty()) {
                return field
            }
            return ArrayList()
        }
}
