package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 训练（错题、变式题、薄弱考点）详情
 */
data class StudyTrainDetailBean(
    var diyQuestionInfoList: ArrayList<StudyTrainQuestionBean> = ArrayList(), //训练题目
    var diyType: String = "", //训练类型
    var diyHomeworkId: String = "",
    var diyInfoId: String = "",
    var checkDiy: Boolean = false, //是否已完成训练
) : Serializable
