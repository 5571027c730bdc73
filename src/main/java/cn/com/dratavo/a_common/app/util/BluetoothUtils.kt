/*
 * Wraps the platform BluetoothAdapter so callers can turn Bluetooth on, check whether it is on,
 * and look up a remote device by MAC address. Every method catches exceptions and reports failure
 * as null, false or nothing. enableCompat sends Pocket phones that lack the CTA_ENABLE_BT
 * permission to PocketHelper instead of the adapter.
 */
package cn.com.dratavo.a_common.app.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.pocket.PocketHelper

/**
 * 描述：蓝牙工具类
 */
object BluetoothUtils {


    /**
     * 获取蓝牙对象
     */
    fun getDevice(mac: String): BluetoothDevice? {
        // On a device without Bluetooth, getDefaultAdapter gives null, and the exception raised
        // here is caught. A malformed MAC makes getRemoteDevice throw IllegalArgumentException.
        // Both cases end in null.
        try {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            // enable() only starts switching Bluetooth on and returns at once, so the lookup below
            // does not wait for the radio.
            if (!adapter.isEnabled) {
                adapter.enable()
            }
            return adapter.getRemoteDevice(mac)
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * 尝试打开蓝牙
     */
    fun tryOpenBluetooth() {
        // Failures, including a missing adapter, are silently ignored, and the caller gets no
        // result to check.
        try {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (!adapter.isEnabled) {
                adapter.enable()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 判断蓝牙是否可用
     */
    fun isEnabled(): Boolean {
        try {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            // The explicit null check makes devices without Bluetooth report false without relying
            // on the catch.
            if (adapter != null && adapter.isEnabled) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 开启蓝牙
     * 口袋之窗在系统中下拉菜单显示蓝牙按钮是不可编辑状态，这个时候需要使用其他接口来开启蓝牙
     * 判断是否是口袋之窗
     * -判断是否拿到 CTA_ENABLE_BT 权限，true 直接使用默认方法开启蓝牙 false 调用口袋之窗单独暴露的接口去开启蓝牙
     */
    fun enableCompat(): Boolean {
        return try {
            // A Pocket phone without the permission goes to PocketHelper and always returns true,
            // whatever that call achieves. Every other device returns the result of the adapter's
            // enable().
            if (DeviceHelper.isPocketPhone() &&
                ContextCompat.checkSelfPermission(BaseApplication.app,"com.mediatek.permission.CTA_ENABLE_BT") != PackageManager.PERMISSION_GRANTED) {
                PocketHelper.INSTANCE.openBleState()
                true
            } else {
                BluetoothAdapter.getDefaultAdapter().enable()
            }
        } catch (e: Exception) {
            // Any exception, such as a null adapter on a device without Bluetooth, is reported as
            // false.
            false
        }
    }
}
