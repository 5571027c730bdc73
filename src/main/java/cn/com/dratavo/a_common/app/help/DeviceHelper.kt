/*
 * Detects what kind of device the app runs on and keeps its serial number and MAC address,
 * persisting both in KvUtils and mirroring them into HttpConfig's request headers. init should run
 * before the other members, because it sets the type that the is* checks, deviceName and
 * DeviceControlHelper dispatch on. init also loads the saved identifiers and, on later launches,
 * refreshes them from the control SDK or from DeviceUtils. The object also maps screen orientation
 * modes to Activity orientation constants.
 */
package cn.com.dratavo.a_common.app.help

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.config.ScreenOrientationMode
import cn.com.dratavo.a_common.app.util.KvUtils

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils
import com.dratavo.socketmodule.util.SocketLogUtils

import java.util.Locale

object DeviceHelper {

    const val DEVICE_TYPE_NORMAL = 0
    const val DEVICE_TYPE_POCKET_PHONE = 1
    const val DEVICE_TYPE_SEEWO_PAD = 2
    const val DEVICE_TYPE_LINSPIRER = 3
    const val DEVICE_TYPE_BOEYU = 4

    private const val KEY_DEVICE_SN = "device.sn.v1"
    private const val KEY_DEVICE_MAC = "device.mac.v1"

    private var deviceType = DEVICE_TYPE_NORMAL
    private var deviceSN: String = ""
    private var deviceMac: String = ""

