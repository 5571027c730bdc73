/*
 * Lists export records page by page through VmWrongExport: onRefresh asks for page 1, onLoadMore
 * for the following page, and the observer in createObserver handles every response. A null
 * response shows the error state and a zero recordCount the empty state; otherwise page 1 replaces
 * dataList and later pages are appended. While page 1 holds an item still exporting, a main-looper
 * handler calls onRefresh again after 3000 ms, so polling repeats until no exporting item is left.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.export

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import cn.com.dratavo.a_common.app.ext.setOnItemClickListenerNoRepeat
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.ErrorCallback
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.ExportWrongListBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.a_common.ui.base.WebPdfActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.adapter.WrongExportRecordAdapter
import cn.com.dratavo.b_module_wrongquestion.databinding.FragmentExportRecordBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrongExport

import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 *    desc   : 错题导出记录
 */
class WrongExportRecordActivity : BaseActivity<VmWrongExport>() {
	private lateinit var binding: FragmentExportRecordBinding
	private var pageCount = 0
	private var pageIndex = 1
	/**
	 * The adapter is built on this same list, so the observer clears and fills it in place and
	 * then notifies the adapter.
	 */
	private var dataList: ArrayList<ExportWrongListBean> = ArrayList()
	private var mAdapter = WrongExportRecordAdapter(dataList)

	// 刷新导出状态的消息
	private val MSG_TYPE_REFRESH = 0x001

	private var mHandler: Handler? = null

	private var clickItem: ExportWrongListBean? = null

	override fun layoutId(): Int = 0

	override fun createContentView(): View {
		binding = FragmentExportRecordBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun initView(savedInstanceState: Bundle?) {
		initTitleBar(getString(R.string.exportRecord_title))
		initAdapter()
		initLoadSir(binding.rvRecord)
		binding.swipeRefresh.setOnRefreshListener {
			onRefresh()
		}
		// The first page is requested before the loading state is shown. Without a network the
		// error state is shown instead.
		onRefresh()
		if (NetworkUtil.isNetworkAvailable(mActivity)) {
			loadservice.showLoading()
		} else {
			loadservice.showCallback(ErrorCallback::class.java)
		}
	}

	private fun initAdapter() {
		mAdapter.loadMoreModule.setOnLoadMoreListener {
			onLoadMore()
		}
		mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()

		mAdapter.addChildClickViewIds(R.id.tv_openFile)

		// Records still exporting or marked failed only show a toast; any other record opens its
		// file.
		mAdapter.setOnItemClickListenerNoRepeat { _, _, position ->
			val exportItem = dataList.get(position)
			if (exportItem.isExporting) {
				ToastUtil.showShort("\u6b63\u5728\u5bfc\u51fa\u4e2d\u54e6\uff0c\u8bf7\u7a0d\u540e")
			} else if (exportItem.isExportFail) {
				ToastUtil.showShort("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u65b0\u5bfc\u51fa")
			} else {
				handlerClickFile(dataList.get(position))
			}

		}
		binding.rvRecord.adapter = mAdapter
	}

	/**
	 * Pull-to-refresh is turned off while the request runs, so a second pull cannot start another;
	 * the observer turns it back on when a response arrives.
	 */
	private fun onRefresh() {
		//下拉刷新（第一页）
		if (!NetworkUtil.isNetworkAvailable(mActivity)) {
			ToastUtil.showShort(getString(R.string.network_error))
			binding.swipeRefresh.isRefreshing = false
			return
		}
		binding.swipeRefresh.isRefreshing = true
		binding.swipeRefresh.isEnabled = false
		pageIndex = 1
		mViewModel.exportRecord(pageIndex)

	}

	private fun onLoadMore() {
		// No next page is requested while a page-1 refresh is still in progress.
		if (binding.swipeRefresh.isRefreshing) {
			return
		}
		if (pageCount == pageIndex) {
			mAdapter.loadMoreModule.loadMoreEnd()
		}
		pageIndex++
		mViewModel.exportRecord(pageIndex)
	}

	override fun createObserver() {
		mViewModel.apply {
			exportListLiveData.observe(mActivity) {
				binding.swipeRefresh.isRefreshing = false
				binding.swipeRefresh.isEnabled = true
				if (it == null) {
					loadservice.showCallback(ErrorCallback::class.java)
					return@observe
				} else if (it.result.recordCount == 0) {
					loadservice.showCallback(EmptyCallback::class.java)
					return@observe
				}

				loadservice.showSuccess()
				// Paging state follows the server: pageIndex and pageCount come from the response,
				// not from the local counter.
				pageIndex = it.result.pageIndex
				pageCount = it.result.pageCount

				var hasExporting = false
				// Only page 1 clears the list and is checked for exporting items; later pages are
				// appended and never start polling.
				if (pageIndex == 1) {
					dataList.clear()
					hasExporting = it.result.data.any { it.isExporting }

				}
				dataList.addAll(it.result.data)
				mAdapter.notifyDataSetChanged()
				// On the last page, for example pageIndex 3 of pageCount 3, load-more is ended;
				// otherwise it is re-enabled for the next scroll.
				if (pageIndex == it.result.pageCount) {
					mAdapter.loadMoreModule.loadMoreEnd()
				} else {
					mAdapter.loadMoreModule.isEnableLoadMore = true
					mAdapter.loadMoreModule.loadMoreComplete()
				}

				if (hasExporting) {
					// Removing a pending message first keeps at most one refresh queued, even if
					// several page-1 responses arrive within 3000 ms.
					getDelayedHandler().removeMessages(MSG_TYPE_REFRESH)
					getDelayedHandler().sendEmptyMessageDelayed(MSG_TYPE_REFRESH, 3000)
				}
			}
		}

	}

	private fun handlerClickFile(item: ExportWrongListBean) {
		clickItem = item
		//直接展示
		previewOffice365()
	}

	private fun previewOffice365() {
		val name = clickItem?.name ?: ""
		val url = clickItem?.fileUrl ?: ""
		WebPdfActivity.launch(mActivity, name, url)
	}


	/**
	 * Created lazily on the main looper, so the onRefresh called from handleMessage runs on the UI
	 * thread like the other calls.
	 */
	private fun getDelayedHandler(): Handler {
		if (mHandler == null) {
			mHandler = object : Handler(Looper.getMainLooper()) {
				override fun handleMessage(msg: Message) {
					super.handleMessage(msg)
					if (msg.what == MSG_TYPE_REFRESH) {
						onRefresh()
					}
				}
			}
		}

		return mHandler!!
	}

	override fun onDestroy() {
		super.onDestroy()
		// Drops a queued refresh so onRefresh is not called after the activity is destroyed.
		getDelayedHandler().removeMessages(MSG_TYPE_REFRESH)
	}


}
