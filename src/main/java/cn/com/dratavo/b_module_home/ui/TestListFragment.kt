/*
 * Shows a paged list of tests for the selected subject, where pull-to-refresh and load-more both
 * go through reqHomeworkList and the testListLiveData observer merges each returned page into
 * homeWorkList. The adapter holds that same list instance, so the list is changed in place and
 * then the adapter is notified. On tablets a tapped test opens TestDetailFragment in a side panel,
 * and the list narrows to make room; on other devices it launches TestDetailActivity. Subject
 * changes from the popup or from LiveBus go through selectSubject, which closes any open detail,
 * caches the subject and reloads page 1. The selected test id is saved with the instance state and
 * restored only if the detail fragment was restored too.
 */
package cn.com.dratavo.b_module_home.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.isScrolling
import cn.com.dratavo.a_common.app.ext.setCallbackBackground
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.LoadingCallback
import cn.com.dratavo.a_common.app.widget.popup.MainLessonPopupWindow
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.TestListBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.adapter.TestListAdapter
import cn.com.dratavo.b_module_home.databinding.FragmentTestListBinding
import cn.com.dratavo.b_module_home.ui.detail.TestDetailActivity
import cn.com.dratavo.b_module_home.ui.detail.TestDetailFragment
import cn.com.dratavo.b_module_home.viewmodel.VmTest
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil
import java.util.ArrayList

class TestListFragment : BaseBindingFragment<VmTest, FragmentTestListBinding>(FragmentTestListBinding::inflate) {
    /**
     * Page last requested or last confirmed by the server; reset to 1 on every refresh.
     */
    var pageIndex = 1
    /**
     * Total pages from the last successful response; stays 0 until the first success.
     */
    var pageCount = 0
    var selectLessonId: String
    /**
     * Falls back to the default label when no subject name is cached.
     */
    var selectLessonName: String = CacheUtil.homeworkLessonName.ifEmpty { "全部学科" }
    var subjectPopupWindow: MainLessonPopupWindow? = null
    /**
     * The adapter below is built on this exact instance, so code must clear and addAll rather than
     * assign a new list, or the adapter would keep showing the old one.
     */
    var homeWorkList: ArrayList<TestListBean> = arrayListOf()
    /**
     * These three views exist only in the tablet layout and stay null elsewhere; they are looked
     * up in initTabletDetailPanel and dropped in onDestroyView.
     */
    private var tabletTestTotalView: TextView? = null
    private var tabletDetailPanel: View? = null
    private var tabletDetailContainer: FrameLayout? = null
    var homeworkListAdapter = TestListAdapter(homeWorkList)

    // 从缓存中获取所选学科
    init {
        selectLessonId = CacheUtil.homeworkLessonId
    }

    override fun initView(savedInstanceState: Bundle?) {
        initFakeStatusView(binding.fakeStatusBar)
        // The popup is read at tap time, so it exists by then; it stays null only if no context
        // was available in initPopupWindow.
        binding.tvLessonName.setOnClickListener {
            subjectPopupWindow?.showPopupWindow(binding.tvLessonName)
        }
        binding.clSearch.setOnClickListener {
            // Search is scoped to the current subject id and passes an empty noteId.
            val bun = Bundle()
            bun.putSerializable("lessonId", selectLessonId)
            bun.putSerializable("noteId", "")
            navActivity(SearchTestActivity::class.java, bun)
        }

        // Wraps the list so loadservice can switch it between loading, empty and success states.
        initLoadSir(binding.rvHomework)
        if (DeviceHelper.isTablet()) {
            loadservice.setCallbackBackground(EmptyCallback::class.java, R.color.color_background)
            loadservice.setCallbackBackground(LoadingCallback::class.java, R.color.color_background)
        }


        binding.swipeRefresh.setColorSchemeResources(R.color.color_38C3A1)
        // Refresh always restarts from page 1, while load-more asks for the next page.
        binding.swipeRefresh.setOnRefreshListener { reqHomeworkList(loadMore = false) }
        homeworkListAdapter.loadMoreModule.setOnLoadMoreListener { reqHomeworkList(loadMore = true) }
        homeworkListAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        homeworkListAdapter.setOnItemClickListener { _, _, position ->
            if (binding.rvHomework.isScrolling) return@setOnItemClickListener
            // The adapter position indexes homeWorkList directly because the adapter displays this
            // same list.
            val item = homeWorkList[position]
            val requestBean = HomeworkDetailReqBean(
                item.id.toStringNotNull(),
                item.quizName.toStringNotNull()
            ).apply {
                // The detail request carries the current subject as well as the test id and name.
                lessonId = selectLessonId
            }
            if (DeviceHelper.isTablet()) {
                showTabletTestDetail(item.id, requestBean)
            } else {
                TestDetailActivity.launch(mActivity, requestBean)
            }
        }
        binding.rvHomework.adapter = homeworkListAdapter

        // Runs after the adapter is created, because restoring the selection calls into it.
        initTabletDetailPanel(savedInstanceState)
        initPopupWindow()
        binding.tvLessonName.text = selectLessonName
        // The return button is shown only on pocket phones when the tab bar is hidden.
        if (DeviceHelper.isPocketPhone() && ENV.pocketPhoneHideTab) {
            binding.ivReturnEgg.visibility = View.VISIBLE
            binding.ivReturnEgg.setOnClickListenerNoRepeat { goHome() }
        }
    }

