/*
 * Flips the title TextView's selected state when its indicator tab is selected or deselected, so
 * any selected-state styling on tv decides the look.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.analysis

import android.content.Context
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * tab 标题选中状态切换，样式由 tv 的 selected 状态决定
 */
class TitleChangeListener(private val tv: TextView, private val context: Context) :
    CommonPagerTitleView.OnPagerTitleChangeListener {

    override fun onSelected(index: Int, totalCount: Int) {
        tv.isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        tv.isSelected = false
    }

    /**
     * There is no per-frame styling during swipes; the title changes only when the selection
     * settles.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }
}
