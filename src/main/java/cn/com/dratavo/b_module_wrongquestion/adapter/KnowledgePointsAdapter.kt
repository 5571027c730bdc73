/*
 * Binds selectable knowledge points, numbers the data rows from one and highlights the current
 * search key in each name. Selection lives on each TopicBean's isSelected flag. setCheck toggles
 * one item and redraws its row, while setSearchText and setReset depend on a later rebind.
 */
package cn.com.dratavo.b_module_wrongquestion.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.data.model.bean.TopicBean
import cn.com.dratavo.b_module_wrongquestion.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 知识点多选列表
 */
class KnowledgePointsAdapter(data: ArrayList<TopicBean>) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.fragment_knowledge_point_item, data) {

    /** 搜索关键字，名称中的关键字高亮 */
    private var searchText = ""

    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        // Headers are subtracted so the numbering counts data rows only. With one header, the
        // first item sits at adapter position 1 and shows 1.
        holder.setText(R.id.tv_num, "${holder.bindingAdapterPosition - headerLayoutCount + 1}")
        holder.setImageResource(
            R.id.iv_check,
            if (item.isSelected) R.mipmap.ic_selected2 else R.mipmap.ic_selected2_nor
        )
        val name = item.name.orEmpty()
        // Only the first match is coloured, and matching is case-sensitive. An empty key gives -1,
        // so the name shows as plain text.
        val start = if (TextUtils.isEmpty(searchText)) -1 else name.indexOf(searchText)
        if (start >= 0) {
            val span = SpannableString(name)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_38C3A1)),
                start, start + searchText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.setText(R.id.tv_point, span)
        } else {
            holder.setText(R.id.tv_point, name)
        }
    }

    /**
     * 切换选中
     */
    fun setCheck(position: Int) {
        val item = getItem(position)
        item.isSelected = !item.isSelected
        // position is a data index, so the header count is added to reach the adapter row.
        notifyItemChanged(position + headerLayoutCount)
    }

    /**
     * 重置后刷新
     */
    fun setReset() {
        notifyDataSetChanged()
    }

    fun setSearchText(key: String) {
        // Rows are not redrawn here. Call setReset or another refresh for the new key to show.
        searchText = key
    }
}
