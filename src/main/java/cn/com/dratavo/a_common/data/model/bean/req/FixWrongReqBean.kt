/*
 * Request body for correcting one wrong question: answer text, images, chosen reason ids and time,
 * each defaulting to empty rather than null.
 */
package cn.com.dratavo.a_common.data.model.bean.req

import cn.com.dratavo.a_common.data.ebook.ImageItem
import java.io.Serializable

/**
 * 订正错题
 */
class FixWrongReqBean : Serializable {
    var wrongQuestionId: String = ""
    var answerString: String = "" //订正内容
    var answerImageList: ArrayList<ImageItem> = ArrayList() //订正图片
    var tagIds: ArrayList<String> = ArrayList() //错因
    var reviseTime: String = "" //订正时间
}
