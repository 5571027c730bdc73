/*
 * Wraps paged list responses. result holds pageCount, pageIndex, recordCount and a data list. The
 * getters for result and data swap null for empty instances, so callers can read result.data
 * without null checks. Success and errorMsg follow the same rules as the other wrappers.
 */
package cn.com.dratavo.a_common.app.network.stateCallback

import cn.com.dratavo.a_common.app.config.HttpConfig
import com.alibaba.android.arouter.utils.TextUtils
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.network.HttpBaseResponse
import java.io.Serializable

/**
 *  数据返回类
 */
class HttpResponsePageListT<T>(status: Int, msg: String) : HttpBaseResponse(status, msg) {

    /**
     * 数据是否成功
     */
    fun isSuccess(): Boolean {
        return this.status == HttpConfig.HTTP_CODE_SUCCESS
    }
    /**
     * JvmName avoids the JVM signature clash between this property getter and the isSuccess()
     * function.
     */
    val isSuccess: Boolean @JvmName("isSuccessValue") get() = isSuccess()

    var errorMsg: String = ""
        get() {
            val tempVal: String = msg.toStringNotNull()
            if (TextUtils.isEmpty(tempVal)) {
                return field.toStringNotNull()
            }
            return tempVal
        }

    // 反序列化可能写入 null，读取时兜底为空分页数据
    var result: PagingListData<T> = PagingListData()
        get() = field ?: PagingListData()

    /**
     * Only data has a null fallback. The three counts are plain Ints that default to 0 when built
     * through this constructor.
     */
    class PagingListData<T>(
        val pageCount: Int = 0,
        val pageIndex: Int = 0,
        val recordCount: Int = 0
    ) : Serializable {
        var data: ArrayList<T> = ArrayList()
            get() {
                // A null or empty list returns a fresh ArrayList that is not written back to the
                // field, so additions made to it are lost.
                if (!field.isNullOrEmpty()) {
                    return field
                }
                return ArrayList()
            }
    }
}
