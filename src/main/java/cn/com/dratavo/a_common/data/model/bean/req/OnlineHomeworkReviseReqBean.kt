/*
 * Holds a revision of one question in a homework. Both ids are required, while the attachments,
 * tag ids and text start empty, and each instance gets its own new lists.
 */
package cn.com.dratavo.a_common.data.model.bean.req

import java.io.Serializable

data class OnlineHomeworkReviseReqBean(
    var homeworkId: String,
    var questionId: String,
    var fileSubmit: ArrayList<OnlineHomeworkSubmitContentBean> = ArrayList(),
    var tagIds: ArrayList<String> = ArrayList(),
    var reviseContent: String = "",
    var reviseTime: String = ""
) : Serializable
