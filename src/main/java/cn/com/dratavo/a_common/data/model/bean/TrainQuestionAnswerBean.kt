package cn.com.dratavo.a_common.data.model.bean

import cn.com.dratavo.a_common.data.ebook.ImageItem
import java.io.Serializable

/**
 * 训练题目的作答
 */
class TrainQuestionAnswerBean(
    var questionId: String = "",
    //题号
    var seqNumName: String = "",
    //文字/选项作答
    var answerString: String? = null,
    //图片作答
    var answerImageList: ArrayList<ImageItem>? = null
) : Serializable
