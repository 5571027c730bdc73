/*
 * Shows wrong questions as a two-page pager of WrongListFragment instances, one page for
 * uncorrected and one for corrected items. launch packs a WrongReqBeanWrapper into the intent.
 * initView reads it back and uses localOneTabIndex to choose between a swipeable tab strip and a
 * single page with a count label. Counts arrive through two LiveBus keys, are stored in
 * listCounts, and updateTabLayout rewrites the titles and refreshes the navigator. updateTabLayout
 * relies on binding and the navigator that initTabLayout has already set up.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.analysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.StudySelectHelper
import cn.com.dratavo.a_common.data.model.bean.WrongAnalysisItem
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanWrapper
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.adapter.WrongListTabAdapter
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityWrongListBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrong

import java.util.ArrayList

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class WrongListActivity : BaseActivity<VmWrong>() {

    companion object {
        fun launch(
            context: Context,
            aboutItem: WrongAnalysisItem,
            index: Int,
            analysisFilterBean: WrongReqBeanV2
        ) {
            // The caller passes the raw item, index and filter, and the request wrapper is built
            // here before it goes into the intent.
            val reqWrapper = StudyHelper.createWrongReq4Analysis(aboutItem, index, analysisFilterBean)
            val intentTab = Intent(context, WrongListActivity::class.java)
            // This key must match the one read in initView, or that cast fails.
            intentTab.putExtra("reqBeanWrapper", reqWrapper)
            context.startActivity(intentTab)
        }
    }

    private lateinit var binding: ActivityWrongListBinding

    /**
     * Set when a title is clicked, or from localOneTabIndex in single-tab mode.
     */
    private var currentTabIndex = 0
    var reqBeanWrapper: WrongReqBeanWrapper = WrongReqBeanWrapper()
    /**
     * The capacity of two matches the two titles, one fragment per title.
     */
    private val fragments = ArrayList<WrongListFragment>(2)
    /**
     * The titles are overwritten in place, so the navigator adapter, which reads titles[index]
     * each time, shows the new counts after notifyDataSetChanged.
     */
    private var titles = arrayOf("未订正", "已订正")
    /**
     * Slot 0 counts uncorrected and slot 1 corrected, both starting at zero, so the first titles
     * read "(0)".
     */
    private val listCounts = arrayOf(0, 0)

    override fun createContentView(): View {
        binding = ActivityWrongListBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra gives null, and casting that to the non-null type throws, so this
        // activity must be opened through launch.
        reqBeanWrapper = intent?.getSerializableExtra("reqBeanWrapper") as WrongReqBeanWrapper
        initTitleBar(reqBeanWrapper.localTitle)
        // A localOneTabIndex of zero or more means single-tab mode, which hides the tab strip and
        // shows the count label, while -1 shows the tabs and hides the label.
        binding.llTab.visibility = if (reqBeanWrapper.localOneTabIndex >= 0) View.GONE else View.VISIBLE
        binding.tvWrongNum.visibility = if (reqBeanWrapper.localOneTabIndex < 0) View.GONE else View.VISIBLE
        initTabLayout()
    }

    override fun layoutId(): Int {
        // The layout comes from the binding inflated in createContentView, not from a resource id.
        return 0
    }

    private fun initTabLayout() {

        titles[0] = "未订正(${listCounts[0]})"
        titles[1] = "已订正(${listCounts[1]})"

        // Each fragment gets its position (0 or 1) as "tabIndex" in its arguments, which tells the
        // two pages apart.
        for (i in titles.indices) {
            val fragment = WrongListFragment()
            val bundle = Bundle()
            bundle.putInt("tabIndex", i)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        binding.viewpager.adapter = WrongListTabAdapter(supportFragmentManager, titles, fragments)
        // A limit equal to the page count keeps both pages loaded.
        binding.viewpager.offscreenPageLimit = fragments.size
        //仅在tab栏可见时允许滑动切换tab
        binding.viewpager.setScroll(binding.llTab.visibility == View.VISIBLE)

        val commonNavigator = CommonNavigator(mActivity).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val commonPagerTitleView = CommonPagerTitleView(context)
                    commonPagerTitleView.setContentView(R.layout.activity_wrong_list_tab)
                    val tv = commonPagerTitleView.findViewById<TextView>(R.id.tv_value)

                    tv.text = titles[index]
                    commonPagerTitleView.onPagerTitleChangeListener =
                            TitleChangeListener(tv, context)
                    // A click switches the pager and records the chosen index.
                    commonPagerTitleView.setOnClickListener {
                        binding.viewpager.currentItem = index
                        currentTabIndex = index
                    }
                    return commonPagerTitleView

                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 32.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    // Throws if the navigator passes a null context.
                    indicator.setColors(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    return indicator
                }
            }
        }

        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)
        // In single-tab mode this jumps to the requested page, for example index 1 opens the
        // corrected page with swiping off.
        if (reqBeanWrapper.localOneTabIndex >= 0) {
            currentTabIndex = reqBeanWrapper.localOneTabIndex
            binding.viewpager.currentItem = reqBeanWrapper.localOneTabIndex
        }

    }

    private fun updateTabLayout() {
        titles[0] = "未订正(${listCounts[0]})"
        titles[1] = "已订正(${listCounts[1]})"
        if (reqBeanWrapper.localOneTabIndex >= 0) {
            // With listCounts [5, 3] and localOneTabIndex 1 this shows "共3道错题". An index above 1
            // would throw ArrayIndexOutOfBoundsException.
            binding.tvWrongNum.text = "共${listCounts[reqBeanWrapper.localOneTabIndex]}道错题"
        }
        //更新tab指示器数量
        binding.magicIndicator.navigator.notifyDataSetChanged()
    }

    override fun createObserver() {
        // Each key fills its own slot, then both titles and the label are rebuilt from the two
        // stored counts.
        LiveBus.get().subscribe("wrong_tab_unread_0", Int::class.java)
                .observe(this, Observer {
                    listCounts[0] = it
                    updateTabLayout()
                })
        LiveBus.get().subscribe("wrong_tab_unread_1", Int::class.java)
                .observe(this, Observer {
                    listCounts[1] = it
                    updateTabLayout()
                })
    }

    override fun onDestroy() {
        // Clears the selection stored under "wrong_analysis" before the activity goes away.
        StudySelectHelper.clearWrongExportSelectedIds("wrong_analysis")
        super.onDestroy()
    }
}
