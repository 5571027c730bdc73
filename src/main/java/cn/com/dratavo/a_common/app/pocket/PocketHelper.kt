package cn.com.dratavo.a_common.app.pocket

import android.bluetooth.BluetoothAdapter
import cn.com.dratavo.a_common.app.util.KvUtils

/**
 * 描述：口袋机（口袋之窗）相关处理
 */
class PocketHelper private constructor() {

    /**
     * 口袋机启动上报流程状态：
     * 0 = 下次进入首页时显示报告；1 = 下次回到首页时返回桌面；-1 = 流程结束（默认）
     * 保存在 KvUtils 中，进程重启后流程可继续
     */
    fun isReport4Pocket(): Int {
        return KvUtils.getKv()?.decodeInt(KEY_REPORT_4_POCKET, STATE_DONE) ?: STATE_DONE
    }

    /**
     * 设置口袋机启动上报流程状态，见 [isReport4Pocket]
     */
    fun setReport4Pocket(state: Int) {
        KvUtils.setValue(KEY_REPORT_4_POCKET, state)
    }

    /**
     * 打开蓝牙
     * 口袋之窗下拉菜单的蓝牙开关不可编辑，且应用无 CTA_ENABLE_BT 权限时走这里
     */
    @Suppress("DEPRECATION", "MissingPermission")
    fun openBleState() {
        try {
            val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
            if (!adapter.isEnabled) {
                adapter.enable()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val KEY_REPORT_4_POCKET = "pocket_report_state"

        private const val STATE_DONE = -1

        val INSTANCE: PocketHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PocketHelper()
        }
    }
}
