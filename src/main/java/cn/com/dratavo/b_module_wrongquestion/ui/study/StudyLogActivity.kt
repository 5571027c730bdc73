/*
 * Shows a study log screen: a header with wrong-question, training and ask/share overview cards
 * sits above a paged list of training records grouped by date. Choosing a subject, either from the
 * popup or from a bus event, updates the subject label and re-requests the school year. It then
 * calls loadH5, which asks the view model for both overviews and for page 1 of the list. Results
 * come back through three LiveData observers in createObserver: two fill the header cards, and one
 * merges pages into trainList with a date row before each new day. pageIndex and pageCount are
 * shared by getData and the list observer, and they decide whether a pull-up loads another page or
 * ends the list.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.study

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.SchoolYearHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.popup.MainLessonPopupWindow
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.StudyTrainLogBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.adapter.WeakTrainListAdapterV2
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityStudyLogBinding
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityStudyLogHeadBinding
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskListActivity
import cn.com.dratavo.b_module_wrongquestion.ui.log.TrainLogTabActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongMainActivity
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmStudyLog

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SpanUtils
import com.jaeger.library.StatusBarUtil
import com.kingja.loadsir.callback.SuccessCallback

import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringOrZero
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * Uses VmStudyLog as its view model and builds its view from view binding in createContentView,
 * not from a layout id.
 */
class StudyLogActivity : BaseActivity<VmStudyLog>() {

    private lateinit var binding: ActivityStudyLogBinding
    private lateinit var headerBinding: ActivityStudyLogHeadBinding
    /**
     * Built over trainList itself, so changes made to trainList appear only after
     * notifyDataSetChanged is called.
     */
    private lateinit var trainListAdapter: WeakTrainListAdapterV2

    /**
     * Created in initView. Its callback is how a subject picked by the user reaches selectLesson.
     */
    var subjectPopupWindow: MainLessonPopupWindow? = null

    /**
     * Page now shown. It is reset to 1 on refresh, overwritten by the pageIndex in each successful
     * response, and pre-incremented in getData when the next page is requested.
     */
    private var pageIndex = 1
    /**
     * Total pages from the last successful response. It stays 0 until one arrives, so a pull-up
     * before then goes straight to loadMoreEnd.
     */
    private var pageCount = 0

    /**
     * Day strings that already have a date row in trainList. A day whose records span pages 1 and
     * 2 therefore gets only one date row, because this list is cleared only when page 1 arrives.
     */
    private val headerDateList = arrayListOf<String>()
    /**
     * Holds two kinds of rows: date rows, which are empty beans with only headerTime set, and
     * record rows, which also carry headerTime.
     */
    private val trainList = arrayListOf<StudyTrainLogBean>()

    /**
     * Returns 0 because the content view comes from createContentView.
     */
    override fun layoutId(): Int = 0

