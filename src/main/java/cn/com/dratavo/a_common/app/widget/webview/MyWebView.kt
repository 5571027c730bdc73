/*
 * A WebView that init configures for JavaScript, DOM storage, wide viewport, autoplaying media and
 * mixed content, with a default client and the JsBridge registered under "android". On each
 * finished page, MyWebViewClient calls onPageLoaded, which stops a bound SwipeRefreshLayout and
 * evaluates initH5Js. Pulling to refresh calls reload, which leads back to that point. Bridge
 * methods turn null strings into empty ones or parse JSON into beans, then forward to jsListener,
 * whose methods all default to doing nothing. onTouchEvent can keep a parent from intercepting
 * gestures.
 */
package cn.com.dratavo.a_common.app.widget.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.util.TempLogUtil
import cn.com.dratavo.a_common.data.model.bean.H5AiReportBean
import cn.com.dratavo.a_common.data.model.bean.MediaPlayWrapperBean

/**
 * 通用 WebView：开启 JS 与 DOM 存储，注册 H5 调用 App 的桥接对象 [JS_BRIDGE_NAME]，
 * 页面加载完成后执行 [initH5Js]，可绑定下拉刷新
 */
@SuppressLint("SetJavaScriptEnabled")
open class MyWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    companion object {
        /**
         * H5 调用 App 的桥接对象名：window.android.xxx(...)
         */
        const val JS_BRIDGE_NAME = "android"
    }

    /**
     * H5 回调监听，桥接方法在 JS 线程回调，监听方自行切换线程
     */
    @set:JvmName("jsListenerValueSet")
    var jsListener: OnJsListener? = null

    /**
     * 每次页面加载完成后执行的脚本
     */
    @set:JvmName("initH5JsValueSet")
    var initH5Js: String? = null

    /**
     * 是否位于 ViewPager2 中：触摸时请求父布局不拦截，保证 H5 内部横向滑动
     */
    var viewPager2: Boolean = false

    /**
     * 绑定的下拉刷新布局
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    init {
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // Media may start without a user tap.
            mediaPlaybackRequiresUserGesture = false
            // LOAD_DEFAULT uses a cached response while it is valid and otherwise loads from the
            // network.
            cacheMode = WebSettings.LOAD_DEFAULT
            //学校服务器为 http，允许混合内容
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webViewClient = MyWebViewClient()
        webChromeClient = WebChromeClient()
        // Only methods annotated with @JavascriptInterface can be called from the page.
        addJavascriptInterface(JsBridge(), JS_BRIDGE_NAME)
    }

    fun setJsListener(l: OnJsListener?) {
        jsListener = l
    }

    fun setInitH5Js(js: String?) {
        initH5Js = js
    }

    /**
     * 绑定下拉刷新：下拉重新加载，页面加载完成后结束刷新
     */
    fun bindSwipeRefreshLayout(layout: SwipeRefreshLayout) {
        // The layout is stored so onPageLoaded can stop its spinner, and its refresh listener is
        // replaced by a reload.
        swipeRefreshLayout = layout
        layout.setOnRefreshListener { reload() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only when viewPager2 is set: DOWN and MOVE ask the parent not to intercept, UP and
        // CANCEL release it, and every event still reaches the WebView.
        if (viewPager2 && event != null) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                    parent?.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 页面加载完成：结束下拉刷新并执行初始化脚本
     */
    internal fun onPageLoaded() {
        // Runs on each finished load, so the script is evaluated again after a reload or a
        // navigation.
        swipeRefreshLayout?.isRefreshing = false
        val js = initH5Js
        if (!js.isNullOrEmpty()) {
            // The script's result is ignored.
            evaluateJavascript(js, null)
        }
    }

    /**
     * 默认的 WebViewClient，调用方替换后不再自动执行 [initH5Js]
     */
    open inner class MyWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            TempLogUtil.debug("WebView加载--->$url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onPageLoaded()
        }
    }

    /**
     * H5 调用 App 的桥接对象，方法名与 [OnJsListener] 一致
     */
    inner class JsBridge {
        @JavascriptInterface
        fun playVideo(json: String?) {
            jsListener?.playVideo(json.orEmpty())
        }

        @JavascriptInterface
        fun playMedia(json: String?) {
            // When parsing gives null, the call stops here and the listener is not called.
            val media = GsonUtils.jsonToBean(json, MediaPlayWrapperBean::class.java) ?: return
            jsListener?.playMedia(media)
        }

        @JavascriptInterface
        fun showPdfImages(json: String?) {
            jsListener?.showPdfImages(json.orEmpty())
        }

        @JavascriptInterface
        fun toAiReport(json: String?) {
            // Same rule: a null bean is not forwarded.
            val bean = GsonUtils.jsonToBean(json, H5AiReportBean::class.java) ?: return
            jsListener?.toAiReport(bean)
        }

        @JavascriptInterface
        fun articleIndex(index: Int) {
            jsListener?.articleIndex(index)
        }

        @JavascriptInterface
        fun onPageInitialized() {
            jsListener?.onPageInitialized()
        }

        @JavascriptInterface
        fun postAnswer(answer: String?) {
            jsListener?.postAnswer(answer.orEmpty())
        }

        @JavascriptInterface
        fun reviewQuestion(reviewRightWrong: String?) {
            jsListener?.reviewQuestion(reviewRightWrong.orEmpty())
        }

        @JavascriptInterface
        fun hasPageChange() {
            jsListener?.hasPageChange()
        }

        @JavascriptInterface
        fun toFixWrong() {
            jsListener?.toFixWrong()
        }

        @JavascriptInterface
        fun toAsk() {
            jsListener?.toAsk()
        }

        @JavascriptInterface
        fun toAiReview() {
            jsListener?.toAiReview()
        }

        @JavascriptInterface
        fun toWeiPlay() {
            jsListener?.toWeiPlay()
        }

        @JavascriptInterface
        fun toAgentBusiness(json: String?) {
            jsListener?.toAgentBusiness(json.orEmpty())
        }

        @JavascriptInterface
        fun showAgentStatus(status: String?) {
            jsListener?.showAgentStatus(status.orEmpty())
        }

        @JavascriptInterface
        fun aiReviewStatus(status: String?) {
            jsListener?.aiReviewStatus(status.orEmpty())
        }

        @JavascriptInterface
        fun closeAiReview() {
            jsListener?.closeAiReview()
        }
    }

    /**
     * H5 回调，按需重写
     */
    interface OnJsListener {
        /** 播放视频 */
        fun playVideo(json: String) {}

        /** 播放音视频资源 */
        fun playMedia(media: MediaPlayWrapperBean) {}

        /** 展示 PDF 图片 */
        fun showPdfImages(json: String) {}

        /** 打开 AI 报告 */
        fun toAiReport(bean: H5AiReportBean) {}

        /** 作文段落索引变化 */
        fun articleIndex(index: Int) {}

        /** H5 初始化完成 */
        fun onPageInitialized() {}

        /** 提交答案 */
        fun postAnswer(answer: String) {}

        /** 批改题目 */
        fun reviewQuestion(reviewRightWrong: String) {}

        /** 页面数据发生变化 */
        fun hasPageChange() {}

        /** 去订正 */
        fun toFixWrong() {}

        /** 去提问 */
        fun toAsk() {}

        /** AI 批阅 */
        fun toAiReview() {}

        /** 播放微课 */
        fun toWeiPlay() {}

        /** AI 智能体业务跳转 */
        fun toAgentBusiness(json: String) {}

        /** AI 智能体状态 */
        fun showAgentStatus(status: String) {}

        /** AI 批阅状态 */
        fun aiReviewStatus(status: String) {}

        /** 关闭 AI 批阅 */
        fun closeAiReview() {}
    }
}