    fun init(context: Context) {
        try {
            deviceType = detectDeviceType(context)
            SocketLogUtils.log("---App启动(${deviceName()})---")
            deviceSN = KvUtils.getValueString(KEY_DEVICE_SN, "")
            deviceMac = KvUtils.getValueString(KEY_DEVICE_MAC, "")
            HttpConfig.HTTP_HEADER_DEVICE_SN = deviceSN
            HttpConfig.HTTP_HEADER_DEVICE_MAC = deviceMac
            // While the first_install flag reads true (the default when it is absent), init stops
            // after loading the stored values. No control SDK is initialised and no identifiers
            // are generated until a later launch.
            if (KvUtils.getValueBool("first_install", true)) return
            // Controlled devices always take their identifiers from the SDK, replacing stored
            // ones. Other devices generate identifiers only when no serial was stored, so a saved
            // serial stays the same across launches.
            if (isControlledDevice()) {
                DeviceControlHelper.init(context)
                saveDeviceSNMac(
                    DeviceControlHelper.getDeviceSN(),
                    DeviceControlHelper.getDeviceMac()
                )
            } else if (deviceSN.isEmpty()) {
                saveDeviceSNMac(DeviceUtils.getUniqueDeviceId(), DeviceUtils.getMacAddress())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deviceName(): String {
        return when (deviceType()) {
            DEVICE_TYPE_POCKET_PHONE -> "口袋学习机"
            DEVICE_TYPE_SEEWO_PAD -> "希沃平板"
            DEVICE_TYPE_LINSPIRER -> "领创管控"
            DEVICE_TYPE_BOEYU -> "博喻管控"
            else -> ""
        }
    }

    fun isSpecialDevice(): Boolean = deviceType() != DEVICE_TYPE_NORMAL

    fun isControlledDevice(): Boolean = isLinspirerControlledDevice() || isBoeyuControlledDevice()

    fun isLinspirerControlledDevice(): Boolean = deviceType() == DEVICE_TYPE_LINSPIRER

    fun isBoeyuControlledDevice(): Boolean = deviceType() == DEVICE_TYPE_BOEYU

    fun isPocketPhone(): Boolean = deviceType() == DEVICE_TYPE_POCKET_PHONE
    /**
     * A val named isPocketPhone would compile to a getter with the same JVM signature as the
     * function above, so JvmName gives the getter a different name.
     */
    val isPocketPhone: Boolean @JvmName("isPocketPhoneValue") get() = isPocketPhone()

    fun isSeeWoPad(): Boolean = deviceType() == DEVICE_TYPE_SEEWO_PAD

    fun isLinspirerPad(): Boolean = deviceType() == DEVICE_TYPE_LINSPIRER

    fun isTablet(): Boolean = DeviceUtils.isTablet()
    val isTablet: Boolean @JvmName("isTabletValue") get() = isTablet()

    /**
     * Updates the in-memory copy, the persisted store and the HTTP headers together, so all three
     * hold the same normalized values. BoeyuControlSDK also writes through here.
     */
    fun saveDeviceSNMac(sn: String?, mac: String?) {
        deviceSN = normalizeDeviceInfo(sn)
        deviceMac = normalizeDeviceInfo(mac)
        KvUtils.setValue(KEY_DEVICE_SN, deviceSN)
        KvUtils.setValue(KEY_DEVICE_MAC, deviceMac)
        HttpConfig.HTTP_HEADER_DEVICE_SN = deviceSN
        HttpConfig.HTTP_HEADER_DEVICE_MAC = deviceMac
    }

    /**
     * Null becomes "", and Locale.US makes the lowercasing independent of the device locale. For
     * example, "AA:BB:CC" is stored as "aa:bb:cc".
     */
    private fun normalizeDeviceInfo(value: String?): String {
        return value.orEmpty().lowercase(Locale.US)
    }

    fun applyOrientation(activity: Activity, mode: ScreenOrientationMode) {
        val target = when (mode) {
            ScreenOrientationMode.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ScreenOrientationMode.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            ScreenOrientationMode.FOLLOW_DEVICE -> deviceOrientation()
        }
        // Assigns only when the value differs, so a repeated call with the current orientation
        // does not request it again.
        if (activity.requestedOrientation != target) {
            activity.requestedOrientation = target
        }
    }

    fun deviceOrientation(): Int =
        if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * The checks run in this order and the first match wins. The Boeyu SDK is probed only when the
     * first three fail, and that probe also sets BoeyuControlSDK's support flag.
     */
    private fun detectDeviceType(context: Context): Int {
        return when {
            detectPocketPhone() -> DEVICE_TYPE_POCKET_PHONE
            detectSeeWoPad() -> DEVICE_TYPE_SEEWO_PAD
            detectLinspirerPad(context) -> DEVICE_TYPE_LINSPIRER
            BoeyuControlSDK.detectSupport() -> DEVICE_TYPE_BOEYU
            else -> DEVICE_TYPE_NORMAL
        }
    }

    private fun detectPocketPhone(): Boolean {
        return try {
            // Requires brand or manufacturer "BL" in any case, then "PK" in the product, device or
            // model name. For example, brand "bl" with model "X-PK10" matches, while model "X10"
            // does not. A null name counts as no match.
            val brandOrManufacturerMatched = Build.BRAND.equals("BL", ignoreCase = true) ||
                Build.MANUFACTURER.equals("BL", ignoreCase = true)
            if (!brandOrManufacturerMatched) return false
            val names = listOf(Build.PRODUCT, Build.DEVICE, Build.MODEL)
            names.any {
                it?.contains("PK", ignoreCase = true) == true
            }
        } catch (_: Exception) {
            false
        }
    }

    private fun detectSeeWoPad(): Boolean {
        return try {
            RomUtils.getRomInfo().toString().contains("seewoos", ignoreCase = true)
        } catch (_: Exception) {
            false
        }
    }

    private fun detectLinspirerPad(context: Context): Boolean {
        return try {
            // The device counts as Linspirer when this package is installed. A missing package
            // makes the lookup throw, which yields false.
            context.packageManager.getPackageInfo("com.ndwill.swd.appstore", 0)
            true
        } catch (_: Exception) {
            false
        }
    }

    fun deviceType(): Int = deviceType

    fun getDeviceMac(): String = deviceMac

    fun getDeviceSN(): String = deviceSN
}
