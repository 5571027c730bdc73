/*
 * Binds ask discussion rows to AskItemView and forwards delete taps to a callback, with load-more
 * paging from LoadMoreModule. The hosting screen drives two pieces of state: it calls setScrolling
 * while the list moves and setOnDeleteCallback to receive deletes.
 */
package cn.com.dratavo.b_module_wrongquestion.adapter

import cn.com.dratavo.a_common.data.model.bean.AskItemBean
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.AskItemView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 答疑讨论列表
 */
class AskListAdapter(data: MutableList<AskItemBean>) :
    BaseQuickAdapter<AskItemBean, BaseViewHolder>(R.layout.activity_ask_list_item, data), LoadMoreModule {

    private var isScrolling = false
    private var callback: Callback? = null

    override fun convert(holder: BaseViewHolder, item: AskItemBean) {
        // The lambda reads isScrolling when the row is tapped, not when it is bound, and passes
        // the id of the item bound to this row. If no callback is set, the tap is dropped.
        holder.getView<AskItemView>(R.id.askItemView).init(item, true) {
            // 列表滑动中不响应删除
            if (isScrolling) return@init
            callback?.onDelete(item.id)
        }
    }

    fun setScrolling(scrolling: Boolean) {
        isScrolling = scrolling
    }

    fun setOnDeleteCallback(cb: Callback) {
        callback = cb
    }

    interface Callback {
        fun onDelete(askId: String)
    }
}
