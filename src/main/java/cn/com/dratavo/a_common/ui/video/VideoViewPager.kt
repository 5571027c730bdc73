/*
 * A ViewPager that watches each horizontal swipe and shows a toast when the user drags past the
 * first or last page, while still passing every event on to normal paging. downX holds the
 * gesture's start x, with -1 meaning unset, and is reset on ACTION_UP.
 */
package cn.com.dratavo.a_common.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.viewpager.widget.ViewPager

import cn.com.dratavo.a_common.app.util.ToastUtil

open class VideoViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var downX = -1f
    private var scaledTouchSlop = 0

    init {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    // Shows a toast when the user swipes beyond the first or last page
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                // If ACTION_DOWN never arrived here, the first move becomes the start.
                if (downX < 0) {
                    downX = event.x
                }
            }
            MotionEvent.ACTION_UP -> {
                val lastX = event.x
                // A missing adapter counts as one page.
                val size = adapter?.count ?: 1
                // For example, on page 0 with downX 100, lastX 150 and a slop of 24, the drag of
                // 50 exceeds 24 and the toast shows.
                if (currentItem <= 0 && lastX - downX > scaledTouchSlop) {
                    ToastUtil.showShort("没有更多微课")
                } else if (currentItem >= size - 1 && downX - lastX > scaledTouchSlop) {
                    ToastUtil.showShort("没有更多微课")
                }
                downX = -1f
            }
        }
        // The event is always handed on, so paging behaves as usual.
        return super.onTouchEvent(event)
    }
}
