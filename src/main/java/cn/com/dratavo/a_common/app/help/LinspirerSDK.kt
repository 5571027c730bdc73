/*
 * Tracks whether the device is a Linspirer one, with its serial and MAC, and sends control
 * broadcasts to the launcher package. init loads cached values from DeviceHelper into the
 * HttpConfig headers. If no serial is cached on a Linspirer device, it asks the launcher and waits
 * for a broadcast reply. That reply goes through saveSNAndMac, which persists the values and
 * publishes them to the headers.
 */
package cn.com.dratavo.a_common.app.help

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.HttpConfig

import com.dratavo.socketmodule.util.SocketLogUtils

//领创工具类
object LinspirerSDK {

    var isLinspirer = false//是否领创
    var deviceSN = ""
    var deviceMac = ""

    //初始化
    fun init(context: Context) {
        // isLinspirer is true only when DeviceHelper reports type 3.
        isLinspirer = DeviceHelper.deviceType() == 3
        deviceSN = DeviceHelper.getDeviceSN()
        deviceMac = DeviceHelper.getDeviceMac()
        // An empty cached serial leaves the headers untouched; only Linspirer devices then request
        // it, and the reply arrives later.
        if (deviceSN.isNotEmpty()) {
            HttpConfig.HTTP_HEADER_DEVICE_SN = deviceSN
            HttpConfig.HTTP_HEADER_DEVICE_MAC = deviceMac
            SocketLogUtils.log("【本地存储字段】deviceSN=$deviceSN, deviceMac=$deviceMac, isLinspirer=$isLinspirer")
        } else {
            if (isLinspirer) {
                getDeviceSNAndMac(context)
            }
        }
    }

    /**
     * 锁Home/Recent键(系统屏蔽处理)
     *
     * @param isLock true - 锁Home/Recent键  false - 解锁Home/Recent键
     */
    fun lockHome(isLock: Boolean) {
        try {
            val action_disablehome = if (isLock) "com.linspirer.edu.disablehome" else "com.linspirer.edu.enablehome"
            val action_disablerecent = if (isLock) "com.linspirer.edu.disablerecent" else "com.linspirer.edu.enablerecent"
            // Home and Recent are toggled by two separate broadcasts, so an exception on the first
            // one skips the second.
            BaseApplication.getApp().sendBroadcast(Intent(action_disablehome).apply {
                setPackage("com.android.launcher3")//与修改的Laucher3相关
            })
            BaseApplication.getApp().sendBroadcast(Intent(action_disablerecent).apply {
                setPackage("com.android.launcher3")//与修改的Laucher3相关
            })
            SocketLogUtils.log("【领创管控】${if (isLock) "锁住Home/Recent键" else "解锁Home/Recent键"}")
        } catch (e: Exception) {
            SocketLogUtils.log("【领创管控】Home/Recent键广播发送失败")
            e.printStackTrace()
        }
    }

    /**
     * 关机
     */
    fun shutdown() {
        // Failures are only logged, and the caller gets no result either way.
        try {
            BaseApplication.getApp().sendBroadcast(Intent("com.linspirer.edu.shutdown").apply {
                setPackage("com.android.launcher3")//与修改的Laucher3相关
            })
            SocketLogUtils.log("【领创管控】关机")
        } catch (e: Exception) {
            SocketLogUtils.log("【领创管控】关机广播发送失败")
            e.printStackTrace()
        }
    }

    //保存
    fun saveSNAndMac(sn: String?, mac: String?, isLinspirer: Boolean) {
        try {
            // Null extras are stored as empty strings, and the headers are still overwritten with
            // them.
            this.isLinspirer = isLinspirer
            this.deviceSN = sn ?: ""
            this.deviceMac = mac ?: ""
            //本地存储字段 - deviceSN
            DeviceHelper.saveDeviceSNMac(this.deviceSN, this.deviceMac)
            HttpConfig.HTTP_HEADER_DEVICE_SN = this.deviceSN
            HttpConfig.HTTP_HEADER_DEVICE_MAC = this.deviceMac
            SocketLogUtils.log("【保存】deviceSN=$deviceSN, deviceMac=$deviceMac, isLinspirer=$isLinspirer")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //-------------------------------------

    private var receiver: BroadcastReceiver? = null

    //内部逻辑
    private fun getDeviceSNAndMac(context: Context) {
        try {
            // The receiver unregisters itself before saving, so only the first reply is handled,
            // and that reply always marks the device as Linspirer.
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    unregisterDeviceSNBroadcast(context)
                    saveSNAndMac(intent?.getStringExtra("device_sn"), intent?.getStringExtra("mac"), true)
                }
            }
            val filter = IntentFilter()
            filter.addAction("com.android.laucher3.mdm.obtaindevicesn")
            context.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The receiver is registered before the request is sent so the reply is not missed; the
        // request still goes out if registration failed.
        try {
            context.sendBroadcast(Intent("com.linspirer.edu.getdevicesn").apply {
                setPackage("com.android.launcher3")//与修改的Laucher3相关
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterDeviceSNBroadcast(context: Context?) {
        try {
            // The field is cleared only after unregistering succeeds; if that call throws, the
            // field stays set.
            receiver?.run {
                context?.unregisterReceiver(this)
                receiver = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否支持
     */
    fun isSupported(): Boolean {
        // False until init or saveSNAndMac runs; a later serial reply can switch it to true.
        return isLinspirer
    }
}
