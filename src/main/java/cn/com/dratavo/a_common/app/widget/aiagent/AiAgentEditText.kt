/*
 * An EditText that, while focused, asks its scrolling ancestors to keep its whole height plus a
 * 12dp strip below it on screen. It also repeats that request after focus gain, height changes and
 * taps, so the field stays visible after layout shifts such as a window resize. getFocusedRect and
 * requestRectangleOnScreen both stretch the bottom edge. One shared runnable replays the request
 * at 100 ms and 300 ms, and it is cancelled when focus is lost and on detach.
 */
package cn.com.dratavo.a_common.app.widget.aiagent

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import cn.com.dratavo.a_common.R
import kotlin.math.max

class AiAgentEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Reused by every run of the runnable so no Rect is allocated per request.
     */
    private val focusedRect = Rect()
    private val requestFocusedRectRunnable = Runnable {
        // Focus is checked again at run time because it may have moved between posting and
        // running. The rect is then widened once more by requestRectangleOnScreen.
        if (hasFocus()) {
            getFocusedRect(focusedRect)
            requestRectangleOnScreen(focusedRect, false)
        }
    }

    override fun getFocusedRect(rect: Rect) {
        super.getFocusedRect(rect)
        // The bottom is set from the view height, not the caret line. For example, a 120px view at
        // density 3 gives a bottom of 156.
        rect.bottom = height + resources.getDimensionPixelSize(R.dimen.dp_12)
    }

    override fun requestRectangleOnScreen(rectangle: Rect, immediate: Boolean): Boolean {
        if (!hasFocus()) {
            return super.requestRectangleOnScreen(rectangle, immediate)
        }

        // Works on a copy so the caller's Rect is not changed. The max keeps any requested bottom
        // that is already lower.
        val targetRect = Rect(rectangle)
        targetRect.bottom = max(targetRect.bottom, height + resources.getDimensionPixelSize(R.dimen.dp_12))
        return super.requestRectangleOnScreen(targetRect, immediate)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            requestFocusedRectAfterKeyboardShow()
        } else {
            removeCallbacks(requestFocusedRectRunnable)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (hasFocus() && h != oldh) {
            requestFocusedRectAfterKeyboardShow()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            requestFocusedRectAfterKeyboardShow()
        }
        return handled
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(requestFocusedRectRunnable)
        super.onDetachedFromWindow()
    }

    private fun requestFocusedRectAfterKeyboardShow() {
        removeCallbacks(requestFocusedRectRunnable)
        // Removing first drops pending posts, so repeated triggers do not pile up. The two delays
        // give a second attempt if layout settles late.
        postDelayed(requestFocusedRectRunnable, 100)
        postDelayed(requestFocusedRectRunnable, 300)
    }
}
