package cn.com.dratavo.b_module_mine.ui.message

import android.os.Bundle
import android.view.ViewGroup

import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.app.widget.recyclerview.RecycleViewItemVisibleHelper
import cn.com.dratavo.a_common.data.model.bean.MessageInfo
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_mine.R
import cn.com.dratavo.b_module_mine.databinding.FragmentMessageBinding
import cn.com.dratavo.b_module_mine.viewmodel.VMMessage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.network.NetworkUtil

class MessageListActivity : BaseActivity<VMMessage>() {

    private val messageList = ArrayList<MessageInfo>()
    private lateinit var messageAdapter: MessageAdapter
    var pageCount = 0
    var pageIndex = 1
    private lateinit var binding: FragmentMessageBinding

    override fun layoutId(): Int = R.layout.fragment_message

    override fun initView(savedInstanceState: Bundle?) {
        // The layout is already inflated through layoutId(), so the binding is attached to the
        // existing root view under android.R.id.content.
        binding = FragmentMessageBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        initTitleBar(getString(R.string.mine_message))
        initAdapter()
        initLoadSir(binding.swipeRefresh)
        binding.apply {
            swipeRefresh.setOnRefreshListener { onRefresh() }
        }
        loadservice.showLoading()
        onRefresh()
    }

    private fun initAdapter() {
        messageAdapter = MessageAdapter(messageList)
        messageAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        messageAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        var helpMessage = RecycleViewItemVisibleHelper()
        helpMessage.setOnScrollStatusListener(binding.rvStudent,object : RecycleViewItemVisibleHelper.OnScrollStatusListener{
            override fun onSelectEnterPosition(vararg postions: Int) {
                // Messages that scroll into view with status 2 (unread) are marked as read (status 1)
                var unreadList = ArrayList<String>()
                for (i in postions) {
                    try {
                        // Positions can lie past the end of the list, for example the load-more
                        // footer, so they are skipped before indexing.
                        if (i <= messageList.size - 1) {
                            if (messageList[i].readStatus == 2) {
                                messageList[i].readStatus = 1
                                unreadList.add(messageList[i].messageId)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (unreadList.isNotEmpty()) {
                    mViewModel.readMessage(unreadList)
                }
            }

            override fun onSelectExitPosition(vararg postions: Int) {

            }

        })
        binding.rvStudent.apply {
            adapter = messageAdapter
        }
        messageAdapter.notifyDataSetChanged()
    }

    private fun onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            loadservice.showEmpty(backgroundColorRes = R.color.color_background)
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            return
        }
        binding.swipeRefresh.isRefreshing = true
        // Pull-to-refresh is disabled while a request is running and re-enabled when a response
        // arrives in the observer.
        binding.swipeRefresh.isEnabled = false
        pageIndex = 1
        mViewModel.reqMessageList(pageIndex)
    }

    private fun onLoadMore() {
        // A load-more during a pull-to-refresh is ignored so a later page cannot be appended after
        // the list is cleared for page 1.
        if (binding.swipeRefresh.isRefreshing) {
            return
        }
        // pageCount stays 0 until a page arrives, so this never ends paging before the first
        // response; once set, reaching the last page stops further requests.
        if (pageCount == pageIndex) {
            messageAdapter.loadMoreModule.loadMoreEnd()
            return
        }
        // pageIndex is advanced before the response and then overwritten by the server's pageIndex
        // in the observer, so a failed request leaves it one page ahead.
        pageIndex++
        mViewModel.reqMessageList(pageIndex)
    }


    override fun createObserver() {
        mViewModel.messageListLiveData.observe(this, { resultState ->
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            if (resultState.isSuccess) {
                // A zero recordCount shows the empty page and leaves the list, pageIndex and
                // pageCount as they were.
                if (resultState.result.recordCount == 0) {
                    loadservice.showEmpty(backgroundColorRes = R.color.color_background)
                } else {
                    loadservice.showSuccess()
                    pageIndex = resultState.result.pageIndex
                    pageCount = resultState.result.pageCount
                    // Page 1 replaces the list, and later pages append to it; the list is the
                    // adapter's backing data, so it is changed in place rather than reassigned.
                    if (pageIndex == 1) messageList.clear()
                    messageList.addAll(resultState.result.data)
                    messageAdapter.notifyDataSetChanged()
                    // For example, pageIndex 3 of pageCount 3 ends load-more, while pageIndex 2 of
                    // 3 re-enables it for the next scroll.
                    if (pageIndex == resultState.result.pageCount) {
                        messageAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        messageAdapter.loadMoreModule.isEnableLoadMore = true
                        messageAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            } else {
                ToastUtil.showShort(resultState.errorMsg)
                if (pageIndex > 1) {
                    pageIndex--
                    messageAdapter.loadMoreModule.loadMoreFail()
                } else {
                    loadservice.showEmpty(backgroundColorRes = R.color.color_background)
                }
            }
        })
    }

    class MessageAdapter(data: MutableList<MessageInfo>) : BaseQuickAdapter<MessageInfo, BaseViewHolder>(
        R.layout.fragment_message_item, data), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: MessageInfo) {
            holder.setText(R.id.tv_title, item.sender)
            holder.setText(R.id.tv_time, DatetimeUtil.formatTime(item.createTime, showTime = true))
            holder.setText(R.id.tv_message, item.content)
            // The unread marker is hidden only for status 1, so any status other than 1 keeps it
            // visible.
            holder.setGone(R.id.iv_unread,item.readStatus == 1)
        }

    }

}
