package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 查看训练答题详情
 */
data class StudyTrainDetailReqBean(
    var diyType: String = "",
    var diyHomeworkId: String = "",
    var diyInfoId: String = "",
    var questionIds: ArrayList<String> = ArrayList(), //训练题目id
    var questionIndex: Int = 0, //当前题目
    var hwQuestionId: String = "",
    var topicId: String = "",
) : Serializable
