/*
 * Shows a paged homework list for the selected lesson, with a header summarising submissions,
 * score rate and answer time. Loads start in reqHomeworkList, which asks VmHomeworkList for a
 * page. Results come back through the homeWorkListLiveData and homeWorkListOverviewLiveData
 * observers. Those observers fill the shared homeWorkList that the adapter wraps and keep
 * pageIndex and pageCount in step with the server. Picking a lesson from the popup or from a bus
 * event saves it, updates the label and reloads from page 1; several bus events also force a
 * reload.
 */
package cn.com.dratavo.b_module_home.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.setCallbackBackground
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.ext.isScrolling
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.LoadingCallback
import cn.com.dratavo.a_common.app.widget.popup.MainLessonPopupWindow
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListBean
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListOverviewBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.dmpen.data.PenInfo
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.adapter.HomeworkListAdapter
import cn.com.dratavo.b_module_home.databinding.FragmentHomeworkListBinding
import cn.com.dratavo.b_module_home.databinding.FragmentHomeworkListHeaderBinding
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import cn.com.dratavo.b_module_home.viewmodel.VmHomeworkList
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class HomeworkListFragment : BaseBindingFragment<VmHomeworkList, FragmentHomeworkListBinding>(FragmentHomeworkListBinding::inflate) {

    /**
     * Total pages from the last successful response. It stays 0 until one arrives and is compared
     * with pageIndex to end load-more.
     */
    var pageCount = 0
    var subjectPopupWindow: MainLessonPopupWindow? = null
    private var tabletHomeworkTotalView: TextView? = null
    private var headerBinding: FragmentHomeworkListHeaderBinding? = null
    /**
     * The adapter wraps this same list instance, so the list is changed in place and then
     * notified, never reassigned.
     */
    var homeWorkList = arrayListOf<HomeWorkListBean>()
    var homeworkListAdapter = HomeworkListAdapter(homeWorkList)
    /**
     * This is a 1-based page number. It is raised before a load-more request, lowered again if
     * that request fails, and replaced by the server's value on success.
     */
    var pageIndex = 1

    /**
     * The last lesson is restored from the cache, and the name falls back to a default label when
     * the cached one is empty.
     */
    var selectLessonId = CacheUtil.getHomeworkLessonId()
    var selectLessonName = CacheUtil.getHomeworkLessonName().ifEmpty { "全部学科" }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            initFakeStatusView(fakeStatusBar)
            // If the popup was never created, because there was no context, the click does
            // nothing.
            tvLessonName.setOnClickListener { subjectPopupWindow?.showPopupWindow(binding.tvLessonName) }
            clSearch.setOnClickListener {
                val bundle = Bundle().apply {
                    // The search screen gets the current lesson id and an empty note id.
                    putSerializable("lessonId", selectLessonId)
                    putSerializable("noteId", "")
                }
                navActivity(SearchHomeworkActivity::class.java, bundle)
            }
            initLoadSir(rvHomework)
            if (DeviceHelper.isTablet()) {
                loadservice.setCallbackBackground(EmptyCallback::class.java, R.color.color_background)
                loadservice.setCallbackBackground(LoadingCallback::class.java, R.color.color_background)
            }
            swipeRefresh.setColorSchemeResources(R.color.color_38C3A1)
            swipeRefresh.setOnRefreshListener { reqHomeworkList() }
        }
        homeworkListAdapter.loadMoreModule.setOnLoadMoreListener {
            reqHomeworkList(true)
        }
        homeworkListAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        homeworkListAdapter.setOnItemClickListener { _, _, position ->
            if (binding.rvHomework.isScrolling()) return@setOnItemClickListener
            homeWorkList[position].apply {
                val listBean = this
                // The detail request carries the item's id and name as non-null strings, plus the
                // current lesson and the item's bizType.
                HomeworkDetailActivity.launch(
                    mActivity, HomeworkDetailReqBean(id.toStringNotNull(), name.toStringNotNull())
                        .apply {
                            lessonId = selectLessonId
                            bizType = listBean.bizType
                        }
                )
            }
        }
        // The header is inflated once per view. onDestroyView detaches it from the adapter, which
        // as a field can outlive the view.
        headerBinding = FragmentHomeworkListHeaderBinding.inflate(layoutInflater)
        attachOverviewHeader()
        binding.rvHomework.adapter = homeworkListAdapter
        initPopupWindow()
        binding.tvLessonName.text = selectLessonName
        if (DeviceHelper.isPocketPhone() && ENV.pocketPhoneHideTab) {
            binding.ivReturnEgg.isVisible = true
            binding.ivReturnEgg.setOnClickListenerNoRepeat {
                goHome()
            }
        }
    }

    /**
     * A tablet layout that has the overview container holds the header in place and exposes a
     * total-count text. Otherwise the header becomes a list header that scrolls with the items,
     * and tabletHomeworkTotalView stays null.
     */
    private fun attachOverviewHeader() {
        val headerView = headerBinding?.root ?: return
        val container = binding.root.findViewById<ViewGroup?>(R.id.homework_overview_container)
        if (DeviceHelper.isTablet() && container != null) {
            // Old children are cleared so the header is never added to the container twice.
            container.removeAllViews()
            container.addView(headerView)
            tabletHomeworkTotalView = binding.root.findViewById(R.id.tv_homework_total)
        } else {
            homeworkListAdapter.addHeaderView(headerView)
        }
    }

    private fun reqHomeworkList(loadMore: Boolean = false) {
        // Without a network the request is skipped, a first-page load shows the empty state, a
        // load-more marks its footer failed, and swipe is re-enabled so the user can pull again
        // later.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            if (loadMore) homeworkListAdapter.loadMoreModule.loadMoreFail() else loadservice.showEmpty()
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            return
        }

        // A first-page load clears the list and shows the loading state. It also blocks
        // pull-to-refresh until the observer re-enables it, so two refreshes cannot overlap.
        if (!loadMore) {
            binding.swipeRefresh.isRefreshing = true
            binding.swipeRefresh.isEnabled = false
            homeWorkList.clear()
            homeworkListAdapter.notifyDataSetChanged()
            loadservice.showLoading()
            pageIndex = 1
            mViewModel.homeworkList(pageIndex)
        } else {
            // Load-more is dropped while a first-page load is still running.
            if (binding.swipeRefresh.isRefreshing) {
                return
            }
            if (pageIndex >= pageCount) {
                homeworkListAdapter.loadMoreModule.loadMoreEnd()
            }
            // For example, after page 2 of 5 has loaded, pageIndex becomes 3 and page 3 is
            // requested.
            pageIndex++
            mViewModel.homeworkList(pageIndex)
        }
    }

    override fun createObserver() {
        dataObserver()
        observerPen()
    }


    private fun dataObserver() {
        // A year change only resets the popup, while the two homework refresh events reload from
        // page 1.
        LiveBus.get().subscribe("top_subject_refresh_when_year_change", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                if (it == true) {
                    subjectPopupWindow?.reset()
                }
            }
        LiveBus.get().subscribe("homework_list_refresh", Boolean::class.java).observe(
            viewLifecycleOwner
        ) {
            if (it == true) {
                reqHomeworkList()
            }
        }
        LiveBus.get().subscribe("homework_list_refresh_after_submit", Boolean::class.java).observe(
            viewLifecycleOwner
        ) {
            if (it == true) {
                reqHomeworkList()
            }
        }

        mViewModel.homeWorkListLiveData.observe(viewLifecycleOwner) {
            // Every response, success or failure, ends the refresh indicator and allows pulling
            // again.
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            if (!it.isSuccess()) {
                ToastUtil.showShort(it.errorMsg)
                // A pageIndex above 1 means a load-more failed, so the index steps back. For
                // example, if page 3 fails, pageIndex returns to 2 and the next load-more asks for
                // page 3 again.
                if (pageIndex > 1) {
                    pageIndex--
                    homeworkListAdapter.loadMoreModule.loadMoreFail()
                } else {
                    loadservice.showEmpty()
                }
                return@observe
            }
            // The total is set before the empty check, so a tablet shows a count of zero too.
            tabletHomeworkTotalView?.text = "共${it.result.recordCount}份"
            if (it.result.recordCount == 0) {
                loadservice.showEmpty()
                return@observe
            }
            loadservice.showSuccess()
            // The server's page index and page count replace the local values.
            pageIndex = it.result.pageIndex
            pageCount = it.result.pageCount
            // A page-1 result clears the list before adding, so a refresh never appends to stale
            // rows.
            if (pageIndex == 1) {
                homeWorkList.clear()
            }
            homeWorkList.addAll(it.result.data)
            homeworkListAdapter.notifyDataSetChanged()
            // For example, with pageIndex 3 and pageCount 3 the footer switches to its no-more
            // state; otherwise it is ready for the next page.
            if (pageIndex == it.result.pageCount) {
                homeworkListAdapter.loadMoreModule.loadMoreEnd()
            } else {
                homeworkListAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        mViewModel.homeWorkListOverviewLiveData.observe(viewLifecycleOwner) {
            // A failed or empty overview result puts placeholders in the header instead of
            // numbers.
            if (it.isSuccess() && it.result != null) {
                updateTop(it.result!!)
            } else {
                resetTop()
            }
        }
    }

    private fun resetTop() {
        headerBinding?.tvSubmitNum?.text = "--"
        headerBinding?.tvReviewNum?.text = "--"
        headerBinding?.tvTimeNum?.text = "--"
    }

    /**
     * Each figure is a large coloured number followed by a smaller grey unit. Nothing happens if
     * the header has already been released.
     */
    private fun updateTop(bean: HomeWorkListOverviewBean) {
        val header = headerBinding ?: return
        val bigTextSize = SizeUtils.dp2px(20f)
        val smTextSize = SizeUtils.dp2px(16f)
        val xSmTextSize = SizeUtils.dp2px(14f)

        header.tvSubmitNum.text = SpanUtils()
            .append("${bean.homeworkSubmitNum}/${bean.homeworkNum}").setFontSize(bigTextSize)
            .setForegroundColor(Color.parseColor("#13B08A"))
            .append(" 份").setFontSize(smTextSize).setForegroundColor(Color.parseColor("#7C8083"))
            .setBold().create()

        // An empty rate shows a placeholder rather than a formatted score.
        if (TextUtils.isEmpty(bean.averageScoreRate)) {
            header.tvReviewNum.text = "--"
        } else {
            header.tvReviewNum.text = SpanUtils()
                .append(bean.averageScoreRate.formatScore().toString()).setFontSize(bigTextSize)
                .setForegroundColor(Color.parseColor("#13B08A"))
                .append(" %").setFontSize(xSmTextSize).setForegroundColor(Color.parseColor("#7C8083"))
                .setBold().create()
        }

        if (TextUtils.isEmpty(bean.averageAnswerTime)) {
            header.tvTimeNum.text = "--"
        } else {
            // If the font resource cannot be loaded, the default typeface is used.
            val bebasFont = ResourcesCompat.getFont(mActivity, R.font.bebas) ?: Typeface.DEFAULT
            header.tvTimeNum.text = SpanUtils()
                .append("${bean.averageAnswerTime}").setFontSize(bigTextSize).setForegroundColor(Color.parseColor("#2D3135")).setTypeface(bebasFont)
                .append(" min").setFontSize(smTextSize).setForegroundColor(Color.parseColor("#7C8083")).setTypeface(Typeface.DEFAULT).setBold().create()
        }

        // The report link listener is set again on each update.
        header.tvMoreReport.setOnClickListenerNoRepeat {
            HomeworkReportActivity.launch(mActivity)
        }
    }

    private fun observerPen() {
        PenInfoHelper.penInfoLiveData.observe(
            viewLifecycleOwner
        ) { penInfo: PenInfo ->
            //更新电池状态
            bindingOrNull?.batteryView?.updatePenInfo(penInfo)
        }

        LiveBus.get().subscribe("top_subject_home", LessonBean::class.java).observe(
            viewLifecycleOwner
        ) {
            // A lesson chosen elsewhere on the home screen goes through the same path as a popup
            // pick.
            this.selectSubject(it)
        }
    }

    private fun initPopupWindow() {
        // The popup is only built when a context exists. A pick always selects the lesson, but it
        // is rebroadcast under another key only when it came from a user click.
        subjectPopupWindow = context?.let { ctx ->
            MainLessonPopupWindow(ctx, false, MainLessonPopupWindow.LessonType.HOME, object : MainLessonPopupWindow.Callback {
                override fun onResult(lesson: LessonBean, click: Boolean) {
                    selectSubject(lesson)
                    if (click) {
                        LiveBus.get().postEvent("top_subject_test", lesson)
                    }
                }
            })
        }
    }

    private fun selectSubject(lesson: LessonBean) {
        // Nothing happens once the view binding is gone, so no request starts without a view.
        val lessonBinding = bindingOrNull ?: return
        // When a popup exists, the lesson it returns is used; otherwise the incoming lesson is
        // used as given.
        val selectedSubject = subjectPopupWindow?.setSelectSubject(lesson) ?: lesson
        // The lesson is saved so that the selectLessonId and selectLessonName fields pick it up
        // the next time the fragment is created.
        CacheUtil.saveHomeworkLesson(selectedSubject)
        selectLessonId = selectedSubject.lessonId
        selectLessonName = selectedSubject.lessonName
        lessonBinding.tvLessonName.text = selectedSubject.lessonName
        reqHomeworkList()
    }

    override fun onDestroyView() {
        tabletHomeworkTotalView = null
        // The header is removed from the adapter, which survives the view, so the next initView
        // does not add a second header.
        headerBinding?.let { homeworkListAdapter.removeHeaderView(it.root) }
        headerBinding = null
        super.onDestroyView()
    }
}
