/*
 * Reads host, appId and ticket from an incoming link and passes them to the view model's
 * login4Auth. This runs on first launch and again whenever the running activity receives a new
 * intent.
 */
package cn.com.dratavo.b_module_login.ui.activity

import android.content.Intent
import android.os.Bundle

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.b_module_login.viewmodel.VMLogin

class DzAuthLoginActivity : LoginFragmentActivity<VMLogin>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlerAuth()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets handlerAuth read the new link rather than the one that
        // started the activity.
        setIntent(intent)
        handlerAuth()
    }

    private fun handlerAuth() {
        val data = intent?.data
        val host: String
        val ticket: String
        val appId: String
        if (data != null) {
            // A missing parameter becomes the text "null", since toString on a null value returns
            // that.
            host = data.getQueryParameter("host").toString()
            appId = data.getQueryParameter("appId").toString()
            ticket = data.getQueryParameter("ticket").toString()
            // The data is cleared here, so a later handlerAuth on this intent takes the
            // empty-value branch.
            intent.data = null
        } else {
            host = ""
            appId = ""
            ticket = ""
        }
        // When DEBUG_TEST_CHANGE is set, the link's host is ignored and a fixed test address is
        // used.
        val url = if (ENV.DEBUG_TEST_CHANGE) "https://dzai-test.example" else host
        // A logged-in session first posts "common_destroy_main"; the login call is the same in
        // both branches.
        if (CacheUtil.isLogin()) {
            LiveBus.get().postEvent("common_destroy_main", true)
            mViewModel.login4Auth(url, appId, ticket)
        } else {
            mViewModel.login4Auth(url, appId, ticket)
        }
    }

    override fun allowReconstruction(): Boolean {
        return true
    }
}
