/*
 * Wraps the adapter's item-click listener so that a click within interval milliseconds of the last
 * accepted click is dropped, with one timestamp shared by all positions.
 */
package cn.com.dratavo.a_common.app.ext

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 防抖点击
 */
fun BaseQuickAdapter<*, *>.setOnItemClickListenerNoRepeat(
    interval: Long = 500L,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    var lastClickTime: Long? = null
    this.setOnItemClickListener { adapter, view, position ->
        val now = SystemClock.elapsedRealtime()
        // A rejected click leaves the timestamp untouched: with 500 ms, clicks at 1000, 1300 and
        // 1500 run, skip, then run.
        if (lastClickTime == null || now - lastClickTime!! >= interval) {
            lastClickTime = now
            action(adapter, view, position)
        }
    }
}
