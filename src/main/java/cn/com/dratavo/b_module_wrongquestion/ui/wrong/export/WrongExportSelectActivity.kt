/*
 * Shows a paged list of wrong questions matching a filter, lets the user pick up to 50 of them,
 * and hands the picked ids to WrongExportActivity. initView restores the ids saved for this source
 * and filter, builds the adapter over the same list and set the activity mutates, and requests
 * page 1. The view-model observer in createObserver appends each page, keeping only items with an
 * image, and extends a select-all onto newly loaded items. Every selection change writes
 * selectedIds back through StudySelectHelper, notifies the adapter and refreshes the count and
 * select-all labels.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.export

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.isScrolling
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.StudySelectHelper
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.WrongListBean
import cn.com.dratavo.a_common.data.model.bean.WrongListResultV2
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.adapter.WrongExportSelectAdapter
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityWrongExportSelectBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrong
import com.kingja.loadsir.callback.SuccessCallback
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class WrongExportSelectActivity : BaseActivity<VmWrong>() {
    
    companion object {
        private const val EXTRA_FILTER_BEAN = "filterBean"
        private const val EXTRA_SOURCE = "source"
        /**
         * The cap is checked by toggleItem, toggleSelectAll, syncSelectAllState and
         * exportSelected.
         */
        private const val MAX_EXPORT_COUNT = 50
        
        /**
         * source defaults to "wrong_main" and is also the key under which the selection cache is
         * saved and cleared.
         */
        fun launch(context: Context, filterBean: WrongReqBeanV2, source: String = "wrong_main") {
            val intent = Intent(context, WrongExportSelectActivity::class.java)
            intent.putExtra(EXTRA_FILTER_BEAN, filterBean)
            intent.putExtra(EXTRA_SOURCE, source)
            context.startActivity(intent)
        }
    }
    
    private lateinit var binding: ActivityWrongExportSelectBinding
    private lateinit var wrongListAdapter: WrongExportSelectAdapter
    private lateinit var filterBean: WrongReqBeanV2
    private var source: String = "wrong_main"
    
    /**
     * Last page requested; it is stepped back when a load-more request fails.
     */
    private var pageIndex = 1
    private val pageSize = 100
    private var pageCount = 0
    /**
     * When true, items from pages loaded later are added to the selection by syncSelectAllState.
     */
    private var selectAll = false
    
    private val wrongList = ArrayList<WrongListBean>()
    /**
     * The adapter holds this same set, so in-place changes show after a notify call. Insertion
     * order is kept, so the exported id list follows the order of selection, and a repeated id is
     * stored once.
     */
    private val selectedIds = LinkedHashSet<String>()
    
    override fun layoutId(): Int = 0
    
    override fun createContentView(): View? {
        binding = ActivityWrongExportSelectBinding.inflate(layoutInflater)
        return binding.root
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        // The cast needs a non-null filter extra, so the screen must be started through launch.
        filterBean = intent?.getSerializableExtra(EXTRA_FILTER_BEAN) as WrongReqBeanV2
        source = intent?.getStringExtra(EXTRA_SOURCE) ?: "wrong_main"
        // Restores the ids saved earlier for this source and filter, so a selection made on a
        // previous visit is shown again.
        selectedIds.addAll(StudySelectHelper.getWrongExportSelectedIds(source, filterBean))
        
        initTitleBar("选题导出")
        
        binding.tvSelectAll.setOnClickListenerNoRepeat {
            toggleSelectAll()
        }
        
        binding.llConfirm.setOnClickListenerNoRepeat {
            exportSelected()
        }
        
        // The list and set are passed by reference, so the activity changes them directly and then
        // calls the adapter's notify methods.
        wrongListAdapter = WrongExportSelectAdapter(wrongList, selectedIds)
        wrongListAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        wrongListAdapter.loadMoreModule.setOnLoadMoreListener { getData(true) }
        wrongListAdapter.setOnItemClickListener { _, _, position ->
            if (binding.recyclerView.isScrolling()) return@setOnItemClickListener
            // Taps that arrive while the list is still scrolling are ignored.
            toggleItem(position, wrongList[position])
        }
        binding.swipeRefresh.setOnRefreshListener { getData(false) }
        binding.recyclerView.adapter = wrongListAdapter
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        initLoadSir(binding.recyclerView, "暂无错题")
        
        // Shows the count of restored ids before any page arrives.
        updateSelectedUI()
        if (NetworkUtil.isNetworkAvailable(mActivity)) {
            loadservice.showLoading()
        } else {
            loadservice.showEmpty(getString(R.string.network_error))
        }
        getData(false)
    }
    
    override fun createObserver() {
        LiveBus.get().subscribe<Boolean>("wrong_export_select_close", Boolean::class.java).observe(this) { isClose ->
            if (isClose == true) {
                StudySelectHelper.clearWrongExportSelectedIds(source)
                finish()
            }
        }
        
        // Success with a page replaces or extends the list. A failed load-more rolls pageIndex
        // back, and a failed first page shows the error.
        mViewModel.wrongListResultLiveData.observe(this) { resultState ->
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            
            if (resultState.isSuccess() && resultState.result != null) {
                val wrongListResult = resultState.result as WrongListResultV2?
                wrongListResult?.page?.let { page ->
                    if (page.recordCount == 0) {
                        // An empty result also drops any restored selection and overwrites the
                        // saved cache with the empty set.
                        wrongList.clear()
                        selectedIds.clear()
                        saveSelectedQuestionCache()
                        selectAll = false
                        wrongListAdapter.notifyDataSetChanged()
                        updateSelectedUI()
                        loadservice.showCallback(EmptyCallback::class.java)
                        return@let
                    }
                    
                    // The server's page numbers replace the local ones, so a later load-more
                    // continues from the page the server reports.
                    pageIndex = page.pageIndex
                    pageCount = page.pageCount
                    if (page.pageIndex == 1) {
                        wrongList.clear()
                    }
                    
                    // Items with no non-blank image URL are dropped, so a page can shrink or
                    // become empty even though recordCount is above zero.
                    val pageList = page.data.filter { wrongListBean ->
                        wrongListBean.hasQuestionImage()
                    }
                    wrongList.addAll(pageList)
                    // Runs before the adapter is notified, so newly added items already show as
                    // selected.
                    syncSelectAllState(pageList)
                    wrongListAdapter.notifyDataSetChanged()
                    
                    wrongListAdapter.loadMoreModule.isEnableLoadMore = true
                    // Nothing left on this page after filtering: fetch the next one right away
                    if (pageList.isEmpty() && page.pageIndex < page.pageCount) {
                        getData(true)
                        return@let
                    }
                    
                    // The list can be empty here after every loaded page was filtered out.
                    if (wrongList.isEmpty()) {
                        loadservice.showCallback(EmptyCallback::class.java)
                    } else {
                        loadservice.showCallback(SuccessCallback::class.java)
                    }
                    // For example, page 2 of 3 leaves load-more active, while page 3 of 3 ends it.
                    if (page.pageIndex < page.pageCount) {
                        wrongListAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        wrongListAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                    updateSelectedUI()
                }
            } else if (pageIndex > 1) {
                // Because of the step back, a retry asks for the same page: a failed request for
                // page 3 leaves pageIndex at 2, and the next load-more increments it to 3 again.
                pageIndex--
                wrongListAdapter.loadMoreModule.loadMoreFail()
            } else {
                loadservice.showEmpty(resultState.errorMsg)
            }
        }
    }
    
    private fun getData(isLoadMore: Boolean = false) {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            // Only a load-more has a pending footer state to mark as failed.
            if (isLoadMore) wrongListAdapter.loadMoreModule.loadMoreFail()
            binding.swipeRefresh.isEnabled = true
            return
        }
        
        if (!isLoadMore) {
            // A refresh restarts at page 1 and pauses load-more until the observer turns it back
            // on.
            pageIndex = 1
            wrongListAdapter.loadMoreModule.isEnableLoadMore = false
            mViewModel.wrongList4ExportSelect(filterBean, pageIndex, pageSize, source)
        } else {
            // A load-more is skipped while a refresh is running, and swipe-refresh stays off until
            // the observer or the end branch below turns it back on.
            if (binding.swipeRefresh.isRefreshing) return
            binding.swipeRefresh.isEnabled = false
            
            // With pageCount 3 and pageIndex 3, nothing is requested and the footer shows the end.
            if (pageCount > pageIndex) {
                pageIndex++
                mViewModel.wrongList4ExportSelect(filterBean, pageIndex, pageSize, source)
            } else {
                binding.swipeRefresh.isEnabled = true
                wrongListAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }
    
    /**
     * Removing an id always clears selectAll. Adding one is refused at 50, and afterwards
     * selectAll is true once the cap is reached or every loaded item is selected.
     */
    private fun toggleItem(position: Int, item: WrongListBean) {
        if (selectedIds.contains(item.wrongQuestionId)) {
            selectedIds.remove(item.wrongQuestionId)
            selectAll = false
        } else {
            if (selectedIds.size >= MAX_EXPORT_COUNT) {
                ToastUtil.showShort("单次最多导出${MAX_EXPORT_COUNT}题")
                return
            }
            selectedIds.add(item.wrongQuestionId)
            selectAll = shouldShowCancelSelectAll()
        }
        saveSelectedQuestionCache()
        wrongListAdapter.notifySelectStateChanged(position)
        updateSelectedUI()
    }
    
    /**
     * When the label reads cancel, the whole set is cleared, including ids restored from the cache
     * that are not in the loaded list. Otherwise loaded items are added in list order until 50:
     * with 45 selected and 10 unselected items loaded, a toast appears and only the first 5 are
     * added.
     */
    private fun toggleSelectAll() {
        if (shouldShowCancelSelectAll()) {
            selectAll = false
            selectedIds.clear()
        } else {
            if (selectedIds.size >= MAX_EXPORT_COUNT) {
                ToastUtil.showShort("单次最多导出${MAX_EXPORT_COUNT}题")
                return
            }
            val appendCount = wrongList.count { !selectedIds.contains(it.wrongQuestionId) }
            if (selectedIds.size + appendCount > MAX_EXPORT_COUNT) {
                ToastUtil.showShort("单次最多导出${MAX_EXPORT_COUNT}题")
            }
            wrongList.forEach {
                if (selectedIds.size < MAX_EXPORT_COUNT) {
                    selectedIds.add(it.wrongQuestionId)
                }
            }
            selectAll = shouldShowCancelSelectAll()
        }
        saveSelectedQuestionCache()
        wrongListAdapter.notifyAllSelectStateChanged()
        updateSelectedUI()
    }
    
    /**
     * Only applies while selectAll is on. Once the set has reached 50, later pages add nothing.
     */
    private fun syncSelectAllState(pageList: List<WrongListBean>) {
        if (selectAll) {
            pageList.forEach {
                if (selectedIds.size < MAX_EXPORT_COUNT) {
                    selectedIds.add(it.wrongQuestionId)
                }
            }
            saveSelectedQuestionCache()
        }
    }
    
    private fun WrongListBean.hasQuestionImage(): Boolean {
        // A null list or a list of only blank entries counts as having no image.
        return imageUrls?.any { !it.toStringNotNull().isBlank() } == true
    }
    
    private fun saveSelectedQuestionCache() {
        StudySelectHelper.saveWrongExportSelectedIds(source, filterBean, selectedIds)
    }
    
    /**
     * With an empty list and fewer than 50 selected, this is false, so the label reads select-all.
     */
    private fun shouldShowCancelSelectAll(): Boolean {
        return selectedIds.size >= MAX_EXPORT_COUNT || isCurrentListAllSelected()
    }
    
    private fun isCurrentListAllSelected(): Boolean {
        return wrongList.isNotEmpty() && wrongList.all { selectedIds.contains(it.wrongQuestionId) }
    }
    
    private fun updateSelectedUI() {
        binding.tvSelectedCount.text = "已选${selectedIds.size}道错题"
        binding.tvSelectAll.text = if (shouldShowCancelSelectAll()) "取消全选" else "全选"
    }
    
    private fun exportSelected() {
        // The size check below the empty check rejects a set that holds more than 50 ids.
        if (selectedIds.isEmpty()) {
            ToastUtil.showShort("请选择要导出的错题")
            return
        }
        if (selectedIds.size > MAX_EXPORT_COUNT) {
            ToastUtil.showShort("单次最多导出${MAX_EXPORT_COUNT}题")
            return
        }
        
        // Copying into an ArrayList keeps the selection order and detaches the passed list from
        // later changes to the set.
        WrongExportActivity.launch(mActivity, filterBean, ArrayList(selectedIds))
    }
}
