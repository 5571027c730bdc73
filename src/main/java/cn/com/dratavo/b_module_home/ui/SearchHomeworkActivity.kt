/*
 * Searches homework by a typed key and shows the results as a paged list with pull-to-refresh and
 * load-more. Each text change, keyboard search or pull-down goes through searchData, which starts
 * over at page 1, and load-more goes through searchMore, which asks for the next page. Every reply
 * reaches the observer in createObserver, which replaces the list on page 1 or appends to it on
 * later pages. The observer also sets the load-more state, and all these paths share pageIndex,
 * pageCount, tvSearchName and the list that backs the adapter.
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
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.adapter.HomeworkListAdapter
import cn.com.dratavo.b_module_home.databinding.FragmentSearchHomeworkBinding
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import cn.com.dratavo.b_module_home.viewmodel.VmHomeworkList
import com.blankj.utilcode.util.KeyboardUtils
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class SearchHomeworkActivity : BaseActivity<VmHomeworkList>() {
    private lateinit var binding: FragmentSearchHomeworkBinding
    private var pageIndex = 1
    /**
     * pageCount stays -1 until a successful reply arrives, so the check pageCount > pageIndex in
     * searchMore fails before then (for example, -1 > 1 is false) and no next page is requested.
     */
    private var pageCount = -1
    /**
     * The adapter holds this same list, so the code can clear it or add to it and then call
     * notifyDataSetChanged to update the view.
     */
    private val homeWorkListBean = arrayListOf<HomeWorkListBean>()
    private var homeworkListAdapter = HomeworkListAdapter(homeWorkListBean)
    /**
     * Holds the trimmed key from the last searchData call, and the observer and the detail request
     * both read it.
     */
    private var tvSearchName = ""

    override fun layoutId(): Int  =0

    override fun createContentView(): View {
        binding = FragmentSearchHomeworkBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        initLoadSir(binding.rvHomework)//初始化缺省图
        KeyboardUtils.showSoftInput(binding.etSearch)
        initAdapter()
        setOnClick()
    }

    override fun createObserver() {
        mViewModel.homeWorkListLiveData.observe(this) {
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            // A reply that arrives after the key was cleared is dropped, so the cleared list stays empty.
            if (tvSearchName.isEmpty()) return@observe
            if (!it.isSuccess) {
                ToastUtil.showShort(it.errorMsg)
                // A failed later page rolls pageIndex back, so the next load-more asks for the
                // same page again. For example, if page 3 fails, pageIndex goes back to 2 and the
                // next searchMore requests page 3 again.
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
            // The page number is taken from the reply, and page 1 replaces the old results instead
            // of adding to them.
            pageIndex = it.result.pageIndex
            pageCount = it.result.pageCount
            if (pageIndex == 1) {
                homeWorkListBean.clear()
            }
            homeWorkListBean.addAll(it.result.data)
            homeworkListAdapter.strContent=binding.etSearch.text.trim().toString()
            homeworkListAdapter.notifyDataSetChanged()
            homeworkListAdapter.loadMoreModule?.isEnableLoadMore = true
            // Only later pages set the load-more end or complete state. For example, with
            // pageIndex 3 and pageCount 3 the list reports that loading has ended.
            if (pageIndex != 1) {
                if (pageIndex >= it.result.pageCount) {
                    binding.swipeRefresh.isEnabled = true
                    homeworkListAdapter.loadMoreModule?.loadMoreEnd(false)
                } else {
                    homeworkListAdapter.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    private fun initAdapter() {
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = true
            searchData()
        }
        homeworkListAdapter.loadMoreModule.setOnLoadMoreListener { searchMore() }
        homeworkListAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        homeworkListAdapter.setOnItemClickListenerNoRepeat { _, _, position ->
            if (position >= homeWorkListBean.size)
                return@setOnItemClickListenerNoRepeat
            val mHomeWorkData = homeWorkListBean[position]
            val mHomeReq = HomeworkDetailReqBean(
                mHomeWorkData.id.toStringNotNull(),
                mHomeWorkData.name.toStringNotNull()
            )
            mHomeReq.searchKey = tvSearchName
            mHomeReq.bizType = mHomeWorkData.bizType
            HomeworkDetailActivity.launch(mActivity, mHomeReq)
            KeyboardUtils.hideSoftInput(mActivity)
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

        //监听文本输入
        binding.etSearch.afterTextChange {
            binding.ivClear.visibility =
                if (!TextUtils.isEmpty(it.toString())) View.VISIBLE else View.GONE
            // Every edit starts a new page-1 search, so clearing the field with ivClear also
            // empties the list through the empty-key branch of searchData.
            searchData()
        }
        //键盘搜索
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchData()
                KeyboardUtils.hideSoftInput(mActivity)
                true
            } else {
                false
            }
        }
    }


    /**
     * 搜索
     */
    private fun searchData() {
        // The key is stored before the network check, so the observer's empty-key test always sees
        // the latest field text.
        tvSearchName = binding.etSearch.text.trim().toString()

        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            return
        }

        // An empty key clears the list without sending a request, and the observer then drops any
        // reply still in flight.
        if (TextUtils.isEmpty(tvSearchName)) {
            binding.swipeRefresh.isRefreshing = false
            homeWorkListBean.clear()
            homeworkListAdapter.notifyDataSetChanged()
            return
        }
        pageIndex = 1
        // Load-more stays off while page 1 loads, and the observer turns it back on.
        homeworkListAdapter.loadMoreModule?.isEnableLoadMore = false
        mViewModel.searchHomeworkList(pageIndex, tvSearchName)
    }

    /**
     * 加载更多
     */
    private fun searchMore() {
        // Skipped while a refresh is running, so a page-1 request and a next-page request never
        // overlap.
        if (binding.swipeRefresh.isRefreshing)
            return
        homeworkListAdapter.notifyDataSetChanged()

        // Pull-to-refresh is turned off during load-more, and the observer turns it back on when
        // the reply arrives.
        binding.swipeRefresh.isEnabled = false
        // With pageCount 3 and pageIndex 2, page 3 is requested. With pageIndex 3, loading ends
        // without a request.
        if (pageCount > pageIndex) {
            ++pageIndex
            mViewModel.searchHomeworkList(pageIndex, tvSearchName)
        } else {
            binding.swipeRefresh.isEnabled = true
            homeworkListAdapter.loadMoreModule?.loadMoreEnd(false)
        }
    }


}
