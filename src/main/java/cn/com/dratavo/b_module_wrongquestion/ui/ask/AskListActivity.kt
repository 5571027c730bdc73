/*
 * Shows a paged list of questions with a subject filter, a persisted "no reply only" toggle and an
 * optional search mode, loading pages through VmAsk and deleting items after a confirmation
 * dialog. initView wires the adapter, header, pull-to-refresh and load-more, and subclasses turn
 * on search mode by overriding searchModel. Every list request goes through getData, which either
 * resets to page 1 or advances pageIndex. The askListLiveData observer copies the server's page
 * index and count back and then replaces or appends to askList. LiveBus keys "top_subject_statist"
 * and "ask_list_refer" trigger reloads from outside, and a successful delete posts
 * "ask_list_refer" so this screen refetches itself.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.setOnItemClickListenerNoRepeat
import cn.com.dratavo.a_common.app.ext.setDrawableLeft
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.help.SchoolYearHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.popup.MainLessonPopupWindow
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.AskItemBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.adapter.AskListAdapter
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityAskListBinding
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityAskListHeaderBinding
import cn.com.dratavo.b_module_wrongquestion.ui.log.TrainLogTabActivity
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmAsk

import com.jaeger.library.StatusBarUtil
import com.kingja.loadsir.callback.SuccessCallback

import me.hgj.jetpackmvvm.ext.view.afterTextChange
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * Being open lets a subclass return true from searchModel and reuse this screen with the search
 * layout.
 */
open class AskListActivity<T> : BaseActivity<VmAsk>() {

    /**
     * Total page count from the last successful response; load-more stops requesting once
     * pageIndex reaches it.
     */
    private var pageCount: Int = 0
    /**
     * Header label showing the total record count, taken from headerBinding in initView and hidden
     * in search mode.
     */
    private var tvHeaderNum: TextView? = null
    //子科目筛选框
    var subjectPopupWindow: MainLessonPopupWindow? = null
    /**
     * 是否为搜索模式
     */
    var isSearchMode = false

    /**
     * Trimmed search text, updated on every text change; while it is empty in search mode, getData
     * clears the list and sends no request.
     */
    var searchKey = ""

    /**
     * 1-based page last requested; bumped before a load-more request, and stepped back if that
     * page fails.
     */
    private var pageIndex = 1

    /**
     * Passed to AskListAdapter in initView and changed in place, with notifyDataSetChanged after
     * each clear or addAll.
     */
    private val askList = arrayListOf<AskItemBean>()

    private lateinit var headerBinding: ActivityAskListHeaderBinding

    private lateinit var askListAdapter: AskListAdapter

    private lateinit var binding: ActivityAskListBinding

    /**
     * Read once in initView into isSearchMode; the base screen returns false.
     */
    open fun searchModel() = false

