// Stand-in for the pen engine SDK's entry point (the app maker's SDK is not in the tree), written from the app's calls.
// The pen itself is reached through AvaPenDevice: a device registers itself while it is switched on and in range
// (here only the simulated pen in stubs/ does), the engine scans, connects and relays its state, battery and points.
package cn.com.melvonex.dmpenengine

import android.app.Application
import android.os.Handler
import android.os.Looper
import cn.com.melvonex.dmpenserversdk.info.PointInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 点阵笔引擎入口：应用启动时 init，退出时 deInit
 */
object AvaBleManager {

    /** 连接状态：未连接 */
    const val STATE_DISCONNECTED = 0

    /** 连接状态：连接中 */
    const val STATE_CONNECTING = 1

    /** 连接状态：已连接 */
    const val STATE_CONNECTED = 2

    /** 连接超时 */
    private const val CONNECT_TIMEOUT_MILLIS = 10_000L

    /**
     * 笔设备（蓝牙链路的另一端）
     */
    interface AvaPenDevice {
        val mac: String

        /** 建立连接，成功后通过 onDeviceState/onDeviceBattery 上报 */
        fun connect()

        /** 断开连接 */
        fun disconnect()
    }

    /**
     * 笔的回调，均在主线程
     */
    interface AvaPenListener {
        /** 连接状态变化 */
        fun onState(mac: String, status: Int)

        /** 电量（0-100）与剩余存储空间 */
        fun onBattery(mac: String, level: Int, remainSpace: Int)

        /** 点数据 */
        fun onPoints(points: ArrayList<PointInfo>)
    }

    /**
     * 扫描回调，均在主线程
     */
    interface AvaScanListener {
        fun onDeviceFound(mac: String, rssi: Int)
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** 在范围内且开机的笔 */
    private val devicesInRange = CopyOnWriteArrayList<AvaPenDevice>()
    private var penListener: AvaPenListener? = null
    private var scanListener: AvaScanListener? = null

    /** 当前连接（或连接中）的笔 */
    private var currentDevice: AvaPenDevice? = null
    private var currentState = STATE_DISCONNECTED
    private val connectTimeout = Runnable {
        currentDevice?.let { if (currentState == STATE_CONNECTING) onDeviceState(it, STATE_DISCONNECTED) }
    }

    /**
     * 初始化引擎（替身无须保存任何内容）
     */
    @JvmStatic
    fun init(app: Application, debug: Boolean) {
    }

    /**
     * 停止扫描、断开连接并移除监听
     */
    @JvmStatic
    fun deInit() {
        stopScan()
        disconnect()
        penListener = null
    }

    /**
     * 设置笔的回调（状态、电量、点数据）
     */
    @JvmStatic
    fun setPenListener(listener: AvaPenListener?) {
        penListener = listener
    }

    /**
     * 开始扫描，已在范围内的笔立即回调，之后开机的笔在注册时回调
     */
    @JvmStatic
    fun startScan(listener: AvaScanListener) {
        scanListener = listener
        devicesInRange.forEach { device -> mainHandler.post { scanListener?.onDeviceFound(device.mac, -60) } }
    }

    /**
     * 停止扫描
     */
    @JvmStatic
    fun stopScan() {
        scanListener = null
    }

    /**
     * 连接指定mac的笔；不在范围内时超时后回调未连接
     */
    @JvmStatic
    fun connect(mac: String) {
        if (currentDevice?.mac.equals(mac, true) && currentState != STATE_DISCONNECTED) return
        disconnect()
        val device = devicesInRange.firstOrNull { it.mac.equals(mac, true) } ?: object : AvaPenDevice {
            override val mac: String = mac
            override fun connect() {}
            override fun disconnect() {}
        }
        currentDevice = device
        onDeviceState(device, STATE_CONNECTING)
        mainHandler.postDelayed(connectTimeout, CONNECT_TIMEOUT_MILLIS)
        device.connect()
    }

    /**
     * 断开当前连接
     */
    @JvmStatic
    fun disconnect() {
        val device = currentDevice ?: return
        device.disconnect()
        onDeviceState(device, STATE_DISCONNECTED)
    }

    /**
     * 当前连接状态
     */
    @JvmStatic
    fun getState(): Int = currentState

    //==============以下由笔设备调用==============

    /**
     * 笔开机进入范围
     */
    @JvmStatic
    fun addDevice(device: AvaPenDevice) {
        if (devicesInRange.addIfAbsent(device)) {
            mainHandler.post { scanListener?.onDeviceFound(device.mac, -60) }
        }
    }

    /**
     * 笔关机或离开范围
     */
    @JvmStatic
    fun removeDevice(device: AvaPenDevice) {
        devicesInRange.remove(device)
        if (currentDevice == device) onDeviceState(device, STATE_DISCONNECTED)
    }

    /**
     * 笔上报连接状态
     */
    @JvmStatic
    fun onDeviceState(device: AvaPenDevice, status: Int) {
        runOnMain {
            if (currentDevice != device) return@runOnMain
            if (status != STATE_CONNECTING) mainHandler.removeCallbacks(connectTimeout)
            if (status == STATE_DISCONNECTED) currentDevice = null
            if (currentState == status && status == STATE_DISCONNECTED) return@runOnMain
            currentState = status
            penListener?.onState(device.mac, status)
        }
    }

    /**
     * 笔上报电量与剩余空间
     */
    @JvmStatic
    fun onDeviceBattery(device: AvaPenDevice, level: Int, remainSpace: Int) {
        runOnMain {
            if (currentDevice == device && currentState == STATE_CONNECTED) {
                penListener?.onBattery(device.mac, level, remainSpace)
            }
        }
    }

    /**
     * 笔上报点数据
     */
    @JvmStatic
    fun onDevicePoints(device: AvaPenDevice, points: ArrayList<PointInfo>) {
        runOnMain {
            if (currentDevice == device && currentState == STATE_CONNECTED) {
                penListener?.onPoints(points)
            }
        }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
