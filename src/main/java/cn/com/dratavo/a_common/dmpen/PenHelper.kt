/*
 * Drives the smart-pen connection through the pen engine. It installs one listener that routes
 * state, battery and point events onward, and it connects or disconnects by mac. A pending
 * ConnectCallback is held until the next connected or disconnected event and cleared as soon as it
 * fires. The disconnectByUser flag, set by disConnect and cleared by every toConnectPen, decides
 * whether tryAutoConnectPen may reconnect.
 */
package cn.com.dratavo.a_common.dmpen

import android.bluetooth.BluetoothDevice
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.help.DotReceiverHelper
import cn.com.melvonex.dmpenengine.AvaBleManager
import cn.com.melvonex.dmpenserversdk.info.PointInfo
import com.dratavo.socketmodule.util.SocketLogUtils

/**
 * 智能笔连接：注册引擎回调、连接、断开、自动连接
 */
object PenHelper {

    /**
     * 连接结果回调
     */
    interface ConnectCallback {
        fun onSuccess()
        fun onFail()
    }

    /**
     * Holds one pending callback at a time; a new connect fails the previous one first.
     */
    private var connectCallback: ConnectCallback? = null

    /**
     * 用户主动断开后不再自动连接，直到下次手动连接
     */
    private var disconnectByUser = false

    /**
     * 注册笔引擎回调：点数据交给DotReceiverHelper，状态和电量交给PenInfoHelper；并加载名下笔列表，加载后自动连接
     */
    fun initPenSomething() {
        AvaBleManager.setPenListener(object : AvaBleManager.AvaPenListener {
            override fun onState(mac: String, status: Int) {
                // PenInfoHelper is updated for every status, including those the when below
                // ignores.
                PenInfoHelper.updateConnectStatus(mac, status)
                when (status) {
                    AvaBleManager.STATE_CONNECTED -> {
                        SocketLogUtils.log("智能笔连接成功$mac")
                        connectCallback?.onSuccess()
                        connectCallback = null
                    }
                    AvaBleManager.STATE_DISCONNECTED -> {
                        SocketLogUtils.log("智能笔断开$mac")
                        // Losing the pen resets the point receiver's offline mode, the same step
                        // that disConnect performs.
                        DotReceiverHelper.INSTANCE.resetOfflineModel()
                        connectCallback?.onFail()
                        connectCallback = null
                    }
                }
            }

            override fun onBattery(mac: String, level: Int, remainSpace: Int) {
                PenInfoHelper.updateBattery(mac, level, remainSpace)
            }

            override fun onPoints(points: ArrayList<PointInfo>) {
                DotReceiverHelper.INSTANCE.onPointsChange(points)
            }
        })
        // Auto-connect is triggered from the pen-list callback, because it picks a mac from
        // macList.
        PenInfoHelper.uploadPenList { tryAutoConnectPen() }
    }

    /**
     * 未连接时自动连接上次的笔或名下第一支笔
     */
    fun tryAutoConnectPen() {
        if (disconnectByUser) return
        val penInfo = PenInfoHelper.getPenInfo()
        if (!penInfo.isDisConnected) return
        val macList = PenInfoHelper.macList
        // Example: with last pen B and macList [A, B], B is chosen; if B is no longer listed, A is
        // chosen; an empty list returns without connecting.
        val mac = if (macList.contains(penInfo.mac)) penInfo.mac else macList.firstOrNull() ?: return
        SocketLogUtils.log("自动连接$mac")
        toConnectPen(mac, true, null)
    }

    /**
     * 断开连接
     * @param reason 断开原因，写入日志
     * @param byUser 是否用户主动断开（主动断开后不再自动连接）
     */
    fun disConnect(reason: String, byUser: Boolean = false) {
        SocketLogUtils.log("断开智能笔：$reason")
        // A non-user disconnect sets the flag back to false, so auto-connect resumes. A user
        // disconnect blocks it until the next toConnectPen.
        disconnectByUser = byUser
        // The pending callback is dropped without onFail, and the disconnect event that follows
        // finds no callback to notify.
        connectCallback = null
        AvaBleManager.disconnect()
        DotReceiverHelper.INSTANCE.resetOfflineModel()
    }

    /**
     * 是否支持的笔（mac前缀）
     */
    fun isSupportBleDevice(device: BluetoothDevice): Boolean {
        val address = device.address ?: return false
        // Case-insensitive prefix match against the configured list; a device with a null address
        // is rejected.
        return ENV.PEN_SUPPORT_PREFIXES.any { address.startsWith(it, true) }
    }

    /**
     * 连接指定mac的笔
     * @param auto 是否自动连接（只写日志）
     */
    fun toConnectPen(mac: String, auto: Boolean, cb: ConnectCallback?) {
        SocketLogUtils.log("连接智能笔$mac${if (auto) "（自动连接）" else ""}")
        disconnectByUser = false
        // Any earlier pending connect is reported as failed before this one starts.
        connectCallback?.onFail()
        connectCallback = null
        val penInfo = PenInfoHelper.getPenInfo()
        // Already connected to this mac: success is reported at once without reconnecting, and cb
        // is never stored.
        if (penInfo.mac == mac && penInfo.isConnected) {
            cb?.onSuccess()
            return
        }
        // 先连接再保存回调，避免断开旧笔的回调落到新回调上
        AvaBleManager.connect(mac)
        connectCallback = cb
    }
}
