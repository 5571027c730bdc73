/*
 * Describes a submit outcome for observers, with status, success flag, message and response code.
 */
package cn.com.melvonex.b_module_class.viewmodel

import cn.com.dratavo.a_common.app.config.HttpConfig

data class ClassTaskSubmitEvent(
    val submitStatus: Int,
    val isSuccess: Boolean,
    val message: String,
    val responseStatus: Int = HttpConfig.HTTP_CODE_SUCCESS
)
