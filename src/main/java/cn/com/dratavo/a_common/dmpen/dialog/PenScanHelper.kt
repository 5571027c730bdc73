/*
 * Wraps the pen engine's scan with a fixed 10-second timeout and a rate limit. Start times from
 * the last 30 seconds are kept, and when four are already there the call returns copies of the
 * last saved results instead of scanning. One callback is held at a time, and found MACs are
 * turned into BluetoothDevice objects for it. finishScan stops the engine, clears the callback and
 * reports completion once per scan.
 */
package cn.com.dratavo.a_common.dmpen.dialog

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import cn.com.dratavo.a_common.dmpen.data.PenInfo
import cn.com.melvonex.dmpenengine.AvaBleManager
import com.dratavo.socketmodule.util.SocketLogUtils

/**
 * 蓝牙扫描智能笔：每次扫描10秒；30秒内第5次扫描不再扫描，直接返回上次的扫描结果
 */
object PenScanHelper {

    /**
     * 扫描回调
     */
    interface PenScanCallback {
        fun onScanDeviceFound(device: BluetoothDevice, rssi: Int)
        fun onScanFinish()
        fun onScanMoreThanFiveTimesIn30s(lastScanResultList: ArrayList<PenInfo>)
    }

    private const val SCAN_TIME = 10_000L
    private const val LIMIT_PERIOD = 30_000L
    private const val LIMIT_TIMES = 5

    private val handler = Handler(Looper.getMainLooper())
    private val scanStartTimes = ArrayList<Long>()
    private val lastScanResultList = ArrayList<PenInfo>()
    private var scanCallback: PenScanCallback? = null
    private val finishRunnable = Runnable { finishScan() }

    /**
     * 开始扫描
     */
    fun startScan(cb: PenScanCallback) {
        val now = System.currentTimeMillis()
        scanStartTimes.removeAll { now - it > LIMIT_PERIOD }
        // Example: starts at 0, 5, 10 and 15 seconds leave four entries, so a call at 20 seconds
        // is refused; at 31 seconds the first has expired and scanning is allowed.
        if (scanStartTimes.size >= LIMIT_TIMES - 1) {
            SocketLogUtils.log("30秒内扫描超过5次，使用上次扫描结果")
            cb.onScanMoreThanFiveTimesIn30s(ArrayList(lastScanResultList.map { it.copy() }))
            return
        }
        // Ends any running scan first, so its callback gets onScanFinish before the new one is
        // stored.
        stopScan()
        scanStartTimes.add(now)
        scanCallback = cb
        val adapter = BluetoothAdapter.getDefaultAdapter()
        AvaBleManager.startScan(object : AvaBleManager.AvaScanListener {
            override fun onDeviceFound(mac: String, rssi: Int) {
                // MACs the adapter rejects, or a missing adapter, are dropped without reporting.
                val device = runCatching { adapter?.getRemoteDevice(mac.uppercase()) }.getOrNull() ?: return
                scanCallback?.onScanDeviceFound(device, rssi)
            }
        })
        handler.postDelayed(finishRunnable, SCAN_TIME)
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        handler.removeCallbacks(finishRunnable)
        if (scanCallback != null) finishScan()
    }

    /**
     * 保存本次扫描到的笔列表（限制扫描时返回）
     */
    fun saveScanResult(startTime: Long, list: ArrayList<PenInfo>) {
        // A start time of zero or below leaves the saved results unchanged.
        if (startTime <= 0L) return
        lastScanResultList.clear()
        list.forEach { lastScanResultList.add(it.copy()) }
    }

    private fun finishScan() {
        AvaBleManager.stopScan()
        val cb = scanCallback
        scanCallback = null
        cb?.onScanFinish()
    }
}
