/*
 * Plain mutable record of one pen's MAC, connection state, battery, remaining space and
 * list-display flags. Identity is the MAC alone, so equality and hashing ignore every other field,
 * while copy gives a detached snapshot of all of them.
 */
package cn.com.dratavo.a_common.dmpen.data

import cn.com.melvonex.dmpenengine.AvaBleManager

/**
 * 智能笔信息，按mac判断是否同一支笔
 */
class PenInfo(var mac: String) {

    /**
     * 连接状态：0 未连接，1 连接中，2 已连接
     */
    var connectStatus: Int = AvaBleManager.STATE_DISCONNECTED

    /**
     * 电量 0-100，-1 未知
     */
    var battery: Int = -1

    /**
     * 剩余存储空间，-1 未知
     */
    var remain_space: Int = -1

    /**
     * 是否为名下的笔
     */
    var isMine: Boolean = false

    /**
     * 是否为"我的笔/其他笔"分组的第一项
     */
    var header: Boolean = false

    val isConnected: Boolean
        get() = connectStatus == AvaBleManager.STATE_CONNECTED

    val isConnecting: Boolean
        get() = connectStatus == AvaBleManager.STATE_CONNECTING

    val isDisConnected: Boolean
        get() = connectStatus == AvaBleManager.STATE_DISCONNECTED

    /**
     * 复制当前状态
     */
    fun copy(): PenInfo = PenInfo(mac).also {
        it.connectStatus = connectStatus
        it.battery = battery
        it.remain_space = remain_space
        it.isMine = isMine
        it.header = header
    }

    /**
     * Two snapshots of the same pen with different status or battery compare equal, so contains
     * and distinct match by MAC only.
     */
    override fun equals(other: Any?): Boolean = other is PenInfo && other.mac == mac

    override fun hashCode(): Int = mac.hashCode()

    override fun toString(): String =
        "PenInfo(mac=$mac, connectStatus=$connectStatus, battery=$battery, remain_space=$remain_space)"
}
