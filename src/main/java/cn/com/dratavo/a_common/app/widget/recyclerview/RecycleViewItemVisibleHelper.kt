package cn.com.dratavo.a_common.app.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 条目可见性监听：布局完成和滚动停止时，回调新进入 / 离开屏幕的条目位置
 */
class RecycleViewItemVisibleHelper {

    //上次可见的条目位置
    private val visiblePositions = LinkedHashSet<Int>()
    private var listener: OnScrollStatusListener? = null

    fun setOnScrollStatusListener(rv: RecyclerView, l: OnScrollStatusListener) {
        listener = l
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisible(recyclerView)
                }
            }
        })
        // 数据加载后重新布局时也检查一次（首屏条目没有滚动）
        rv.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val recyclerView = v as RecyclerView
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.post { checkVisible(recyclerView) }
            }
        }
        rv.viewTreeObserver.addOnGlobalLayoutListener {
            if (rv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                checkVisible(rv)
            }
        }
    }

    private fun checkVisible(rv: RecyclerView) {
        val current = LinkedHashSet<Int>()
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            // 完全移出 RecyclerView 可视区域的子View不算可见
            if (child.bottom <= 0 || child.top >= rv.height || child.right <= 0 || child.left >= rv.width) {
                continue
            }
            val position = rv.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                current.add(position)
            }
        }
        val enter = current.filter { it !in visiblePositions }.sorted()
        val exit = visiblePositions.filter { it !in current }.sorted()
        visiblePositions.clear()
        visiblePositions.addAll(current)
        if (enter.isNotEmpty()) {
            listener?.onSelectEnterPosition(*enter.toIntArray())
        }
        if (exit.isNotEmpty()) {
            listener?.onSelectExitPosition(*exit.toIntArray())
        }
    }

    interface OnScrollStatusListener {
        /** 进入屏幕的条目位置 */
        fun onSelectEnterPosition(vararg postions: Int)

        /** 离开屏幕的条目位置 */
        fun onSelectExitPosition(vararg postions: Int)
    }
}
