/*
 * Drives an embedded H5 agent page. It builds the page URL and loads it once, then treats the
 * first status callback from the page's JS as proof that the page has rendered. Three flags
 * (destroyed, h5Loaded, h5Loading) are shared by every entry point: load requests are ignored
 * while a load is pending or finished, and a timeout clears the pending flag so that
 * pull-to-refresh can retry. A send may first pass through an image upload before the page's send
 * method is called, and JS callbacks are posted to the WebView before they touch the UI. destroy()
 * must be the last call; after it, the other public methods and any posted callbacks return early.
 */
package cn.com.dratavo.b_module_main.ui.aiagent

import android.view.MotionEvent

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.config.RouterConfig
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.help.safeDestroyAndRemove
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.aiagent.AiAgentInputView
import cn.com.dratavo.a_common.app.widget.media.SelectMediaHelper
import cn.com.dratavo.a_common.app.widget.webview.JsCall
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil
import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean

import com.kingja.loadsir.core.LoadService
import com.luck.picture.lib.entity.LocalMedia

import java.util.concurrent.atomic.AtomicBoolean

/**
 * AI Agent 的 WebView 页面控制层。
 *
 * 这个类把 WebView 初始化、H5 页面加载、H5 状态同步和 App 与 H5 的交互拆出 Activity，
 * Activity 只负责生命周期转发。
 *
 * 职责边界：
 * - 管 H5 加载、刷新、H5 JS 回调和业务侧消息分发。
 * - 管 Activity onResume 后是否需要重新加载 H5。
 * - 不持有 Activity 生命周期。
 */
