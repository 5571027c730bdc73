/*
 * Shows a paged list of weak knowledge topics for the chosen lesson, with a summary header and
 * four mastery-level toggles that filter the list. Choosing a lesson, through the popup or the
 * "top_subject_statist" bus event, sets the lesson name, waits for the school-year request and
 * then calls getData. Pull-to-refresh, load-more, the toggles and the "wrong_tab_list_refer" event
 * also go through getData, which builds the mastery filter and asks VmStudyLog for one page.
 * Results come back through weakTopicOverviewLiveData: its observer fills the header, rebinds the
 * header click handlers and passes the page to handleTopicList. pageIndex, pageCount, tabSelect
 * and weakTopicList are state shared by these methods.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.weak

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.setOnItemClickListenerNoRepeat
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.help.SchoolYearHelper
import cn.com.dratavo.a_common.app.help.WebViewPool
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.popup.MainLessonPopupWindow
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.WeakTopicBean
import cn.com.dratavo.a_common.data.model.bean.WeakTopicPageInfo
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.adapter.WeakTopicListAdapter
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityWeakTopicListBinding
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.WeakTipsDialog
import cn.com.dratavo.b_module_wrongquestion.ui.log.TrainLogTabActivity
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainActivity
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmStudyLog

import com.jaeger.library.StatusBarUtil
import com.kingja.loadsir.callback.SuccessCallback

import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class WeakMainActivity : BaseActivity<VmStudyLog>() {

    companion object {

        fun launch(context: Context) {
            val intent = Intent(context, WeakMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityWeakTopicListBinding
    /**
     * Total number of pages from the last successful page. Load-more only requests another page
     * while this is greater than pageIndex.
     */
    private var pageCount = 0
    /**
     * Reset to 1 for fresh loads, raised by one before a load-more request, lowered again if that
     * request fails, and overwritten by the server's pageIndex on success.
     */
    private var pageIndex = 1//当前页码
    private lateinit var weakTopicListAdapter: WeakTopicListAdapter
    /**
     * Backing list handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must stay the same instance.
     */
    private val weakTopicList = ArrayList<WeakTopicBean>()
    var subjectPopupWindow: MainLessonPopupWindow? = null
    /**
     * One flag per mastery level, in the order tvMastery1 to tvMastery4. Index i becomes filter
     * value i + 1 in getData.
     */
    val tabSelect = arrayListOf(true, true, true, true)

    /**
     * Builds a new list on each access, in the same order as tabSelect, so an index here matches
     * an index there.
     */
    private val tabViewList: List<TextView>
        get() {
            return listOf(
                binding.weakTopicListTop.tvMastery1, binding.weakTopicListTop.tvMastery2,
                binding.weakTopicListTop.tvMastery3, binding.weakTopicListTop.tvMastery4
            )
        }

    override fun createContentView(): View {
        binding = ActivityWeakTopicListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun layoutId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        StatusBarUtil.setLightMode(this)

        val fakeStatusBar = binding.fakeStatusBar
        initFakeStatusView(fakeStatusBar)
    }

    override fun onResume() {
        super.onResume()
        WebViewPool.preLoadStudyPage()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setClickAction()
        weakTopicListAdapter = WeakTopicListAdapter(weakTopicList)
        // The permission flag is read once, when the view is built. The item click handler checks
        // it again at click time.
        weakTopicListAdapter.setHasPermission(SettingConfig.hasWeakExercise())
        weakTopicListAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        // Load-more runs getData(true), which only requests a page while pageCount > pageIndex.
        weakTopicListAdapter.loadMoreModule.setOnLoadMoreListener { getData(true) }
        weakTopicListAdapter.setOnItemClickListenerNoRepeat { _, _, position ->
            if (!SettingConfig.hasWeakExercise()) return@setOnItemClickListenerNoRepeat
            val bean = weakTopicList[position]
            // A topic with 15 or more auto-learn questions counts as finished. For example, "15"
            // shows the toast, while a value that is not a number becomes 0 and starts training.
            if (bean.autoLearnQuestionNumber.toIntOrZero() >= 15) {
                ToastUtil.show("你已做完全部题目")
                return@setOnItemClickListenerNoRepeat
            }
            TrainActivity.launchWeakTrain(mActivity, bean.topicId)
        }
        binding.swipeRefresh.setOnRefreshListener {
            getData(false)
        }
        binding.recyclerView.adapter = weakTopicListAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than idle counts as scrolling, including settling after a fling.
                weakTopicListAdapter.setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })

        initLoadSir(binding.recyclerView, "暂无数据")



        // onResult always updates the lesson, but only user clicks are posted on the bus.
        // createObserver also listens on that bus key.
        subjectPopupWindow =
            MainLessonPopupWindow(
                mActivity,
                false,
                MainLessonPopupWindow.LessonType.STUDY,
                object : MainLessonPopupWindow.Callback {
                    override fun onResult(lesson: LessonBean, click: Boolean) {
                        selectLesson(lesson)
                        if (click)
                            LiveBus.get().postEvent("top_subject_statist", lesson)
                    }
                })
    }

    private fun setClickAction() {
        binding.ivReturn.setOnClickListenerNoRepeat {
            finish()
        }
        binding.tvLesson.setOnClickListenerNoRepeat {
            subjectPopupWindow?.showPopupWindow(
                binding.tvLesson,
                DeviceHelper.isTablet()
            )
        }
        binding.tvTrainLog.setOnClickListenerNoRepeat {
            TrainLogTabActivity.launch4Topic(mActivity, null)
        }
    }

    override fun createObserver() {
        // setSelectSubject may return a different lesson to use. If it returns null, or the popup
        // is null, the event's own lesson is used.
        LiveBus.get().subscribe("top_subject_statist", LessonBean::class.java)
            .observe(this) {
                var selectLesson = it
                subjectPopupWindow?.setSelectSubject(it)?.let { select -> selectLesson = select }
                selectLesson(selectLesson)
            }

        // Any event on this key reloads from page 1, whatever its Boolean value.
        LiveBus.get().subscribe("wrong_tab_list_refer", Boolean::class.java)
            .observe(this) {
                getData()
            }

        // The refresh spinner is stopped and swipe is re-enabled first, so both success and
        // failure leave the refresh gesture usable.
        mViewModel.weakTopicOverviewLiveData.observe(this) {
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            if (it.isSuccess && it.result != null) {
                val result = it.result
                if (result != null) {
                    binding.weakTopicListTop.tvMastery1.text =
                        "很好 ${result.goodTopicNumber.toIntOrZero()}"
                    binding.weakTopicListTop.tvMastery2.text =
                        "较好 ${result.preferablyTopicNumber.toIntOrZero()}"
                    binding.weakTopicListTop.tvMastery3.text =
                        "一般 ${result.normalTopicNumber.toIntOrZero()}"
                    binding.weakTopicListTop.tvMastery4.text =
                        "很差 ${result.badTopicNumber.toIntOrZero()}"
                    // 掌握程度说明
                    binding.weakTopicListTop.llTopicTips.setOnClickListenerNoRepeat {
                        WeakTipsDialog(mActivity, result).show()
                    }

                    // These listeners are set again on every successful result. Each set replaces
                    // the view's previous listener. A click flips one level, restyles it, then
                    // reloads from page 1 with the spinner shown.
                    tabViewList.forEachIndexed { index, textView ->
                        textView.setOnClickListenerNoRepeat {
                            tabSelect[index] = !tabSelect[index]

                            if (tabSelect[index]) {
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        mActivity,
                                        R.color.color_38C3A1
                                    )
                                )
                                textView.setBackgroundResource(R.drawable.bg_study_confirm2)
                            } else {
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        mActivity,
                                        R.color.color_808080
                                    )
                                )
                                textView.setBackgroundResource(R.drawable.bg_study_normal)
                            }
                            binding.swipeRefresh.isRefreshing = true
                            getData()
                        }
                    }

                    binding.weakTopicListTop.tvTopicNum.text =
                        "知识点：${result.topicNumber.toIntOrZero()}个"
                    binding.weakTopicListTop.tvTopicNum.setOnClickListenerNoRepeat {
                        if (!SettingConfig.hasWeakExercise()) {
                            ToastUtil.showShort(getString(R.string.networkUnable))
                            return@setOnClickListenerNoRepeat
                        }
                        // Rebuilding needs at least 15 bad topics. For example, 14 shows the
                        // toast, and 15 goes on to the network check. An empty topic id is passed
                        // to the training screen.
                        if (result.badTopicNumber.toIntOrZero() < 15) {
                            ToastUtil.showShort("薄弱知识点在15个以上才能重构试卷")
                            return@setOnClickListenerNoRepeat
                        }
                        if (!getNetworkReqEnable()) {
                            ToastUtil.showShort(getString(R.string.networkUnable))
                            return@setOnClickListenerNoRepeat
                        }
                        TrainActivity.launchWeakTrain(mActivity, "")
                    }
                }


                // A missing pageHolder is replaced by an empty page with recordCount 0, which
                // handleTopicList shows as the empty state.
                val pageHolder = it.result?.pageHolder ?: WeakTopicPageInfo(
                    recordCount = 0,
                    data = ArrayList()
                )

                // This replaces the topicNumber label set above, so the count shown comes from the
                // page data.
                binding.weakTopicListTop.tvTopicNum.text =
                    "知识点：${pageHolder.recordCount}个"

                handleTopicList(pageHolder)
            } else if (pageIndex > 1) {
                pageIndex -= 1
                weakTopicListAdapter.loadMoreModule.loadMoreFail()
            } else {
                // A failure on the first page shows the empty state with the server's error
                // message instead of a list.
                loadservice.showEmpty(it.errorMsg)
            }
        }
    }

    /**
     * When recordCount is 0, the list is cleared and the empty view shown. Otherwise the paging
     * state is copied from the server. Page 1 replaces the list and later pages append to it. The
     * load-more end state is only set for pages after the first: with pageCount 3, page 2
     * completes and page 3 ends.
     */
    private fun handleTopicList(pageHolder: WeakTopicPageInfo) {
        if (pageHolder.recordCount == 0) {
            weakTopicList.clear()
            weakTopicListAdapter.notifyDataSetChanged()
            loadservice.showCallback(EmptyCallback::class.java)
        } else {
            loadservice.showCallback(SuccessCallback::class.java)
            pageIndex = pageHolder.pageIndex
            pageCount = pageHolder.pageCount
            if (pageHolder.pageIndex == 1) {
                weakTopicList.clear()
            }
            weakTopicList.addAll(pageHolder.data)
            weakTopicListAdapter.notifyDataSetChanged()
            // Turns load-more back on, since getData turns it off for fresh loads.
            weakTopicListAdapter.loadMoreModule.isEnableLoadMore = true
            if (pageHolder.pageIndex != 1) {
                binding.swipeRefresh.isEnabled = true
                if (pageHolder.pageIndex >= pageHolder.pageCount) {
                    binding.swipeRefresh.isEnabled = true
                    weakTopicListAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    weakTopicListAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    private fun selectLesson(subjectBean: LessonBean) {
        if (binding.tvLesson == null) return
        binding.tvLesson.text = subjectBean.lessonName
        // The list is only loaded after the school-year request calls back, so the request uses
        // the school year it fetched.
        SchoolYearHelper.reqSchoolYear(object : SchoolYearHelper.Callback {
            override fun onResult() {
                loadH5()
            }
        })
    }

    private fun loadH5() {
        getData()
        // The loading view is only shown when the network is up, which matches getData's offline
        // early return. A later result replaces it.
        if (NetworkUtil.isNetworkAvailable(mActivity)) loadservice.showLoading()
    }

    //获取数据
    fun getData(isLoadMore: Boolean = false) {
        // Offline: the spinner is stopped, and a load-more attempt is marked failed so the adapter
        // offers a retry. pageIndex is left unchanged.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            if (isLoadMore) weakTopicListAdapter.loadMoreModule.loadMoreFail()
            return
        }
        // Selected levels become values index + 1. For example, [true, false, true, false] gives
        // [1, 3].
        val list = arrayListOf<Int>()
        tabSelect.forEachIndexed { index, b ->
            if (b) {
                list.add(index + 1)
            }
        }
        //全部选中时不按掌握程度筛选
        if (list.size == tabSelect.size) {
            list.clear()
        }
        if (!isLoadMore) {
            // Load-more is turned off during a fresh load so scrolling cannot start a parallel
            // page request. handleTopicList turns it back on.
            weakTopicListAdapter.loadMoreModule.isEnableLoadMore = false
            pageIndex = 1
            mViewModel.getWeakTopicList(pageIndex, list)
        } else {
            //如果下拉刷新正在加载中，就不要触发上拉加载更多
            if (binding.swipeRefresh.isRefreshing) {
                return
            }
            // Pull-to-refresh is turned off while a load-more request is pending. It is turned
            // back on by the observer, or just below when no pages are left.
            binding.swipeRefresh.isEnabled = false
            weakTopicListAdapter.notifyDataSetChanged()
            // With pageCount 3 and pageIndex 3, no request is sent and the list is marked as
            // ended.
            if (pageCount > pageIndex) {
                pageIndex += 1
                mViewModel.getWeakTopicList(pageIndex, list)
            } else {
                binding.swipeRefresh.isEnabled = true
                weakTopicListAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    /**
     * 网络是否可用
     */
    private fun getNetworkReqEnable(): Boolean {
        return NetworkUtil.isNetworkAvailable(mActivity)
    }
}
