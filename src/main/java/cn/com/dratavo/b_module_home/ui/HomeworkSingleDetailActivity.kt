/*
 * Shows one homework question at a time and moves between questions by index within the question
 * id list passed in the launch intent. Each prev/next tap changes currentIndex and asks the view
 * model for that question's detail. updateUI handles the response and picks one of two modes.
 * Normal mode loads the single-question web page, with an optional PDF preview drawer. AI-review
 * mode (composition questions) loads the AI report in the background, then links the report view,
 * the dot answer view, the report tabs and an OCR web page through one shared selected index. A
 * single pooled web view moves between two containers as the mode changes.
 */
package cn.com.dratavo.b_module_home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.config.RouterConfig
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.WebViewPool
import cn.com.dratavo.a_common.app.help.loadToParent
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.AiReviewDialog
import cn.com.dratavo.a_common.app.widget.slidedrawer.SlideDrawerHelper
import cn.com.dratavo.a_common.app.widget.webview.JsCall
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil.addCommonParams
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil.addUrlParams
import cn.com.dratavo.a_common.data.model.bean.H5AiReportBean
import cn.com.dratavo.a_common.data.model.bean.PdfImageWrapperBean
import cn.com.dratavo.a_common.data.model.bean.SingleQuestionBean
import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.AiReportBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.ui.base.AiReportTab
import cn.com.dratavo.a_common.ui.base.AiReportView
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.a_common.ui.base.WebAiReportActivity
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.FragmentHomeworkSingleDetailBinding
import cn.com.dratavo.b_module_home.viewmodel.VmHomeworkDetail
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kingja.loadsir.core.LoadService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * Reads its question lists and start position from the intent in initView, so it should be opened
 * through launch in the companion object.
 */
