package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 错题分析概览
 */
data class WrongAnalysisResult(
    var wrongQuestionNum: String = "0", //错题数
    var reviseRate: String = "0", //订正率
) : Serializable
