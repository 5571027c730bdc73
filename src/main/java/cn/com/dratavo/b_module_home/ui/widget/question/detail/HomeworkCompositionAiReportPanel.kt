/*
 * Shows the AI review report for one composition question and keeps its views in step. configure
 * stores the host activity and ids, shows the loading state and schedules the drawer. render
 * fetches the report on the IO dispatcher and hands it to renderAiReport, which wires the tab, the
 * dotted answer view and the report list together. A single selected index is shared by the answer
 * labels, the report list and an H5 page in a lazily created web view, so a pick in one is
 * mirrored in the others. configure must run before render, because loadAiReport returns at once
 * while hostActivity is null.
 */
package cn.com.dratavo.b_module_home.ui.widget.question.detail

import android.content.Context
import android.content.MutableContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.help.loadToParent
import cn.com.dratavo.a_common.app.help.safeDestroyAndRemove
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.widget.slidedrawer.SlideDrawerHelper
import cn.com.dratavo.a_common.app.widget.webview.JsCall
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil
import cn.com.dratavo.a_common.data.model.bean.SingleQuestionBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.AiReportBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ui.base.AiReportTab
import cn.com.dratavo.a_common.ui.base.AiReportView
import cn.com.dratavo.b_module_home.databinding.ViewHomeworkCompositionAiReportBinding
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import java.util.concurrent.CancellationException

class HomeworkCompositionAiReportPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding =
        ViewHomeworkCompositionAiReportBinding.inflate(LayoutInflater.from(context), this, true)

    private var hostActivity: FragmentActivity? = null
    private var currentQuestion: SingleQuestionBean? = null
    private var reportJob: Job? = null
    private var webView: MyWebView? = null
    private var reportDrawer: SlideDrawerHelper? = null

    /**
     * Zero-based index of the selected report block; the H5 side receives it plus one, so index 0
     * becomes highlightBlock(1).
     */
    private var aiReportSelectedIndex = 0
    /**
     * Set once the web page load has been started; it stops a second load and gates every
     * highlight call into the page.
     */
    private var aiReportOcrLoaded = false

    private var homeworkId: String = ""
    private var questionId: String = ""
    private var isCompositionEnglish: Boolean = false

    fun configure(
        activity: FragmentActivity,
        homeworkId: String,
        questionId: String,
        isCompositionEnglish: Boolean
    ) {
        hostActivity = activity
        this.homeworkId = homeworkId
        this.questionId = questionId
        this.isCompositionEnglish = isCompositionEnglish

        binding.aiReportTab.visibility =
            if (isCompositionEnglish) View.GONE else View.VISIBLE
        // In the tab callback, index 1 is the one that shows dotAnswerView.
        binding.aiReportTab.updateTab(1)
        binding.dotAnswerView.visibility = View.VISIBLE
        binding.aiReportView.visibility = View.VISIBLE
        binding.aiReportView.showAiReportLoading()

        initReportSheet()
    }

    fun render(question: SingleQuestionBean) {
        currentQuestion = question
        // Clearing the flag means the next switch to tab 0 runs the page load again, reusing the
        // existing web view.
        aiReportOcrLoaded = false
        aiReportSelectedIndex = 0

        loadAiReport(question)
    }

    // The drawer needs the panel's measured height, so it is built after layout.
    private fun initReportSheet() {
        post {
            // Runs after layout. If the height is still 0, no drawer is built and later calls to
            // setSlideParentHeightState do nothing. On a 2000 px tall screen, the middle threshold
            // is 2000 × 0.36 = 720 px.
            if (reportDrawer == null && height > 0) {
                val screenHeight = height - SizeUtils.dp2px(80f)
                val h = SizeUtils.dp2px(68f)
                val fourth = (resources.displayMetrics.heightPixels * 0.36f).toInt()

                reportDrawer = SlideDrawerHelper.Builder(
                    binding.aiReportView,
                    binding.aiReportView
                ).slideThreshold(h, fourth, screenHeight)
                    .initHeightState(SlideDrawerHelper.SlideParentHeight.MEDIUM_HEIGHT)
                    .removeAutoSlide(false)
                    .clickSlidable(false)
                    .build()
            }
        }
    }

    private fun loadAiReport(question: SingleQuestionBean) {
        val activity = hostActivity ?: return
        // Cancelling the previous request keeps a late response from an older render from
        // overwriting the current one.
        reportJob?.cancel()
        binding.aiReportView.showAiReportLoading()

        reportJob = activity.lifecycleScope.launch {
            runCatching {
                // The network call runs on IO, and the lifecycleScope coroutine resumes on the
                // main thread for the view updates below.
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.getCompositionAiReport(
                        homeworkId,
                        questionId,
                        if (isCompositionEnglish) "3" else "1"
                    )
                }
            }.onSuccess { response ->
                val report = response.result
                // The report is rendered only when the response is marked successful and also
                // carries a result; otherwise the server's error message is shown.
                if (response.isSuccess && report != null) {
                    renderAiReport(question, report)
                } else {
                    binding.aiReportView.showAiReviewFailState(response.errorMsg.toStringNotNull())
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) return@launch
                // Cancellation returns early above, so a superseded or released request never
                // shows the fail state.
                binding.aiReportView.showAiReviewFailState(throwable.message.toStringNotNull())
            }
        }
    }

    private fun retryAiReport() {
        val activity = hostActivity ?: return
        val question = currentQuestion ?: return
        reportJob?.cancel()
        // Asks the server to run the review again and, if it accepts, reloads the report for the
        // question already stored.
        binding.aiReportView.showAiReportLoading("正在智能批改...")

        reportJob = activity.lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.retryCompositionAiReview(questionId)
                }
            }.onSuccess { response ->
                if (response.isSuccess) {
                    loadAiReport(question)
                } else {
                    binding.aiReportView.showAiReviewFailState(response.errorMsg.toStringNotNull())
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) return@launch
                binding.aiReportView.showAiReviewFailState(throwable.message.toStringNotNull())
            }
        }
    }

    private fun renderAiReport(question: SingleQuestionBean, report: AiReportBean) {
        binding.dotAnswerView.initQuestionDetail(
            question.questionList?.firstOrNull(),
            null,
            true,
            report,
            isCompositionEnglish
        )
        // A label tap is forwarded to the report list, and to the H5 page only for non-English
        // reports whose page has started loading.
        binding.dotAnswerView.onLabelIndexClickListener = { index ->
            aiReportSelectedIndex = index
            binding.aiReportView.updateIndex(index)
            if (!isCompositionEnglish && aiReportOcrLoaded) {
                highlightAiReportOcr()
            }
        }

        binding.aiReportTab.initCallback(object : AiReportTab.TabCallback {
            override fun onSelect(index: Int) {
                binding.dotAnswerView.visibility =
                    if (index == 1) View.VISIBLE else View.GONE
                // Tab 0 holds the H5 page and is reachable only for non-English reports, since the
                // tab bar is hidden otherwise.
                if (!isCompositionEnglish && index == 0) {
                    loadAiReportOcrIfNeeded()
                }
            }
        })

        binding.aiReportView.init(
            report,
            homeworkId,
            questionId,
            CacheUtil.getUserId(),
            isCompositionEnglish,
            object : AiReportView.AiReportCallback {
                // Report list selection is pushed to the page highlight and to the answer labels,
                // so all three show the same block.
                override fun onSelect(index: Int) {
                    aiReportSelectedIndex = index
                    if (!isCompositionEnglish && aiReportOcrLoaded) {
                        highlightAiReportOcr()
                    }
                    binding.dotAnswerView.selectLabelIndex(index, true)
                }

                override fun onRetryAiReviewFail() {
                    retryAiReport()
                }
            }
        )

        // alarmStatus "4": the AI review failed; the report offers the retry (as BottomContentView02CompositionAi).
        if (report.alarmStatus == "4") binding.aiReportView.showAiReviewFailState("AI批改失败")

        // Each freshly rendered report resets the drawer to its medium height.
        reportDrawer?.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MEDIUM_HEIGHT)
    }

    private fun loadAiReportOcrIfNeeded() {
        if (aiReportOcrLoaded) {
            highlightAiReportOcr()
            return
        }
        // The flag is set before the load starts, so switching tabs while the page is still
        // loading does not reload it.
        aiReportOcrLoaded = true

        val currentWebView = getOrCreateWebView()
        currentWebView.loadToParent(binding.webContainer)
        currentWebView.bindSwipeRefreshLayout(binding.swipeRefreshLayout)
        // Seeds the page with the current selection; for example, index 2 gives highlightBlock(3).
        currentWebView.initH5Js = "highlightBlock(${aiReportSelectedIndex + 1})"
        // The URL is built from the common parameters plus homeworkId, questionId and studentId,
        // with each call wrapping the previous result.
        currentWebView.loadUrl(
            WebViewUtil.addUrlParams(
                WebViewUtil.addUrlParams(
                    WebViewUtil.addUrlParams(
                        WebViewUtil.addCommonParams(WebViewConfig.getH5Url("/report/ai")),
                        "homeworkId",
                        homeworkId
                    ),
                    "questionId",
                    questionId
                ),
                "studentId",
                CacheUtil.getUserId()
            )
        )
        currentWebView.jsListener = object : MyWebView.OnJsListener {
            override fun articleIndex(index: Int) {
                // The page callback is posted to the UI thread before any view is touched. After
                // release, hostActivity is null and the callback is dropped.
                hostActivity?.runOnUiThread {
                    aiReportSelectedIndex = index
                    // Keeps initH5Js in step with a selection made inside the page, so the page
                    // seed always matches the current block.
                    currentWebView.initH5Js = "highlightBlock(${index + 1})"
                    binding.aiReportView.updateIndex(index)
                    binding.dotAnswerView.selectLabelIndex(index, false)
                }
            }
        }
    }

    private fun highlightAiReportOcr() {
        // Updates the stored script as well as calling JsCall, so the seed and the live highlight
        // both use the current index.
        webView?.initH5Js = "highlightBlock(${aiReportSelectedIndex + 1})"
        JsCall.highlightBlock(webView, aiReportSelectedIndex)
    }

    private fun getOrCreateWebView(): MyWebView {
        // The web view is created once with a MutableContextWrapper around the activity, falling
        // back to the panel's own context.
        return webView ?: MyWebView(MutableContextWrapper(hostActivity ?: context)).also {
            webView = it
        }
    }

    /**
     * Clears the callbacks and detaches the web view from its parent before destroying it, then
     * drops every reference the panel holds.
     */
    fun release() {
        reportJob?.cancel()
        reportJob = null
        binding.dotAnswerView.onLabelIndexClickListener = null
        webView?.initH5Js = null
        webView?.jsListener = null
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.safeDestroyAndRemove()
        webView = null
        currentQuestion = null
        hostActivity = null
        reportDrawer = null
    }
}
