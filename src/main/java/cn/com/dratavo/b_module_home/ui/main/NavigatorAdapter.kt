/*
 * A MagicIndicator navigator adapter with one title per lesson. Each title is a centred TextView
 * inside a CommonPagerTitleView whose listener switches it between grey and green as it is
 * deselected or selected. A click passes the title's index to onClick. getIndicator supplies a
 * fixed-size rounded green line under the selected title. Which title is selected is decided by
 * whatever drives the indicator, not by this adapter.
 */
package cn.com.dratavo.b_module_home.ui.main

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.b_module_home.R
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 学情报告：学科标题栏
 * @param lessons 学科列表，标题为 lessonName
 * @param onClick 点击标题回调（下标）
 */
class NavigatorAdapter(
    private val lessons: List<LessonBean>,
    private val onClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    /**
     * One tab per lesson; an empty list shows no tabs.
     */
    override fun getCount(): Int = lessons.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        CommonPagerTitleView(context).apply {
            val textView = TextView(context).apply {
                // Index comes from the navigator and stays within 0 until getCount().
                text = lessons[index].lessonName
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
            // 12 dp of horizontal padding on each side keeps long lesson names apart when the
            // navigator is not in adjust mode.
            val padding = UIUtil.dip2px(context, 12.0)
            setPadding(padding, 0, padding, 0)
            // Only selection changes recolour the text; the scroll-progress callbacks are left
            // empty, so there is no gradual fade.
            onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                override fun onSelected(index: Int, totalCount: Int) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_38C3A1))
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_808080))
                }

                override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                }

                override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                }
            }
            // The adapter does not change the selection itself; the caller must update the
            // indicator.
            setOnClickListener {
                //点击标题切换学科
                onClick(index)
            }
        }

    /**
     * MODE_EXACTLY draws the line at the fixed 32 dp width whatever the title width, 4 dp tall
     * with 2 dp rounded corners.
     */
    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
        mode = LinePagerIndicator.MODE_EXACTLY
        lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
        lineWidth = UIUtil.dip2px(context, 32.0).toFloat()
        roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
        setColors(ContextCompat.getColor(context, R.color.color_38C3A1))
    }
}
