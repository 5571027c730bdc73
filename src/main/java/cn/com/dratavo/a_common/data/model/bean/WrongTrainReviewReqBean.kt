/*
 * Request body that marks one training question right or wrong; every field defaults to an empty
 * string.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 提交变式题（点亮错题）批改
 */
class WrongTrainReviewReqBean : Serializable {
    var diyType: String = ""
    var diyHomeworkId: String = ""
    var diyInfoId: String = ""
    var questionId: String = ""
    var reviewRightWrong: String = "" //对错
}
