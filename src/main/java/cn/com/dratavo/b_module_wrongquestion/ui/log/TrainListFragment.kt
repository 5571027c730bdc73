/*
 * Shows a paged log of training sessions, grouped under one date header per day. Above the list it
 * shows either a summary strip with the total session and question counts or, when a topic is
 * passed in, a banner with that topic's name, colour and score. newInstance puts the arguments in
 * a Bundle. initView reads them, wires up the adapter, pull-to-refresh and load-more, and starts
 * loadAll. The observers in createObserver draw each response. pageIndex, pageCount,
 * headerDateList and trainList are shared between the request code and the response code, and the
 * adapter reads trainList directly.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.log

import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.StudyTrainLogBean
import cn.com.dratavo.a_common.data.model.bean.WeakTopicBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.adapter.WeakTrainListAdapterV2
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityStudyTrainLogListBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmStudyLog
import com.blankj.utilcode.util.SpanUtils
import com.kingja.loadsir.callback.SuccessCallback
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.util.toStringOrZero
import me.hgj.jetpackmvvm.network.NetworkUtil

class TrainListFragment :
    BaseBindingFragment<VmStudyLog, ActivityStudyTrainLogListBinding>(ActivityStudyTrainLogListBinding::inflate) {
    private lateinit var trainListAdapter: WeakTrainListAdapterV2
    private var diyType = 0 // 试题类型 0 变式训练  1 薄弱训练
    /**
     * When this is non-null, the list is filtered by its topicId, the banner replaces the summary
     * strip, and loadAll skips the overview request.
     */
    private var topicBean: WeakTopicBean? = null
    /**
     * pageIndex is the 1-based page last requested or received; pageCount comes from the server,
     * and getData compares the two to decide whether another page exists.
     */
    private var pageIndex = 1
    private var pageCount = 0
    /**
     * Days that already have a header row, so a day split across two pages still gets only one
     * header; cleared whenever page 1 arrives.
     */
    private val headerDateList = ArrayList<String>()
    /**
     * The adapter is built on this same list, so it is changed in place and followed by
     * notifyDataSetChanged; it mixes header-only beans with real records.
     */
    private val trainList = ArrayList<StudyTrainLogBean>()

    override fun initView(savedInstanceState: Bundle?) {
        diyType = arguments?.getInt("diyType") ?: 0
        topicBean = arguments?.getSerializable("topicBean") as? WeakTopicBean

        trainListAdapter = WeakTrainListAdapterV2(trainList)
        trainListAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        trainListAdapter.loadMoreModule.setOnLoadMoreListener { getData(true) }
        binding.swipeRefresh.setOnRefreshListener { loadAll() }
        binding.recyclerView.adapter = trainListAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The adapter gets true while the list is dragging or settling, and false only
                // once it is idle.
                val isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                trainListAdapter.isScrolling = isScrolling
            }
        })
        initLoadSir(binding.recyclerView, "暂无数据")

        // The banner and the summary strip are mutually exclusive, chosen by whether a topic was
        // passed.
        binding.llTopicTips.isVisible = topicBean != null
        binding.llTop.isVisible = topicBean == null
        if (topicBean != null) {
            binding.ivTopicCircle.setImageResource(StudyHelper.getMasterColorId(topicBean?.masteryValue))
            binding.tvTopicName.text = topicBean?.topicName
            binding.tvTopicScore.setTextColor(
                ContextCompat.getColor(mActivity, StudyHelper.getMasterColorId(topicBean?.masteryValue))
            )

            val scoreRate = topicBean?.scoreRate.formatScore()
            // An empty formatted score shows "--". Otherwise the number is followed by " %", and
            // the 14dp size set after that append applies only to the percent sign.
            if (TextUtils.isEmpty(scoreRate)) {
                binding.tvTopicScore.text = "--"
            } else {
                SpanUtils.with(binding.tvTopicScore)
                    .append(scoreRate)
                    .append(" %")
                    .setFontSize(mActivity.resources.getDimension(R.dimen.dp_14).toInt())
                    .create()
            }
        }

        // The loading page stays up until the first list response switches to success, empty or
        // error.
        loadservice.showLoading()
        loadAll()
    }

    override fun createObserver() {
        // This event reloads only the first page of the list, while the two events below also
        // refresh the overview.
        LiveBus.get().subscribe("wrong_tab_list_refer", Boolean::class.java).observe(viewLifecycleOwner) {
            getData()
        }
        LiveBus.get().subscribe("top_subject_statist", LessonBean::class.java).observe(viewLifecycleOwner) {
            loadAll()
        }
        LiveBus.get().subscribe("study_all_refer", Boolean::class.java).observe(viewLifecycleOwner) {
            loadAll()
        }

        mViewModel.studyLogOverviewLiveData.observe(viewLifecycleOwner) { resultState ->
            if (resultState.isSuccess() && resultState.result != null) {
                binding.llTop.isVisible = true
                resultState.result?.let {
                    // diyType picks which pair of counters to show; null counts display as zero.
                    val data = if (diyType == 0) {
                        Pair(it.variantStudyCount.toStringOrZero(), it.variantQuestionNum.toStringOrZero())
                    } else {
                        Pair(it.weakStudyCount.toStringOrZero(), it.weakQuestionNum.toStringOrZero())
                    }
                    val trainNum = data.first
                    val questionNum = data.second
                    // Each colour call styles the piece appended just before it, so the label and
                    // the unit get color_333 and the number keeps the default colour.
                    SpanUtils.with(binding.tvTrainNum)
                        .append("累计练习次数：")
                        .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_333))
                        .append(trainNum).append(" 次")
                        .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_333))
                        .create()
                    SpanUtils.with(binding.tvTrainQuestionNum)
                        .append("累计练习题数：")
                        .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_333))
                        .append(questionNum).append(" 题")
                        .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_333))
                        .create()
                }
            } else {
                // A failed or null overview hides the strip entirely.
                binding.llTop.isVisible = false
            }
        }
        mViewModel.weakTrainListLiveData.observe(viewLifecycleOwner) { resultState ->
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            if (resultState.isSuccess() && resultState.result != null) {
                resultState.result?.run {
                    val countNum = recordCount
                    // A zero record count empties the whole list and shows the empty page,
                    // whichever page was requested.
                    if (countNum == 0) {
                        trainList.clear()
                        trainListAdapter.notifyDataSetChanged()
                        loadservice.showCallback(EmptyCallback::class.java)
                    } else {
                        loadservice.showCallback(SuccessCallback::class.java)
                        this@TrainListFragment.pageIndex = resultState.result?.pageIndex ?: 1
                        this@TrainListFragment.pageCount = resultState.result?.pageCount ?: 0
                        // Page 1 replaces the content, while later pages are appended after what
                        // is already there.
                        if (resultState.result?.pageIndex == 1) {
                            headerDateList.clear()
                            trainList.clear()
                        }
                        // 给每个item标记明确日期
                        val temp = resultState.result?.data as ArrayList<StudyTrainLogBean>
                        // For example, two records on the same day followed by one on the next day
                        // give: header A, record, record, header B, record. A header row is a
                        // blank bean that carries only headerTime.
                        temp.forEach { bean ->
                            val front = DatetimeUtil.formatTime(
                                bean.st, DatetimeUtil.DATE_STANDARD, DatetimeUtil.DATE_STANDARD_DAY
                            )
                            if (!headerDateList.contains(front)) {
                                headerDateList.add(front)
                                trainList.add(StudyTrainLogBean().apply { this.headerTime = front })
                            }
                            bean.headerTime = front
                            trainList.add(bean)
                        }
                        trainListAdapter.notifyDataSetChanged()

                        // Load-more was turned off by the refresh path and is turned back on here.
                        // The complete or end state is set only for pages after the first; with
                        // pageCount 3, page 2 calls loadMoreComplete and page 3 calls loadMoreEnd.
                        trainListAdapter.loadMoreModule.isEnableLoadMore = true
                        if (resultState.result?.pageIndex != 1) {
                            binding.swipeRefresh.isEnabled = true
                            if (resultState.result?.pageIndex!! < pageCount) {
                                trainListAdapter.loadMoreModule.loadMoreComplete()
                            } else {
                                binding.swipeRefresh.isEnabled = true
                                trainListAdapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                }
            } else {
                // If a later page fails, pageIndex is stepped back so the next load-more asks for
                // the same page again; a failure on page 1 shows the error on the empty page.
                if (pageIndex > 1) {
                    pageIndex -= 1
                    trainListAdapter.loadMoreModule.loadMoreFail()
                } else {
                    loadservice.showEmpty(resultState.errorMsg)
                }
            }
        }
    }

    /**
     * The overview is requested only when no topic is set, because only the summary strip uses it.
     */
    private fun loadAll() {
        if (topicBean == null) {
            mViewModel.getStudyLogOverview()
        }
        getData()
    }

    /**
     * @param isLoadMore 是否上拉加载
     */
    private fun getData(isLoadMore: Boolean = false) {
        // When offline, no request is sent and pageIndex stays the same; a load-more is marked as
        // failed so the user can retry it.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            if (isLoadMore) trainListAdapter.loadMoreModule.loadMoreFail()
            return
        }
        // A refresh turns off load-more until the page 1 response turns it back on, so a scroll
        // cannot ask for page 2 on top of stale data.
        if (!isLoadMore) {
            trainListAdapter.loadMoreModule.isEnableLoadMore = false
            pageIndex = 1
            mViewModel.getWeakTrainList(diyType, topicBean?.topicId.toStringNotNull(), pageIndex)
        } else {
            // A load-more that fires during a pull refresh is dropped.
            if (binding.swipeRefresh.isRefreshing) {
                return
            }
            binding.swipeRefresh.isEnabled = false
            trainListAdapter.notifyDataSetChanged()
            // For example, with pageIndex 2 and pageCount 3, page 3 is requested; with pageIndex
            // 3, no request is made and the footer shows the end state.
            if (pageCount > pageIndex) {
                pageIndex += 1
                mViewModel.getWeakTrainList(diyType, topicBean?.topicId.toStringNotNull(), pageIndex)
            } else {
                binding.swipeRefresh.isEnabled = true
                trainListAdapter.loadMoreModule?.loadMoreEnd()
            }
        }
    }

    companion object {
        /**
         * The Bundle keys must match the ones initView reads; topicBean may be null, in which case
         * the unfiltered list and the summary strip are shown.
         */
        fun newInstance(diyType: Int, topicBean: WeakTopicBean? = null) = TrainListFragment().apply {
            val bundle = Bundle()
            bundle.putInt("diyType", diyType)
            bundle.putSerializable("topicBean", topicBean)
            arguments = bundle
        }
    }

}
