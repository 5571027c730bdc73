/*
 * Shows an analysis screen for wrong questions: a summary (wrong-question count and revise rate),
 * three ranked lists drawn as progress bars, and a question-type chart rendered by a WebView page.
 * initTimeFilter builds the time/term filter from the cached study filter into
 * tempStudyFilterBean, and every reload (first load, pull-to-refresh, popup choice, or a LiveBus
 * event) sends that same bean to VmWrongAnalysis through onRefresh. The view model's LiveData
 * results come back in createObserver, which fills the summary, rebuilds each list through
 * addItem, or passes JSON to the chart page. Tapping a list row opens WrongListActivity with the
 * item, its list index and the current filter.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.analysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.setDrawableRight
import cn.com.dratavo.a_common.app.help.SchoolYearHelper
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.widget.popup.TeachYearWindow
import cn.com.dratavo.a_common.app.widget.webview.JsCall
import cn.com.dratavo.a_common.data.model.bean.FilterTagBean
import cn.com.dratavo.a_common.data.model.bean.WrongAnalysisItemH5Bean
import cn.com.dratavo.a_common.data.model.bean.WrongAnalysisItem
import cn.com.dratavo.a_common.data.model.bean.WrongAnalysisResult
import cn.com.dratavo.a_common.data.model.bean.base.SchoolYearBean
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityWrongAnalysisBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrongAnalysis

import com.blankj.utilcode.util.SpanUtils
import com.jaeger.library.StatusBarUtil

import me.hgj.jetpackmvvm.ext.util.toStringOrZero
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class WrongAnalysisActivity : BaseActivity<VmWrongAnalysis>() {

    private lateinit var binding: ActivityWrongAnalysisBinding

    companion object {
        /**
         * Starts the screen with no extras; the filter it shows is read from CacheUtil when
         * initTimeFilter runs.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, WrongAnalysisActivity::class.java))
        }
    }

    /**
     * Inflates the view binding; `binding` is only usable after this has run, and every other
     * method here reads it.
     */
    override fun createContentView(): View {
        binding = ActivityWrongAnalysisBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /* ======b<<<沉浸式>>>b======= */
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        StatusBarUtil.setLightMode(this)
        // The fake status bar view is looked up only after super.onCreate has returned, and is
        // then passed to initFakeStatusView.
        val fake_status_bar = findViewById<View>(R.id.fake_status_bar)
        initFakeStatusView(fake_status_bar)
    }

    /**
     * No layout resource id is supplied; the content view here is the binding root returned by
     * createContentView.
     */
    override fun layoutId(): Int {
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivReturn.setOnClickListenerNoRepeat {
            finish()
        }
        // initTimeFilter must run before the first onRefresh, because onRefresh sends
        // tempStudyFilterBean and the popup field is only created inside initTimeFilter.
        initTimeFilter()
        binding.webView.loadUrl(WebViewConfig.getH5Url("/chart"))
        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
        onRefresh()
    }

    private fun initTimeFilter() {
        // The working filter copies five fields from the cached filter bean; popup choices change
        // only this copy, not the cache.
        tempStudyFilterBean = WrongReqBeanV2(1)
        tempStudyFilterBean.timeType =
            CacheUtil.getStudyFilterBean().timeType //时间类型：1本月 2本周 3今日
        tempStudyFilterBean.schoolYearId = CacheUtil.getStudyFilterBean().schoolYearId //学年ID
        tempStudyFilterBean.termId = CacheUtil.getStudyFilterBean().termId //学期ID
        tempStudyFilterBean.startTime =
            CacheUtil.getStudyFilterBean().startTime //开始时间
        tempStudyFilterBean.endTime = CacheUtil.getStudyFilterBean().endTime
        val filterTagList: ArrayList<FilterTagBean> = ArrayList()
        // hasCustomTime means the cached filter itself uses a custom range, so it must not also
        // select a school-year, term or preset tag.
        val hasCustomTime = StudyHelper.hasCustomTimeFilter(tempStudyFilterBean)
        val selectableStartTime = StudyHelper.getSelectableStartTime() ?: tempStudyFilterBean.startTime
        val selectableEndTime = StudyHelper.getSelectableEndTime() ?: tempStudyFilterBean.endTime
        val hasSelectableCustomTime = StudyHelper.hasSelectableCustomTime() || hasCustomTime
        //学年数据集合
        val shoolYearList: List<SchoolYearBean> = SchoolYearHelper.getYearList()
        // Only the school year matching CacheUtil.getSchoolYearId() adds tags: one whole-year tag
        // with an empty term value, then one tag per term. For example, with cached schoolYearId
        // "A" and termId "" the whole-year tag is selected; with termId "T1" only the T1 term tag
        // is.
        shoolYearList.forEach { shoolYearItem ->
            //只展示当前学级
            if (shoolYearItem.schoolYearId == CacheUtil.getSchoolYearId()) {
                filterTagList.add(
                    FilterTagBean(
                        shoolYearItem.schoolYearId,
                        shoolYearItem.schoolYearName, "",
                        !hasCustomTime && shoolYearItem.schoolYearId == tempStudyFilterBean.schoolYearId && "" == tempStudyFilterBean.termId
                    )
                )
                shoolYearItem.termList.forEach { termItem ->
                    filterTagList.add(
                        FilterTagBean(
                            shoolYearItem.schoolYearId,
                            termItem.schoolYearName + " " + termItem.termName, termItem.termId,
                            !hasCustomTime && shoolYearItem.schoolYearId == tempStudyFilterBean.schoolYearId && termItem.termId == tempStudyFilterBean.termId
                        )
                    )
                }
            }
        }
        // The preset time tags use the same string as id and value, and that value is what
        // onResult copies into timeType.
        filterTagList.add(
            FilterTagBean(
                "1",
                "本月", "1", "1" == tempStudyFilterBean.timeType
            )
        )
        filterTagList.add(
            FilterTagBean(
                "2",
                "本周", "2", "2" == tempStudyFilterBean.timeType
            )
        )
        filterTagList.add(
            FilterTagBean(
                "3",
                "今日", "3", "3" == tempStudyFilterBean.timeType
            )
        )
        // The custom-range tag exists when StudyHelper reports a selectable range or the cached
        // filter already has one. Null times become "" for the label, and the tag starts selected
        // only when the cached filter is custom.
        if (hasSelectableCustomTime) {
            filterTagList.add(
                FilterTagBean(
                    "custom_time",
                    StudyHelper.getCustomTimeFilterName(selectableStartTime ?: "", selectableEndTime ?: ""),
                    isSelect = hasCustomTime
                )
            )
        }
        // If several tags are marked selected (say a matching year tag and a matching time type),
        // the label shows the first one in list order, so year and term tags take priority over
        // the preset tags.
        val selectBeans = filterTagList.filter { it.isSelect }
        if (selectBeans.isNullOrEmpty().not()) {
            binding.tvFilterTime.text = selectBeans[0].name
            binding.tvFilterTime.isVisible = true
        } else {
            binding.tvFilterTime.isVisible = false
        }
        binding.tvFilterTime.setOnClickListenerNoRepeat {
            // The popup field is null until it is assigned a few lines below, so the safe call
            // does nothing before that.
            teachYearPopupWindow?.showPopupWindow(binding.tvFilterTime)
        }
        // The range is captured once when the popup is built; picking the custom tag later reuses
        // these values rather than asking StudyHelper again.
        val customStartTime = selectableStartTime
        val customEndTime = selectableEndTime
        teachYearPopupWindow = TeachYearWindow(mActivity, filterTagList, object :
            TeachYearWindow.Callback {
            override fun onResult(filterTagBean: FilterTagBean) {
                //1本月 2本周 3今日
                if (filterTagBean.id == "custom_time") {
                    tempStudyFilterBean.timeType = ""
                    tempStudyFilterBean.schoolYearId = ""
                    tempStudyFilterBean.termId = ""
                    tempStudyFilterBean.startTime = customStartTime
                    tempStudyFilterBean.endTime = customEndTime
                } else if (filterTagBean.value == "1" || filterTagBean.value == "2" || filterTagBean.value == "3") {
                    tempStudyFilterBean.timeType = filterTagBean.value
                    tempStudyFilterBean.schoolYearId = ""
                    tempStudyFilterBean.termId = ""
                    tempStudyFilterBean.startTime = null
                    tempStudyFilterBean.endTime = null
                } else {
                    tempStudyFilterBean.timeType = ""
                    tempStudyFilterBean.schoolYearId = filterTagBean.id
                    tempStudyFilterBean.termId = filterTagBean.value
                    tempStudyFilterBean.startTime = null
                    tempStudyFilterBean.endTime = null
                }
                binding.tvFilterTime.text = filterTagBean.name
                onRefresh()
            }
        })
    }

    /**
     * Sends the current tempStudyFilterBean; every reload path goes through here, so they all use
     * whatever filter the popup last set.
     */
    private fun onRefresh() {
        mViewModel.getWrongAnalysisOverview(tempStudyFilterBean)
    }

    /**
     * Created in initTimeFilter and used by the filter label's click listener.
     */
    var teachYearPopupWindow: TeachYearWindow? = null
    /**
     * Replaced with a WrongReqBeanV2(1) built from the cache in initTimeFilter. It is shared by
     * onRefresh and by the row clicks that open WrongListActivity.
     */
    private var tempStudyFilterBean = WrongReqBeanV2()

    override fun createObserver() {
        // Both bus events reload with the current filter. Neither re-reads the cache, so the
        // chosen popup filter stays in force.
        LiveBus.get().subscribe("wrong_tab_list_refer", Boolean::class.java)
            .observe(this, Observer { onRefresh() })
        LiveBus.get().subscribe("study_all_refer", Boolean::class.java)
            .observe(this, Observer { onRefresh() })
        mViewModel.wrongAnalysisOverviewLiveData.observe(
            this,
            Observer { t: HttpResponseObjT<WrongAnalysisResult> ->
                binding.swipeRefresh.isRefreshing = false
                // On failure or a null result the summary falls back to "0" and "--" instead of
                // keeping stale numbers.
                if (t.isSuccess && t.result != null) {
                    binding.tvWrongNum.text = t.result?.wrongQuestionNum.toString()
                    // Builds the rate text in two spans; the font-size call applies to the
                    // appended "%" span only.
                    SpanUtils.with(binding.tvFixValue)
                        .append(t.result?.reviseRate.toString())
                        .append("%")
                        .setFontSize(
                            mActivity.resources.getDimension(R.dimen.dp_12).toInt()
                        )
                        .create()
                } else {
                    binding.tvWrongNum.text = "0"
                    binding.tvFixValue.text = "--"
                }
            })
        mViewModel.wrongAnalysis4TagListLiveData.observe(
            this,
            Observer { t: HttpResponseListT<WrongAnalysisItem> ->
                binding.swipeRefresh.isRefreshing = false
                // A failed list response leaves the previously built rows in place. The trailing
                // 0, 1 or 2 selects the progress drawable and is passed on to WrongListActivity.
                if (t.isSuccess) {
                    addItem(binding.llTagList, binding.emptyTag, t.result, 0)
                }
            })
        mViewModel.wrongAnalysis4TopicListLiveData.observe(
            this,
            Observer { t: HttpResponseListT<WrongAnalysisItem> ->
                binding.swipeRefresh.isRefreshing = false
                if (t.isSuccess) {
                    addItem(binding.llTopicList, binding.emptyTopic, t.result, 1)
                }
            })

        mViewModel.wrongAnalysis4UnitTargetListLiveData.observe(
            this,
            Observer { t: HttpResponseListT<WrongAnalysisItem> ->
                binding.swipeRefresh.isRefreshing = false
                if (t.isSuccess) {
                    addItem(binding.llUnitTargetList, binding.emptyUnitTarget, t.result, 2)
                }
            })

        mViewModel.wrongAnalysis4QuestionTypeH5ResultLiveData.observe(
            this,
            Observer { t: HttpResponseListT<WrongAnalysisItemH5Bean> ->
                if (t.isSuccess && t.result.isNullOrEmpty().not()) {
                    binding.webView.isVisible = true
                    binding.emptyQuestionType.isVisible = false
                    val jsonStr: String = GsonUtils.toJson(t.result) ?: ""
                    // The call into the page loaded in initView is posted to run 800 ms later; a
                    // null JSON conversion is sent as "".
                    binding.webView.postDelayed({
                        JsCall.loadQuestionTypeDistribution(binding.webView,jsonStr)
                    }, 800)
                } else {
                    binding.webView.isVisible = false
                    binding.emptyQuestionType.isVisible = true
                }
            })

    }


    /**
     * Rebuilds one ranked list from scratch. Each row shows the item name and count, and its bar
     * is scaled against the largest count in the list. The list and its empty view are then
     * toggled so exactly one of them is visible.
     */
    private fun addItem(
        linearLayout: LinearLayout,
        emptyTag: View,
        mData: ArrayList<WrongAnalysisItem>,
        index: Int
    ) {
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        linearLayout.removeAllViews()
        if (mData.isNullOrEmpty().not()) {
            // maxOf would throw on an empty list, which is why this sits inside the emptiness
            // check. For counts 8, 4 and 2 the max is 8, so the bars fill 100%, 50% and 25%.
            val maxCount = mData.maxOf { item -> item.count }
            mData.forEach { item ->
                val view =
                    LayoutInflater.from(mActivity).inflate(
                        R.layout.activity_wrong_analysis_item,
                        null,
                        false
                    )
                view.findViewById<TextView>(R.id.tv_name).text = item.name
                view.findViewById<TextView>(R.id.tv_num).text =
                    "${item.count.toStringOrZero()}题"

                if (index==3){//如果是 题型
                    view.findViewById<TextView>(R.id.tv_num)
                        .setDrawableRight(0)
                }

                val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
                progressBar.max = maxCount
                progressBar.progress = item.count
                // The drawable comes from the view model's analysisBgDrawable array at `index`, so
                // each list's index must be a valid position in that array.
                progressBar.progressDrawable = ContextCompat.getDrawable(
                    mActivity,
                    mViewModel.analysisBgDrawable[index]
                )
                // The row click reads tempStudyFilterBean at click time, so the opened list uses
                // the filter in force then, not the one used to build the row.
                view.setOnClickListenerNoRepeat {
                    WrongListActivity.launch(mActivity, item, index,tempStudyFilterBean)
                }
                linearLayout.addView(view)
            }
        }
        linearLayout.isVisible = mData.isNullOrEmpty().not()
        emptyTag.isVisible = mData.isNullOrEmpty()
    }


}