    override fun createContentView(): View {
        binding = ActivityStudyLogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //状态栏透明
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        //设置状态栏字体颜色
        StatusBarUtil.setLightMode(this)
        // Fills the space left under the translucent status bar set up just above.
        binding.fakeStatusBar.initFakeStatusView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before subjectPopupWindow is created; the ?.apply in the click handler does nothing
        // while the popup is still null.
        setClickAction()

        trainListAdapter = WeakTrainListAdapterV2(trainList)
        //上拉加载更多 样式
        val loadMoreView = CustomLoadMoreViewSmall()
        loadMoreView.setTextColor(
            ContextCompat.getColor(
                mActivity,
                R.color.white
            )
        )
        // Replaces the adapter's default load-more footer with the small custom view and its white
        // text.
        trainListAdapter.loadMoreModule.loadMoreView = loadMoreView
        //上拉加载更多 监听
        trainListAdapter.loadMoreModule.setOnLoadMoreListener {
            // A pull-up asks getData for the page after pageIndex.
            getData(true)
        }
        //点击事件
        trainListAdapter.setOnItemClickListener { _, _, _ ->

        }

        headerBinding = ActivityStudyLogHeadBinding.inflate(layoutInflater)
        // The header scrolls with the list, above the date and record rows.
        trainListAdapter.addHeaderView(headerBinding.root)

        // Needs headerBinding, so it must run after the header is inflated.
        setWrongClickAction()

        // A pull-down always reloads from page 1.
        binding.swipeRefresh.setOnRefreshListener { getData(false) }

        binding.recyclerView.adapter = trainListAdapter
        //滚动状态同步给适配器
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging and settling both count as scrolling; only SCROLL_STATE_IDLE clears the
                // flag.
                val isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                trainListAdapter.isScrolling = isScrolling
            }
        })
        //初始化多状态布局
        binding.recyclerView.initLoadSir("暂无数据")

        //初始化科目选择
        subjectPopupWindow = MainLessonPopupWindow(mActivity, true, MainLessonPopupWindow.LessonType.STUDY,
            object : MainLessonPopupWindow.Callback {
                // click tells a user choice apart from other results. Only user choices are posted
                // on the bus, under the key that createObserver also listens to.
                override fun onResult(lesson: LessonBean, click: Boolean) {
                    selectLesson(lesson)
                    if (click) {
                        LiveBus.get().postEvent("top_subject_statist", lesson)
                    }
                }
            })
    }

    //设置事件点击
    private fun setClickAction() {
        binding.ivReturn.setOnClickListenerNoRepeat {
            finish()
        }
        binding.tvLesson.setOnClickListenerNoRepeat {
            //选择科目
            subjectPopupWindow?.apply {
                showPopupWindow(binding.tvLesson)
            }
        }
    }

    companion object {

        /**
         * Opens this screen with no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, StudyLogActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createObserver() {
        //切换科目
        LiveBus.get()
            .subscribe("top_subject_statist", LessonBean::class.java)
            .observe(this) {
                // Passes the event's lesson through the popup so the popup's selection matches it.
                // It falls back to the event's lesson when the popup is null or returns null.
                selectLesson(subjectPopupWindow?.setSelectSubject(it) ?: it)
            }
        //刷新列表
        LiveBus.get()
            .subscribe("wrong_tab_list_refer", Boolean::class.java)
            .observe(this) {
                // Reloads only the list from page 1; the overview cards are left as they are.
                getData(false)
            }
        //所有刷新按钮
        LiveBus.get()
            .subscribe("study_all_refer", Boolean::class.java)
            .observe(this) {
                if (it == true) {
                    // Reloads the overviews and the list without the loading layout; a false value
                    // is ignored.
                    loadH5(false)
                }
            }

        mViewModel.wrongOverviewLiveData.observe(this) {
            if (isDestroyed) {
                return@observe
            }
            if (headerBinding.studyLogCardWrong.llOverviewWrong == null) {
                return@observe
            }
            // A successful response with a result shows the card, and any other response hides it.
            if (it.isSuccess && it.result != null) {
                headerBinding.studyLogCardWrong.llOverviewWrong.visibility = View.VISIBLE
                val bean = it.result
                if (bean != null) {
                    headerBinding.studyLogCardWrong.tvMoreWrong.text =
                        "全部错题（${bean!!.wrongNum.toIntOrZero()}题）"
                    headerBinding.studyLogCardWrong.tvNumberWeekAdd.text =
                        bean!!.dayCreate.toStringOrZero()
                    headerBinding.studyLogCardWrong.tvNumberWeekFix.text =
                        bean!!.weekCreate.toStringOrZero()
                    headerBinding.studyLogCardWrong.tvNumberWrong.text =
                        bean!!.monthCreate.toStringOrZero()
                    //消项掌握率
                    headerBinding.studyLogCardWrong.llFixProgress.visibility =
                        if (bean!!.wrongNum.toIntOrZero() > 0)
                            // The progress row is shown only when wrongNum parses above 0; for "0"
                            // or bad input it is GONE.
                            View.VISIBLE
                        else
                            View.GONE
                    //掌握率
                    headerBinding.studyLogCardWrong.tvFixProgressValue.text =
                        "${bean!!.reviseRate.toStringOrZero().formatScore()}%"
                    // The fraction is dropped, so a reviseRate of "66.7" sets progress to 66.
                    headerBinding.studyLogCardWrong.progressBar.progress =
                        bean!!.reviseRate.toFloatOrZero().toInt()
                }
            } else {
                headerBinding.studyLogCardWrong.llOverviewWrong.visibility = View.GONE
            }
        }

        mViewModel.studyLogOverviewLiveData.observe(this) {
            if (isDestroyed) {
                return@observe
            }
            if (headerBinding.studyLogCardTrain.llOverviewTrain == null) {
                return@observe
            }
            if (it.isSuccess && it.result != null) {
                headerBinding.studyLogCardTrain.llOverviewTrain.visibility = View.VISIBLE
                headerBinding.studyLogCardAskShare.llOverviewAskShare.visibility = View.VISIBLE
                headerBinding.studyLogCardAskShare.ivAskArrow.visibility =
                    if (StudyHelper.canUseAsk()) View.VISIBLE else View.GONE
                val bean = it.result
                if (bean != null) {
                    // Numbers are drawn at the large size, and their unit suffix at the small size
                    // in grey.
                    val bigTextSize = resources.getDimension(R.dimen.dp_24).toInt()
                    val littleTextSize = resources.getDimension(R.dimen.dp_15).toInt()
                    val color_808080 = ContextCompat.getColor(mActivity, R.color.color_808080)
                    //训练
                    SpanUtils.with(headerBinding.studyLogCardTrain.tvTrainStudyCount)
                        .append(bean!!.studyCount.toStringOrZero()).setFontSize(bigTextSize)
                        .append(" 次").setFontSize(littleTextSize).setForegroundColor(color_808080)
                        .create()

                    SpanUtils.with(headerBinding.studyLogCardTrain.tvTrainQuestionNum)
                        .append(bean!!.questionNum.toStringOrZero()).setFontSize(bigTextSize)
                        .append(" 题").setFontSize(littleTextSize).setForegroundColor(color_808080)
                        .create()
                    // studyTime is taken as seconds. For example, 3725 gives 1 hour and 2 minutes,
                    // and the leftover 5 seconds are not shown.
                    val seconds = bean.studyTime.toIntOrZero()
                    //时间
                    headerBinding.studyLogCardTrain.tvTrainTimeH.text = (seconds / 3600).toString()
                    headerBinding.studyLogCardTrain.tvTrainTimeMin.text =
                        ((seconds % 3600) / 60).toString()

                    //正确率
                    if (TextUtils.isEmpty(bean.scoreRate)) {
                        headerBinding.studyLogCardTrain.tvTrainRightRate.text = "--"
                    } else {
                        SpanUtils.with(headerBinding.studyLogCardTrain.tvTrainRightRate)
                            .append(bean.scoreRate.formatScore()).setFontSize(bigTextSize)
                            .append(" %").setFontSize(littleTextSize).setForegroundColor(color_808080)
                            .create()
                    }

                    //答疑分享
                    headerBinding.studyLogCardAskShare.tvAskCount.text =
                        bean!!.onlineQuestionNum.toStringOrZero()
                    headerBinding.studyLogCardAskShare.tvCheckTime.text =
                        bean!!.viewSharesNum.toStringOrZero()
                    headerBinding.studyLogCardAskShare.tvCheckFileNum.text =
                        bean!!.viewFilesNum.toStringOrZero()
                    // The span set here replaces the plain text given to the same view a few lines
                    // above.
                    SpanUtils.with(headerBinding.studyLogCardAskShare.tvAskCount)
                        .append(bean!!.onlineQuestionNum.toStringOrZero()).setFontSize(bigTextSize)
                        .append(" 次").setFontSize(littleTextSize).setForegroundColor(color_808080)
                        .create()
                    SpanUtils.with(headerBinding.studyLogCardAskShare.tvCheckTime)
                        .append(bean!!.viewSharesNum.toStringOrZero()).setFontSize(bigTextSize)
                        .append(" 次").setFontSize(littleTextSize).setForegroundColor(color_808080)
                        .create()
                    SpanUtils.with(headerBinding.studyLogCardAskShare.tvCheckFileNum)
                        .append(bean!!.viewFilesNum.toStringOrZero()).setFontSize(bigTextSize)
                        .append(" 个").setFontSize(littleTextSize).setForegroundColor(color_808080)
                        .create()


                    //点击事件
                    headerBinding.studyLogCardTrain.llModuleTrain.setOnClickListenerNoRepeat {
                        // These listeners are set again on each successful overview, and each new
                        // listener replaces the old one.
                        TrainLogTabActivity.launch(mActivity)
                    }
                    headerBinding.studyLogCardAskShare.llModuleAsk.setOnClickListenerNoRepeat {
                        // The ask check runs again at click time, so the arrow and the click both
                        // follow StudyHelper.canUseAsk.
                        if (StudyHelper.canUseAsk()) {
                            AskListActivity.launch(mActivity)
                        }
                    }
                    headerBinding.studyLogCardAskShare.llModuleShare.setOnClickListenerNoRepeat {
                        ARouter.getInstance().build("/mine/WeiKeShareActivity")
                            .withBoolean("studyLog", true)
                            .navigation()
                    }
                }
            } else {
                headerBinding.studyLogCardTrain.llOverviewTrain.visibility = View.GONE
                headerBinding.studyLogCardAskShare.llOverviewAskShare.visibility = View.GONE
            }
        }

        //训练列表
        mViewModel.weakTrainListLiveData.observe(this) {
            if (isDestroyed) {
                return@observe
            }
            if (binding.swipeRefresh == null) {
                return@observe
            }
            // The refresh spinner stops and swipe is re-enabled for every result, success or
            // failure.
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            if (it.isSuccess && it.result != null) {
                // Zero records clears the list and shows the success layout, leaving only the
                // header visible; pageIndex and pageCount are not updated in this case.
                if (it?.result?.recordCount == 0) {
                    trainList.clear()
                    trainListAdapter.notifyDataSetChanged()
                    loadservice.showCallback(SuccessCallback::class.java)
                } else {
                    loadservice.showCallback(SuccessCallback::class.java)
                    // The server's page numbers replace the local counters; missing values fall
                    // back to 1 and 0.
                    pageIndex = it?.result?.pageIndex ?: 1
                    pageCount = it?.result?.pageCount ?: 0
                    // Page 1 replaces everything, while later pages are appended.
                    if (pageIndex == 1) {
                        headerDateList.clear()
                        trainList.clear()
                    }

                    it?.result?.data?.forEach {
                        // Turns each record's st time into a day string, which keys the date rows.
                        val headerTime = DatetimeUtil.formatTime(
                            it.st,
                            DatetimeUtil.DATE_STANDARD,
                            DatetimeUtil.DATE_STANDARD_DAY
                        )
                        if (!headerDateList.contains(headerTime)) {
                            headerDateList.add(headerTime)
                            //插入日期条目
                            val dateItem = StudyTrainLogBean()
                            dateItem.headerTime = headerTime
                            trainList.add(dateItem)
                        }

                        it.headerTime = headerTime
                        trainList.add(it)
                    }

                    trainListAdapter.notifyDataSetChanged()

                    // Turns load-more back on after getData(false) turned it off.
                    trainListAdapter.loadMoreModule.isEnableLoadMore = true
                    // The footer state is settled only for later pages. For page 2 of 3 the load
                    // completes; for page 3 of 3 the list ends.
                    if (pageIndex != 1) {
                        binding.swipeRefresh.isEnabled = true
                        if (pageIndex < pageCount) {
                            trainListAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            binding.swipeRefresh.isEnabled = true
                            trainListAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            } else {
                // If a later page fails, the list ends. If page 1 fails, the success layout is
                // shown over whatever trainList still holds.
                if (pageIndex != 1) {
                    trainListAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    loadservice.showCallback(SuccessCallback::class.java)
                }
            }

        }
    }

    /**
     * Shows the lesson name, then reloads all data once the school year request calls back.
     */
    private fun selectLesson(subjectBean: LessonBean) {
        if (binding.tvLesson == null) {
            return
        }
        binding.tvLesson.text = subjectBean.lessonName

        //选择科目后重新请求学段
        SchoolYearHelper.reqSchoolYear(object : SchoolYearHelper.Callback {
            override fun onResult() {
                loadH5()
            }
        })
    }


    //设置错题信息 --------------------------------------------------------------------------------
    private fun setWrongClickAction() {
        headerBinding.studyLogCardWrong.llModuleWrong.setOnClickListenerNoRepeat {
            // Each entry point stores, in CacheUtil, the value from StudyHelper.filterTimeValue at
            // its own index, then opens the wrong-question list.
            CacheUtil.setWrongTimeFilter(StudyHelper.filterTimeValue.get(StudyHelper.TIME_INDEX_GRADE))
            WrongMainActivity.launch(mActivity)
        }
        headerBinding.studyLogCardWrong.llDay1.setOnClickListenerNoRepeat {
            CacheUtil.setWrongTimeFilter(StudyHelper.filterTimeValue.get(StudyHelper.TIME_INDEX_1))
            WrongMainActivity.launch(mActivity)
        }
        headerBinding.studyLogCardWrong.llDay7.setOnClickListenerNoRepeat {
            CacheUtil.setWrongTimeFilter(StudyHelper.filterTimeValue.get(StudyHelper.TIME_INDEX_7))
            WrongMainActivity.launch(mActivity)
        }
        headerBinding.studyLogCardWrong.llDay30.setOnClickListenerNoRepeat {
            CacheUtil.setWrongTimeFilter(StudyHelper.filterTimeValue.get(StudyHelper.TIME_INDEX_30))
            WrongMainActivity.launch(mActivity)
        }
    }

    /**
     * 加载H5
     */
    private fun loadH5(showLoad: Boolean = true) {
        //学习总览
        mViewModel.getWrongOverview()
        // The two overview requests and the page-1 list request go out together, and each result
        // is handled by its own observer.
        mViewModel.getStudyLogOverview()
        getData(false)
        // The loading layout is shown only when showLoad is true and the network is available,
        // after the requests have been started.
        if (showLoad && NetworkUtil.isNetworkAvailable(mActivity)) {
            loadservice.showLoading()
        }
    }

    /**
     * loadMore false reloads page 1, and loadMore true asks for the next page if one exists.
     */
    private fun getData(loadMore: Boolean = false) {
        //判断网络
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            // With no network, a refresh just stops its spinner, and a pull-up also marks
            // load-more as failed so it can be tried again.
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            if (loadMore) trainListAdapter.loadMoreModule.loadMoreFail()
            return
        }

        //没上拉加载
        if (!loadMore) {
            // Load-more is off during a refresh, so a pull-up cannot request a page while page 1
            // is loading.
            trainListAdapter.loadMoreModule.isEnableLoadMore = false
            pageIndex = 1
            mViewModel.getWeakTrainList(pageIndex)
        } else {
            //在刷新，不能上拉
            if (binding.swipeRefresh.isRefreshing) {
                // A pull-up is ignored while a refresh is running.
                return
            }
            // Swipe refresh stays off while a page loads; the list observer turns it back on.
            binding.swipeRefresh.isEnabled = false
            trainListAdapter.notifyDataSetChanged()
            // For example, pageIndex 1 of pageCount 3 requests page 2, while pageIndex 3 of 3 ends
            // load-more without a request.
            if (pageCount > pageIndex) {
                mViewModel.getWeakTrainList(++pageIndex)
            } else {
                binding.swipeRefresh.isEnabled = true
                trainListAdapter.loadMoreModule?.loadMoreEnd()
            }
        }
    }
}
