/*
 * A single-choice popup listing FilterTagBean items under an anchor. On tablets it is a
 * fixed-width popup on a transparent background; elsewhere it is full width on a dim background. A
 * tap marks only that tag as selected in the caller's list, reports it and closes the popup.
 * Showing switches a TextView anchor's right icon, and dismissing switches it back.
 */
package cn.com.dratavo.a_common.app.widget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.ext.setBold
import cn.com.dratavo.a_common.app.ext.setDrawableRight
import cn.com.dratavo.a_common.app.ext.setSelectColor
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.data.model.bean.FilterTagBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 学年 / 时间筛选弹窗：单选列表，显示在标签下方，选中项为 isSelect
 */
class TeachYearWindow(
    var context: Context,
    var tags: ArrayList<FilterTagBean>,
    var callback: Callback,
) : PopupWindow() {

    /**
     * The adapter wraps the caller's tags list itself, so isSelect changes land on the caller's
     * beans.
     */
    private val tagAdapter = TagAdapter(tags)
    /**
     * Read once at construction; it decides width and background for this instance's lifetime.
     */
    private val isTabletPopup: Boolean = DeviceHelper.isTablet()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.module_homework_class_list_popupwindow, null)
        contentView = view
        width = if (isTabletPopup) {
            // Tablets get a fixed dp_160 width; other devices span the full width.
            context.resources.getDimensionPixelSize(R.dimen.dp_160)
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isFocusable = true
        isOutsideTouchable = true

        // Looked up as nullable; if the layout lacks this id, no list is bound.
        val recyclerView: RecyclerView? = view.findViewById(R.id.recyclerView)
        recyclerView?.adapter = tagAdapter
        tagAdapter.setOnItemClickListener { _, _, position ->
            tags.forEachIndexed { index, bean -> bean.isSelect = index == position }
            tagAdapter.notifyDataSetChanged()
            // The callback runs before the popup closes.
            callback.onResult(tags[position])
            dismiss()
        }

        // On phones the dim color fills the area around the list.
        setBackgroundDrawable(
            ColorDrawable(
                if (isTabletPopup) Color.TRANSPARENT else ContextCompat.getColor(context, R.color.color_99000000)
            )
        )
        // 点击列表外的暗色区域关闭
        view.setOnClickListener { dismiss() }
    }

    fun showPopupWindow(anchor: View) {
        // Redraws in case the tags changed since the last show.
        tagAdapter.notifyDataSetChanged()
        setDrawEnd(anchor, true)
        // On API level N only, the popup is placed explicitly at x = 0 and y = anchor top in
        // window + anchor height. Example: an anchor at y 200 with height 48 places it at 248.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N) {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.height)
        } else {
            showAsDropDown(anchor, 0, 0)
        }
        // Replaced on every show, so it always restores the icon of the latest anchor.
        setOnDismissListener { setDrawEnd(anchor, false) }
    }

    private fun setDrawEnd(view: View, isShowing: Boolean) {
        // Anchors that are not TextViews are left unchanged.
        if (view is TextView) {
            view.setDrawableRight(if (isShowing) R.mipmap.mine_manage_combo_02 else R.mipmap.mine_manage_combo_01)
        }
    }

    interface Callback {
        fun onResult(filterTagBean: FilterTagBean)
    }

    /**
     * Text color and bold follow isSelect.
     */
    class TagAdapter(data: MutableList<FilterTagBean>) :
        BaseQuickAdapter<FilterTagBean, BaseViewHolder>(R.layout.module_homework_class_list_item, data) {

        override fun convert(holder: BaseViewHolder, item: FilterTagBean) {
            holder.getView<TextView>(R.id.tv_name).apply {
                text = item.name
                setSelectColor(item.isSelect, R.color.colorPrimary, R.color.color_333)
                setBold(item.isSelect)
            }
        }
    }
}
