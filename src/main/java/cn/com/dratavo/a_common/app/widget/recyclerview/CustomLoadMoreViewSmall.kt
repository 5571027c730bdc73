/*
 * A load-more footer for BaseQuickAdapter lists, built from one layout. getRootView inflates it
 * and can recolor its four texts. The four getters return the state containers by id, and the
 * library switches between them.
 */
package cn.com.dratavo.a_common.app.widget.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt

import cn.com.dratavo.a_common.R

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 列表上拉加载更多（小号）底部样式
 *
 * BRVAH shows one of the four state views at a time: loading, complete (more can be loaded),
 * end (no more data) and fail (tap to retry).
 */
class CustomLoadMoreViewSmall : BaseLoadMoreView() {

    /**
     * Null keeps the colors defined in the layout.
     */
    @ColorInt
    private var textColor: Int? = null

    /**
     * 设置底部提示文字颜色；需在列表创建底部视图前调用
     */
    fun setTextColor(@ColorInt color: Int) {
        // Applied only in getRootView, so it affects only footers inflated after this call.
        textColor = color
    }

    override fun getRootView(parent: ViewGroup): View {
        // Inflated with attachToRoot false; the RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_foot_view, parent, false)
        // Ids missing from the layout are skipped through the safe call.
        textColor?.let { color ->
            intArrayOf(R.id.loading_text, R.id.tv_complete, R.id.tv_no_more, R.id.tv_prompt).forEach { id ->
                view.findViewById<TextView>(id)?.setTextColor(color)
            }
        }
        return view
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
}
