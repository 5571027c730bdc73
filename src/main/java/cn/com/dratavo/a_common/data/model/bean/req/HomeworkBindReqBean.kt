package cn.com.dratavo.a_common.data.model.bean.req

import java.io.Serializable

/**
 * 绑定作业码
 */
data class HomeworkBindReqBean(
    var homeworkNo: String = "", //作业码
    var resourcePage: String = "", //点读页码
) : Serializable