internal class AiAgentWebViewController(
    private val webView: MyWebView,
    private val swipeRefresh: SwipeRefreshLayout,
    private val inputView: AiAgentInputView,
    private val loadService: LoadService<Any>,
    private val businessHandler: AiAgentBusinessHandler,
    private val showUploadLoading: (String) -> Unit,
    private val dismissUploadLoading: () -> Unit
) {

    /** Activity 销毁后置为 true，避免异步图片上传或 WebView 回调继续操作已释放的 UI。 */
    private var destroyed = false

    /** H5 页面是否已经主动返回过状态；只有 H5 可渲染后才允许用户发送问题。 */
    private var h5Loaded = false

    /** 防止预加载、页面 onResume 和刷新按钮同时触发多次 loadUrl。 */
    private var h5Loading = false

    /**
     * Posted by preload(), which removes it first, so repeated preload calls leave at most one
     * pending load.
     */
    private val preloadRunnable = Runnable { loadH5IfNeeded() }

    /** WebView 长时间未返回状态时走超时兜底，避免空白页一直挂着。 */
    private val loadTimeoutRunnable = Runnable {
        // Does nothing once the page has reported a status, or when no load is pending, for
        // example after reload() has reset the flags.
        if (destroyed || h5Loaded || !h5Loading) return@Runnable
        h5Loading = false
        // On timeout, refresh is turned back on so the user can pull to retry. Input stays
        // disabled, and the loading overlay gives way to whatever the WebView shows.
        swipeRefresh.isRefreshing = false
        swipeRefresh.isEnabled = true
        inputView.setPageReady(false)
        loadService.showSuccess()
    }

    init {
        initInputView()
        initWebView()
        // reload() resets both load flags; without that, loadH5IfNeeded would return early and the
        // refresh would do nothing.
        swipeRefresh.setOnRefreshListener { reload() }
        // H5 页面自己可滚动时，原生 SwipeRefreshLayout 不能抢走下拉手势。
        swipeRefresh.setOnChildScrollUpCallback { _, _ -> webView.canScrollVertically(-1) }
    }

    private fun initInputView() {
        // 输入控件默认不可发送，H5 返回状态后再打开。
        inputView.setPageReady(false)
        inputView.setCallback(object : AiAgentInputView.Callback {
            override fun onSend(text: String, images: ArrayList<LocalMedia>) {
                sendToH5(text, images)
                simulateDebugBusiness()
            }

            override fun onStopAgent() {
                stopAgent()
            }
        })
    }

    /**
     * 注册 H5 的 JS 回调：视频播放、业务消息和 Agent 请求状态。
     */
    private fun initWebView() {
        // Each of the three callbacks posts its work and checks destroyed inside the posted block,
        // because the controller may be destroyed before the post runs.
        webView.setJsListener(object : MyWebView.OnJsListener {
            override fun playVideo(jsonStr: String) {
                // JS 回调不一定在主线程，统一切回主线程执行。
                webView.post {
                    if (destroyed) return@post
                    RouterConfig.playVideoPlay(GsonUtils.jsonToBean(jsonStr, VideoPlayWrapperBean::class.java))
                }
            }

            override fun toAgentBusiness(jsonStr: String) {
                webView.post { if (!destroyed) businessHandler.handle(jsonStr) }
            }

            override fun showAgentStatus(status: String) {
                webView.post { if (!destroyed) onAgentStatus(status) }
            }
        })
        // 手指按下 WebView 时收起键盘，模拟点击输入框外部关闭输入态。
        webView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                inputView.dismissKeyboard()
            }
            // Returning false leaves the touch unconsumed, so H5 scrolling and taps still reach
            // the WebView.
            false
        }
    }

    /** 预加载 H5，减少用户点进页面时的白屏等待。 */
    fun preload(enabled: Boolean) {
        if (!enabled || destroyed) return
        webView.removeCallbacks(preloadRunnable)
        webView.post(preloadRunnable)
    }

    /** 页面回到前台时，若 H5 尚未加载则带加载页重新加载。 */
    fun onResume() {
        if (destroyed) return
        loadH5IfNeeded(true)
    }

    /** 把键盘显隐状态落到输入控件上。 */
    fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (destroyed) return
        inputView.setKeyboardVisible(visible)
    }

    /**
     * H5 主动返回 Agent 状态，即视为 H5 页面加载成功。
     * status == "1" 表示 Agent 请求中，只影响输入控件状态。
     */
    private fun onAgentStatus(status: String) {
        // Any status string marks the page as loaded, not only "1". Refresh is then disabled, so
        // pulling down never reloads a working page.
        h5Loaded = true
        h5Loading = false
        webView.removeCallbacks(loadTimeoutRunnable)
        swipeRefresh.isRefreshing = false
        swipeRefresh.isEnabled = false
        loadService.showSuccess()
        inputView.setPageReady(true)
        // For example, "1" puts the input into its requesting state, while "0" or any other value
        // clears it.
        inputView.setAgentRequesting(status == AGENT_STATUS_REQUESTING)
    }

    /**
     * DEBUG 环境下的业务模拟入口，当前不执行任何操作。
     */
    private fun simulateDebugBusiness() {
        if (!ENV.DEBUG) return
    }

    /**
     * 加载 Agent H5。
     */
    private fun loadH5IfNeeded(showPageLoading: Boolean = false) {
        // This guard merges calls from preload, onResume and reload into one loadUrl per cycle.
        // Once the page is loaded, only reload() can start another load.
        if (destroyed || h5Loaded || h5Loading) return
        swipeRefresh.isRefreshing = false
        swipeRefresh.isEnabled = false
        if (showPageLoading) {
            loadService.showLoading()
        }
        inputView.setPageReady(false)

        // The URL gets the common params, then studentId, then timestamp, and queryType=1 on
        // tablets only. The timestamp makes each load request a distinct URL.
        val baseUrl = WebViewUtil.addCommonParams(WebViewConfig.getH5Url("/studentAiAgent"))
        val finalUrl = WebViewUtil.addUrlParams(baseUrl, "studentId", CacheUtil.userId)
            .let { WebViewUtil.addUrlParams(it, "timestamp", "${System.currentTimeMillis()}") }
            .let {
                if (DeviceHelper.isTablet()) {
                    WebViewUtil.addUrlParams(it, "queryType", "1")
                } else {
                    it
                }
            }
        // The flag is set and the timeout armed before loadUrl. Removing the old timeout first
        // keeps a single 30,000 ms countdown running.
        h5Loading = true
        webView.removeCallbacks(loadTimeoutRunnable)
        webView.postDelayed(loadTimeoutRunnable, H5_LOAD_TIMEOUT_MILLIS)
        webView.loadUrl(finalUrl)
    }

    /** 刷新只清掉旧 H5 页面并重新加载，不复用上一轮可能失效的 loading 状态。 */
    private fun reload() {
        if (destroyed) return
        webView.removeCallbacks(loadTimeoutRunnable)
        // stopLoading halts the previous page load before the flags are cleared and a fresh load
        // starts with the loading overlay shown.
        webView.stopLoading()
        h5Loaded = false
        h5Loading = false
        loadH5IfNeeded(showPageLoading = true)
    }

    private fun sendToH5(text: String, images: ArrayList<LocalMedia>) {
        if (destroyed) return
        // This sending state is cleared in callH5Send, or in the upload callback when the upload
        // fails.
        inputView.setSending(true)
        if (images.isEmpty()) {
            callH5Send(text, emptyList())
            return
        }
        // The converted files are uploaded, and their paths are later turned into full URLs with
        // HttpConfig.fullUrl.
        val files = SelectMediaHelper.switchFile(images)
        // 只接受第一次上传结果推进后续流程。
        val finished = AtomicBoolean(false)
        SelectMediaHelper.uploadFile(files, object : SelectMediaHelper.UploadCallback {
            override fun onUploadStart() {
                if (!destroyed) showUploadLoading("图片上传中...")
            }

            override fun onUploadResult(isSuccess: Boolean) {
                // compareAndSet lets only the first result through. Later results are dropped,
                // even when the first one was a failure.
                if (!finished.compareAndSet(false, true) || destroyed) return
                dismissUploadLoading()
                if (!isSuccess) {
                    inputView.setSending(false)
                    ToastUtil.show("图片上传失败，请稍后重试")
                    return
                }
                // The URLs keep the order of the files list that was uploaded.
                callH5Send(text, files.map { HttpConfig.fullUrl(it.path) })
            }

            override fun onUploading(successNum: Int, totalNum: Int) = Unit
        })
    }

    /** 调用 H5 的发送方法，失败时提示用户。*/
    private fun callH5Send(text: String, imageUrls: List<String>) {
        if (destroyed) return
        // When the call fails, the typed text is kept so the user can resend. The sending state is
        // reset either way.
        val isActionSuccess = JsCall.sendAiAgent(webView, text, imageUrls)
        if (isActionSuccess) {
            inputView.clearInput()
        } else {
            ToastUtil.show("发送失败，请稍后重试")
        }
        inputView.setSending(false)
    }

    private fun stopAgent() {
        if (destroyed) return
        // The result isn't checked here; the input's requesting state changes only when the next
        // status callback arrives.
        JsCall.stopAiAgent(webView)
    }

    /** 释放所有直接持有的 UI 回调，防止 WebView 异步回调继续访问已销毁的 Activity 控件。 */
    fun destroy() {
        // The flag is set first, so callbacks that are already queued or uploads still in progress
        // see it and return. Listeners are cleared before the WebView is destroyed and removed.
        destroyed = true
        h5Loaded = false
        h5Loading = false
        webView.removeCallbacks(preloadRunnable)
        webView.removeCallbacks(loadTimeoutRunnable)
        swipeRefresh.isRefreshing = false
        swipeRefresh.setOnRefreshListener(null)
        swipeRefresh.setOnChildScrollUpCallback(null)
        inputView.setCallback(null)
        webView.setOnTouchListener(null)
        webView.setJsListener(null)
        // Called unconditionally so that an upload dialog still showing does not outlive the page.
        dismissUploadLoading()
        webView.safeDestroyAndRemove()
    }

    private companion object {
        /**
         * A load that gets no status from the page within 30 seconds triggers loadTimeoutRunnable.
         */
        const val H5_LOAD_TIMEOUT_MILLIS = 30_000L

        const val AGENT_STATUS_REQUESTING = "1"

        const val DEBUG_WRONG_QUESTION_ACTION_JSON =
            "{\"messageTop\":\"这段时间（2026年7月17日-2026年7月24日）新增错题17道，已订正0道，未订正17道。\",\"messageButtom\":\"建议好好订正错题，并做变式训练巩固一下哦~\",\"totalNum\":17,\"reviseTotalNum\":0,\"noReviseTotalNum\":17,\"businessType\":\"wrong_question_query\",\"wqLessonCounts\":[{\"lessonId\":\"1734491392906948611\",\"lessonName\":\"数学\",\"totalNum\":17,\"reviseNum\":0,\"noReviseNum\":17}],\"lessonId\":null,\"startTime\":\"2026-07-17 14:42:05\",\"endTime\":\"2026-07-24 14:42:05\",\"schoolYearId\":null,\"termId\":null,\"index\":0}"
    }

}
