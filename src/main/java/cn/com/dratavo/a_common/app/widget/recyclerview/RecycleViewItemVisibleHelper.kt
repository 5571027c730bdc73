/*
 * Tracks which adapter positions are on screen and reports the changes as enter and exit
 * callbacks. setOnScrollStatusListener hooks three triggers (the scroll state becoming idle, a
 * layout change, and a global layout while idle), and each one calls check. check builds the
 * current visible set, compares it with visiblePositions from the previous check, and then
 * replaces that set. An adapter data observer clears the stored set on change, insert or remove,
 * so the next check reports every visible position as entering.
 */
package cn.com.dratavo.a_common.app.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 条目可见性：布局完成和滑动停止时，回调新进入可见区域和离开可见区域的 adapter 位置
 */
class RecycleViewItemVisibleHelper {

    interface OnScrollStatusListener {
        /**
         * 新进入可见区域的位置
         */
        fun onSelectEnterPosition(vararg postions: Int)

        /**
         * 离开可见区域的位置
         */
        fun onSelectExitPosition(vararg postions: Int)
    }

    /**
     * Positions found visible by the previous check; check replaces it with a new set.
     */
    private var visiblePositions = HashSet<Int>()

    private var observedAdapter: RecyclerView.Adapter<*>? = null

    /**
     * 列表数据变化后位置对应的条目已变，重新计算全部可见位置
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            visiblePositions.clear()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            visiblePositions.clear()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            visiblePositions.clear()
        }
    }

    fun setOnScrollStatusListener(rv: RecyclerView, l: OnScrollStatusListener) {
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    check(recyclerView, l)
                }
            }
        })
        rv.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> check(rv, l) }
        rv.viewTreeObserver.addOnGlobalLayoutListener {
            if (rv.scrollState == RecyclerView.SCROLL_STATE_IDLE) check(rv, l)
        }
    }

    private fun check(rv: RecyclerView, l: OnScrollStatusListener) {
        val adapter = rv.adapter
        // When the adapter changes, the observer moves to the new adapter and the stored set is
        // cleared, so old positions are not reported as exits.
        if (adapter != observedAdapter) {
            observedAdapter?.unregisterAdapterDataObserver(dataObserver)
            adapter?.registerAdapterDataObserver(dataObserver)
            observedAdapter = adapter
            visiblePositions.clear()
        }
        val current = HashSet<Int>()
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val position = rv.getChildAdapterPosition(child)
            // Children without an adapter position are skipped.
            if (position == RecyclerView.NO_POSITION) continue
            // 至少部分显示在 RecyclerView 内才算可见
            if (child.bottom > 0 && child.top < rv.height && child.right > 0 && child.left < rv.width) {
                current.add(position)
            }
        }
        // Example: previous {3, 4, 5} and current {4, 5, 6} give enter [6] and exit [3], each
        // sorted ascending.
        val enter = current.filter { it !in visiblePositions }.sorted()
        val exit = visiblePositions.filter { it !in current }.sorted()
        visiblePositions = current
        // Entries are reported before exits, and an empty list produces no call.
        if (enter.isNotEmpty()) l.onSelectEnterPosition(*enter.toIntArray())
        if (exit.isNotEmpty()) l.onSelectExitPosition(*exit.toIntArray())
    }
}
