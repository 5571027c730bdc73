/*
 * Shows a practice log screen as a ViewPager of one or two TrainListFragment pages with a
 * MagicIndicator tab strip above it. The two companion launchers set the intent extras. initView
 * reads those extras and picks the tab layout, then initTabLayout builds the titles and fragments
 * together, sets the pager adapter and binds a CommonNavigator to the pager. A lesson popup,
 * opened from the lesson label, writes the chosen lesson's name into that label and, for user
 * clicks only, posts it on LiveBus.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.log

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.widget.popup.MainLessonPopupWindow
import cn.com.dratavo.a_common.data.model.bean.WeakTopicBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.adapter.TrainListTabAdapter
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityStudyTrainLogTabBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmStudyLog

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TrainLogTabActivity : BaseActivity<VmStudyLog>() {
    private lateinit var binding: ActivityStudyTrainLogTabBinding

    /**
     * Set only by a title click in this code, so swiping between pages does not update it.
     */
    private var currentTabIndex = 0
    private var topicBean: WeakTopicBean? = null
    /**
     * initTabLayout appends one or two fragments here in the same order as titles, and the adapter
     * and offscreenPageLimit both read this list.
     */
    private val fragments = ArrayList<TrainListFragment>(2)
    /**
     * True only when the activity was started through launch4Topic.
     */
    private var fromWeakMainActivity:Boolean = false

    var subjectPopupWindow: MainLessonPopupWindow? = null

    override fun createContentView(): View {
        binding = ActivityStudyTrainLogTabBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Null when started through launch, which adds no bean, or through launch4Topic with a
        // null bean.
        topicBean = intent?.getSerializableExtra(KEY_TOPIC_BEAN) as WeakTopicBean?
        fromWeakMainActivity = intent?.getBooleanExtra(KEY_FROM_TOPIC,false)==true
        initTitleBar("练习记录")

        // From a topic with a bean: only the tab at index 1 is built and the tab strip is hidden.
        // From a topic without a bean: both tabs are built and the second one is preselected.
        // Otherwise: both tabs open on the first.
        if(fromWeakMainActivity){
            binding.tvLesson.visibility=View.GONE
            if (topicBean != null) {
                initTabLayout(1)//0 变式训练  1 薄弱项训练
                binding.llTab.visibility=View.GONE
            } else {
                initTabLayout(defaultTab = 1)
            }
        }else{
            initTabLayout()
        }



        // The click flag separates a user's choice from other results, and only a user's choice is
        // posted under "top_subject_statist". Any result still updates the label.
        subjectPopupWindow = MainLessonPopupWindow(mActivity, false, MainLessonPopupWindow.LessonType.STUDY, object : MainLessonPopupWindow.Callback {
            override fun onResult(lesson: LessonBean, click: Boolean) {
                selectLesson(lesson)
                if (click) {
                    LiveBus.get().postEvent("top_subject_statist", lesson)
                }
            }
        })

        // The label is hidden in the topic modes, so the popup can only be opened from it in the
        // plain launch mode.
        binding.tvLesson.setOnClickListenerNoRepeat {
            subjectPopupWindow?.showPopupWindow(binding.tvLesson)
        }
    }

    private fun selectLesson(subjectBean: LessonBean) {
        if (binding.tvLesson == null) return
        binding.tvLesson.text =  subjectBean.lessonName
    }

    /**
     * Replaced by initTabLayout, and its length is the tab count the navigator reports, so it must
     * stay in step with fragments.
     */
    private var titles: Array<String> = arrayOf("变式训练", "薄弱项训练")
    /**
     * A justTab of 0 or 1 builds that single tab, and any other value builds both. Example:
     * initTabLayout(defaultTab = 1) builds two tabs and selects page 1.
     */
    private fun initTabLayout( justTab: Int = -1,defaultTab: Int = -1) {
        when (justTab) {
            0 -> {
                titles = arrayOf("变式训练")
                val trainListFragment = TrainListFragment.newInstance(0, topicBean)
                fragments.add(trainListFragment)
            }
            1 -> {
                titles = arrayOf("薄弱项训练")
                val weakTrainListFragment = TrainListFragment.newInstance(1, topicBean)
                fragments.add(weakTrainListFragment)
            }
            else -> {
                titles = arrayOf("变式训练", "薄弱项训练")
                val trainListFragment = TrainListFragment.newInstance(0, topicBean)
                val weakTrainListFragment = TrainListFragment.newInstance(1, topicBean)
                fragments.run {
                    add(trainListFragment)
                    add(weakTrainListFragment)
                }
            }
        }
        binding.viewpager.adapter = TrainListTabAdapter(supportFragmentManager, titles, fragments)
        //设置最大缓存条数为fragment的数量，使之不会被系统回收
        binding.viewpager.offscreenPageLimit = fragments.size
        val commonNavigator = CommonNavigator(mActivity)
        // Builds one title view for each entry in titles, and indexes them the same way as the
        // pager pages.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            // Each title inflates its own layout and toggles the text view's selected state as its
            // page is selected or deselected.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView = CommonPagerTitleView(context).apply {
                setContentView(R.layout.activity_wrong_list_tab)
                val textView = findViewById(R.id.tv_value) as TextView
                textView.text = titles[index]
                onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        textView.isSelected = true
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        textView.isSelected = false
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }
                setOnClickListener {
                    //点击title切换viewpager内容
                    binding.viewpager.currentItem = index
                    currentTabIndex = index
                }
            }

            // context!! asserts that the navigator passes a non-null context when it asks for the
            // indicator.
            override fun getIndicator(context: Context?): IPagerIndicator = LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY//更该宽度模式
                lineHeight = UIUtil.dip2px(context, 4.0).toFloat()//线的高度
                lineWidth = UIUtil.dip2px(context, 32.0).toFloat()//线的宽度
                roundRadius = UIUtil.dip2px(context, 2.0).toFloat()//矩形圆角
                setColors(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorPrimary
                    )
                )//线的颜色
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // Links pager scrolling and page changes to the indicator, so swipes move the underline.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)
        // The check is greater than zero, so the defaults of -1 and 0 leave page 0 showing. In the
        // single-tab case defaultTab is -1, so the only page is shown.
        if (defaultTab>0){
            // Both the indicator and the pager are moved to the default tab.
            binding.magicIndicator.onPageSelected(defaultTab)
            binding.viewpager.currentItem=defaultTab
        }
    }

    /**
     * Returns 0 because the view comes from createContentView, not from a layout id.
     */
    override fun layoutId(): Int {
        return 0
    }

    companion object {
        private const val KEY_TOPIC_BEAN = "topicBean"
        private const val KEY_FROM_TOPIC = "fromTopic"
        /**
         * A null topicBean still sets fromTopic to true, which leads to the two-tab layout with
         * the second tab preselected.
         */
        fun launch4Topic(context: Context, topicBean: WeakTopicBean?) {
            context.startActivity(Intent(context, TrainLogTabActivity::class.java).apply {
                putExtra(KEY_TOPIC_BEAN, topicBean)
                putExtra(KEY_FROM_TOPIC,true)
            })
        }
        /**
         * Adds no bean, so the activity shows both tabs starting on the first page, with the
         * lesson label visible.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, TrainLogTabActivity::class.java).apply {
                putExtra(KEY_FROM_TOPIC,false)
            })
        }
    }
}
