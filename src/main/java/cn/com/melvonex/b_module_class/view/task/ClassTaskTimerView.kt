/*
 * Displays a count up or count down that changes by one each second on the main thread, formatted
 * by DatetimeUtil.getCountTime. start resets any previous run, stores the mode, seconds and finish
 * callback, colours the text by mode and posts the ticker. Each tick changes the count, redraws
 * and reposts itself. A countdown stops itself at zero and then calls the callback. stop and
 * detaching from the window cancel the pending tick.
 */
package cn.com.melvonex.b_module_class.view.task

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.melvonex.b_module_class.R
import cn.com.dratavo.a_common.app.util.DatetimeUtil

class ClassTaskTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The handler uses the main looper, so ticks run on the UI thread where the text may be set.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var countType = COUNT_TYPE_NONE
    private var countSeconds = 0
    private var onCountDownFinished: (() -> Unit)? = null
    /**
     * Each tick checks this flag first, and a tick that runs after stop returns without redrawing
     * or reposting.
     */
    private var isRunning = false

    private val ticker = object : Runnable {
        override fun run() {
            if (!isRunning) {
                return
            }
            when (countType) {
                COUNT_TYPE_DOWN -> {
                    // The count is clamped so it never goes negative. Starting at 3, ticks show 2,
                    // 1 and 0, then finish; starting at 0, the first tick stays at 0 and finishes
                    // after one second.
                    countSeconds = (countSeconds - 1).coerceAtLeast(0)
                    renderTime()
                    if (countSeconds == 0) {
                        // The callback is copied first because stop clears the field. stop(false)
                        // keeps the final time visible. The callback runs last, so it can call
                        // start again without that new run being undone here.
                        val callback = onCountDownFinished
                        stop(false)
                        callback?.invoke()
                        return
                    }
                }

                COUNT_TYPE_UP -> {
                    countSeconds += 1
                    renderTime()
                }
            }
            // The next tick is scheduled one second after this one runs.
            handler.postDelayed(this, ONE_SECOND_MILLIS)
        }
    }

    fun start(countType: Int, countSeconds: Int, onCountDownFinished: () -> Unit) {
        // Stopping first removes any pending tick and the old callback, so two runs never tick
        // together. An unknown type leaves the view hidden and idle.
        stop()
        if (countType != COUNT_TYPE_DOWN && countType != COUNT_TYPE_UP) {
            return
        }
        this.countType = countType
        this.countSeconds = countSeconds.coerceAtLeast(0)
        this.onCountDownFinished = onCountDownFinished
        isRunning = true
        isVisible = true
        setTextColor(
            ContextCompat.getColor(
                context,
                if (countType == COUNT_TYPE_DOWN) R.color.color_FF9900 else R.color.color_38C3A1
            )
        )
        // The starting value is drawn at once, and the first change follows one second later.
        renderTime()
        handler.postDelayed(ticker, ONE_SECOND_MILLIS)
    }

    /**
     * hide defaults to true; a finished countdown passes false.
     */
    fun stop(hide: Boolean = true) {
        handler.removeCallbacks(ticker)
        isRunning = false
        countType = COUNT_TYPE_NONE
        onCountDownFinished = null
        if (hide) {
            isVisible = false
        }
    }

    private fun renderTime() {
        text = DatetimeUtil.getCountTime(countSeconds)
    }

    override fun onDetachedFromWindow() {
        // Stopping here means no ticks stay posted for a detached view, and the callback reference
        // is released.
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        const val COUNT_TYPE_DOWN = 1
        const val COUNT_TYPE_UP = 2
        /**
         * This value is private; callers pass COUNT_TYPE_DOWN or COUNT_TYPE_UP.
         */
        private const val COUNT_TYPE_NONE = 0
        private const val ONE_SECOND_MILLIS = 1_000L
    }
}
