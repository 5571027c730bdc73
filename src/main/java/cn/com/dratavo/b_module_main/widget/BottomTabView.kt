/*
 * Bottom navigation bar that inflates six tab roots into itself, wires each to a shared selection
 * routine and reports the chosen index to a caller-supplied callback. The selected tab plays its
 * Lottie animation or shows the selected AI icon and turns its label to the primary colour. Every
 * other tab is rewound or reset and greyed. init must run before mockClick, since it builds the
 * list that mockClick reads.
 */
package cn.com.dratavo.b_module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.dratavo.b_module_main.R
import cn.com.dratavo.b_module_main.databinding.TabMainBinding

import com.airbnb.lottie.LottieAnimationView

class BottomTabView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr!!) {

    private var binding: TabMainBinding? = null
    /**
     * List position is the tab index: 0 class, 1 home, 2 statistics, 3 AI agent, 4 wrong question,
     * 5 mine, matching INDEX_HOME and INDEX_AI_AGENT.
     */
    private lateinit var lottieList: ArrayList<ConstraintLayout>

    /**
     * Set by clickRootView to the last selected position, so it may point at a hidden tab if
     * chosen before hiding.
     */
    var currentIndex = 0

    companion object {
        const val INDEX_HOME = 1
        const val INDEX_AI_AGENT = 3
    }

    fun init(
        showClassTab: Boolean,
        showAiAgentTab: Boolean = false,
        defaultIndex: Int = INDEX_HOME,
        callback: (index: Int) -> Unit
    ) {
        binding = TabMainBinding.inflate(LayoutInflater.from(context), this as ViewGroup, true)
        val binding = binding

        lottieList = arrayListOf()
        lottieList.add(binding!!.rootClass!!)
        lottieList.add(binding.rootHome!!)
        lottieList.add(binding.rootStatistics!!)
        lottieList.add(binding.rootAiAgent!!)
        lottieList.add(binding.rootWrongquestion!!)
        lottieList.add(binding.rootMine!!)
        // Each listener captures its list position, so the callback receives the same index used
        // for highlighting.
        lottieList.forEachIndexed { index, rootView ->
            rootView.setOnClickListener {
                clickRootView(index)
                callback(index)
            }
        }
        binding.rootClass!!.visibility = if (showClassTab) View.VISIBLE else View.GONE
        binding.rootAiAgent!!.visibility = if (showAiAgentTab) View.VISIBLE else View.GONE

        // AI 标签未显示时，默认选中改为首页
        val initIndex = if (defaultIndex == INDEX_AI_AGENT && !showAiAgentTab) INDEX_HOME else defaultIndex

        clickRootView(initIndex)
        // The initial selection is reported too, so the caller can show the matching page without
        // a click.
        callback(initIndex)
    }

    private fun clickRootView(clickIndex: Int) {
        currentIndex = clickIndex
        lottieList.forEachIndexed { index, viewGroup ->
            val lottie = viewGroup.getChildAt(0)
            val textView = viewGroup.getChildAt(1) as TextView
            if (index != clickIndex) {
                if (lottie is LottieAnimationView) {
                    if (lottie.isAnimating) {
                        lottie.pauseAnimation()
                    }
                    // Rewinding to progress 0 makes the first frame the unselected look.
                    lottie.progress = 0f
                } else if (lottie is ImageView && index == INDEX_AI_AGENT) {
                    lottie.setImageResource(R.mipmap.ic_ai_agent_tab_normal)
                }
                textView.setTextColor(ContextCompat.getColor(this.context, R.color.color_808080))
            } else {
                if (lottie is LottieAnimationView) {
                    lottie.playAnimation()
                } else if (lottie is ImageView && index == INDEX_AI_AGENT) {
                    lottie.setImageResource(R.mipmap.ic_ai_agent_tab_selected)
                }
                textView.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimary))
            }
        }
    }

    /**
     * 动态显示或隐藏 AI 标签；隐藏时若当前选中该标签，则切回首页
     */
    fun setShowAiAgentTab(show: Boolean, callback: (index: Int) -> Unit) {
        binding?.rootAiAgent?.visibility = if (show) View.VISIBLE else View.GONE
        // Reselects home only when the AI tab was the selected one; hiding any other selection
        // keeps it.
        if (!show && currentIndex == INDEX_AI_AGENT) {
            clickRootView(INDEX_HOME)
            callback(INDEX_HOME)
        }
    }

    fun mockClick(clickIndex: Int) {
        // Clicks on hidden tabs are ignored, but an index outside 0 to 5 throws.
        if (lottieList[clickIndex].visibility == View.VISIBLE) {
            lottieList[clickIndex].performClick()
        }
    }

}
