/*
 * Small view helpers: one sets bold text, and one settles a touch conflict between a horizontal
 * scroller and its parent.
 */
package cn.com.dratavo.a_common.app.ext

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.TextView
import kotlin.math.abs

/**
 * 设置 TextView 文本加粗或正常（同 isBold）
 */
fun TextView.setBold(bold: Boolean) {
    // Only forwards to the isBold property.
    isBold = bold
}

/**
 * 解决横向滑动与父布局（如 ViewPager、下拉刷新）的冲突：
 * 水平拖动为主时请求父布局不拦截，竖直拖动为主时交还父布局
 */
@SuppressLint("ClickableViewAccessibility")
fun HorizontalScrollView.resolveHorizontalSwipeConflict() {
    // The touch-down coordinates live in the listener's closure, so each view that calls this
    // keeps its own pair.
    var downX = 0f
    var downY = 0f
    // Setting this listener replaces any touch listener set earlier on the view.
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            // Blocks the parent from intercepting at once, before the drag direction is known.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Distances are measured from the down point. A tie counts as horizontal, while
                // dx=10 and dy=30 hands the gesture back to the parent.
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                // 水平距离大于竖直距离时由自身处理
                view.parent?.requestDisallowInterceptTouchEvent(dx >= dy)
            }
            // Lets the parent intercept again once the gesture ends.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the HorizontalScrollView to handle its own scrolling.
        false
    }
}
