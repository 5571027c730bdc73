/*
 * Gathers the preconditions for connecting a smart pen over Bluetooth. It checks that the adapter
 * and location service are on and that the runtime permissions are granted, and opens the matching
 * system screens when they are not. Check functions only return booleans, while the open functions
 * start system activities and show a toast when that fails. After a permission request,
 * onPermissionResult decides whether to send the user to app settings. registerStateReceiver lets
 * a screen re-run its checks when Bluetooth or location is switched.
 */
package cn.com.dratavo.a_common.dmpen

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import cn.com.dratavo.a_common.app.util.BluetoothUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import com.dratavo.socketmodule.util.SocketLogUtils

/**
 * 连接智能笔前的检测：蓝牙开关、蓝牙权限、定位开关、定位权限；
 * BasePenCheckActivity 与 BasePenCheckDialogFragment 共用
 */
object PenCheckHelper {

    /**
     * 蓝牙权限（Android 12 起为附近设备权限，之前为安装时授予的普通权限）
     */
    val bluetoothPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31, scanning and connecting need these two runtime permissions.
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            // Before API 31, these are normal permissions granted at install, so isGranted returns
            // true for them once they are declared.
            arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }

    /**
     * 定位权限（蓝牙扫描需要）
     */
    val gpsPermissions: Array<String>
        get() = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * 蓝牙是否打开
     */
    fun checkBluetoothEnable(): Boolean = BluetoothUtils.isEnabled()

    /**
     * 蓝牙权限是否已授予
     */
    fun checkBluetoothPermission(context: Context): Boolean = isGranted(context, bluetoothPermissions)

    /**
     * 定位服务是否打开
     */
    fun checkGPSEnable(context: Context): Boolean {
        // A missing service, or one that is not a LocationManager, yields false rather than
        // throwing.
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        // Any exception from the compat query is treated as location being off.
        return runCatching { LocationManagerCompat.isLocationEnabled(lm) }.getOrDefault(false)
    }

    /**
     * 定位权限是否已授予
     */
    fun checkGPSPermission(context: Context): Boolean =
        isGranted(context, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))

    /**
     * 笔是否已连接
     */
    fun checkPenConnect(): Boolean = PenInfoHelper.getPenInfo().isConnected

    /**
     * 打开蓝牙：先直接开启，不行时弹出系统开启蓝牙页
     */
    fun openBluetooth(activity: Activity) {
        // Returns at once when Bluetooth is already on.
        if (checkBluetoothEnable()) return
        // If the direct switch-on reports success, no system screen is shown; otherwise the
        // request intent below asks the user.
        if (BluetoothUtils.enableCompat()) return
        runCatching {
            activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }.onFailure {
            SocketLogUtils.log("打开蓝牙失败=${it.message}")
            ToastUtil.showShort("请在系统设置中打开蓝牙")
        }
    }

    /**
     * 打开定位服务设置页
     */
    fun openGPS(activity: Activity) {
        // Does nothing when location is already on; if no settings activity can be started, a
        // toast is shown instead.
        if (checkGPSEnable(activity)) return
        runCatching {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }.onFailure {
            ToastUtil.showShort("请在系统设置中打开定位服务")
        }
    }

    /**
     * 权限申请结果：被拒绝且不再询问时，引导到应用设置页
     */
    fun onPermissionResult(activity: Activity, permissions: Array<String>, granted: Boolean): Boolean {
        // A granted result returns true at once without re-checking the array.
        if (granted) return true
        // A permission counts as permanently refused when it is still denied and the system would
        // show no rationale. Example: BLUETOOTH_SCAN denied with the rationale still allowed gives
        // false and no redirect; denied with no rationale opens app settings.
        val denyForever = permissions.any {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        if (denyForever) {
            ToastUtil.showShort("请在设置中开启权限")
            openAppSettings(activity)
        }
        return false
    }

    /**
     * 打开应用详情设置页
     */
    fun openAppSettings(activity: Activity) {
        // Unlike openBluetooth and openGPS, a failure to open this screen is dropped without a
        // toast.
        runCatching {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}"))
            )
        }
    }

    /**
     * 监听蓝牙开关、定位开关变化
     */
    fun registerStateReceiver(context: Context, onChange: () -> Unit): BroadcastReceiver {
        // The intent is ignored, so either action triggers onChange without saying which one
        // changed.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                onChange()
            }
        }
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        // The caller keeps the returned receiver and must pass it, with the same context, to
        // unregisterStateReceiver; otherwise the registration outlives the screen.
        context.registerReceiver(receiver, filter)
        return receiver
    }

    /**
     * 取消监听
     */
    fun unregisterStateReceiver(context: Context, receiver: BroadcastReceiver?) {
        // A null receiver is a no-op.
        receiver ?: return
        // unregisterReceiver throws for a receiver that is not registered; swallowing that makes a
        // second call harmless.
        runCatching { context.unregisterReceiver(receiver) }
    }

    /**
     * Every listed permission must be granted; an empty array returns true, as all on an empty
     * collection is true.
     */
    private fun isGranted(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
