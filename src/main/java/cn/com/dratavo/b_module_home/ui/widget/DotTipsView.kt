/*
 * Shows a one-line banner above a homework detail and hides itself when there is nothing to show.
 * updateUI picks the text from the homework and the mode, then passes it to showTips, which sets
 * the text and the visibility together so that the tips getter reads back what was last shown.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.b_module_home.databinding.ViewDotTipsBinding

/**
 * 作业详情顶部提示条：一式两份作业提示；点阵笔预览时无笔迹的提示
 */
class DotTipsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewDotTipsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 按作业内容显示提示，无提示时隐藏
     */
    fun updateUI(bean: HomeworkDetailBean, isDotPreModel: Boolean) {
        // Only a layered homework (isLayer) gets a tip, and isDotPreModel only chooses which
        // wording. Any other homework gets "", which hides the view.
        val tips = if (bean.isLayer) {
            if (isDotPreModel) "一式两份作业：请在对应的作业纸上书写" else "一式两份作业：笔迹按作业纸分别显示"
        } else ""
        showTips(tips)
    }

    /**
     * 显示一条提示，空文本时隐藏
     */
    fun showTips(tips: String) {
        binding.tvTipsLayer.text = tips
        // Only a truly empty string hides the view; a string of spaces stays visible.
        visibility = if (tips.isEmpty()) View.GONE else View.VISIBLE
    }

    /** 当前显示的提示 */
    val tips: String
        get() = binding.tvTipsLayer.text.toString()
}
