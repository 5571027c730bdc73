/*
 * Binds a student's class record to a row showing its date, its time text and the lesson name,
 * with both time texts produced by TabletClassTimeFormatter. The adapter also supports load-more
 * paging.
 */
package cn.com.melvonex.b_module_class.adapter

import android.widget.TextView

import androidx.core.view.isVisible

import cn.com.melvonex.b_module_class.R
import cn.com.dratavo.a_common.data.model.bean.StudentClassRecordBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 课堂记录列表。
 */
class TabletClassRecordAdapter : BaseQuickAdapter<StudentClassRecordBean, BaseViewHolder>(
    R.layout.item_tablet_class_record
),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: StudentClassRecordBean) {
        holder.setText(R.id.tv_record_date, TabletClassTimeFormatter.formatRecordDate(item.recordDate))
        holder.setText(R.id.tv_record_time, TabletClassTimeFormatter.formatRecordTime(item))
        // The subject view is hidden when lessonName is null or empty, so such a row shows only
        // the date and time.
        holder.getView<TextView>(R.id.tv_record_subject).apply {
            text = item.lessonName.toStringNotNull()
            isVisible = !item.lessonName.isNullOrEmpty()
        }
    }
}
