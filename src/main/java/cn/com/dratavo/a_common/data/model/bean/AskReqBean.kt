/*
 * Request body for asking a question. Only the three constructor fields feed equals, hashCode and
 * copy, so content, images, lessonId and topicIds are ignored there.
 */
package cn.com.dratavo.a_common.data.model.bean

import cn.com.dratavo.a_common.data.ebook.ImageItem
import java.io.Serializable

/**
 * 发起提问
 */
data class AskReqBean(
    var homeworkId: String = "", //关联作业
    var questionId: String = "", //关联题目
    var topicList: ArrayList<TopicBean> = ArrayList(), //关联知识点
) : Serializable {
    var content: String = "" //提问内容
    var answerImageList: ArrayList<ImageItem> = ArrayList() //图片
    var lessonId: String = ""
    var topicIds: List<String> = ArrayList() //知识点id
}
