/*
 * A two-tab switcher. Tapping either label first reports its index (0 or 1) to the registered
 * callback, then shows that tab's indicator and hides the other one. Calling updateTab directly
 * changes only the indicator and does not call the callback.
 */
package cn.com.dratavo.a_common.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.dratavo.a_common.databinding.ViewAiReportTabBinding
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 自定义切换视图
 */
class AiReportTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0) : ConstraintLayout(context, attrs, defStyleAttr!!) {
    /**
     * The layout is inflated with attachToRoot true, so it becomes this view's child without an
     * addView call.
     */
    private val binding = ViewAiReportTabBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is null until initCallback is called. Taps still switch the indicators, but nothing is
     * reported.
     */
    private var tabCallback: TabCallback? = null
    fun initCallback(callback: TabCallback) {
        this.tabCallback = callback
    }

    init {
        binding.tvTab0.setOnClickListenerNoRepeat {
            tabCallback?.onSelect(0)
            updateTab(0)
        }
        binding.tvTab1.setOnClickListenerNoRepeat {
            tabCallback?.onSelect(1)
            updateTab(1)
        }
    }

    /**
     * Any index other than 0 selects tab 1, so 2 or -1 also shows tvTab1Show.
     */
    fun updateTab(index: Int) {
        if (index == 0) {
            binding.tvTab0Show.visibility = View.VISIBLE
            binding.tvTab1Show.visibility = View.GONE
        } else {
            binding.tvTab0Show.visibility = View.GONE
            binding.tvTab1Show.visibility = View.VISIBLE
        }
    }

    interface TabCallback {
        fun onSelect(index: Int)
    }
}
