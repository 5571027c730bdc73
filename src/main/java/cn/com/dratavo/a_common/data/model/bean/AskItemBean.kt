/*
 * One question posted by a user: poster, text, time, optional links to a homework, question and
 * topics, attached images, and its replies.
 */
package cn.com.dratavo.a_common.data.model.bean

import cn.com.dratavo.a_common.data.ebook.ImageItem
import java.io.Serializable

/**
 * 提问
 */
class AskItemBean : Serializable {
    var id: String = ""
    var photoUrl: String? = "" //提问人头像
    var userName: String? = "" //提问人
    var content: String? = "" //提问内容
    var createtime: String? = "" //提问时间
    /**
     * Kept as text defaulting to "0", so it must be parsed before any counting.
     */
    var replyNum: String = "0" //回复数
    var homeworkId: String? = null //关联作业
    var questionId: String? = null //关联题目
    var topicDtoList: ArrayList<TopicBean>? = null //关联知识点
    var fileList: ArrayList<ImageItem>? = null //图片
    var replyList: List<AskReplyItemBean>? = null //回复
}
