/*
 * Tests the sign-in routes that bypass the password form: provider lists, the web sign-in page, a
 * ticket deep link, WeChat accounts at several schools, and the saved-account popup. A provider
 * picked from a list is checked through the AuthBean that the login screen passes to
 * AuthLogin4WebActivity. The web flow is driven by calling the page's WebViewClient directly with
 * built requests, because Robolectric's WebView renders nothing. ENV.isDzAiStyle is a global flag
 * that one test turns on, and standardBuild clears it after every test so the next test starts
 * from the default.
 */
package cn.com.dratavo.b_module_login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.AuthBean
import cn.com.dratavo.a_common.data.model.bean.HistoryAccount
import cn.com.dratavo.b_module_login.ui.activity.AuthLogin4WebActivity
import cn.com.dratavo.b_module_login.ui.activity.BindSchoolListActivity
import cn.com.dratavo.b_module_login.ui.activity.DzAuthLoginActivity
import cn.com.dratavo.b_module_login.ui.activity.LoginFragmentActivity
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import cn.com.dratavo.smarthomeworkforstudent.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign-in through third parties, the saved accounts and the school list of a WeChat user. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest : BackendTest() {

    @After
    fun standardBuild() {
        ENV.isDzAiStyle = false
    }

    /**
     * Defaults to tab 1, the account-and-password tab.
     */
    private fun login(tab: Int = 1): Activity = Robolectric.buildActivity(LoginFragmentActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), LoginFragmentActivity::class.java).putExtra("currentItem", tab)).setup().get()

    /**
     * Measures the list at EXACTLY 600 by 800 and lays it out, so holders exist for the rows that
     * fit. A position past what fits in 800 pixels gets no holder, and the !! throws.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 600, 800)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns and removes the oldest activity intent on the application, or null when none is
     * left.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * The next intent this activity started has to open the web sign-in screen; its authBean extra
     * names the chosen provider.
     */
    private fun Activity.startedProvider(): AuthBean {
        val intent = started()
        assertEquals(AuthLogin4WebActivity::class.java.name, intent.component!!.className)
        return intent.getSerializableExtra("authBean") as AuthBean
    }

    @Test
    fun quickLoginListsTheProvidersOfItsChannel() {
        // With this flag on, the login screen shows the quick-login provider list, and the server
        // returns a single provider for it.
        ENV.isDzAiStyle = true
        val activity = login()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        list.row(0).performClick()
        assertEquals("示例智慧教育平台", activity.startedProvider().thirdPartyName)
    }

    @Test
    fun pickingASavedAccountAfterADeleteFillsThatAccount() {
        // Empties the saved accounts so only the two saved below exist. The checks below show the
        // account saved last is row 0: after row 0 is deleted, the row left fills stu1002.
        CacheUtil.getHistoryAccounts().forEach { CacheUtil.deleteHistoryAccount(it) }
        val school = CacheUtil.getHistorySchool()
        CacheUtil.saveHistoryAccount(HistoryAccount("stu1002", "1002", "stu1002", "李小红", school))
        CacheUtil.saveHistoryAccount(HistoryAccount("stu1001", "1001", "stu1001", "张小明", school))
        val activity = login()
        activity.findViewById<View>(R.id.img_arrow).performClick()
        // The saved accounts appear in a popup window attached to the application, not in a
        // dialog.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recycler_view_pop)
        // Deletes the first row with its delete icon; the adapter must drop it straight away.
        list.row(0).findViewById<View>(R.id.img_pop_pwd_delete).performClick()
        assertEquals(1, list.adapter!!.itemCount)
        list.row(0).performClick()
        // The remaining row, now at position 0, has to fill its own account and not the deleted
        // one's.
        assertEquals("stu1002", activity.findViewById<TextView>(R.id.edit_teacher).text.toString())
    }

    @Test
    fun providerSheetOpensTheSignInOfTheTappedProvider() {
        val activity = login()
        activity.findViewById<View>(R.id.tv_third_dialog).performClick()
        // The provider sheet is the newest dialog, and its list fills from the server
        // asynchronously.
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount)
        list.row(0).performClick()
        assertEquals("示例统一身份认证", activity.startedProvider().thirdPartyName)
    }

    private fun webSignIn(): Pair<AuthLogin4WebActivity, WebView> {
        // ssoLoginUrl points at the server's demo SSO page.
        val provider = AuthBean("示例统一身份认证", "", server.hostUrl() + "/sso/demo/login")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AuthLogin4WebActivity::class.java).putExtra("authBean", provider)
        val activity = Robolectric.buildActivity(AuthLogin4WebActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(cn.com.dratavo.a_common.R.id.webView)
        // The page first loads the provider's sign-in address. The wait for the appBlackUrl/list
        // request makes sure the list has been asked for before navigate is used.
        assertEquals(provider.ssoLoginUrl, shadowOf(web).lastLoadedUrl)
        waitFor { server.requests().any { it.contains("appBlackUrl/list") } }
        return activity to web
    }

    /** What the provider's site sends the page to after the account's sign-in there (its refresh address). */
    private fun signInAtTheProvider(account: String): String =
        Regex("url=([^\"]+)").find(URL(server.hostUrl() + "/sso/demo/login?loginName=$account&password=Abc12345").readText())!!.groupValues[1]

    /**
     * Calls the page's WebViewClient as a main-frame GET redirect would and returns its answer.
     * true means the client took over or blocked the address; false lets the WebView load it.
     */
    private fun WebView.navigate(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    @Test
    fun webSignInLogsInTheProviderAccount() {
        val (_, web) = webSignIn()
        // The refresh address carries the provider's result, so the client must intercept it
        // (true) and turn it into an app login.
        assertTrue(web.navigate(signInAtTheProvider("stu1001")))
        waitFor { CacheUtil.isLogin() }
        assertEquals("1001", CacheUtil.userId)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun webSignInBlocksListedPagesAndEndsOnASpentTicket() {
        val (activity, web) = webSignIn()
        // Blocking only works once the list has arrived, so the blocked address is polled until
        // the client intercepts it.
        waitFor { web.navigate("https://blocked.example/page") }
        assertTrue(web.navigate("https://blocked.example/page"))
        // An unlisted page of the provider's own site loads normally.
        assertFalse(web.navigate(server.hostUrl() + "/sso/demo/help"))

        // the ticket of this sign-in is used up elsewhere before the page hands it on
        val callback = signInAtTheProvider("stu1001")
        URL(Uri.parse(callback).getQueryParameter("userInfoUrl")).readText()
        // The client gets the callback whose ticket was already used, so its own exchange has to
        // fail; the return value is not checked.
        web.navigate(callback)
        // the failure dialog, after the loading one
        val ok = ArrayList<View>()
        // A loading dialog comes first, so only a dialog that is still showing counts. ok fills
        // once the failure dialog with 确定 is up.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT); ok.isNotEmpty() }
        ok.first().performClick()
        assertFalse(CacheUtil.isLogin())
        // Confirming the failure finishes the web sign-in screen without any login.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ticketLinkOfTheEducationAppLogsIn() {
        // The manifest must route this scheme and host to DzAuthLoginActivity. The query carries
        // the server host, the app id and the ticket the activity sends on.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dratavostudent://auth?host=${server.hostUrl()}&appId=edu-app&ticket=edu-ticket-1001"))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(DzAuthLoginActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // Started with the link as its intent, the activity asks getUserInfoForSdEduApp for the
        // user behind the ticket.
        Robolectric.buildActivity(DzAuthLoginActivity::class.java, link).setup()
        waitFor { CacheUtil.isLogin() }
        assertEquals("1001", CacheUtil.userId)
        assertTrue(server.requests().any { it.startsWith("GET /serv-manager/thirdParty/oauth2/getUserInfoForSdEduApp") })
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun weChatOfSeveralSchoolsLogsInAtThePickedSchool() {
        val login = login(0)
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            .onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-two" })
        val intent = login.started()
        assertEquals(BindSchoolListActivity::class.java.name, intent.component!!.className)

        val pick = Robolectric.buildActivity(BindSchoolListActivity::class.java, intent).setup().get()
        val list = pick.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Reads every row's name, laying the list out for each position; the order follows the
        // server's list.
        val names = (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        assertEquals(listOf("示例学校", "示例开发学校"), names)
        // Picking the second school and pressing login signs in as that school's account, 2001.
        list.row(1).performClick()
        pick.findViewById<View>(R.id.btn_login).performClick()
        waitFor { CacheUtil.isLogin() }
        assertEquals("2001", CacheUtil.userId)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
