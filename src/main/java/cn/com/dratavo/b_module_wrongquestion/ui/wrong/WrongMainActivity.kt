/*
 * Shows a paged list of wrong questions under a header of counts for the chosen time range, with
 * entry points for subject choice, filtering, analysis, favourites and export. Picking a subject,
 * either from the popup or through the "top_subject_statist" LiveBus event, goes to selectLesson.
 * That waits for the school-year callback, then calls reqHttp, which asks the view model for the
 * overview and the first list page. The two LiveData observers in createObserver fill the header
 * and the list. getData and the list observer share pageIndex, pageCount and wrongList. Filters
 * are read fresh from CacheUtil's study filter bean each time the screen renders or exports.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.isScrolling
import cn.com.dratavo.a_common.app.ext.setDrawableLeft
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.help.SchoolYearHelper
import cn.com.dratavo.a_common.app.help.StudySelectHelper
import cn.com.dratavo.a_common.app.help.WebViewPool
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.popup.MainLessonPopupWindow
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.WrongListBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.adapter.WrongListAdapter
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityWrongMainBinding
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.analysis.WrongAnalysisActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportRecordActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportSelectActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportTypeDialog
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.filter.FilterMoreActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.filter.KnowledgePointsActivity
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrong
import com.jaeger.library.StatusBarUtil
import com.kingja.loadsir.callback.SuccessCallback
import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringOrZero
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class WrongMainActivity : BaseActivity<VmWrong>() {
    private lateinit var wrongListAdapter: WrongListAdapter
    /**
     * 1-based page last requested or loaded. getData sets or increments it before asking, the list
     * observer overwrites it with the server's value, and a failed load-more rolls it back by one.
     */
    private var pageIndex = 1
    /**
     * Page total from the last successful response. It is 0 until one arrives, so an early
     * load-more falls straight to loadMoreEnd because pageCount > pageIndex is false.
     */
    private var pageCount = 0
    /**
     * Backing list handed to the adapter and changed in place, each change followed by
     * notifyDataSetChanged. The item click handler indexes it by adapter position.
     */
    private val wrongList = ArrayList<WrongListBean>()

    private lateinit var binding: ActivityWrongMainBinding

    // 学科弹框
    var subjectPopupWindow: MainLessonPopupWindow? = null

    // 导出错题数量
    var toExportNum = 0

    override fun createContentView(): View {
        binding = ActivityWrongMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun layoutId(): Int {
        return 0
    }

    /**
     * Makes the status bar translucent with dark icons, then sizes the placeholder view that
     * stands in for it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        StatusBarUtil.setLightMode(this)
        initFakeStatusView(findViewById(R.id.fake_status_bar))
    }

    /**
     * Nothing is requested here directly. The list first loads through selectLesson, reached from
     * the popup callback or the subject event observed in createObserver.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setClickAction()
        updateTimeTitle()
        wrongListAdapter = WrongListAdapter(wrongList).apply {
            fragmentManager = mActivity.supportFragmentManager
            loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
            // Reaching the list end asks for the next page. getData(true) decides whether one
            // exists.
            loadMoreModule.setOnLoadMoreListener { getData(true) }
            setOnItemClickListener { adapter, view, position ->
                if (binding.recyclerView.isScrolling) return@setOnItemClickListener

                WrongDetailV2Activity.launch(mActivity, wrongList[position])
            }
        }
        binding.swipeRefresh.setOnRefreshListener { getData() }
        binding.recyclerView.apply {
            adapter = wrongListAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // True while dragging or settling, false only when idle.
                    wrongListAdapter.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }
        // Sets up loadservice, which the observers and reqHttp use to switch between loading,
        // empty and content states.
        initLoadSir(binding.recyclerView, "暂无错题")

        // 创建学科选择弹框-学习用
        subjectPopupWindow = MainLessonPopupWindow(
            mActivity,
            false,
            MainLessonPopupWindow.LessonType.STUDY,
            callback = object : MainLessonPopupWindow.Callback {
                // Every result updates the label, the request and the knowledge tab. When click is
                // true the choice is also posted on "top_subject_statist", which this activity's
                // own observer in createObserver receives as well.
                override fun onResult(lesson: LessonBean, click: Boolean) {
                    selectLesson(lesson)
                    updateKnowledgeUI()
                    if (click) {
                        LiveBus.get().postEvent("top_subject_statist", lesson)
                    }
                }
            })

        // 预加载错题详情
        WebViewPool.preLoadWrongPage()
    }

    private fun setClickAction() {
        // 返回
        binding.ivReturn.setOnClickListenerNoRepeat { finish() }
        // 学科弹框
        binding.tvLesson.setOnClickListenerNoRepeat {
            subjectPopupWindow?.showPopupWindow(binding.tvLesson, DeviceHelper.isTablet())
        }
        // 错题分析
        binding.tvWrongAnalysis.setOnClickListenerNoRepeat {
            WrongAnalysisActivity.launch(mActivity)
        }
        // 错题主页tab-筛选知识点
        binding.wrongMainTab.tvWrongMainFilter.setOnClickListenerNoRepeat {
            navActivity(KnowledgePointsActivity::class.java)
        }
        // 错题主页tab-更多筛选
        binding.wrongMainTab.tvWrongMainFilterMore.setOnClickListenerNoRepeat {
            FilterMoreActivity.launch(mActivity)
        }
        // 导出记录
        binding.tvWrongExportLog.setOnClickListenerNoRepeat {
            navActivity(WrongExportRecordActivity::class.java)
        }
        // 导出错题
        binding.tvWrongExport.setOnClickListenerNoRepeat {
            // Zero means either the last list response had no records or no response has come in
            // since reqHttp reset the count.
            if (toExportNum == 0) {
                ToastUtil.showShort("没有错题可导出哦~")
            } else {
                // Both export paths take the current cached filter. The selection path is tagged
                // "wrong_main", the same key whose selected ids onDestroy clears.
                WrongExportTypeDialog.launch(mActivity, object : WrongExportTypeDialog.Callback {
                    override fun onOrderExport() {
                        WrongExportActivity.launch(mActivity, toExportNum, CacheUtil.getStudyFilterBean())
                    }

                    override fun onSelectExport() {
                        WrongExportSelectActivity.launch(mActivity, CacheUtil.getStudyFilterBean(), "wrong_main")
                    }

                })
            }
        }
        // 错题收藏
        binding.llWrongStar.setOnClickListenerNoRepeat { WrongStarActivity.launch(mActivity) }
    }

    /**
     * 更新含知识点筛选的筛选状态UI
     */
    private fun updateKnowledgeUI() {
        // The tab reflects how many knowledge points are chosen. For example, 3 topic ids give
        // "知识点(3)" in the green colour with the hover icon, and 0 gives the plain label, colour
        // 333 and the normal icon.
        val filter = CacheUtil.getStudyFilterBean()
        val knowledgeSize = filter.topicIds.size
        binding.wrongMainTab.tvWrongMainFilter.text = "知识点${if (knowledgeSize > 0) "($knowledgeSize)" else ""}"
        binding.wrongMainTab.tvWrongMainFilter.setTextColor(ContextCompat.getColor(mActivity, if (knowledgeSize > 0) R.color.color_13B08A else R.color.color_333))
        binding.wrongMainTab.tvWrongMainFilter.setDrawableLeft(if (knowledgeSize > 0) R.mipmap.ic_wrong_main_filter_hover else R.mipmap.ic_wrong_main_filter)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so the tab matches the cached filter when coming back from
        // another screen.
        updateKnowledgeUI()
    }

    override fun createObserver() {
        // 顶部切换科目
        LiveBus.get().subscribe("top_subject_statist", LessonBean::class.java).observe(this) {
            // Uses the bean the popup returns. If the popup is missing or returns null, it falls
            // back to the event's own bean.
            val bean = subjectPopupWindow?.setSelectSubject(it) ?: it
            selectLesson(bean)
        }

        // 刷新列表
        LiveBus.get().subscribe("wrong_tab_list_refer", Boolean::class.java).observe(this) { reqHttp(false) }

        // 刷新错题本数据
        LiveBus.get().subscribe("wrong_star_refer", Boolean::class.java).observe(this) {
            // Only a true payload refreshes the overview. The list is not reloaded.
            if (it == true) mViewModel.getWrongOverview()
        }

        // 错题中心数据
        mViewModel.wrongOverviewLiveData.observe(this) {
            if (!it.isSuccess || it.result == null) return@observe

            it.result?.let { data ->
                when (StudyHelper.getTimeIndex4Value(CacheUtil.getStudyFilterBean().timeType)) {
                    StudyHelper.TIME_INDEX_1 -> {
                        binding.wrongMainCollapsing.tvNumberWeekAdd.text = data.dayCreate.toStringOrZero()
                        binding.wrongMainCollapsing.tvNumberWeekFix.text = data.dayRemove.toStringOrZero()
                    }
                    StudyHelper.TIME_INDEX_7 -> {
                        binding.wrongMainCollapsing.tvNumberWeekAdd.text = data.weekCreate.toStringOrZero()
                        binding.wrongMainCollapsing.tvNumberWeekFix.text = data.weekRemove.toStringOrZero()
                    }
                    StudyHelper.TIME_INDEX_30 -> {
                        binding.wrongMainCollapsing.tvNumberWeekAdd.text = data.monthCreate.toStringOrZero()
                        binding.wrongMainCollapsing.tvNumberWeekFix.text = data.monthRemove.toStringOrZero()
                    }
                    else -> {
                        binding.wrongMainCollapsing.tvNumberWeekAdd.text = data.gradeCreate.toStringOrZero()
                        binding.wrongMainCollapsing.tvNumberWeekFix.text = data.gradeRemove.toStringOrZero()
                    }
                }
                // When starNum converts to 0 the label has no count. For example, "5" gives
                // "错题收藏本(5)".
                binding.tvWrongStar.text = "错题收藏本${if (data.starNum.toIntOrZero() != 0) "(${data.starNum})" else ""}"
            }
        }

        // 错题列表
        mViewModel.wrongListResultLiveData.observe(this) {
            // Runs for every response, failures included, so the refresh spinner always stops and
            // pull-to-refresh comes back.
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            if (it.isSuccess && it.result != null) {
                it.result?.let { data ->
                    toExportNum = it.result?.page?.recordCount ?: 0
                    binding.wrongMainTab.tvNumberWrong.text = "共${data.wrongQuestionNum}道错题"
                    // 错题总数为0则展示空状态
                    if (it.result?.page?.recordCount == 0) {
                        wrongList.clear()
                        wrongListAdapter.notifyDataSetChanged()
                        loadservice.showCallback(EmptyCallback::class.java)
                        return@observe
                    }

                    loadservice.showCallback(SuccessCallback::class.java)
                    // The page number comes from the server's response, not from the local counter
                    // that getData raised.
                    pageIndex = data.page.pageIndex
                    pageCount = data.page.pageCount

                    // 首次加载及下拉刷新要清除缓存
                    if (pageIndex == 1) wrongList.clear()
                    wrongList.addAll(data.page.data)
                    wrongListAdapter.notifyDataSetChanged()
                    // Turned back on here because a refresh (getData(false)) switches it off
                    // before requesting.
                    wrongListAdapter.loadMoreModule.isEnableLoadMore = true

                    // 非首页的加载更多
                    if (pageIndex != 1) {
                        binding.swipeRefresh.isEnabled = true
                        // For example, page 2 of 5 finishes normally and page 5 of 5 marks the
                        // end. Page-1 responses skip this block.
                        if (pageIndex < data.page.pageCount) {
                            wrongListAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            binding.swipeRefresh.isEnabled = true
                            wrongListAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            } else if (pageIndex > 1) {
                pageIndex -= 1
                wrongListAdapter.loadMoreModule.loadMoreFail()
            } else {
                // 请求失败，展示失败状态
                loadservice.showEmpty(it.errorMsg)
            }
        }
    }

    private fun selectLesson(subjectBean: LessonBean) {
        if (binding.tvLesson == null) return
        binding.tvLesson.text = subjectBean.lessonName
        // The list request waits until the school-year lookup reports back through onResult.
        SchoolYearHelper.reqSchoolYear(object : SchoolYearHelper.Callback {
            override fun onResult() {
                reqHttp()
            }
        })
    }

    private fun reqHttp(showLoading: Boolean = true) {
        // Cleared before the requests go out, so export stays blocked until the new list result
        // arrives.
        toExportNum = 0
        updateTimeTitle()
        // 每次刷新列表-就刷新下数据总览
        mViewModel.getWrongOverview()
        getData()
        // The loading layer is shown only when asked for and the network is up. Without a network,
        // getData has already toasted and returned.
        if (showLoading && NetworkUtil.isNetworkAvailable(mActivity)) loadservice.showLoading()
    }

    private fun updateTimeTitle() {
        val studyBean = CacheUtil.getStudyFilterBean()
        // A custom time range shows its name as text and hides the banner image. Otherwise the
        // banner matching the time index is shown and the text is hidden.
        val isCustomTime = StudyHelper.hasCustomTimeFilter(studyBean)
        binding.wrongMainCollapsing.ivTimeTitle.visibility = if (isCustomTime) View.GONE else View.VISIBLE
        binding.wrongMainCollapsing.tvTimeTitle.visibility = if (isCustomTime) View.VISIBLE else View.GONE
        if (isCustomTime) {
            binding.wrongMainCollapsing.tvTimeTitle.text = "${StudyHelper.getCustomTimeFilterName(studyBean)}动态"
        } else {
            val timeIndex = StudyHelper.getTimeIndex4Value(studyBean.timeType)
            binding.wrongMainCollapsing.ivTimeTitle.setImageResource(StudyHelper.getFilterTimeBanner(timeIndex))
        }
    }

    private fun getData(loadMore: Boolean = false) {
        // With no network nothing is requested and pageIndex stays as it was. The spinner is stopped
        // and a load-more is marked failed, so neither hangs.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            // 没网弹个土司提示一下,没网的时候要把正在刷新的动画停掉
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            if (loadMore) wrongListAdapter.loadMoreModule.loadMoreFail()
            return
        }

        // A refresh turns load-more off until the response re-enables it, then restarts at page 1.
        if (!loadMore) {
            wrongListAdapter.loadMoreModule.isEnableLoadMore = false
            pageIndex = 1
            mViewModel.wrongList(pageIndex)
        } else {
            // 这里的作用是防止下拉刷新的时候还可以上拉加载
            if (binding.swipeRefresh.isRefreshing) {
                return
            }
            // Pull-to-refresh is blocked while a page loads. The list observer, or the
            // no-more-pages branch below, turns it back on.
            binding.swipeRefresh.isEnabled = false
            wrongListAdapter.notifyDataSetChanged()
            // For example, with pageCount 3 and pageIndex 3 no request is sent and the list is
            // marked as fully loaded.
            if (pageCount > pageIndex) {
                pageIndex += 1
                mViewModel.wrongList(pageIndex)
            } else {
                binding.swipeRefresh.isEnabled = true
                wrongListAdapter.loadMoreModule?.loadMoreEnd()
            }
        }
    }

    override fun onDestroy() {
        // The export selection under "wrong_main" and the cached time filter are reset on every
        // destroy. The selectable custom time is cleared only when the activity is really
        // finishing.
        StudySelectHelper.clearWrongExportSelectedIds("wrong_main")
        if (isFinishing) {
            StudyHelper.clearSelectableCustomTime()
        }
        CacheUtil.resetWrongMainTimeFilter()
        super.onDestroy()
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, WrongMainActivity::class.java))
        }
    }
}