class HomeworkSingleDetailActivity :
    BaseActivity<VmHomeworkDetail>() {
    private lateinit var binding: FragmentHomeworkSingleDetailBinding

    private var mSlideDrawerHelper: SlideDrawerHelper? = null
    /**
     * Drawer helper for the AI report sheet, built in initReportSheet; mSlideDrawerHelper drives
     * the PDF preview sheet.
     */
    private var mSlideDrawerHelper2: SlideDrawerHelper? = null

    /**
     * One pooled web view reused by both modes; loadH5Url detaches it and re-attaches it to
     * whichever container the current mode needs.
     */
    private var webView: MyWebView? = null

    private var homeworkDetail: HomeworkDetailBean? = null
    var homeworkId = ""
    var questionIdList = arrayListOf<String>()
    private var smallTopicIdList = arrayListOf<String>()
    var questionTypeList = arrayListOf<String>()
    /**
     * True when the homework turns on either Chinese or English composition AI review; updateUI
     * still requires a composition question type.
     */
    private var isAIReview = false

    /**
     * Set once the OCR report page has been loaded into the second container for the current
     * question; updateUI resets it on every question change.
     */
    private var aiReportOcrLoaded = false
    /**
     * Zero-based index of the highlighted report item, shared by the tabs, dot answer view, report
     * view and OCR page.
     */
    private var aiReportSelectedIndex = 0


    private var homeworkPreviewUrlList: ArrayList<String> = arrayListOf()
    /**
     * Wraps homeworkPreviewUrlList, so clearing and refilling that list in showPdf changes the
     * adapter's backing data.
     */
    private var listAdapter = ListAdapter(homeworkPreviewUrlList)
    private lateinit var pdfLoadService: LoadService<Any>
    /**
     * Runs initLoadSir on the AI report container the first time it is used, then reads
     * loadservice, following the same pattern initPdfSomething uses for the PDF list.
     */
    private val aiLoadService by lazy { initLoadSir(binding.llContentAiReport); loadservice }
    var currentIndex = 0

    /**
     * Requests the detail of the question at currentIndex; the answer comes back through
     * singleQuestionDetailLiveData. initView calls it unconditionally, so questionIdList must not
     * be empty.
     */
    private fun reqHttp() {
        mViewModel.getSingleQuestionDetail(homeworkId, questionIdList[currentIndex])
    }

    override fun createObserver() {
        super.createObserver()
        // A true event re-fetches the current question, hides the custom-practice entry until the
        // new detail decides its visibility, and reloads the single-question page.
        LiveBus.get().subscribe("wrong_detail_refer", Boolean::class.java).observe(this) {
            if (it == true) {
                binding.llTrain.visibility = View.GONE
                mViewModel.getSingleQuestionDetail(homeworkId, questionIdList[currentIndex])
                JsCall.reloadSingleWeb(webView)
            }

        }
        // Only a success with a non-null result updates the screen; other states are ignored here.
        mViewModel.singleQuestionDetailLiveData.observe(this) { state ->
            when {
                state.isSuccess && state.result != null -> {
                    updateUI(state.result!!)
                }
            }
        }

        mViewModel.reviewQuestionResultLiveData.observe(this) { state ->
            when {
                state.isSuccess -> {
                    ToastUtil.show(state.errorMsg, "请求失败")
                }

                else -> {
                    ToastUtil.show(state.errorMsg, "请求失败")
                }
            }
        }
    }

    /**
     * Returns 0 because the layout is inflated through the view binding in createContentView.
     */
    override fun layoutId(): Int {
        return 0
    }

    override fun createContentView(): View {
        binding = FragmentHomeworkSingleDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Fills the question state from the intent, builds the web view and drawers, and wires
     * prev/next before the first request.
     */
    override fun initView(savedInstanceState: Bundle?) {
        intent?.let {
            homeworkId = it.getStringExtra("homeworkId") ?: ""
            homeworkDetail = it.getSerializableExtra("homeworkDetail") as HomeworkDetailBean?
            homeworkDetail?.let {
                // The bean's own id replaces any homeworkId extra read just above.
                homeworkId = it.base?.id.toStringNotNull()
                isAIReview = it.extend?.useCompositionAiReview == "1"
                        || it.extend?.useWritingCompositionAiReview == "1"
            }
            questionIdList = it.getStringArrayListExtra("questionIdList") ?: arrayListOf()
            smallTopicIdList = it.getStringArrayListExtra("smallTopicIdList") ?: arrayListOf()
            questionTypeList = it.getStringArrayListExtra("questionTypeList") ?: arrayListOf()
            // A missing position (-1) starts at the first question and hides the prev/next action
            // bar.
            currentIndex = it.getIntExtra("position", -1)
            if (currentIndex == -1) {
                currentIndex = 0
                (smallTopicIdList.takeIf { questionIdList.isNotEmpty() && smallTopicIdList.isEmpty() })?.run {
                    questionIdList.forEach {
                        smallTopicIdList.add("")
                    }
                }
                (questionTypeList.takeIf { questionIdList.isNotEmpty() && questionTypeList.isEmpty() })?.run {
                    questionIdList.forEach {
                        questionTypeList.add("")
                    }
                }
                binding.llAction.visibility = View.GONE

            }
        }
        initTitleBar(getString(R.string.wrong_title))
        // This first URL has no question id. The page for the actual question is loaded later
        // through loadH5Url once the detail arrives.
        var singleUrl = WebViewConfig.getH5Url("/singleDetails").addCommonParams()
            .addUrlParams("studentId", CacheUtil.userId)
            .addUrlParams("timestamp", System.currentTimeMillis().toString())

        webView = WebViewPool.getWrongPage(mActivity, singleUrl)
        webView?.loadToParent(binding.webContainer)
        webView?.bindSwipeRefreshLayout(binding.swipeRefreshLayout)
        initPdfSomething()
        initReportSheet()
        // currentIndex changes before the request is sent, so updateUI and loadH5Url read the new
        // index when the response arrives.
        setOnclickNoRepeat(binding.tvPre, binding.tvNext) {
            if (it == binding.tvPre) {
                if (currentIndex == 0) {
                    ToastUtil.showShort("已经是第一题啦")
                } else {
                    currentIndex--
                    reqHttp()
                }
            } else if (it == binding.tvNext) {
                // The first and last questions show a toast instead of wrapping around.
                if (currentIndex == questionIdList.lastIndex) {
                    ToastUtil.showShort("已经是最后一题啦")
                } else {
                    currentIndex++
                    reqHttp()
                }
            }
        }
        reqHttp()

    }


    companion object {
        /**
         * position is passed through unchanged; -1 triggers the padding branch in initView.
         */
        fun launch(
            context: Context,
            homeworkDetail: HomeworkDetailBean,
            questionIdList: ArrayList<String>,
            smallTopicIdList: ArrayList<String>,
            questionTypeList: ArrayList<String>,
            position: Int
        ) {
            var intent = Intent(context, HomeworkSingleDetailActivity::class.java).apply {
                this.putExtra("homeworkDetail", homeworkDetail)
                this.putExtra("questionIdList", questionIdList)
                this.putExtra("smallTopicIdList", smallTopicIdList)
                this.putExtra("questionTypeList", questionTypeList)
                this.putExtra("position", position)
            }
            context.startActivity(intent)
        }
    }

    class ListAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(
            cn.com.dratavo.a_common.R.layout.item_publish_homework_preview,
            data
        ) {
        /**
         * Clears the row and adds a fresh ImageView on every bind because recycled holders still
         * hold the previous image. Width matches the parent, and adjustViewBounds sets the height
         * from the image's aspect ratio.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<LinearLayout>(cn.com.dratavo.a_common.R.id.ll_image)?.run {
                removeAllViews()
                addView(ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_XY
                    // Item paths go through HttpConfig.fullUrl before loading.
                    loadUrl(HttpConfig.fullUrl(item))
                })
            }
        }

    }


    /**
     * Sets up the PDF preview list, starts with the drawer title hidden, and builds the drawer
     * once llContent has been laid out.
     */
    private fun initPdfSomething() {
        initLoadSir(binding.recyclerView)
        // Copied right after initLoadSir so this handle keeps pointing at the recycler view's load
        // service.
        pdfLoadService = loadservice
        binding.recyclerView.adapter = listAdapter
        showPdf(null)
        // Posted because llContent's height is 0 until layout has run.
        binding.llContent.post {
            val contentH = binding.llContent.height
            //底部展开菜单栏的高度
            val peekHeight = SizeUtils.dp2px(62f)
            //在中间位置吸附时的topMargin
            val anchor = (SizeUtils.dp2px(200f))
            // The three thresholds are peek, middle and full height. For example, with contentH =
            // 1600 px at 3x density, peek is 186 px and middle is 1600 - 600 = 1000 px.
            mSlideDrawerHelper =
                SlideDrawerHelper.Builder(binding.llBottomSheet, binding.llBottomSheet)
                    .slideThreshold(peekHeight, contentH - anchor, contentH)
                    .initHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT)
                    .removeAutoSlide(false)
                    .clickSlidable(false)
                    .build()

        }
    }

    /**
     * Builds the AI report drawer after layout. Its full height leaves 80dp of llContent
     * uncovered, and it starts at the middle state.
     */
    private fun initReportSheet() {
        binding.llContent.post {
            val content2 = binding.llContent.height - SizeUtils.dp2px(80f)
            //底部展开菜单栏的高度
            val peekHeight = SizeUtils.dp2px(68f)
            //在中间位置吸附时的topMargin
            val anchor = (mActivity.resources.displayMetrics.heightPixels * 0.36).toInt()
            mSlideDrawerHelper2 =
                SlideDrawerHelper.Builder(binding.aiReportView, binding.aiReportView)
                    .slideThreshold(peekHeight, anchor, content2)
                    .initHeightState(SlideDrawerHelper.SlideParentHeight.MEDIUM_HEIGHT)
                    .removeAutoSlide(false)
                    .clickSlidable(false)
                    .build()

        }
    }

    /**
     * A null argument hides the drawer title and expands the drawer fully. Otherwise the title is
     * shown and the image list is filled.
     */
    private fun showPdf(pdfImageWrapperBean: PdfImageWrapperBean?) {
        if (pdfImageWrapperBean == null) {
            updateDropTitle(true)
            return
        }
        // When the adapter already holds images, only the title is updated and the existing list
        // is kept.
        if (listAdapter.data.isNotEmpty() && listAdapter.data.isNotEmpty() == true) {
            binding.tvBottomSheet.text = pdfImageWrapperBean.title.toStringNotNull()
            updateDropTitle(title = pdfImageWrapperBean.title)
            return
        }
        updateDropTitle(title = pdfImageWrapperBean.title)
        homeworkPreviewUrlList.clear()
        pdfImageWrapperBean.url?.let { homeworkPreviewUrlList.addAll(it) }
        listAdapter.setList(homeworkPreviewUrlList)
        // An empty URL list switches the load service to the empty state with a "no questions
        // uploaded yet" message.
        if (homeworkPreviewUrlList.isNotEmpty()) {
            pdfLoadService.showSuccess()
        } else {
            pdfLoadService.showEmpty("暂未上传试题")
        }
    }

    /**
     * hide = true hides both the icon and the title, resets zoom and expands the drawer fully.
     * hide = false shows both and sets the drawer to its middle state.
     */
    private fun updateDropTitle(hide: Boolean = false, title: String? = "") {
        binding.ivBottomSheet.isGone = hide
        binding.tvBottomSheet.isVisible = hide.not()
        binding.tvBottomSheet.text = title
        if (hide) {
            binding.zoomLayout?.setScale(1f, 0, 0)
            mSlideDrawerHelper?.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT)
        } else {
            mSlideDrawerHelper?.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MEDIUM_HEIGHT)
        }
    }

    /**
     * Called for each question detail. It chooses normal or AI-review mode, resets per-question
     * report state, and refreshes navigation colors, the AI explanation button, the
     * custom-practice entry and the PDF drawer.
     */
    private fun updateUI(bean: SingleQuestionBean) {
        //作文模块
        val isComposition = questionTypeList[currentIndex] == "12"
        //英语作文
        val isCompositionEN = questionTypeList[currentIndex] == "16"
        // AI mode needs the homework flag and a composition type, "12" (Chinese) or "16"
        // (English). A trajectoryStatus of "0" on the matching question turns it off again.
        var isUseAIReview = isAIReview && (isComposition || isCompositionEN)
        if (isUseAIReview) {
            val trajectoryStatus =
                homeworkDetail?.questionList?.find { it.questionId == questionIdList[currentIndex] }?.trajectoryStatus
            //	不显示轨迹预览报告 true
            if (trajectoryStatus == "0") {
                isUseAIReview = false
            }

        }
        // The selection and OCR-loaded state belong to the previous question, so they start over
        // here.
        aiReportOcrLoaded = false
        aiReportSelectedIndex = 0
        binding.llContent.isVisible = isUseAIReview.not()
        binding.llContentAiReport.isVisible = isUseAIReview
        // In AI mode the bottom padding of 62dp keeps the swipe area clear of the bottom sheet.
        binding.swipeRefreshLayout.setPadding(
            0,
            0,
            0,
            if (isUseAIReview) SizeUtils.dp2px(62f) else 0
        )
        // AI mode detaches the web view until the OCR tab asks for it; normal mode loads the
        // single-question page into the first container.
        if (isUseAIReview) {
            removeWebView()
        } else {
            loadH5Url(false)
        }

        // The prev and next labels use the 50% color at the first and last index.
        binding.tvPre.setTextColor(
            ContextCompat.getColor(
                mActivity, if (currentIndex == 0) R.color.color_38C3A1_50
                else R.color.color_38C3A1
            )
        )
        binding.tvNext.setTextColor(
            ContextCompat.getColor(
                mActivity, if (currentIndex == questionIdList.lastIndex) R.color.color_38C3A1_50
                else R.color.color_38C3A1
            )
        )
        binding.ivAiReview.setImageResource(
            if (SettingConfig.displayVip) R.mipmap.ic_review_ai_vip else R.mipmap.ic_review_ai
        )
        binding.ivAiReview.isVisible = bean.aiSolveQuestion == "1"
        binding.ivAiReview.setOnClickListenerNoRepeat {
            //AI讲题
            AiReviewDialog.showDialog(supportFragmentManager, homeworkId, questionIdList[currentIndex])
        }
        binding.ivVipLabel.isVisible = SettingConfig.displayVip
        //bean.variantQuestionAuthority == "1"是否开放讲解
        //  "diyResponse": {
        //            "checkDiy": false    true查看 false购买
        //        }
        val isDiyTrain =
            bean.variantQuestionAuthority == "1" && (bean.diyResponse == null || bean.diyResponse?.checkDiy == true)
        binding.llTrain.isVisible = isDiyTrain

        binding.llTrain.setOnClickListenerNoRepeat {
            ARouter.getInstance().build("/wrong/TrainActivity")//自定义练习
                .withInt("diyType", 2)
                .withString("hwQuestionId", questionIdList[currentIndex])
                .navigation()
        }
        // The report loads asynchronously. Both the container and the report view show loading
        // until loadAll4lifecycleScope finishes. The tab bar appears only for Chinese composition.
        if (isUseAIReview) {
            aiLoadService.showLoading()
            binding.aiReportView.showAiReportLoading()
            binding.aiReportTab.updateTab(1)
            binding.aiReportTab.isVisible = isComposition
            binding.dotAnswerView.isVisible = true
            loadAll4lifecycleScope(bean)
        } else {
            binding.aiReportView.isVisible = false
        }

        // The PDF drawer is used only outside AI mode.
        if (bean.whetherDisplayPdf && !isUseAIReview) {
            showPdf(PdfImageWrapperBean(bean.seqNumName + "-试题详情", bean.homeworkPdfImageUrl))
        } else {
            showPdf(null)
        }

    }

    /**
     * Clears the init script and JS listener as well as detaching, so callbacks from the previous
     * page do not reach handlers set for another mode.
     */
    private fun removeWebView() {
        webView?.setInitH5Js(null)
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.setJsListener(null)
    }


    /**
     * Loads the OCR report page the first time the tab is opened for a question. Later calls only
     * move the highlight on the page that is already loaded.
     */
    private fun loadAiReportOcrIfNeeded() {
        if (aiReportOcrLoaded) {
            highlightAiReportOcr()
        } else {
            aiReportOcrLoaded = true
            loadH5Url(true)
        }
    }

    private fun updateAiReportOcrInitJs() {
        // The script is one-based, so selected index 0 becomes highlightBlock(1).
        webView?.setInitH5Js("highlightBlock(${aiReportSelectedIndex + 1})")
    }

    /**
     * Updates the stored init script and also sends the highlight to the page that is already
     * loaded.
     */
    private fun highlightAiReportOcr() {
        updateAiReportOcrInitJs()
        JsCall.highlightBlock(webView, aiReportSelectedIndex)
    }

    /**
     * true loads the AI report page into the second container; false loads the single-question
     * page into the first. Both paths read currentIndex, so the lists must line up with
     * questionIdList.
     */
    private fun loadH5Url(isAiReviewCompositionCN: Boolean) {
        removeWebView()
        if (isAiReviewCompositionCN) {
            webView?.loadToParent(binding.webContainer2)
            webView?.bindSwipeRefreshLayout(binding.swipeRefreshLayout2)
        } else {
            webView?.loadToParent(binding.webContainer)
            webView?.bindSwipeRefreshLayout(binding.swipeRefreshLayout)
        }
        if (isAiReviewCompositionCN) {
            val report = WebViewConfig.getH5Url("/report/ai")
                .addCommonParams()
                .addUrlParams("homeworkId", homeworkId)
                .addUrlParams("questionId", questionIdList[currentIndex])
                .addUrlParams("studentId", CacheUtil.userId)
            updateAiReportOcrInitJs()
            webView?.loadUrl(report)
            webView?.setJsListener(object : MyWebView.OnJsListener {
                // The page calls this off the UI thread, hence runOnUiThread. The dot answer view
                // does not auto-scroll here, unlike a selection made in the report view.
                override fun articleIndex(index: Int) {
                    runOnUiThread {
                        aiReportSelectedIndex = index
                        updateAiReportOcrInitJs()
                        binding.aiReportView?.updateIndex(index)
                        binding.dotAnswerView.selectLabelIndex(index, autoScroll = false)
                    }
                }
            })
        } else {
            var singleUrl = WebViewConfig.getH5Url("/singleDetails").addCommonParams()
                .addUrlParams("studentId", CacheUtil.userId)
                .addUrlParams("homeworkId", homeworkId)
                .addUrlParams("questionId", questionIdList[currentIndex])
                .addUrlParams("smallTopicId", smallTopicIdList[currentIndex])
                .addUrlParams("timestamp", System.currentTimeMillis().toString())
            webView?.loadUrl(singleUrl)
            webView?.setJsListener(object : MyWebView.OnJsListener {
                override fun playVideo(jsonStr: String) {
                    RouterConfig.playVideoPlay(GsonUtils.jsonToBean(jsonStr, VideoPlayWrapperBean::class.java))
                }

                override fun toAiReport(h5AiReportBean: H5AiReportBean) {
                    WebAiReportActivity.launch(mActivity, h5AiReportBean)
                }

            })
        }
    }

    /**
     * Fetches the composition report on the IO dispatcher and handles the result on the main
     * thread. A non-success or a null result shows a failure state with the server message, or
     * "request failed" when the message is blank.
     */
    private fun loadAll4lifecycleScope(bean: SingleQuestionBean) {
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    loadCompositionAiReport()
                }
            }.onSuccess {
                if (it.isSuccess && it.result != null) {
                    updateUI4AiReport(bean, it.result!!)
                } else {
                    binding.aiReportView.showAiReviewFailState(it.errorMsg.ifBlank { "请求失败" })
                    aiLoadService.showEmpty(it.errorMsg)
                }
            }.onFailure {
                it.printStackTrace()
                // runCatching also catches coroutine cancellation, such as when the activity's
                // scope ends. Returning here avoids showing a failure on a screen that is going
                // away.
                if (it is CancellationException) {
                    return@launch
                }
                binding.aiReportView.showAiReviewFailState("请求失败")
                aiLoadService.showEmpty("请求失败")
            }
        }
    }

    /**
     * Asks for the AI review to be redone, then reloads the whole report on success. Failures show
     * "AI review failed" or the error message in both the report view and a toast.
     */
    private fun retryCompositionAiReview(bean: SingleQuestionBean) {
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    retryCompositionAiReview()
                }
            }.onSuccess {
                if (it.isSuccess) {
                    binding.aiReportView.showAiReportLoading()
                    loadAll4lifecycleScope(bean)
                } else {
                    binding.aiReportView.showAiReviewFailState(it.errorMsg.ifBlank { "AI批改失败" })
                    ToastUtil.show(it.errorMsg, "AI批改失败")
                }
            }.onFailure {
                it.printStackTrace()
                if (it is CancellationException) {
                    return@launch
                }
                binding.aiReportView.showAiReviewFailState(it.message ?: "AI批改失败")
                ToastUtil.show(it.message, "AI批改失败")
            }
        }
    }

    /**
     * This only runs after the report has loaded. The AI report container's load service is switched
     * to success here.
     */
    private fun updateUI4AiReport(bean: SingleQuestionBean, aiReportBean: AiReportBean) {
        aiLoadService.showSuccess()
        val isCompositionEN = questionTypeList[currentIndex] == "16"
        // Uses the first entry of bean.questionList as the question to annotate.
        binding.dotAnswerView.initQuestionDetail(
            bean.questionList?.get(0),
            null,
            true,
            aiReportBean,
            isCompositionEN
        )
        // Tapping a label updates the shared index and the report view. The OCR page is
        // highlighted only for Chinese composition once that page has been loaded; otherwise the
        // stored init script carries the index to the next load.
        binding.dotAnswerView.onLabelIndexClickListener = {
            aiReportSelectedIndex = it
            updateAiReportOcrInitJs()
            binding.aiReportView?.updateIndex(it)
            if (isCompositionEN.not() && aiReportOcrLoaded) {
                highlightAiReportOcr()
            }

        }
        // Tab 1 shows the dot answer view. Tab 0 hides it and, for Chinese composition, loads or
        // highlights the OCR page. updateUI starts on tab 1.
        binding.aiReportTab.initCallback(object : AiReportTab.TabCallback {
            override fun onSelect(position: Int) {
                binding.dotAnswerView.isVisible = position == 1
                if (isCompositionEN.not() && position == 0) {
                    loadAiReportOcrIfNeeded()
                }
            }
        })
        binding.aiReportView.isVisible = true
        //AI点评
        binding.aiReportView.init(
            aiReportBean,
            homeworkId,
            questionIdList[currentIndex],
            CacheUtil.userId,
            isEnglish = isCompositionEN,
            callback = object : AiReportView.AiReportCallback {
                // Called from the report view when the AI review failed and a retry is requested.
                override fun onRetryAiReviewFail() {
                    //重试上报失败
                    retryCompositionAiReview(bean)
                }

                // Keeps the same index in the shared state, the OCR page and the dot answer view,
                // which scrolls to the label here.
                override fun onSelect(position: Int) {
                    aiReportSelectedIndex = position
                    updateAiReportOcrInitJs()
                    if (isCompositionEN.not() && aiReportOcrLoaded) {
                        highlightAiReportOcr()
                    }
                    binding.dotAnswerView.selectLabelIndex(position, autoScroll = true)
                }
            }
        )
        // 展开底部抽屉
        mSlideDrawerHelper2?.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MEDIUM_HEIGHT)
    }

}
