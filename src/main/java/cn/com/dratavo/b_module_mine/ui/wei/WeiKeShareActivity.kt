/*
 * Shows a paged list of shared files, in browse mode or search mode depending on what the
 * overridable searchModel() returns. Pull-to-refresh, typed search text and load-more all call
 * mViewModel.rewShareList with searchKey and pageIndex. Replies come back through the share-list
 * LiveData watched in createObserver, which sets pageIndex and pageCount and fills weiKeList.
 * weiKeList is the adapter's data, so each change to it is followed by a notify call. Tapping an
 * item marks it read, logs the view and opens its file URL.
 */
package cn.com.dratavo.b_module_mine.ui.wei

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.setOnItemClickListenerNoRepeat
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.ShareFileBean
import cn.com.dratavo.a_common.log.StudyLogHelper
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.a_common.ui.file.FileOpenHelper
import cn.com.dratavo.a_common.ui.file.ShareFileTypeHelper
import cn.com.dratavo.b_module_mine.R
import cn.com.dratavo.b_module_mine.databinding.FragmentWeikeShareBinding
import cn.com.dratavo.b_module_mine.viewmodel.VMWeiKeShare

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 微课/分享
 */
@Route(path = "/mine/WeiKeShareActivity")
open class WeiKeShareActivity<T>: BaseActivity<VMWeiKeShare>() {
    /**
     * Bound in initView; any use before that throws, because the property is lateinit.
     */
    private lateinit var binding: FragmentWeikeShareBinding

    /**
     * Set once from searchModel() in initView and read by onRefresh and the observer to decide
     * whether an empty key means "show nothing".
     */
    var isSearchMode: Boolean = false

    /**
     * Total page count from the last successful reply; onLoadMore stops when pageIndex reaches it.
     */
    var pageCount = 0

    private lateinit var weiKeAdapter: WeiKeAdapter

    var searchKey = ""
    /**
     * Page last requested. It is reset to 1 by onRefresh, raised by onLoadMore and lowered again
     * when a load-more fails.
     */
    var pageIndex = 1

    /**
     * Passed to WeiKeAdapter as its data; the activity changes this list and then calls a notify
     * method.
     */
    private val weiKeList = arrayListOf<ShareFileBean>()

    /**
     * 是否为搜索模式
     */
    open fun searchModel(): Boolean{
        return false
    }

