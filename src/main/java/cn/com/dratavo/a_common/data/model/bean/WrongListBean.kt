/*
 * One wrong-question list entry: sequence, type and source names, sub-question count, revision and
 * AI flags, star mark, ids, question images and homework name. Status fields are string codes;
 * only checkMicrolecture and showHomeworkNamePdf are booleans.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 错题
 */
class WrongListBean : Serializable {
    var seq: String = "" //序号
    var questionTypeName: String = "" //题型
    var homeworkTypeName: String = "" //来源
    var subQuestionNum: String = "" //小题数
    var reviseStatus: String = "" //1 已订正
    var checkMicrolecture: Boolean = false //是否有微课
    var questionId: String = ""
    var homeworkId: String = ""
    var aiSolveQuestion: String = "" //1 开放AI讲题
    var starType: String = "" //星标
    var wrongQuestionId: String = ""
    var imageUrls: List<String>? = null //题目图片
    var showHomeworkNamePdf: Boolean = false
    var homeworkName: String = ""
}
