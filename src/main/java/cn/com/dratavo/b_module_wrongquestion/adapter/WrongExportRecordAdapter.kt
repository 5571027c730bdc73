/*
 * Shows each wrong-question export as a PDF row in one of three states: exporting with a progress
 * bar, failed, or done with an open action. Every branch sets the visibility of each toggled view
 * because rows are recycled. A row reused from the exporting state would otherwise keep its
 * progress bar.
 */
package cn.com.dratavo.b_module_wrongquestion.adapter

import android.widget.ProgressBar
import cn.com.dratavo.a_common.data.model.bean.ExportWrongListBean
import cn.com.dratavo.b_module_wrongquestion.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero

/**
 * 错题导出记录
 */
class WrongExportRecordAdapter(data: ArrayList<ExportWrongListBean>) :
    BaseQuickAdapter<ExportWrongListBean, BaseViewHolder>(R.layout.fragment_export_record_item, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ExportWrongListBean) {
        holder.setImageResource(R.id.iv_book, R.mipmap.icon_pdf)
        holder.setText(R.id.tv_fileName, item.name)
        // isExporting is tested first, so an item flagged as both exporting and failed shows as
        // exporting.
        when {
            // 导出中：显示进度
            item.isExporting -> {
                // Float.toInt drops the fraction, so a parsed 45.7 shows as 45% and sets the bar
                // to 45.
                val progress = item.progress.toFloatOrZero().toInt()
                holder.setText(R.id.tv_downloadStatus, "正在导出")
                holder.setText(R.id.tv_progress, "$progress%")
                holder.getView<ProgressBar>(R.id.progressBar).progress = progress
                holder.setGone(R.id.tv_progress, false)
                holder.setGone(R.id.progressBar, false)
                holder.setGone(R.id.tv_openFile, true)
                holder.setGone(R.id.iv_arrow, true)
            }
            // 导出失败
            item.isExportFail -> {
                holder.setText(R.id.tv_downloadStatus, "导出失败")
                holder.setGone(R.id.tv_progress, true)
                holder.setGone(R.id.progressBar, true)
                holder.setGone(R.id.tv_openFile, true)
                holder.setGone(R.id.iv_arrow, true)
            }
            // 导出完成，可以打开
            else -> {
                // Any item that is neither exporting nor failed counts as done.
                holder.setText(R.id.tv_downloadStatus, "导出完成")
                holder.setText(R.id.tv_openFile, "打开")
                holder.setGone(R.id.tv_progress, true)
                holder.setGone(R.id.progressBar, true)
                holder.setGone(R.id.tv_openFile, false)
                holder.setGone(R.id.iv_arrow, false)
            }
        }
    }
}
