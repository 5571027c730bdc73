/*
 * Binds each class resource record to one list row. ClassResourceUiMapper.resolve picks a
 * ClassResourceUi for the item, and the row's texts, icons, background and view visibility all
 * come from that object and from the item's own fields. The adapter also supports load-more
 * paging.
 */
package cn.com.melvonex.b_module_class.adapter

import android.view.View

import cn.com.melvonex.b_module_class.R
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.data.ebook.ClassResourceItemBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ClassResourceAdapter(data: MutableList<ClassResourceItemBean>) :
    BaseQuickAdapter<ClassResourceItemBean, BaseViewHolder>(
        R.layout.activity_class_resource_item, data
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ClassResourceItemBean) {
        val ui = ClassResourceUiMapper.resolve(item)
        val titleStatus = ui.titleStatus(item)
        val rightTip = ui.rightTip(item)
        // indexOf returns the first element equal to item. That index hides the connector line
        // above the first row and the one below the last row, so the time line only joins
        // neighbouring rows.
        val itemPosition = data.indexOf(item)

        holder.getView<View>(R.id.card_content).setBackgroundResource(ui.backgroundRes)
        holder.setText(R.id.tv_title, ui.typeName)
        holder.setText(R.id.tv_time, DatetimeUtil.formatTime(item.createTime, DatetimeUtil.DATE_STANDARD, "HH:mm"))
        holder.setText(R.id.tv_content, ui.content(item))
        holder.setText(R.id.tv_title_status, titleStatus)
        holder.setText(R.id.tv_title_tips, rightTip)
        holder.setImageResource(R.id.iv_type, ui.iconRes)
        holder.setImageResource(R.id.iv_arrow, ui.arrowRes)
        // titleStatus and rightTip return empty text when nothing applies, and the matching views
        // are then removed from the layout.
        holder.setGone(R.id.tv_title_status, titleStatus.isEmpty())
        holder.setGone(R.id.tv_title_tips, rightTip.isEmpty())
        holder.setGone(R.id.iv_arrow, !ui.showArrow)
        val unread = item.resType == 1 && !item.isRead
        holder.setGone(R.id.iv_unread, !unread)
        holder.setGone(R.id.line_time_top, itemPosition == 0)
        holder.setGone(R.id.line_time_bottom, itemPosition >= data.lastIndex)
    }
}
