/*
 * Inflates the previous/next switch button layout into itself and exposes its two TextViews, so
 * callers can set their text and click handling directly.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import cn.com.dratavo.b_module_home.databinding.ViewDotSwitchBtnBinding

class DotFooterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : RelativeLayout(context, attributeSet, defStyleAttr!!) {
    private val binding: ViewDotSwitchBtnBinding =
        ViewDotSwitchBtnBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each getter reads from the binding on every access; the view itself holds no other state.
     */
    val preTv: TextView
        get() = binding.tvPre
    val nextTv: TextView
        get() = binding.tvNext
}
