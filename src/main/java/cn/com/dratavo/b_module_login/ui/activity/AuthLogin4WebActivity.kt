/*
 * Runs a third-party single sign-on page in a WebView and turns its callback into an app login.
 * initView reads the AuthBean extra and clears the WebView cookies. It then installs a client that
 * blocks blacklisted URLs and catches callbacks carrying userInfoUrl, loads ssoLoginUrl, and asks
 * the view model for the blacklist. createObserver fills the blacklist and handles the login
 * result: on success it saves the user and opens the main screen, and on failure it shows a dialog
 * that closes this page.
 */
package cn.com.dratavo.b_module_login.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.navMainActivity
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.data.model.bean.AuthBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_login.databinding.ActivityWebAuthBinding
import cn.com.dratavo.b_module_login.viewmodel.VMLogin

class AuthLogin4WebActivity : BaseActivity<VMLogin>() {

    /**
     * URL fragments to block; it stays empty until blackUrlListLiveData delivers, so no URL is
     * blocked before then.
     */
    private val blackList: ArrayList<String> = ArrayList()
    private lateinit var binding: ActivityWebAuthBinding
    private lateinit var authBean: AuthBean
    override fun createContentView(): View {
        binding = ActivityWebAuthBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws if the extra is missing, so launch is the expected way to open this
        // screen.
        authBean = intent.getSerializableExtra("authBean") as AuthBean
        initTitleBar(authBean.thirdPartyName)
        CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()
        // Dropping every stored cookie before the first load makes the provider page start without
        // any earlier session.
        cookieManager.removeSessionCookies(null)
        cookieManager.removeAllCookie()
        cookieManager.flush()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // 拦截黑名单地址；带 userInfoUrl 的回调交给登录处理
                if (isMachBlack(request.url.toString())) {
                    return true
                }
                val url = request.url
                // A non-empty value means the provider redirected back with login data, so the
                // page is not loaded and the value goes to the view model instead.
                val param = getParam4Url(url)
                if (!TextUtils.isEmpty(param)) {
                    handlerLogin(param)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            private fun getParam4Url(uri: Uri): String {
                // Only URLs containing qlThirdParty count as callbacks; any other URL yields an
                // empty string.
                if (!uri.toString().contains("qlThirdParty")) {
                    return ""
                }
                var param: String = uri.getQueryParameter("userInfoUrl") ?: ""
                if (TextUtils.isEmpty(param)) {
                    val uri1 =
                        Uri.parse(uri.scheme + "://" + uri.host + uri.path + uri.encodedFragment)
                    param = uri1.getQueryParameter("userInfoUrl") ?: ""
                }
                return param
            }
        }
        initLoadSir(binding.webView)
        loadservice.showSuccess()
        binding.webView.loadUrl(authBean.ssoLoginUrl)
        // The blacklist is requested after loadUrl, so the first navigations can run before it
        // arrives.
        mViewModel.getBlackList()
    }

    private fun handlerLogin(param: String) {
        mViewModel.login4AuthUrl(param)
    }

    override fun createObserver() {
        super.createObserver()
        // A null or empty result keeps the previous list instead of clearing it.
        mViewModel.blackUrlListLiveData.observe(this) {
            if (it != null && it.result.isNotEmpty()) {
                blackList.clear()
                blackList.addAll(it.result)
            }
        }
        mViewModel.loginData.observe(this) {
            // On success the user is cached before navigating, and afterwards a
            // login_success_close_page event with true is posted on LiveBus.
            if (it.isSuccess) {
                CacheUtil.setLoginUserInfo(it.result)
                mActivity?.let { it1 -> navMainActivity(it1) }
                LiveBus.get().postEvent("login_success_close_page", true)
            } else {
                showErrorMsg(it.errorMsg)
            }
        }
    }

    /**
     * The dialog can't be dismissed by back or by an outside touch, and its only button finishes
     * this activity, so a failed login ends the web flow.
     */
    private fun showErrorMsg(errorMsg: String?) {
        val builder: CommonDialog.Builder = CommonDialog.Builder(this)
        builder.setContent(errorMsg.orEmpty())
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.setSingleButton("确定", object : CommonDialog.SingleClickListener {
            override fun onClick(isSelector: Boolean) {
                finish()
            }
        })
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Substring match: a URL is blocked if it contains any blacklist entry. A null URL never
     * matches, and any exception is swallowed and reported as no match.
     */
    private fun isMachBlack(url: String?): Boolean {
        try {
            for (i in blackList.indices) {
                if (url?.contains(blackList[i]) == true) return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    companion object {
        /**
         * A null context starts nothing; the AuthBean travels as a serializable extra that
         * initView reads back.
         */
        fun launch(context: Context?, authBean: AuthBean) {
            context?.let {
                val intent = Intent(it, AuthLogin4WebActivity::class.java).apply {
                    putExtra("authBean", authBean)
                }
                it.startActivity(intent)
            }
        }
    }
}
