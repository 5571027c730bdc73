package cn.com.dratavo.a_common.log

import java.io.Serializable

/**
 * 行为日志，提交到日志服务 action_log/add
 * @param actionCode 行为编码
 * @param actionContent 行为内容（如书写的页面）
 */
class LogBean(
    var actionCode: String = "",
    var actionContent: String = "",
    var userId: String = "",
    var schoolId: String = "",
    var deviceSn: String = "",
    var penMac: String = "",
    var actionTime: Long = System.currentTimeMillis(),
) : Serializable
