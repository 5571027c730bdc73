package cn.com.dratavo.a_common.data.model.bean.req

import java.io.Serializable

/**
 * 消息设为已读
 */
data class MessageReadReqBean(
    var ids: ArrayList<String> = ArrayList(), //消息id
) : Serializable