    override fun createContentView(): View {
        binding = ActivityAskListBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        /**
         * Starts the base class, so the screen opens in list mode, not search mode.
         */
        fun launch(context: Context) {
            val intent = Intent(context, AskListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置共同沉浸式样式
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        //设置状态栏黑色字体
        StatusBarUtil.setLightMode(this)
        initFakeStatusView(binding.fakeStatusBar)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must be set before the visibility switches and popup setup below, which branch on it.
        isSearchMode = searchModel()
        setClickAction()
        askListAdapter = AskListAdapter(askList)
        askListAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        //开启分页加载
        askListAdapter.loadMoreModule.setOnLoadMoreListener {
            // Load-more passes true so getData asks for the next page instead of resetting to page
            // 1.
            getData(true)
        }
        //点击列表item
        askListAdapter.setOnItemClickListenerNoRepeat { _, _, position ->
            AskDetailActivity.launch(mActivity, askList[position].id)
        }
        //添加头部
        headerBinding = ActivityAskListHeaderBinding.inflate(layoutInflater)
        tvHeaderNum = headerBinding.tvHeaderNum
        askListAdapter.addHeaderView(headerBinding.root)
        binding.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh reloads from page 1 with the current key and reply filter.
            getData()
        }
        binding.recyclerView.adapter = askListAdapter
        //滚动状态同步给适配器
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The adapter is told it is scrolling during both dragging and settling, and idle
                // only at rest.
                askListAdapter.setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })
        askListAdapter.setOnDeleteCallback(object : AskListAdapter.Callback {
            override fun onDelete(askId: String) {
                // Only opens the confirmation dialog; the delete request is sent from its right
                // button.
                showDelAskDialog(askId)
            }
        })
        initLoadSir(binding.recyclerView, "暂无数据")
        // Search mode hides the title bar, search entry and ask button and shows the search field
        // instead.
        binding.llTitle.visibility = if (isSearchMode) View.GONE else View.VISIBLE
        binding.llSearchEntry.visibility = if (isSearchMode) View.GONE else View.VISIBLE
        binding.ivAsk.visibility = if (isSearchMode) View.GONE else View.VISIBLE
        binding.llSearch.visibility = if (isSearchMode) View.VISIBLE else View.GONE
        if (isSearchMode) {
            // Focus goes to the search field so the user can type at once; no list request is made
            // until text arrives.
            binding.etSearch.requestFocus()
            binding.etSearch.requestFocusFromTouch()
        } else {
            CacheUtil.getStudyLessonBean().isAll4Ask = false
            // The subject popup exists only in list mode, so in search mode subjectPopupWindow
            // stays null.
            subjectPopupWindow = MainLessonPopupWindow(mActivity,false,
                MainLessonPopupWindow.LessonType.STUDY_ASK, object : MainLessonPopupWindow.Callback {
                    // A selection updates the label and reloads the list; a user click on a
                    // specific subject, not "all", is also posted on "top_subject_statist", the
                    // key createObserver subscribes to.
                    override fun onResult(subjectBean: LessonBean, click: Boolean) {
                        selectLesson(subjectBean)
                        if (click && !subjectBean.isAll4Ask) {
                            LiveBus.get().postEvent("top_subject_statist", subjectBean)
                        }
                    }
                }
            )
        }
    }

    private fun setClickAction() {
        binding.ivReturn.setOnClickListenerNoRepeat {
            finish()
        }
        binding.tvCancel.setOnClickListenerNoRepeat {
            finish()
        }
        binding.clSearch.setOnClickListenerNoRepeat {
            AskSearchActivity.launch(mActivity)
        }
        binding.tvReview.setDrawableLeft(
            if (CacheUtil.getJustNoReplyModel()) R.mipmap.ic_select_hover else R.mipmap.ic_select_nor
        )
        binding.tvReview.setOnClickListenerNoRepeat {
            // Flips the persisted flag, then redraws the icon from the stored value and reloads
            // page 1 with the new filter.
            CacheUtil.setJustNoReplyModel(!CacheUtil.getJustNoReplyModel())
            binding.tvReview.setDrawableLeft(
                if (CacheUtil.getJustNoReplyModel()) R.mipmap.ic_select_hover else R.mipmap.ic_select_nor
            )
            getData()
        }
        binding.ivClear.setOnClickListenerNoRepeat {
            // Clearing the text fires afterTextChange, which empties searchKey; in search mode
            // that clears the list without a request.
            binding.etSearch.setText("")
        }
        binding.etSearch.afterTextChange { str ->
            binding.ivClear.visibility =
                if (TextUtils.isEmpty(str)) View.GONE else View.VISIBLE
            // Each text change triggers a page-1 request immediately, with no delay between
            // keystrokes.
            searchKey = str.trim()
            getData()
        }
        binding.ivAsk.setOnClickListenerNoRepeat {
            AskActivity.launch(mActivity)
        }
        binding.tvLesson.setOnClickListenerNoRepeat {
            // In search mode the popup is null, so this tap does nothing.
            subjectPopupWindow?.showPopupWindow(binding.tvLesson, DeviceHelper.isTablet())
        }
        binding.tvTrainLog.setOnClickListenerNoRepeat {
            TrainLogTabActivity.launch4Topic(mActivity,null)
        }
    }

    override fun layoutId(): Int {
        // Returns 0 because the layout comes from createContentView through view binding.
        return 0
    }

    override fun createObserver() {
        LiveBus.get().subscribe("top_subject_statist", LessonBean::class.java)
            .observe(this) {
                // When a popup exists, setSelectSubject's returned bean is used; otherwise, as in
                // search mode, the event's bean is used directly.
                val bean = subjectPopupWindow?.setSelectSubject(it) ?: it
                selectLesson(bean)
            }
        LiveBus.get().subscribe("ask_list_refer", Boolean::class.java)
            .observe(this) {
                getData()
            }
        mViewModel.askListLiveData.observe(this) {
            // Any response stops the spinner and re-enables refresh, which getData disables while
            // a next page is loading.
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            if (it.isSuccess() && it.result != null) {
                it.result?.apply {
                    tvHeaderNum?.visibility = if (isSearchMode) View.GONE else View.VISIBLE
                    // The header reads "共N个问题" with N from recordCount, for example "共12个问题".
                    tvHeaderNum?.text="共${recordCount}个问题"
                    // Zero records clears any earlier rows and shows the empty page instead of the
                    // list.
                    if (recordCount == 0) {
                        askList.clear()
                        askListAdapter.notifyDataSetChanged()
                        loadservice.showCallback(EmptyCallback::class.java)
                    } else {
                        loadservice.showCallback(SuccessCallback::class.java)
                        // Paging state is taken from the response, so the next load-more starts
                        // from the server's page number.
                        this@AskListActivity.pageIndex = this.pageIndex
                        this@AskListActivity.pageCount = this.pageCount
                        // Page 1 replaces the list and later pages append; with pageCount 3, page
                        // 2 calls loadMoreComplete and page 3 calls loadMoreEnd.
                        if (this.pageIndex == 1) {
                            askList.clear()
                        }
                        askList.addAll(this.data)
                        askListAdapter.notifyDataSetChanged()
                        askListAdapter.loadMoreModule.isEnableLoadMore = true
                        if (this.pageIndex != 1) {
                            binding.swipeRefresh.isEnabled = true
                            if (this.pageIndex < this.pageCount) {
                                askListAdapter.loadMoreModule.loadMoreComplete()
                            } else {
                                binding.swipeRefresh.isEnabled = true
                                askListAdapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                }
            } else if (pageIndex > 1) {
                // A failed later page steps pageIndex back, so the next load-more asks for the
                // same page again.
                pageIndex--
                askListAdapter.loadMoreModule.loadMoreFail()
            } else {
                // A failed first page shows the error message on the empty page.
                loadservice.showEmpty(it.errorMsg)
            }
        }
        mViewModel.delAskResultLiveData.observe(this) {
            if (it.isSuccess()) {
                ToastUtil.show("删除成功")
                // Posting "ask_list_refer" makes this screen's own subscriber reload the list;
                // "study_all_refer" is left to other subscribers.
                LiveBus.get().postEvent("ask_list_refer", true)
                LiveBus.get().postEvent("study_all_refer", true)
            } else {
                ToastUtil.show(it.errorMsg, "删除失败")
            }
        }
    }

    private fun selectLesson(subjectBean: LessonBean) {
        binding.tvLesson ?: return
        binding.tvLesson.text =
            if (subjectBean.isAll4Ask) "全部学科" else subjectBean.lessonName
        // The list reload waits for the school-year request's callback, so loading starts only
        // after onResult.
        SchoolYearHelper.reqSchoolYear(object : SchoolYearHelper.Callback {
            override fun onResult() {
                loadH5()
            }
        })
    }

    private fun loadH5() {
        getData()
        // Loading shows only when a request went out: not offline, nor in search mode with no key.
        if (NetworkUtil.isNetworkAvailable(mActivity) && !(isSearchMode && TextUtils.isEmpty(searchKey))) loadservice.showLoading()
    }

    /**
     * The default false means a page-1 reload; only the adapter's load-more listener passes true.
     */
    private fun getData(isLoadMore: Boolean = false) {
        // With no network, the refresh spinner is stopped and a load-more is marked failed; the list
        // and paging state stay unchanged.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            if (isLoadMore) askListAdapter.loadMoreModule.loadMoreFail()
            return
        }
        // Search mode with an empty key shows an empty list and sends no request.
        if (isSearchMode && TextUtils.isEmpty(searchKey)) {
            askList.clear()
            askListAdapter.notifyDataSetChanged()
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
        } else {
            if (!isLoadMore) {
                // Load-more is switched off during a page-1 reload and switched back on by the
                // observer once data arrives.
                askListAdapter.loadMoreModule.isEnableLoadMore = false
                pageIndex = 1
                mViewModel.askList(pageIndex, searchKey, CacheUtil.getJustNoReplyModel())
            } else {
                // A load-more that fires while pull-to-refresh is running is dropped, so the two
                // requests never change pageIndex together.
                if (binding.swipeRefresh.isRefreshing) {
                    return
                }
                // Refresh is disabled while the next page loads and re-enabled by the observer or
                // by the end-of-list branch below.
                binding.swipeRefresh.isEnabled = false
                askListAdapter.notifyDataSetChanged()
                // With pageCount 3 and pageIndex 2, page 3 is requested; with pageIndex 3, the
                // adapter is told the list has ended.
                if (pageCount > pageIndex) {
                    pageIndex++
                    mViewModel.askList(pageIndex, searchKey, CacheUtil.getJustNoReplyModel())
                } else {
                    binding.swipeRefresh.isEnabled = true
                    askListAdapter.loadMoreModule?.loadMoreEnd()
                }

            }
        }
    }

    /**
     * isReply only changes the wording and the flag sent to delAsk; the adapter callback uses the
     * default, so the dialog offers to delete a question.
     */
    private fun showDelAskDialog(id: String, isReply: Boolean = false) {
        val str = if (isReply) "回复" else "问题"
        CommonDialog.Builder(this)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setIcon(R.mipmap.ic_study_train_warn)
            .setCircleButton()
            .setTitle("删除${str}？")
            .setContent("删除后，${str}记录不可恢复哦")
            .setDoubleButton("取消", "确定", object : CommonDialog.DoubleClickListener {
                override fun onLeftClick(selected: Boolean) {
                }

                override fun onRightClick(selected: Boolean) {
                    // The outcome arrives through delAskResultLiveData, which shows a toast and on
                    // success posts the refresh events.
                    mViewModel.delAsk(id, isReply)
                }
            })
            .create()
            .show()
    }
}
