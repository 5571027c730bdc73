/*
 * Carries one coordinated submit's outcome: the prepared request, plus the server response or the
 * caught error.
 */
package cn.com.melvonex.b_module_class.viewmodel

import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT

data class ClassTaskCoordinatedSubmitResult(
    val prepared: PreparedClassTaskSubmit?,
    val response: HttpResponseObjT<String>? = null,
    val error: Throwable? = null,
    val executed: Boolean = true
)
