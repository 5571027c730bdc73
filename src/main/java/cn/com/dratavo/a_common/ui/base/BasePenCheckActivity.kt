/*
 * Hands every pen prerequisite check, switch-on and permission request to PenCheckHelper, then
 * calls the subclass's checkAll so the screen shows the new state. checkAll runs on each onResume,
 * when the receiver registered in onCreate fires, after each permission dialog returns, and after
 * openBluetooth or openGPS. The receiver is released in onDestroy.
 */
package cn.com.dratavo.a_common.ui.base

import android.content.BroadcastReceiver
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.com.dratavo.a_common.dmpen.PenCheckHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 带智能笔检测的页面基类：蓝牙开关、蓝牙权限、定位开关、定位权限、笔连接；
 * onResume、蓝牙/定位开关变化、授权结果后调用checkAll刷新
 */
abstract class BasePenCheckActivity<VM : BaseViewModel> : BaseActivity<VM>() {

    private var stateReceiver: BroadcastReceiver? = null

    /**
     * Created while the activity is being constructed, before it starts, as the Activity Result
     * API requires. Success is reported only if every requested permission came back granted.
     */
    private val bluetoothPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            PenCheckHelper.onPermissionResult(this, PenCheckHelper.bluetoothPermissions, result.values.all { it })
            checkAll()
        }

    private val gpsPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // This launcher ignores the result map and rereads the current location permission
            // state instead.
            PenCheckHelper.onPermissionResult(this, PenCheckHelper.gpsPermissions, checkGPSPermission())
            checkAll()
        }

    /**
     * 刷新所有检测项
     */
    abstract fun checkAll()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateReceiver = PenCheckHelper.registerStateReceiver(this) { checkAll() }
    }

    override fun onResume() {
        super.onResume()
        // Picks up changes made in system settings while the screen was in the background.
        checkAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        PenCheckHelper.unregisterStateReceiver(this, stateReceiver)
        stateReceiver = null
    }

    fun checkPenConnect(): Boolean = PenCheckHelper.checkPenConnect()

    fun checkBluetoothEnable(): Boolean = PenCheckHelper.checkBluetoothEnable()

    fun checkBluetoothPermission(): Boolean = PenCheckHelper.checkBluetoothPermission(this)

    fun checkGPSEnable(): Boolean = PenCheckHelper.checkGPSEnable(this)

    fun checkGPSPermission(): Boolean = PenCheckHelper.checkGPSPermission(this)

    fun openBluetooth() {
        PenCheckHelper.openBluetooth(this)
        checkAll()
    }

    fun openBluetoothPermission() {
        // When the permission is already granted no dialog opens, so the launcher callback only
        // follows a real request.
        if (checkBluetoothPermission()) return
        bluetoothPermissionLauncher.launch(PenCheckHelper.bluetoothPermissions)
    }

    fun openGPS() {
        PenCheckHelper.openGPS(this)
        checkAll()
    }

    fun openGPSPermission() {
        if (checkGPSPermission()) return
        gpsPermissionLauncher.launch(PenCheckHelper.gpsPermissions)
    }
}
