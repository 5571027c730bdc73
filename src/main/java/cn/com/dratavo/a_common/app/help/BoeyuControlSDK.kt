/*
 * Wraps a single, lazily created BoeyuSDK so the app can control Boeyu devices: it can lock the
 * Home and Recent keys, allow the app to run in the background, shut the device down, and supply
 * the serial and MAC. DeviceHelper's type detection may call detectSupport, which sets isBoeyu.
 * Later, init reads the type and the stored SN and MAC from DeviceHelper, and fills any gaps from
 * the SDK. Each control method does nothing unless isBoeyu is true, and SDK errors are logged, not
 * thrown.
 */
package cn.com.dratavo.a_common.app.help

import cn.com.dratavo.a_common.app.application.BaseApplication

import com.boeyu.boeyusdk.BoeyuSDK
import com.dratavo.socketmodule.util.SocketLogUtils

object BoeyuControlSDK {
    private var boeyuSDK: BoeyuSDK? = null
    private var isBoeyu = false
    private var isInitSuccess = false
    private var deviceSN: String = ""
    private var deviceMac: String = ""

    fun init() {
        try {
            isBoeyu = DeviceHelper.deviceType() == DeviceHelper.DEVICE_TYPE_BOEYU
            deviceSN = DeviceHelper.getDeviceSN()
            deviceMac = DeviceHelper.getDeviceMac()
            val sdk = getSDK()
            // The SDK is queried only when the device is Boeyu and DeviceHelper has no stored
            // serial or MAC. In that case both values are re-read, and a failed read gives "".
            // saveDeviceInfo then hands the pair to DeviceHelper, which lowercases its own copy
            // while these fields keep the SDK's casing.
            if (isBoeyu && (deviceSN.isEmpty() || deviceMac.isEmpty())) {
                saveDeviceInfo(safeGetDeviceSN(), safeGetDeviceMac())
            }
            SocketLogUtils.log("【博喻管控】isBoeyu=$isBoeyu, deviceSN=$deviceSN, deviceMac=$deviceMac")
            if (!isBoeyu) return
            // Success is recorded only when the SDK invokes this callback, and the control methods
            // below check isBoeyu rather than this flag.
            sdk.init(null) {
                isInitSuccess = true
                SocketLogUtils.log("【博喻管控】初始化成功")
            }
        } catch (e: Throwable) {
            // Any failure, including one from constructing the SDK, clears isBoeyu, so every
            // control method becomes a no-op.
            isBoeyu = false
            isInitSuccess = false
            SocketLogUtils.log("【博喻管控】初始化失败：${e.message}")
            e.printStackTrace()
        }
    }

    fun isSupported(): Boolean = isBoeyu

    /**
     * Overwrites isBoeyu with the SDK's own device check, whatever init decided before. It also
     * creates and caches the SDK for later calls.
     */
    fun detectSupport(): Boolean {
        isBoeyu = try {
            getSDK().isSupportDevice
        } catch (e: Throwable) {
            false
        }
        return isBoeyu
    }

    fun lockHome(isLock: Boolean) {
        if (!isBoeyu) return
        try {
            getSDK().disableHomeButton(isLock)
            getSDK().disableRecentButton(isLock)
            SocketLogUtils.log(if (isLock) "【博喻管控】锁住Home/Recent键" else "【博喻管控】解锁Home/Recent键")
        } catch (e: Throwable) {
            SocketLogUtils.log("【博喻管控】Home/Recent键控制失败：${e.message}")
            e.printStackTrace()
        }
    }

    fun allowAppBackRunning(allow: Boolean) {
        if (!isBoeyu) return
        try {
            getSDK().allowAppBackRunning(allow)
            SocketLogUtils.log(if (allow) "【博喻管控】允许应用后台运行" else "【博喻管控】取消允许应用后台运行")
        } catch (e: Throwable) {
            SocketLogUtils.log("【博喻管控】设置应用后台运行失败：${e.message}")
            e.printStackTrace()
        }
    }

    fun shutdown() {
        if (!isBoeyu) return
        try {
            getSDK().shutdownDevice()
            SocketLogUtils.log("【博喻管控】关机")
        } catch (e: Throwable) {
            SocketLogUtils.log("【博喻管控】关机失败：${e.message}")
            e.printStackTrace()
        }
    }

    fun getDeviceSN(): String {
        return deviceSN.ifEmpty { "" }
    }

    fun getDeviceMac(): String {
        return deviceMac.ifEmpty { "" }
    }

    private fun saveDeviceInfo(sn: String?, mac: String?) {
        deviceSN = sn.orEmpty()
        deviceMac = mac.orEmpty()
        DeviceHelper.saveDeviceSNMac(deviceSN, deviceMac)
    }

    /**
     * Builds the SDK with the application instance on first use and reuses it afterwards. A
     * construction error propagates into each caller's try block.
     */
    private fun getSDK(): BoeyuSDK {
        return boeyuSDK ?: BoeyuSDK(BaseApplication.app).also { boeyuSDK = it }
    }

    private fun safeGetDeviceSN(): String {
        return try {
            getSDK().deviceSerial
        } catch (_: Throwable) {
            ""
        }
    }

    private fun safeGetDeviceMac(): String {
        return try {
            getSDK().deviceMac
        } catch (_: Throwable) {
            ""
        }
    }
}