    override fun layoutId(): Int {
        return R.layout.fragment_weike_share
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Relies on the content view holding the inflated layout as its first child.
        binding = FragmentWeikeShareBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        isSearchMode = searchModel()

        initTitleBar("教师分享")

        binding.ivSearch.setOnClickListenerNoRepeat {
            navActivity(WeiKeShareSearchActivity::class.java)
        }

        binding.tvCancel.setOnClickListenerNoRepeat {
            navUp()
        }

        if (isSearchMode){
            binding.llSearch.visibility = View.VISIBLE
            binding.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
                // Each edit trims the text and refreshes; an empty key makes onRefresh clear the
                // list without a request.
                override fun afterTextChanged(s: Editable?) {
                    searchKey = s.toString().trim()
                    onRefresh()
                }
            })
        }else{
            // Browse mode only: logs the launch, and posts "study_all_refer" when the "studyLog"
            // extra is true.
            StudyLogHelper.studyLaunchShare()
            intent?.let {
                if (it.getBooleanExtra("studyLog",false)){
                    LiveBus.get().postEvent("study_all_refer",true)
                }
            }
        }

        initAdapter()

        initLoadSir(binding.rvStudent)

        binding. swipeRefresh.setOnRefreshListener {
            onRefresh()
        }

        weiKeAdapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }

        weiKeAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()

        // Search mode starts with an empty list and waits for typed text.
        if (!isSearchMode) {
            loadservice.showLoading()
            onRefresh()
        }
    }

    private fun initAdapter(){
        weiKeAdapter = WeiKeAdapter(weiKeList)
        binding.rvStudent.adapter = weiKeAdapter
        weiKeAdapter.notifyDataSetChanged()

        weiKeAdapter.setOnItemClickListenerNoRepeat{ _, _, position ->
            val bean = weiKeList[position]
            // Only the first open of an unread item marks it read locally, redraws its row,
            // reports it and posts "mine_refer_user_info". Items already read go straight to
            // logging and opening.
            if (bean.isRead != true){
                bean.isRead = true
                weiKeAdapter.notifyItemChanged(position)
                mViewModel.readWeiKe(bean.shareRecordId)
                LiveBus.get().postEvent("mine_refer_user_info",true)
            }
            StudyLogHelper.studyViewShareFile(bean)
            FileOpenHelper.openFileUrl(
                mActivity as Activity,
                bean.resName,
                bean.fileUrl,
            )
        }
    }

    private fun onRefresh(){
        // Offline: shows a toast and the empty view and resets the swipe state without a request.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            loadservice.showEmpty()
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            return
        }

        if (isSearchMode && TextUtils.isEmpty(searchKey)){
            weiKeList.clear()
            weiKeAdapter.notifyDataSetChanged()
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            return
        }

        // The swipe is disabled while the request runs so another pull cannot start a second one.
        // The observer enables it again.
        binding.swipeRefresh.isRefreshing = true
        binding.swipeRefresh.isEnabled = false
        // Page 1 makes the observer replace the list instead of appending to it.
        pageIndex = 1
        mViewModel.rewShareList(searchKey, pageIndex)
    }

    private fun onLoadMore() {
        // Load-more is ignored during a refresh so pages from two requests do not mix.
        if(binding.swipeRefresh.isRefreshing) {
            return
        }

        // For example, pageCount 3 and pageIndex 3 end loading with no request.
        if (pageCount == pageIndex) {
            weiKeAdapter.loadMoreModule.loadMoreEnd()
            return
        }

        // Advanced before the reply arrives; the observer steps it back if the request fails.
        pageIndex += 1

        mViewModel.rewShareList(searchKey, pageIndex)
    }

    override fun createObserver() {
        mViewModel.getShareListLiveData().observe(this) { resultState ->
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            // A reply that arrives after the search key was cleared is dropped, so the cleared list stays empty.
            if (isSearchMode && TextUtils.isEmpty(searchKey)) return@observe

            if (!resultState.isSuccess()) {
                ToastUtil.showShort(resultState.errorMsg)
                // Only a load-more page is rolled back, so a retry asks for the same page: page 3
                // failing restores 2, and the next load-more requests 3 again.
                if (pageIndex > 1) {
                    pageIndex -= 1
                    weiKeAdapter.loadMoreModule.loadMoreFail()
                }
                // The empty view appears only if nothing is already shown.
                if (weiKeList.isEmpty()) {
                    loadservice.showEmpty()
                }
                return@observe
            }

            //页面没有数据时 展示空布局
            if (resultState.result.recordCount == 0){
                loadservice.showEmpty()
                return@observe
            }

            loadservice.showSuccess()

            // Values from the server replace the local ones, so later load-more counts from what
            // the server returned.
            pageIndex = resultState.result.pageIndex
            pageCount = resultState.result.pageCount

            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1){
                weiKeList.clear()
            }

            weiKeList.addAll(resultState.result.data)

            weiKeAdapter.notifyDataSetChanged()

            // The last page ends load-more; any other page enables it again for the next page.
            if (pageIndex == resultState.result.pageCount) {
                weiKeAdapter.loadMoreModule.loadMoreEnd()
            } else {
                weiKeAdapter.loadMoreModule.isEnableLoadMore = true
                weiKeAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    private fun changeSearchModel(isSearch: Boolean) {
        // Clearing the key means that in search mode the next onRefresh empties the list instead
        // of requesting.
        isSearchMode = isSearch
        searchKey = ""
    }

    /**
     * LoadMoreModule supplies the loadMoreModule that the activity uses for paging.
     */
    class WeiKeAdapter(data: MutableList<ShareFileBean>) : BaseQuickAdapter<ShareFileBean, BaseViewHolder>(R.layout.fragment_weike_share_item, data), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ShareFileBean) {
            holder.setText(R.id.tv_title, item.resName)
            holder.setText(R.id.tv_teacher_name, item.teacherName)
            holder.setText(R.id.tv_time, DatetimeUtil.formatTime(item.createTime, false, true))
            holder.setText(R.id.tv_size, item.fileSizeStr)
            // The unread dot is hidden only when isRead is true; a null or false value shows it.
            holder.setGone(R.id.iv_unread, item.isRead == true)

            holder.getView<ImageView>(R.id.iv_type)
                .setImageResource(ShareFileTypeHelper.iconRes(item.fileType,item.microCreateType,item.fileUrl))

            val homeworkId = item.homeworkId.toStringNotNull()
            val questionId = item.questionId.toStringNotNull()
            // The bottom row is shown only when both homeworkId and questionId are non-empty
            // strings.
            val hasId = TextUtils.isEmpty(homeworkId) == false && TextUtils.isEmpty(questionId) == false
            holder.setGone(R.id.ll_bottom, hasId == false)
            holder.getView<View>(R.id.tv_check)
                .setOnClickListenerNoRepeat {
                    // Posts the event first, then navigates with the two ids captured when the row
                    // was bound.
                    LiveBus.get().postEvent(Constants.Study.STUDY_SHARE_ANALYSIS_HOMEWORK,true)
                    navHomeworkReport(
                        homeworkId,
                        questionId
                    )
                }
        }
    }
}
