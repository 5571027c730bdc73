/*
 * Binds fragments to a ViewPager2 through the simpler init overload, then builds a MagicIndicator
 * CommonNavigator. The navigator has one text tab per title and a fixed-width underline. Tab
 * clicks set the pager's current item. A page-change callback on the pager forwards every scroll
 * and selection event to the indicator, so swipes and clicks keep the two in step, and it also
 * calls the caller's onPageSelected.
 */
package cn.com.dratavo.a_common.app.ext

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import cn.com.dratavo.a_common.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * ViewPager2 绑定 Fragment 列表，并用 MagicIndicator 显示文字标题（下划线指示器）
 * 点击标题切换页面，滑动页面同步指示器
 * @param onPageSelected 页面选中回调
 */
fun ViewPager2.init(
    activity: FragmentActivity,
    fragments: List<Fragment>,
    indicator: MagicIndicator,
    titles: List<String>,
    onPageSelected: (Int) -> Unit
): ViewPager2 {
    // The pager is kept in a local because inside the title view's apply block, this means the
    // CommonPagerTitleView.
    val viewPager = this
    // Gestures stay enabled and no callback is passed, so the caller's onPageSelected is reached
    // only through the callback registered below.
    init(activity, fragments)
    // Indicator event forwarding is set up only after the navigator is assigned to the indicator.
    val navigator = CommonNavigator(activity)
    navigator.adapter = object : CommonNavigatorAdapter() {
        // The tab count comes from titles, not from the fragment list.
        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView =
            CommonPagerTitleView(context).apply {
                // The unselected look is 16sp gray text, centered in a wrap-content, full-height
                // frame.
                val textView = TextView(context).apply {
                    text = titles[index]
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setTextColor(ContextCompat.getColor(context, R.color.color_808080))
                }
                addView(
                    textView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                    )
                )
                // Adds 12dp of horizontal padding on each side, converted to pixels.
                val padding = UIUtil.dip2px(context, 12.0)
                setPadding(padding, 0, padding, 0)
                // Selecting a tab makes it bold with the darker color, and deselecting restores
                // the gray. onLeave and onEnter are empty, so colors switch at once with no
                // blending during a swipe.
                onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        textView.isBold = true
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        textView.isBold = false
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_808080))
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }
                // The click only moves the pager. The indicator then updates through the
                // page-change callback below.
                setOnClickListener {
                    //点击标题切换页面
                    viewPager.currentItem = index
                }
            }

        // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp, not at the title width. It
        // is 3dp tall with a 1.5dp corner radius.
        override fun getIndicator(context: Context?): IPagerIndicator = LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
            lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
            roundRadius = UIUtil.dip2px(context, 1.5).toFloat()
            setColors(ContextCompat.getColor(context!!, R.color.color_38C3A1))
        }
    }
    // The navigator must be in place before the pager starts sending events to the indicator.
    indicator.navigator = navigator
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        // Forwarding scroll offsets lets the underline follow a finger drag between pages.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        // The indicator updates first, and then the caller's callback runs.
        override fun onPageSelected(position: Int) {
            indicator.onPageSelected(position)
            onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            indicator.onPageScrollStateChanged(state)
        }
    })
    return this
}
