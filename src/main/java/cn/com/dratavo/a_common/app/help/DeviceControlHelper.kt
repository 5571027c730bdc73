/*
 * Routes each control request to LinspirerSDK or BoeyuControlSDK according to
 * DeviceHelper.deviceType(), so that type must already be detected. Other device types get no
 * action, and for them the serial and MAC getters return an empty string.
 */
package cn.com.dratavo.a_common.app.help

import android.content.Context

object DeviceControlHelper {
    fun init(context: Context) {
        when (DeviceHelper.deviceType()) {
            DeviceHelper.DEVICE_TYPE_LINSPIRER -> LinspirerSDK.init(context)
            DeviceHelper.DEVICE_TYPE_BOEYU -> BoeyuControlSDK.init()
        }
    }

    fun lockHome(isLock: Boolean) {
        when (DeviceHelper.deviceType()) {
            DeviceHelper.DEVICE_TYPE_LINSPIRER -> LinspirerSDK.lockHome(isLock)
            DeviceHelper.DEVICE_TYPE_BOEYU -> BoeyuControlSDK.lockHome(isLock)
        }
    }

    /**
     * Only the Boeyu path offers this setting, so every other device type, Linspirer included,
     * ignores the call.
     */
    fun allowAppBackRunning(allow: Boolean) {
        if (DeviceHelper.isBoeyuControlledDevice()) {
            BoeyuControlSDK.allowAppBackRunning(allow)
        }
    }

    fun shutdown() {
        when (DeviceHelper.deviceType()) {
            DeviceHelper.DEVICE_TYPE_LINSPIRER -> LinspirerSDK.shutdown()
            DeviceHelper.DEVICE_TYPE_BOEYU -> BoeyuControlSDK.shutdown()
        }
    }

    fun getDeviceSN(): String {
        return when (DeviceHelper.deviceType()) {
            DeviceHelper.DEVICE_TYPE_LINSPIRER -> LinspirerSDK.deviceSN
            DeviceHelper.DEVICE_TYPE_BOEYU -> BoeyuControlSDK.getDeviceSN()
            else -> ""
        }
    }

    fun getDeviceMac(): String {
        return when (DeviceHelper.deviceType()) {
            DeviceHelper.DEVICE_TYPE_LINSPIRER -> LinspirerSDK.deviceMac
            DeviceHelper.DEVICE_TYPE_BOEYU -> BoeyuControlSDK.getDeviceMac()
            else -> ""
        }
    }
}
