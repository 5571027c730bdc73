package cn.com.dratavo.a_common.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.databinding.ViewToolbarBatteryBinding
import cn.com.dratavo.a_common.dmpen.data.PenInfo

/**
 * 智能笔电量：已连接时显示电量百分比和电量图标，否则显示未连接
 */
class BatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewToolbarBatteryBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        updatePenInfo(null)
    }

    /**
     * 刷新智能笔电量
     */
    fun updatePenInfo(info: PenInfo?) {
        if (info == null || !info.isConnected) {
            binding.ivPenBattery.setImageResource(R.mipmap.ic_pen_battery_disconnect)
            binding.tvPenBattery.text = context.getString(R.string.pen_not_connected)
            return
        }
        val battery = info.battery
        binding.ivPenBattery.setImageResource(
            when {
                battery < 0 -> R.mipmap.ic_pen_battery_disconnect
                battery <= 20 -> R.mipmap.ic_pen_battery_low
                battery <= 60 -> R.mipmap.ic_pen_battery_mid
                else -> R.mipmap.ic_pen_battery_full
            }
        )
        binding.tvPenBattery.text = if (battery < 0) {
            context.getString(R.string.pen_connected)
        } else {
            "$battery%"
        }
    }
}
