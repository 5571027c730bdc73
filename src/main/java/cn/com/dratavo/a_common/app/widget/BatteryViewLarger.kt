package cn.com.dratavo.a_common.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.databinding.ViewToolbarBatteryLargerBinding
import cn.com.dratavo.a_common.dmpen.data.PenInfo

/**
 * 智能笔电量（大）：已连接时显示电量百分比、电量图标和连接状态，否则显示未连接
 */
class BatteryViewLarger @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewToolbarBatteryLargerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        updatePenInfo(null)
    }

    /**
     * 刷新智能笔电量和连接状态
     */
    fun updatePenInfo(info: PenInfo?) {
        binding.tvBatteryTip.text = context.getString(R.string.pen_battery)
        binding.tvConnnectTip.text = context.getString(R.string.pen_smart_pen)
        if (info == null || !info.isConnected) {
            binding.imgBattery.setImageResource(R.mipmap.ic_pen_battery_disconnect)
            binding.imgBlueth.setImageResource(R.mipmap.ic_pen_bluetooth_disconnect)
            binding.tvBattery.text = "--"
            binding.tvConnnectStatus.text = context.getString(R.string.pen_not_connected)
            return
        }
        val battery = info.battery
        binding.imgBattery.setImageResource(
            when {
                battery < 0 -> R.mipmap.ic_pen_battery_disconnect
                battery <= 20 -> R.mipmap.ic_pen_battery_low
                battery <= 60 -> R.mipmap.ic_pen_battery_mid
                else -> R.mipmap.ic_pen_battery_full
            }
        )
        binding.imgBlueth.setImageResource(R.mipmap.ic_pen_bluetooth_connected)
        binding.tvBattery.text = if (battery < 0) "--" else "$battery%"
        binding.tvConnnectStatus.text = context.getString(R.string.pen_connected)
    }
}
