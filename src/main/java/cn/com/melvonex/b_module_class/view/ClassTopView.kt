/*
 * Top bar of the class screen that fills itself from cached account data. The host must call
 * onResume to refresh the avatar, room name, date, time and WiFi, because the view does not follow
 * the lifecycle itself. The status text is set by the show methods, and setClassIn controls
 * whether the room can be switched.
 */
package cn.com.melvonex.b_module_class.view

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager.ACTION_PICK_WIFI_NETWORK
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import cn.com.melvonex.b_module_class.databinding.ViewClassTopBinding
import cn.com.melvonex.b_module_class.ui.SwitchRoomActivity
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.permissions.PermissionsHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.NetUtils

import com.blankj.utilcode.util.TimeUtils

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 课堂页顶部：头像、教室名称与切换教室、WiFi 名称与切换 WiFi、课堂状态和当前时间
 */
class ClassTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = ViewClassTopBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tvSwitchRoom.setOnClickListenerNoRepeat {
            context.startActivity(Intent(context, SwitchRoomActivity::class.java))
        }
        binding.tvSwitchWifi.setOnClickListenerNoRepeat {
            // Opens the system WiFi picker. The name shown here changes only on the next checkWifi
            // or onResume.
            context.startActivity(Intent(ACTION_PICK_WIFI_NETWORK))
        }
        // Until a status method is called, the bar reads as not connected.
        showTvUnLine()
    }

    fun onResume() {
        binding.imgAvatar.loadUrl(CacheUtil.getPersonalCenter()?.photo)
        // A missing account and an empty room name both fall back to the not-connected label.
        binding.tvRoomName.text = CacheUtil.getBoxAccount()?.classroomName.orEmpty().ifEmpty { "未连接教室" }
        // The date and time are captured when onResume runs and do not update afterwards.
        binding.tvTimeDay.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM月dd日"))
        binding.tvTimeHour.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm"))
        checkWifi()
    }

    /**
     * 刷新 WiFi 名称；读取名称需要定位权限
     */
    fun checkWifi() {
        // Checks run in order: WiFi availability first, then the location permission, and only
        // then the SSID. The SSID is trimmed and one pair of surrounding quotes is removed, so a
        // quoted SSID such as "Room1" shows as Room1. An empty result shows UNKNOWN_WIFI_NAME.
        binding.tvWifiName.text = when {
            !NetUtils.isWifiAvailable() -> "无网络"
            !PermissionsHelper.hasPermissions(context, ACCESS_FINE_LOCATION) -> "需定位权限"
            else -> NetUtils.getWifiSSIDName(context).orEmpty().trim().removeSurrounding("\"").ifEmpty { NetUtils.UNKNOWN_WIFI_NAME }
        }
    }

    fun showTvReconnect() {
        binding.tvClassStatus.text = "重连中"
    }

    fun showTvUnClass() {
        binding.tvClassStatus.text = "未上课"
    }

    fun showTvUnLine() {
        binding.tvClassStatus.text = "未连接"
    }

    fun showTvInClass() {
        binding.tvClassStatus.text = "上课中"
    }

    /**
     * @param flag true 不在上课（可切换教室），false 上课中（不能切换教室）
     */
    fun setClassIn(flag: Boolean) {
        // Visibility and enabled state both follow the flag, so during class the switch is neither
        // shown nor clickable.
        binding.tvSwitchRoom.isVisible = flag
        binding.tvSwitchRoom.isEnabled = flag
    }
}
