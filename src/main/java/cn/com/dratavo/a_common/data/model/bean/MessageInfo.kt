package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 我的消息
 */
class MessageInfo : Serializable {
    var messageId: String = ""
    var sender: String = "" //发送人
    var createTime: String = "" //发送时间
    var content: String = "" //消息内容
    /**
     * Defaults to 2, so a message without a status counts as unread.
     */
    var readStatus: Int = 2 //2 未读 1 已读
}
