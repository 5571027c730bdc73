/*
 * Request body for replying to a question: question id, reply text, and image and micro-lecture id
 * lists that start empty rather than null.
 */
package cn.com.dratavo.a_common.data.model.bean

import cn.com.dratavo.a_common.data.ebook.ImageItem
import java.io.Serializable

/**
 * 回复提问
 */
class AskReplyReqBean : Serializable {
    var onlineQuestionId: String = "" //提问id
    var content: String = "" //回复内容
    var answerImageList: ArrayList<ImageItem> = ArrayList() //图片
    var microlectureIdList: ArrayList<String> = ArrayList() //微课
}
