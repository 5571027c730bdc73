/*
 * Wraps only a homework id, which callers must always supply because it has no default.
 */
package cn.com.dratavo.a_common.data.model.bean.req

import java.io.Serializable

data class HomeworkSubmitReqBean(
    var homeworkId: String
) : Serializable
