/*
 * Runs a paged search for tests from the text typed into the search box and shows the matches in a
 * list that supports pull-to-refresh and load-more. Each text change, search key press or refresh
 * calls searchData, which resets to page one, while scrolling to the end calls searchMore for the
 * next page. Both ask VmTest, and every reply comes back through the testListLiveData observer,
 * which updates pageIndex and pageCount and fills homeWorkListBean. The adapter shares that same
 * list. Tapping a row opens TestDetailActivity with that row's id, name and the current key.
 */
package cn.com.dratavo.b_module_home.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import cn.com.dratavo.a_common.app.ext.afterTextChange
import cn.com.dratavo.a_common.app.ext.setOnItemClickListenerNoRepeat
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.adapter.TestListAdapter
import cn.com.dratavo.b_module_home.databinding.FragmentSearchHomeworkBinding
import cn.com.dratavo.b_module_home.ui.detail.TestDetailActivity
import cn.com.dratavo.b_module_home.viewmodel.VmTest
import com.blankj.utilcode.util.KeyboardUtils
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil
import cn.com.dratavo.a_common.data.model.bean.TestListBean

class SearchTestActivity : BaseActivity<VmTest>() {

    /**
     * Page of the latest request. It is reset to 1 by searchData, raised by searchMore, lowered
     * again when a later page fails, and replaced by the page number in each successful reply.
     */
    private var pageIndex = 1
    /**
     * Stays -1 until a reply arrives, so a load-more before that ends at once because pageCount >
     * pageIndex is false.
     */
    private var pageCount = -1

    //搜索词
    private var tvSearchName = ""

    //作业数据
    private val homeWorkListBean = arrayListOf<TestListBean>()
    /**
     * The adapter is built on homeWorkListBean itself, so clearing or adding to that list and then
     * calling notifyDataSetChanged changes what is shown.
     */
    private val homeworkListAdapter = TestListAdapter(homeWorkListBean)

    private lateinit var binding: FragmentSearchHomeworkBinding

    override fun layoutId(): Int = 0

    override fun createContentView(): View {
        binding = FragmentSearchHomeworkBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {

        initLoadSir(binding.rvHomework)

        KeyboardUtils.showSoftInput(binding.etSearch)

        binding.etSearch.hint = "输入测验名/编号搜索"

        initAdapter()

        setOnClick()

    }

    override fun createObserver() {
        //列表结果
        mViewModel.testListLiveData.observe(this) {
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            // A reply that arrives after the key was cleared is dropped, so the cleared list stays empty.
            if (tvSearchName.isEmpty()) return@observe
            // A failed first page only shows the empty view; a failed later page keeps the list and
            // lets that page be requested again.
            if (!it.isSuccess) {
                ToastUtil.showShort(it.errorMsg)
                if (pageIndex > 1) {
                    pageIndex--
                    homeworkListAdapter.loadMoreModule?.loadMoreFail()
                    return@observe
                }
                loadservice.showEmpty()
                return@observe
            }
            if (it.result.recordCount == 0) {
                loadservice.showEmpty()
                return@observe
            }
            loadservice.showSuccess()
            // Page 1 replaces the list and later pages append to it. With pageCount 3, a reply for
            // page 2 completes the load-more and a reply for page 3 ends it.
            pageIndex = it.result.pageIndex
            pageCount = it.result.pageCount
            if (pageIndex == 1)
                homeWorkListBean.clear()

            homeWorkListBean.addAll(it.result.data)

            homeworkListAdapter.apply {
                // The trimmed text in the box at reply time is handed to the adapter along with
                // the new rows.
                strContent = binding.etSearch.text.trim().toString()
                notifyDataSetChanged()
            }.loadMoreModule?.apply {
                isEnableLoadMore = true
                // On page 1 load-more is only turned back on; it was turned off by searchData
                // while that page was loading.
                if (pageIndex != 1) {
                    if (pageIndex < it.result.pageCount) {
                        loadMoreComplete()
                    } else {
                        binding.swipeRefresh.isEnabled = true
                        loadMoreEnd(false)
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        // A pull restarts the search from page 1 with the current text.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = true
            searchData()
        }

        homeworkListAdapter.apply {
            loadMoreModule.setOnLoadMoreListener {
                searchMore()
            }
            loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        }.setOnItemClickListenerNoRepeat { _, _, position ->
            //数据防错
            if (position >= homeWorkListBean.size) return@setOnItemClickListenerNoRepeat
            homeWorkListBean[position].let { data ->
                TestDetailActivity.launch(mActivity, HomeworkDetailReqBean(data.id.toStringNotNull(),data.quizName.toStringNotNull()).apply {
                    searchKey = tvSearchName
                })
                KeyboardUtils.hideSoftInput(mActivity)
            }


        }

        binding.rvHomework.adapter = homeworkListAdapter

    }

    private fun setOnClick() {
        binding.tvCancel.setOnClickListenerNoRepeat {
            finish()
        }

        binding.ivClear.setOnClickListenerNoRepeat {
            binding.etSearch.setText("")
        }

        //输入框变化监听
        binding.etSearch.apply {
            // Every edit starts a fresh page-1 search, and clearing the box empties the list
            // without sending a request.
            afterTextChange {
                binding.ivClear.visibility = if (TextUtils.isEmpty(it.toString())) View.GONE else View.VISIBLE
                //请求网络数据
                searchData()
            }
            // Returning true for the search action consumes it, and any other action is left to
            // the default handling.
            setOnEditorActionListener { _, actionId, _ ->
                //点击搜索键盘事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索并关闭输入法
                    searchData()
                    KeyboardUtils.hideSoftInput(mActivity)
                    true
                } else
                    false
            }
        }
    }

    /**
     * 搜索数据
     */
    private fun searchData() {
        // The key is stored before the network check, so the observer's empty-key test always sees
        // the latest text.
        tvSearchName = binding.etSearch.text.trim().toString()
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            return
        }
        if (TextUtils.isEmpty(tvSearchName)) {
            binding.swipeRefresh.isRefreshing = false
            homeWorkListBean.clear()
            homeworkListAdapter.notifyDataSetChanged()
            return
        }
        pageIndex = 1
        // Load-more stays off until the page-1 reply re-enables it, so an older page cannot be
        // requested for the new key.
        homeworkListAdapter.loadMoreModule?.isEnableLoadMore = false
        mViewModel.searchTestList(pageIndex, tvSearchName )
    }

    /**
     * 加载更多数据
     */
    private fun searchMore() {
        // Paging is skipped during a refresh, and refresh is turned off while a page loads, so the
        // two never overlap. The observer turns refresh back on.
        if (binding.swipeRefresh.isRefreshing) return
        homeworkListAdapter.notifyDataSetChanged()
        binding.swipeRefresh.isEnabled = false
        // For example, with pageCount 3 and pageIndex 2 this requests page 3, while at pageIndex 3
        // it ends load-more.
        if (pageCount > pageIndex) {
            ++pageIndex
            mViewModel.searchTestList(pageIndex, tvSearchName)
        } else {
            binding.swipeRefresh.isEnabled = true
            homeworkListAdapter.loadMoreModule?.loadMoreEnd(false)
        }
    }

}
