/*
 * Request body for submitting a training homework: identifiers, submit type and study time as
 * strings, plus per-question answers starting as an empty list.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 提交训练作业
 */
class WrongTrainSubmitReqBean : Serializable {
    var diyType: String = ""
    var hwQuestionId: String = ""
    var topicId: String = ""
    var diyHomeworkId: String = ""
    var diyInfoId: String = ""
    var submitType: String = "" //提交类型
    var studyTime: String = "" //训练时长
    var questionDetailList: ArrayList<TrainQuestionAnswerBean> = ArrayList() //答案
}
