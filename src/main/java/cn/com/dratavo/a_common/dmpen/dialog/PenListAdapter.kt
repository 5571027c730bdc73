/*
 * Binds each pen to a list row with the following parts: MAC as name, a mine/other group label
 * shown only on the group's first row, a connected icon, a connecting spinner and battery text.
 * Row clicks are passed back to the dialog fragment.
 */
package cn.com.dratavo.a_common.dmpen.dialog

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.dmpen.data.PenInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 智能笔列表：我的笔/其他笔、连接状态、电量
 */
class PenListAdapter(
    private val fragment: PenDialogFragment,
    layoutResId: Int,
    data: MutableList<PenInfo>,
) : BaseQuickAdapter<PenInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: PenInfo) {
        holder.setText(R.id.tv_name, item.mac)
        holder.setText(R.id.tv_label, if (item.isMine) "我的笔" else "其他笔")
        holder.setGone(R.id.tv_label, !item.header)
        // INVISIBLE keeps the icon's space, while the spinner below is taken out of layout with
        // GONE.
        holder.getView<ImageView>(R.id.iv_status).visibility = if (item.isConnected) View.VISIBLE else View.INVISIBLE
        holder.getView<ProgressBar>(R.id.progress).visibility = if (item.isConnecting) View.VISIBLE else View.GONE
        // 仅连接后显示电量
        if (item.isConnected && item.battery >= 0) {
            holder.setText(R.id.tv_power, "电量${item.battery}%")
            holder.setGone(R.id.tv_power, false)
        } else {
            holder.setText(R.id.tv_power, "")
            holder.setGone(R.id.tv_power, true)
        }
        holder.getView<View>(R.id.ll_content).setOnClickListenerNoRepeat {
            fragment.handlerItemClick(item)
        }
    }
}
