package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * H5 单题详情列表项
 * @param homeworkId 作业id
 * @param questionId 题目id
 */
data class H5ItemBean(
    var homeworkId: String? = "",
    var questionId: String? = ""
) : Serializable
