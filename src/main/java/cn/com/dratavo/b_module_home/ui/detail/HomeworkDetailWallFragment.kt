/*
 * Shows a homework's wall of good answers and typical mistakes. It takes the homework from its
 * arguments or from the "homework_detail_req_wall" bus event, asks VmHomeworkWall for the wall,
 * and fills a header with two counts plus a list of question groups once homeWorkWallData answers.
 * preOrNextHomework holds the homework being shown, so pull-to-refresh repeats the request for
 * whichever homework arrived last. homeWorkWallSeqList is shared with the adapter and also feeds
 * the image pager, so both read the latest successful load. A tap on an entry arrives as a second
 * bus event, which opens either a media list or a titled image pager.
 */
package cn.com.dratavo.b_module_home.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.ebook.ImageItem
import cn.com.dratavo.a_common.data.model.bean.HomeWorkWallBean
import cn.com.dratavo.a_common.data.model.bean.ImageCombineWrapperBean
import cn.com.dratavo.a_common.data.model.bean.MediaPlayWrapperBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.a_common.ui.file.MediaPreviewHelper
import cn.com.dratavo.a_common.ui.image.ImageCombineActivity
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.adapter.HomeworkDetailWallAdapter
import cn.com.dratavo.b_module_home.databinding.FragmentHomeworkDetailWallBinding
import cn.com.dratavo.b_module_home.databinding.FragmentHomeworkDetailWallHeaderBinding
import cn.com.dratavo.b_module_home.viewmodel.VmHomeworkWall

import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 作品墙tab
 */
