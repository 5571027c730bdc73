package cn.com.dratavo.a_common.data.model.bean

import cn.com.dratavo.a_common.data.ebook.ImageItem
import java.io.Serializable

/**
 * 提问的回复
 */
class AskReplyItemBean : Serializable {
    var id: String = ""
    var photoUrl: String? = "" //回复人头像
    var userName: String? = "" //回复人
    var content: String? = "" //回复内容
    var createtime: String? = "" //回复时间
    var fileList: ArrayList<ImageItem>? = null //图片
    /**
     * The identity is compared as text with "3". It is null when not sent.
     */
    var identity: String? = null //身份 3 老师
    var userId: String = "" //回复人id
}
