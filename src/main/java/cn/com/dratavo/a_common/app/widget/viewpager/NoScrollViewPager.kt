/*
 * A ViewPager whose paging by swipe is off until setScroll(true). While off, it neither intercepts
 * nor consumes touches, so they stay with children or go back to the parent.
 */
package cn.com.dratavo.a_common.app.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var isScroll = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isScroll) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }


    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isScroll) {
            // Returning false leaves the event unconsumed, so later events of that gesture are not
            // delivered here.
            super.onTouchEvent(ev)
        } else false
    }
    /**
     * 是否可以滚动
     *
     * @param scroll
     */
    fun setScroll(scroll: Boolean) {
        isScroll = scroll
    }
}