open class HomeworkDetailWallFragment :
    BaseBindingFragment<VmHomeworkWall, FragmentHomeworkDetailWallBinding>(
        FragmentHomeworkDetailWallBinding::inflate
    ) {

    /**
     * Inflated once in initView and added to the adapter as its header. The data observer writes
     * the two counts into it, and onDestroyView clears it.
     */
    private var headerBinding: FragmentHomeworkDetailWallHeaderBinding? = null

    /** 当前请求作业墙的作业 */
    private var preOrNextHomework: HomeworkDetailReqBean? = null

    /** 适配器list用到的数据  由请求到的数据分拣得到 */
    private val homeWorkWallSeqList = arrayListOf<HomeWorkWallBean.WallSeqBean>()

    /** 适配器 */
    private val homeworkWallAdapter = HomeworkDetailWallAdapter(homeWorkWallSeqList)

    /**
     * A request starts here only when the arguments hold a HomeworkDetailReqBean. Otherwise the
     * list waits for the bus event.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initLoadSir(binding.recycleView)
        binding.swipeRefresh.setOnRefreshListener {
            //下拉刷新 重试重新请求接口
            reqHomeworkList()
        }
        homeworkWallAdapter.setOnItemClickListener { _, _, _ -> }
        binding.recycleView.adapter = homeworkWallAdapter
        (binding.recycleView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        headerBinding = FragmentHomeworkDetailWallHeaderBinding.inflate(
            LayoutInflater.from(context)
        )
        homeworkWallAdapter.addHeaderView(headerBinding!!.root)
        (arguments?.getSerializable(ARG_HOMEWORK_REQUEST) as? HomeworkDetailReqBean)
            ?.let { homework ->
                preOrNextHomework = homework
                reqHomeworkList()
            }
    }

    /**
     * 请求作业墙列表
     */
    private fun reqHomeworkList() {
        // With no network, the spinner is stopped and no request is sent, so a pull-to-refresh
        // ends at once with a toast.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            return
        }

        // The spinner stays on until homeWorkWallData delivers a result, whether it is a success
        // or an error.
        binding.swipeRefresh.isRefreshing = true
        mViewModel.homeworkWallList(preOrNextHomework?.homeworkId.toStringNotNull())
    }

    override fun createObserver() {
        // Each event replaces the current homework and reloads, so later refreshes follow the
        // homework that the event carried.
        LiveBus.get()
            .subscribe("homework_detail_req_wall", HomeworkDetailReqBean::class.java)
            .observe(viewLifecycleOwner) {
                if (it != null) {
                    preOrNextHomework = it
                    reqHomeworkList()
                }
            }

        LiveBus.get()
            .subscribe("homework_detail_wall_detail", HomeWorkWallBean.WallSeqUserBean::class.java)
            .observe(viewLifecycleOwner) {
                if (it != null) {
                    // An entry without wallDetailList opens the image pager over the whole wall.
                    // An entry with detail files opens those files as a media list.
                    if (it.wallDetailList.isNullOrEmpty()) {
                        toDetail4PagerHomework(it)
                    } else {
                        toDetail4TabletHomework(it)
                    }
                }
            }


        mViewModel.homeWorkWallData.observe(viewLifecycleOwner) {
            // Results that arrive while the fragment has no view are dropped.
            val currentBinding = bindingOrNull ?: return@observe
            currentBinding.swipeRefresh.isRefreshing = false
            currentBinding.swipeRefresh.isEnabled = true
            // A failed call, or a success with a null result, shows the error toast and the empty
            // view.
            if (it.isSuccess && it.result != null) {
                it.result?.also { data ->
                    headerBinding?.tvRight?.text = data.goodAnswerNumber
                    headerBinding?.tvWrong?.text = data.typicalMistakeNumber

                    // The backing list is emptied before the new data is checked, so the image
                    // pager never reads groups from an older load.
                    homeWorkWallSeqList.clear()
                    // ===========列表数据===========
                    data.homeworkWallQuestionList.let { list ->
                        if (!list.isNullOrEmpty()) {
                            homeWorkWallSeqList.clear()
                            homeWorkWallSeqList.addAll(list)
                            // A full refresh is used because the whole list was replaced.
                            homeworkWallAdapter.notifyDataSetChanged()

                            loadservice.showSuccess()
                        } else {
                            loadservice.showEmpty("暂无优秀答案和典型错误哦")
                        }
                    }
                }
            } else {
                showToast(it.errorMsg)
                loadservice.showEmpty("暂无优秀答案和典型错误哦")
            }
        }
    }

    override fun onDestroyView() {
        // Removes the header from the adapter and drops its binding so its views are not held
        // after the fragment view is gone.
        headerBinding?.root?.let { homeworkWallAdapter.removeHeaderView(it) }
        headerBinding = null
        super.onDestroyView()
    }

    /**
     * 跳转平板作业详情
     * @param it WallSeqUserBean
     */
    private fun toDetail4TabletHomework(it: HomeWorkWallBean.WallSeqUserBean) {
        // 跳到文件导览
        it.wallDetailList.orEmpty()
            .mapNotNull { bean ->
                val url = bean.onlineCommentUrl.toStringNotNull()
                    .takeIf { it.isNotEmpty() }
                    ?: bean.fileUrl.toStringNotNull()

                // onlineCommentUrl is used when it is not empty and fileUrl otherwise. Entries
                // with neither are dropped, so the media list can be shorter than wallDetailList.
                if (url.isNotEmpty()) {
                    ImageItem(
                        bean.localFileType ?: 1,
                        url,
                        bean.fileName.toStringNotNull()
                    ).apply {
                        id = bean.fileId.toStringNotNull()
                        thumbUrl = bean.thumbUrl.toStringNotNull()
                        playTime = bean.playTime ?: 0
                    }
                } else {
                    null
                }
            }
            .let { ArrayList(it) }
            .let { MediaPlayWrapperBean(0, it) }
            .let { MediaPreviewHelper.openMediaList(mActivity, it) }
    }

    /**
     * Builds one page for each user entry across every question group, in list order, and opens
     * the pager at the tapped entry.
     */
    private fun toDetail4PagerHomework(
        it: HomeWorkWallBean.WallSeqUserBean,
    ) {
        // 跳到图片查看
        val initTitle = arrayListOf<String>()
        val imgList = arrayListOf<List<String>>()
        // Entries are counted across groups starting from -1, so the first entry gets index 0. For
        // example, groups of 2 and 3 users give indices 0 to 4, and tapping the first user of the
        // second group sets initPos to 2.
        var defaultPosition = -1
        var initPos = 0
        homeWorkWallSeqList.forEach { wrapper ->
            wrapper.homeworkWallUserList.orEmpty()
                .forEach { current ->
                    defaultPosition++
                    if (it == current) {
                        // Matching uses equality. If no entry matches, the pager opens at 0; if
                        // several match, the last one wins.
                        initPos = defaultPosition
                    }

                    // Only reviewTag "1" counts as a good answer and adds the user's name. Any
                    // other value, including null, is titled as a typical mistake.
                    val isGoodAnswer = current.reviewTag == "1"
                    val titleTag = if (isGoodAnswer) {
                        "优秀答案：" + current.userName
                    } else {
                        "典型错误"
                    }
                    val title = wrapper.seqNumName + "（" + titleTag + "）"
                    initTitle += title
                    imgList.add(
                        arrayListOf<String>().apply {
                            // Each page lists the question images first and then that user's
                            // answer images, all passed through HttpConfig.fullUrl.
                            wrapper.questionUrls.orEmpty()
                                .forEach { add(HttpConfig.fullUrl(it)) }

                            current.answerUrls()
                                .forEach { add(HttpConfig.fullUrl(it)) }
                        }
                    )

                }
        }

        // initTitle and imgList hold one element per entry in the same order, so initPos indexes
        // both.
        ImageCombineActivity.launch(
            mActivity,
            ImageCombineWrapperBean(
                initPosition = initPos,
                initTitle = initTitle,
                imgList = imgList
            )
        )
    }

    companion object {

        private const val ARG_HOMEWORK_REQUEST = "arg_homework_request"

        /**
         * The request is stored in the arguments so it survives fragment re-creation. initView
         * reads it back under the same key.
         */
        fun newInstance(request: HomeworkDetailReqBean): HomeworkDetailWallFragment {
            return HomeworkDetailWallFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_HOMEWORK_REQUEST, request)
                }
            }
        }
    }
}