    /**
     * After recreation the fragment manager may bring back the detail fragment; only then is the
     * saved id reselected. Otherwise the selection is set to "", so no row is highlighted without
     * a panel.
     */
    private fun initTabletDetailPanel(savedInstanceState: Bundle?) {
        if (!DeviceHelper.isTablet()) return
        tabletTestTotalView = binding.root.findViewById(R.id.tv_test_total)
        tabletDetailPanel = binding.root.findViewById(R.id.cl_test_detail_panel)
        tabletDetailContainer = binding.root.findViewById(R.id.test_detail_container)
        val hasDetail = childFragmentManager.findFragmentByTag(TAG_TEST_DETAIL) != null
        homeworkListAdapter.selectTest(
            if (hasDetail) savedInstanceState?.getString(KEY_SELECTED_TEST_ID).orEmpty() else ""
        )
        updateTabletDetailVisibility(hasDetail)
    }

    private fun showTabletTestDetail(testId: String, requestBean: HomeworkDetailReqBean) {
        // Returns at once when the container is absent, as in non-tablet layouts.
        tabletDetailContainer ?: return
        // Tapping the test already shown keeps the existing fragment instead of rebuilding it.
        if (homeworkListAdapter.selectedTestId == testId && childFragmentManager.findFragmentByTag(
                TAG_TEST_DETAIL
            ) != null
        ) {
            return
        }
        homeworkListAdapter.selectTest(testId)
        updateTabletDetailVisibility(true)
        // The tag lets the restore and clear paths find this fragment later.
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.test_detail_container, TestDetailFragment.newInstance(requestBean), TAG_TEST_DETAIL)
            .commit()
    }

    /**
     * Clears the highlight, hides the panel and removes the detail fragment if one is attached.
     */
    private fun clearTabletTestDetail() {
        if (!DeviceHelper.isTablet()) return
        homeworkListAdapter.selectTest("")
        updateTabletDetailVisibility(false)
        childFragmentManager.findFragmentByTag(TAG_TEST_DETAIL)
            ?.let {
                childFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            }
    }

    /**
     * When shown, the list's end is anchored to the split guideline with an 8dp margin; when
     * hidden, it stretches to the parent end with a 20dp margin.
     */
    private fun updateTabletDetailVisibility(showDetail: Boolean) {
        tabletDetailPanel?.visibility = if (showDetail) View.VISIBLE else View.GONE
        tabletDetailContainer?.visibility = if (showDetail) View.VISIBLE else View.GONE
        // Stops here when there is no binding or the list is not inside a ConstraintLayout, after
        // the panel visibility has already been updated.
        val swipeRefreshLayout = bindingOrNull?.swipeRefresh ?: return
        val layoutParams = swipeRefreshLayout.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (showDetail) {
            layoutParams.endToStart = R.id.guide_test_split
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.dp_8)
        } else {
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.dp_20)
        }
        // Assigning the params back makes the layout apply the new constraints.
        swipeRefreshLayout.layoutParams = layoutParams
    }

    //加载测试列表数据
    private fun reqHomeworkList(loadMore: Boolean = false) {
        // When offline, a failed load-more is marked as failed and a failed refresh shows the
        // empty state; the swipe is re-enabled either way.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            if (loadMore) homeworkListAdapter.loadMoreModule.loadMoreFail() else loadservice.showEmpty()
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            return
        }

        // Swipe is disabled while page 1 loads so a second pull cannot start another refresh; the
        // list is emptied at once and the loading state is shown.
        if (!loadMore) {
            binding.swipeRefresh.isRefreshing = true
            binding.swipeRefresh.isEnabled = false
            homeWorkList.clear()
            homeworkListAdapter.notifyDataSetChanged()
            loadservice.showLoading()
            pageIndex = 1
            mViewModel.testList(pageIndex)
        } else {
            //如果正在刷新就返回
            if (binding.swipeRefresh.isRefreshing) return
            // 如果加载的 pageIndex >= 总页码
            if (pageIndex >= pageCount) {
                homeworkListAdapter.loadMoreModule?.loadMoreEnd()
            }
            // Incremented before the request; the observer decrements it on failure, so the retry
            // asks again for the same page. For example, 2 becomes 3, the request fails, and it
            // goes back to 2.
            pageIndex++
            mViewModel.testList(pageIndex)
        }
    }

    /**
     * Data observers are registered before the pen and subject observers.
     */
    override fun createObserver() {
        dataObserver()
        observerPen()
    }

    private fun dataObserver() {
        // 切换弹框
        LiveBus.get()
            .subscribe("top_subject_refresh_when_year_change", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                if (it == true) {
                    // Rebuilds the subject popup when the year-change event carries true.
                    subjectPopupWindow?.reset()
                }
            }
        // 列表刷新
        LiveBus.get()
            .subscribe("homework_list_refresh", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                if (it == true) {
                    // Any true "homework_list_refresh" event reloads from page 1.
                    reqHomeworkList(loadMore = false)
                }
            }
        // 列表
        mViewModel.testListLiveData.observe(viewLifecycleOwner) { resp ->
            binding.swipeRefresh.isRefreshing = false
            // Every response, success or failure, ends the refresh spinner and re-enables the
            // swipe.
            binding.swipeRefresh.isEnabled = true
            // A page index above 1 means a load-more failed; otherwise page 1 failed and the empty
            // state is shown.
            if (!resp.isSuccess) {
                ToastUtil.showShort(resp.errorMsg)
                if (pageIndex > 1) {
                    pageIndex--
                    homeworkListAdapter.loadMoreModule.loadMoreFail()
                } else {
                    loadservice.showEmpty()
                }
                return@observe
            }
            // The tablet total is set before the zero check, so an empty result still shows a
            // count of 0.
            tabletTestTotalView?.text = "共${resp.result.recordCount}次"
            // With no records, any open detail is closed and the empty state is shown.
            if (resp.result.recordCount == 0) {
                clearTabletTestDetail()
                loadservice.showEmpty()
                return@observe
            }
            loadservice.showSuccess()
            // The server's page number replaces the local one. A response for page 1 clears the
            // list first, so a refresh replaces the list rather than appending to it.
            pageIndex = resp.result.pageIndex
            pageCount = resp.result.pageCount
            if (pageIndex == 1) homeWorkList.clear()
            homeWorkList.addAll(resp.result.data)
            homeworkListAdapter.notifyDataSetChanged()

            // Load-more ends when the returned page is the last one, for example page 3 of 3;
            // otherwise it stays available.
            if (pageIndex == resp.result.pageCount) {
                homeworkListAdapter.loadMoreModule.loadMoreEnd()
            } else {
                homeworkListAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    // 观察笔信息及学科切换
    private fun observerPen() {
        // Pen updates reach the battery view only while a binding exists.
        PenInfoHelper.penInfoLiveData.observe(viewLifecycleOwner) { penInfo ->
            bindingOrNull?.batteryView?.updatePenInfo(penInfo)
        }

        // Subject choices made on other screens arrive here under "top_subject_test".
        LiveBus.get().subscribe("top_subject_test", LessonBean::class.java)
            .observe(viewLifecycleOwner) {
                selectSubject(it)
            }
    }

    //初始化顶部学科弹框
    private fun initPopupWindow() {
        // The popup is left null when the fragment has no context.
        subjectPopupWindow = context?.let { context ->
            MainLessonPopupWindow(
                context,
                false,
                MainLessonPopupWindow.LessonType.HOME,
                object : MainLessonPopupWindow.Callback {
                    override fun onResult(lesson: LessonBean, click: Boolean) {
                        selectSubject(lesson)
                        // Only a user click forwards the choice to the home screen; results that
                        // are not clicks update this list only.
                        if (click) LiveBus.get().postEvent("top_subject_home", lesson)
                    }
                })
        }
    }

    //选择学科
    private fun selectSubject(lesson: LessonBean) {
        // Does nothing once the view is gone.
        val currentBinding = bindingOrNull ?: return
        clearTabletTestDetail()
        // Uses the lesson returned by the popup when one exists, otherwise the incoming lesson as
        // given.
        val selected = subjectPopupWindow?.setSelectSubject(lesson) ?: lesson
        // Cached so the next instance starts on this subject through the init block and the
        // selectLessonName default.
        CacheUtil.saveHomeworkLesson(selected)

        selectLessonId = selected.lessonId
        selectLessonName = selected.lessonName
        currentBinding.tvLessonName.text = selected.lessonName

        reqHomeworkList(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the id that initTabletDetailPanel reads back; it is empty when nothing is
        // selected.
        outState.putString(KEY_SELECTED_TEST_ID, homeworkListAdapter.selectedTestId)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Releases the tablet views so they do not outlive the fragment's view.
        tabletTestTotalView = null
        tabletDetailPanel = null
        tabletDetailContainer = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Bundle key for the selected test id; the tag below identifies the detail fragment in
         * childFragmentManager.
         */
        private const val KEY_SELECTED_TEST_ID = "selectedTestId"
        private const val TAG_TEST_DETAIL = "testDetail"
    }
}
