/*
 * Keeps at most one preloaded MyWebView. It is created on the application context inside a
 * MutableContextWrapper and already loading an H5 page. getWrongPage hands it out, or a new one,
 * then switches its base context to the requesting activity and loads the given URL. Extensions
 * move a WebView into a parent and tear it down.
 */
package cn.com.dratavo.a_common.app.help

import android.app.Activity
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebView
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil

/**
 * H5 WebView 预加载池：提前创建一个已加载 H5 应用的 [MyWebView]，打开错题/作业详情时直接取用
 */
object WebViewPool {

    /**
     * 预加载好的 WebView，取用后置空，下次预加载重新创建
     */
    private var pooledWebView: MyWebView? = null

    /**
     * 预加载错题详情页
     * @param path H5 路由地址
     */
    fun preLoadWrongPage(path: String = WebViewConfig.URL_STUDY_WRONG_DETAILS_V2) {
        preLoad(path)
    }

    /**
     * 预加载学习（错题训练）页
     */
    fun preLoadStudyPage() {
        preLoad(WebViewConfig.URL_STUDY_WRONG_TRAIN)
    }

    private fun preLoad(path: String) {
        // While a WebView is pooled, any preload does nothing, even for a different path.
        if (pooledWebView != null) return
        try {
            // The wrapper lets the base context be changed to an activity later without rebuilding
            // the view.
            pooledWebView = MyWebView(MutableContextWrapper(BaseApplication.app)).apply {
                loadUrl(WebViewUtil.addCommonParams(WebViewConfig.getH5Url(path)))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            pooledWebView = null
        }
    }

    /**
     * 取出预加载的 WebView 并加载地址，没有预加载时新建一个
     * @param activity 使用的界面，作为 WebView 的 Context
     * @param url 要加载的地址
     */
    fun getWrongPage(activity: Activity, url: String): MyWebView? {
        // If nothing is preloaded, a new unloaded WebView is built. Null comes back only when that
        // construction throws.
        val webView = pooledWebView ?: try {
            MyWebView(MutableContextWrapper(BaseApplication.app))
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
        // The pool is cleared before the view is returned, so the same view never goes to two
        // screens. Nothing refills it until a preload call.
        pooledWebView = null
        (webView.context as? MutableContextWrapper)?.baseContext = activity
        // The given URL replaces whatever page was preloaded.
        webView.loadUrl(url)
        return webView
    }
}

/**
 * 从原父布局移除，铺满添加到 [parent]
 */
fun WebView.loadToParent(parent: ViewGroup) {
    val oldParent = this.parent as? ViewGroup
    // Re-adding to the same parent is skipped, which keeps its current layout params.
    if (oldParent === parent) return
    oldParent?.removeView(this)
    parent.addView(
        this,
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    )
}

/**
 * 安全销毁 WebView：停止加载、移除 JS 接口与回调、从父布局移除后销毁，异常忽略
 */
fun WebView.safeDestroyAndRemove() {
    // Order matters: loading stops and callbacks are detached, then the view leaves its parent
    // before destroy. Any exception is printed and ignored.
    try {
        stopLoading()
        removeJavascriptInterface(MyWebView.JS_BRIDGE_NAME)
        if (this is MyWebView) {
            jsListener = null
            initH5Js = null
        }
        webChromeClient = null
        (parent as? ViewGroup)?.removeView(this)
        removeAllViews()
        destroy()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
