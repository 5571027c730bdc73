package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 打开 AI 报告（H5 toAiReport 回传）
 * @param homeworkId 作业id
 * @param questionId 当前题目id
 * @param studentId 学生id，为空时使用当前登录用户
 * @param questionIdList 可切换的题目id列表，多于一题时显示上一题/下一题
 * @param index 当前题目在列表中的位置
 */
data class H5AiReportBean(
    var homeworkId: String? = "",
    var questionId: String? = "",
    var studentId: String? = "",
    var questionIdList: List<String>? = null,
    var index: Int = 0
) : Serializable
