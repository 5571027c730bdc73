package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 作业首页数据统计
 */
data class HomeWorkListOverviewBean(
    var homeworkSubmitNum: String = "0", //已提交作业数
    var homeworkNum: String = "0", //作业总数
    var averageScoreRate: String = "", //平均得分率
    var averageAnswerTime: String = "", //平均答题时长
) : Serializable
