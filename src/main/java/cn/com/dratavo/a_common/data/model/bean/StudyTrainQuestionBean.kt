package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 训练题目
 */
data class StudyTrainQuestionBean(
    var questionId: String = "",
    var seqNumName: String = "", //题号
    var typeId: String = "", //题型 4 拍照题
    var topicList: ArrayList<TopicBean>? = null, //考点
    var reviewStatus: Int? = null, //批改状态
    var reviewRightWrong: Int? = null, //批改对错
) : Serializable
