package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 训练报告页参数
 */
data class StudyTrainReportReqBean(
    var isWrongTrain: Boolean = false, //错题变式训练
    var isWrongTrainLog: Boolean = false, //从错题训练记录进入
    var isWeakTrain: Boolean = false, //薄弱项训练
    var fromStudyLogModule: Boolean = false, //从学习日志进入
    var diyHomeworkId: String = "",
) : Serializable
