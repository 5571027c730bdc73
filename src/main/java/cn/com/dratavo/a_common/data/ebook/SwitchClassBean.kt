package cn.com.dratavo.a_common.data.ebook

import java.io.Serializable

/**
 * 班牌（教室）
 */
data class SwitchClassBean(
    var classroomId: String = "", //教室id
    var classroomName: String = "", //教室名称
    var serverIp: String? = null, //班牌盒子IP
    var serverUrl: String = "", //班牌盒子地址
) : Serializable
