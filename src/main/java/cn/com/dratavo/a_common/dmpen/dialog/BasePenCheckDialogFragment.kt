/*
 * Runs four checks (Bluetooth on, Bluetooth permission, location on, location permission) before a
 * subclass scan starts. startBlueBoothProcess acts only on the first failing check, so each call
 * advances one step, and startScan runs only on a call where all four pass. Subclasses supply
 * updateStatusUI and startScan. The base calls updateStatusUI after each check, permission result,
 * resume and Bluetooth or location state broadcast.
 */
package cn.com.dratavo.a_common.dmpen.dialog

import android.content.BroadcastReceiver
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import cn.com.dratavo.a_common.dmpen.PenCheckHelper

/**
 * 智能笔弹窗基类：蓝牙开关、蓝牙权限、定位开关、定位权限检测；
 * 全部通过后开始扫描，每次检测或授权结果后刷新状态
 */
abstract class BasePenCheckDialogFragment : DialogFragment() {

    private var stateReceiver: BroadcastReceiver? = null

    /**
     * Launchers are created as property initializers, which registers them before the fragment
     * starts, as the Activity Result API requires.
     */
    private val bluetoothPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onPermissionResult(PenCheckHelper.bluetoothPermissions, result.values.all { it })
        }

    private val gpsPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The grant map is not used; the permission state is read again, so the result
            // reflects what is granted now.
            onPermissionResult(PenCheckHelper.gpsPermissions, checkGPSPermission())
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 蓝牙或定位开关变化时刷新状态
        stateReceiver = PenCheckHelper.registerStateReceiver(requireContext()) { updateStatusUI() }
    }

    override fun onResume() {
        super.onResume()
        updateStatusUI()
    }

    /**
     * Unregisters the receiver registered in onCreate; skipped when the fragment has no context.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.let { PenCheckHelper.unregisterStateReceiver(it, stateReceiver) }
        stateReceiver = null
    }

    /**
     * 四项检测是否全部通过
     */
    fun allReady(): Boolean =
        checkBluetoothEnable() && checkBluetoothPermission() && checkGPSEnable() && checkGPSPermission()

    /**
     * 依次检测，打开第一项未通过的；全部通过时开始扫描
     */
    fun startBlueBoothProcess() {
        when {
            !checkBluetoothEnable() -> openBluetooth()
            !checkBluetoothPermission() -> openBluetoothPermission()
            !checkGPSEnable() -> openGPS()
            !checkGPSPermission() -> openGPSPermission()
            else -> startScan()
        }
        updateStatusUI()
    }

    fun openBluetooth() {
        activity?.let { PenCheckHelper.openBluetooth(it) }
        updateStatusUI()
    }

    fun openBluetoothPermission() {
        // When the permission is already granted, no permission dialog is shown again.
        if (checkBluetoothPermission()) return
        bluetoothPermissionLauncher.launch(PenCheckHelper.bluetoothPermissions)
    }

    fun openGPS() {
        activity?.let { PenCheckHelper.openGPS(it) }
        updateStatusUI()
    }

    fun openGPSPermission() {
        if (checkGPSPermission()) return
        gpsPermissionLauncher.launch(PenCheckHelper.gpsPermissions)
    }

    fun checkBluetoothEnable(): Boolean = PenCheckHelper.checkBluetoothEnable()

    /**
     * Each check returns false while the fragment is detached and has no context.
     */
    fun checkBluetoothPermission(): Boolean =
        context?.let { PenCheckHelper.checkBluetoothPermission(it) } ?: false

    fun checkGPSEnable(): Boolean = context?.let { PenCheckHelper.checkGPSEnable(it) } ?: false

    fun checkGPSPermission(): Boolean = context?.let { PenCheckHelper.checkGPSPermission(it) } ?: false

    /**
     * 刷新四项检测的显示
     */
    open fun updateStatusUI() {}

    /**
     * 检测全部通过后开始扫描
     */
    open fun startScan() {}

    private fun onPermissionResult(permissions: Array<String>, granted: Boolean) {
        activity?.let { PenCheckHelper.onPermissionResult(it, permissions, granted) }
        updateStatusUI()
    }
}
