/*
 * Shows the starred wrong-question list page by page, filtered by the star rating kept in
 * CacheUtil.studyFilterBean4Star. initView wires the adapter, swipe refresh and load-more, then
 * calls reqHttp. getData asks VmWrong for a page, and the observer on wrongListResultLiveData
 * handles each reply: it replaces or appends rows in wrongList and updates the load-more state.
 * pageIndex and pageCount are shared by getData and that observer. A LiveBus event or a new star
 * rating restarts the list from page 1.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.setOnItemClickListenerNoRepeat
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.StudySelectHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.StarRatingBar
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.WrongListBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.adapter.WrongListAdapter
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityWrongListStarBinding
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportSelectActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportTypeDialog
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.filter.FilterMoreActivity
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrong
import com.kingja.loadsir.callback.SuccessCallback
import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringOrZero
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class WrongStarActivity : BaseActivity<VmWrong>() {

    private lateinit var binding: ActivityWrongListStarBinding
    private lateinit var wrongListAdapter: WrongListAdapter
    /**
     * Page last requested or received; getData moves it forward before a request and the observer
     * overwrites it from each reply.
     */
    private var pageIndex: Int = 1
    /**
     * Stays 0 until the first reply, so an early load-more sees 0 > 1 as false and ends loading.
     */
    private var pageCount: Int = 0
    /**
     * Total record count from the latest reply, passed to ordered export; reqHttp resets it to 0.
     */
    var toExportNum = 0
    /**
     * The adapter is given this same list, so every change here is followed by
     * notifyDataSetChanged.
     */
    private val wrongList = arrayListOf<WrongListBean>()

    override fun layoutId() = 0

    /**
     * 加载VB
     * */
    override fun createContentView(): View {
        binding = ActivityWrongListStarBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 初始化view
     * */
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("错题收藏本")
        setClickAction()

        wrongListAdapter = WrongListAdapter(wrongList)
        wrongListAdapter.fragmentManager = mActivity.supportFragmentManager
        wrongListAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        wrongListAdapter.loadMoreModule.setOnLoadMoreListener {
            getData(true)
        }
        // position indexes wrongList directly because it is the adapter's data list.
        wrongListAdapter.setOnItemClickListenerNoRepeat { _, _, position ->
            WrongDetailV2Activity.launch(mActivity, wrongList[position]) //WrongListBean
        }
        binding.swipeRefresh.setOnRefreshListener {
            getData(false)
        }
        binding.recyclerView.adapter = wrongListAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than 0 (idle) counts as scrolling, so dragging and settling both
                // set the flag.
                wrongListAdapter.isScrolling = newState != 0
            }
        })

        // loadservice must exist before reqHttp, because reqHttp calls showLoading or showEmpty on
        // it.
        initLoadSir(binding.llContent, "暂无错题")
        reqHttp()
    }

    private fun setClickAction() {
        binding.filterRationBar.setRatingDrawable(
            R.mipmap.ic_wrong_start_nor_big,
            R.mipmap.ic_wrong_start_hover_big
        )
        binding.filterRationBar.setRating(CacheUtil.studyFilterBean4Star.starType.toIntOrZero())
        binding.filterRationBar.setOnRatingBarChangeListener(object : StarRatingBar.OnRatingChangeListener{
            override fun onRatingChanged(ratingBar: StarRatingBar, rating: Int, click: Boolean) {
                // Only a change reported with click true saves the rating as a string and reloads
                // from page 1.
                if (click) {
                    CacheUtil.studyFilterBean4Star.starType = rating.toStringOrZero()
                    getData()
                }
            }
        })

        binding.tvWrongMainFilterMore.setOnClickListenerNoRepeat {
            FilterMoreActivity.launch(mActivity, true)
        }

        binding.tvWrongExport.setOnClickListenerNoRepeat {
            WrongExportTypeDialog.launch(mActivity, object : WrongExportTypeDialog.Callback {
                override fun onOrderExport() {
                    WrongExportActivity.launch(mActivity,  toExportNum, CacheUtil.studyFilterBean4Star)
                }
                override fun onSelectExport() {
                    // This key matches the one cleared in onDestroy.
                    WrongExportSelectActivity.launch(mActivity, CacheUtil.studyFilterBean4Star, "wrong_star")
                }
            })
        }
    }

    /**
     * 创建liveData观察者
     * */
    override fun createObserver() {
        // Another screen may have changed the filter, so the bar is reset from the cache and the
        // list reloaded without the loading page.
        LiveBus.get().subscribe("wrong_tab_list_refer", Boolean::class.java).observe(this) {
            binding.filterRationBar.setRating(CacheUtil.studyFilterBean4Star.starType.toIntOrZero())
            reqHttp(false)
        }

        mViewModel.wrongListResultLiveData.observe(this) {
            // Every reply stops the refresh spinner and re-enables swipe, which getData turns off
            // during a load-more.
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            if (it.isSuccess && it.result != null) {
                it.result?.let { result ->
                    toExportNum = it.result?.page?.recordCount ?: 0
                    binding.tvNumberWrong.text = "共${result.wrongQuestionNum}道错题"
                }
                // Zero records clears any earlier rows, so an emptied filter does not leave stale
                // items behind.
                if(it.result?.page?.recordCount == 0 ) {
                    wrongList.clear()
                    wrongListAdapter.notifyDataSetChanged()
                    loadservice.showCallback(EmptyCallback::class.java)
                } else {
                    loadservice.showCallback(SuccessCallback::class.java)

                    it.result?.let { result ->
                        pageIndex = result.page.pageIndex
                        pageCount = result.page.pageCount
                        // Page 1 replaces the list; later pages are appended.
                        if (pageIndex == 1) {
                            wrongList.clear()
                        }
                        wrongList.addAll(result.page.data)
                        wrongListAdapter.notifyDataSetChanged()
                        // Re-enabled here because a refresh in getData turns load-more off until
                        // the reply arrives.
                        wrongListAdapter.loadMoreModule.isEnableLoadMore = true

                        // Example with pageCount 3: the page 2 reply calls loadMoreComplete, and
                        // the page 3 reply fails 3 < 3, so loading ends.
                        if (pageIndex != 1) {
                            binding.swipeRefresh.isEnabled = true
                            if (pageIndex < result.page.pageCount) {
                                wrongListAdapter.loadMoreModule.loadMoreComplete()
                            } else {
                                binding.swipeRefresh.isEnabled = true
                                wrongListAdapter.loadMoreModule.loadMoreEnd(false)
                            }
                        }
                    }
                }
            } else {
                // A failed first page shows the error message in the empty page. A failed later
                // page keeps the loaded rows and lets that page be requested again.
                if (pageIndex > 1) {
                    // Undoes the increment made in getData. A failed page 3 puts pageIndex back to
                    // 2, so the next load-more asks for 3 again.
                    pageIndex--
                    ToastUtil.showShort(it.errorMsg)
                    wrongListAdapter.loadMoreModule.loadMoreFail()
                } else {
                    loadservice.showEmpty(it.errorMsg)
                }
            }
        }
    }

    /**
     * 请求网络
     * */
    private fun reqHttp(isHide: Boolean = true) {
        // With isHide true, the loading page is shown, or the network-error page when offline.
        // getData also shows a toast in that case.
        toExportNum = 0
        getData()
        if (isHide) {
            if (NetworkUtil.isNetworkAvailable(mActivity)) loadservice.showLoading()
            else loadservice.showEmpty(getString(R.string.network_error))
        }
    }

    private fun getData(isLoadMore: Boolean = false) {
        val isNetworkAvailable = NetworkUtil.isNetworkAvailable(mActivity)
        // When offline, the spinner is stopped and a load-more is marked failed so it can be
        // retried. No request is made.
        if (!isNetworkAvailable) {
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            if (isLoadMore) wrongListAdapter.loadMoreModule.loadMoreFail()
            return
        }
        if (!isLoadMore) {
            // Load-more stays off until the page 1 reply turns it back on, so a page fetch cannot
            // run at the same time as a refresh.
            wrongListAdapter.loadMoreModule.isEnableLoadMore = false
            pageIndex = 1
            mViewModel.wrongList(pageIndex, true)
        } else {
            // A load-more is dropped while a pull refresh is running. Swipe is disabled during a
            // page fetch, so the two do not overlap.
            if (binding.swipeRefresh.isRefreshing)
                return
            binding.swipeRefresh.isEnabled = false
            wrongListAdapter.notifyDataSetChanged()
            // More pages remain only while pageCount exceeds pageIndex; otherwise load-more is
            // ended and swipe comes back.
            if (pageCount > pageIndex) {
                pageIndex++
                mViewModel.wrongList(pageIndex, true)
            } else {
                binding.swipeRefresh.isEnabled = true
                wrongListAdapter.loadMoreModule?.loadMoreEnd(false)
            }
        }
    }

    override fun onDestroy() {
        // Clears the export selections saved under the same key given to
        // WrongExportSelectActivity.
        StudySelectHelper.clearWrongExportSelectedIds("wrong_star")
        super.onDestroy()
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, WrongStarActivity::class.java))
        }
    }

}
