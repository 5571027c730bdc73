/*
 * Shows a paged list of wrong-question records for one of two tabs, using that tab's filter from
 * the hosting WrongListActivity's reqBeanWrapper. A refresh and the first load go through
 * onRefresh and getData(false), which reset to page 1. Load-more goes through getData(true), which
 * requests the next page. The observer on VmWrong's wrongListResultLiveData merges each response
 * into wrongList, the list the adapter displays. pageIndex, pageCount and wrongList are shared
 * between the request side and the observer, and the observer rolls pageIndex back when a page
 * fails. Unread counts for the tab badges go out over LiveBus.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.analysis

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.isScrolling
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.WrongListBean
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.adapter.WrongListAdapter
import cn.com.dratavo.b_module_wrongquestion.databinding.FragmentWrongListV2Binding
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongDetailV2Activity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportSelectActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportTypeDialog
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrong
import com.kingja.loadsir.callback.SuccessCallback
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class WrongListFragment :
    BaseBindingFragment<VmWrong, FragmentWrongListV2Binding>(FragmentWrongListV2Binding::inflate),
    SwipeRefreshLayout.OnRefreshListener {

    //选项卡
    private var tabIndex: Int = 0
    private lateinit var wrongListAdapter: WrongListAdapter
    /**
     * 1-based page number. getData sets it before the request, and a successful response replaces
     * it with the server's page.pageIndex.
     */
    private var pageIndex: Int = 1
    /**
     * Page count from the last successful response. It is 0 before any response, so an early
     * load-more ends instead of requesting.
     */
    private var pageCount: Int = 0
    /**
     * The same instance backs the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private val wrongList = ArrayList<WrongListBean>()
    /**
     * recordCount from the last successful response, passed to the immediate-export screen.
     * onRefresh resets it to 0.
     */
    internal var toExportNum = 0


    /**
     * The host activity must be a WrongListActivity, or this cast throws.
     */
    private val reqBeanWrapper
        get() = (mActivity as WrongListActivity).reqBeanWrapper


    override fun initView(savedInstanceState: Bundle?) {
        // Tab 0 uses reqBeanTab1 and any other value uses reqBeanTab2.
        tabIndex = arguments?.getInt("tabIndex") ?: 0
        wrongListAdapter = WrongListAdapter(wrongList)
        wrongListAdapter.fragmentManager = mActivity.supportFragmentManager
        wrongListAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        wrongListAdapter.loadMoreModule.setOnLoadMoreListener {
            getData(true)
        }
        wrongListAdapter.setOnItemClickListener { _, _, position ->
            if (binding.recyclerView.isScrolling()) return@setOnItemClickListener
            // position indexes wrongList directly because the adapter was built on this same list.
            WrongDetailV2Activity.launch(mActivity, wrongList[position])
        }
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.recyclerView.adapter = wrongListAdapter

        binding.tvExport.setOnClickListenerNoRepeat {
            // The filter is read when Export is clicked, so it matches whatever the tab currently
            // shows.
            val filterBean = if (tabIndex == 0) reqBeanWrapper.reqBeanTab1 else {
                reqBeanWrapper.reqBeanTab2
            }
            WrongExportTypeDialog.launch(mActivity, object : WrongExportTypeDialog.Callback {
                override fun onOrderExport() {
                    //立即导出
                    WrongExportActivity.launch(mActivity, toExportNum, filterBean)
                }

                override fun onSelectExport() {
                    //选择题目去导出
                    WrongExportSelectActivity.launch(mActivity, filterBean, "wrong_analysis")
                }
            })
        }
        // loadservice must exist before onRefresh, because the observer calls showCallback on it.
        initLoadSir(binding.llContent)
        onRefresh()
    }


    override fun createObserver() {
        mViewModel.wrongListResultLiveData.observe(viewLifecycleOwner) { t ->
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            if (t.isSuccess && t.result != null) {
                t.result?.run {
                    // The badge count is posted only for page 1, so loading more pages does not
                    // repost it.
                    if (pageIndex == 1) {
                        if (tabIndex == 0) {
                            LiveBus.get().postEvent("wrong_tab_unread_0", wrongQuestionNum)
                        } else {
                            LiveBus.get().postEvent("wrong_tab_unread_1", wrongQuestionNum)
                        }
                    }
                    toExportNum = t.result?.page?.recordCount ?: 0
                    // An empty result clears the list and shows the empty page, skipping the
                    // paging updates below.
                    if (this.page?.recordCount == 0) {
                        wrongList.clear()
                        wrongListAdapter.notifyDataSetChanged()
                        loadservice.showCallback(EmptyCallback::class.java)
                        return@observe
                    }
                    loadservice.showCallback(SuccessCallback::class.java)
                    pageIndex = this.page.pageIndex
                    pageCount = this.page.pageCount
                    if (pageIndex == 1) {
                        wrongList.clear()
                    }
                    wrongList.addAll(this.page.data)
                    wrongListAdapter.notifyDataSetChanged()
                    // Load-more is switched back on here because getData(false) turns it off
                    // during a refresh.
                    wrongListAdapter.loadMoreModule.isEnableLoadMore = true
                    // Page 1 calls neither loadMoreComplete nor loadMoreEnd. With pageCount 1, a
                    // later load-more reaches getData, where 1 > 1 is false, and that path ends
                    // loading.
                    if (pageIndex != 1) {
                        binding.swipeRefresh.isEnabled = true
                        if (pageIndex < this.page.pageCount) {
                            wrongListAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            binding.swipeRefresh.isEnabled = true
                            wrongListAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            } else if (pageIndex > 1) {
                // Restores the page number that getData advanced. If page 3 fails, pageIndex
                // returns to 2, and the next load-more asks for page 3 again.
                pageIndex--
                wrongListAdapter.loadMoreModule.loadMoreFail()
            } else {
                // A failed first page replaces the content with the error message.
                loadservice.showEmpty(t.errorMsg)
            }
        }
        LiveBus.get().subscribe("wrong_tab_list_refer", Boolean::class.java).observe(viewLifecycleOwner) {
            //这里只需要刷新列表
            onRefresh()
        }
        LiveBus.get().subscribe("study_all_refer", Boolean::class.java).observe(viewLifecycleOwner) {
            if (it == true) onRefresh()
        }
    }


    override fun onRefresh() {
        // Clears the export count and the tab badge before refetching. The observer reposts the
        // real count once page 1 arrives.
        toExportNum = 0
        if (tabIndex == 0) {
            LiveBus.get().postEvent("wrong_tab_unread_0", 0)
        } else {
            LiveBus.get().postEvent("wrong_tab_unread_1", 0)
        }
        getData(false)
    }


    private fun getData(loadMore: Boolean = false) {
        // When offline, no request is made and pageIndex is left as it was. A failed load-more is
        // marked failed so it can be retried.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            if (loadMore) wrongListAdapter.loadMoreModule.loadMoreFail()
            return
        }
        val reqBeanTab = if (tabIndex == 0) reqBeanWrapper.reqBeanTab1 else reqBeanWrapper.reqBeanTab2
        if (!loadMore) {
            binding.swipeRefresh.isRefreshing = true
            pageIndex = 1
            // Clearing now and turning load-more off means no page-2 request can start until page
            // 1 returns.
            wrongList.clear()
            wrongListAdapter.loadMoreModule.isEnableLoadMore = false
            wrongListAdapter.notifyDataSetChanged()
            mViewModel.wrongList4Analysis(reqBeanTab, pageIndex, tabIndex)
        } else {
            // Load-more is ignored while a refresh is running. Swiping is turned off during
            // load-more and turned back on by the observer.
            if (binding.swipeRefresh.isRefreshing) return
            binding.swipeRefresh.isEnabled = false
            wrongListAdapter.notifyDataSetChanged()
            // With pageCount 4 and pageIndex 2, this requests page 3. Once pageIndex reaches 4,
            // loading ends instead.
            if (pageCount > pageIndex) {
                pageIndex++
                mViewModel.wrongList4Analysis(reqBeanTab, pageIndex, tabIndex)
            } else {
                binding.swipeRefresh.isEnabled = true
                wrongListAdapter.loadMoreModule?.loadMoreEnd()
            }
        }
    }




}
