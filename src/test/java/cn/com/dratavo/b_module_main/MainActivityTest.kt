/*
 * Runs the phone MainActivity against the test server after a login. The tests cover the
 * configuration and update requests made at start, launcher broadcasts, session expiry, back
 * presses, the AI assistant tab, the update dialog and service, and the guide screen. logInAs logs
 * in without any screen by calling the API service and storing its result with
 * CacheUtil.setLoginUserInfo, so each test picks an account whose server data sets up its case.
 * tap climbs to the first clickable ancestor, because the matched view is often a text inside a
 * clickable row.
 */
package cn.com.dratavo.b_module_main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.util.AppUpdateService
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.b_module_login.ui.activity.LoginFragmentActivity
import cn.com.dratavo.b_module_main.ui.activity.GuideActivity
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import cn.com.dratavo.b_module_mine.view.UpdateDialog
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The phone main screen, its AI assistant tab, the update check and the guide. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : BackendTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A student of another school, logged in at the stand-in as the login screen does. */
    private fun logInAs(account: String, schoolId: String) =
        CacheUtil.setLoginUserInfo(runBlocking { HttpRequestManger.apiService.loginForPwd("$account@$schoolId", "Abc12345") }.result)

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun View.tap(text: String) {
        var view = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
        // At the window root the parent is not a View, so the cast throws if no clickable ancestor
        // exists.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * null when no dialog has been shown or the latest one is no longer showing.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun mainScreenLoadsTheSchoolSetupAndFollowsTheLauncher() {
        logIn()
        val main = main()
        // Both start-up requests must reach the server before the checks; the update check sends
        // the running versionCode, which is 1 here.
        waitFor { listOf("customConfig/list", "appversion/updateVersion").all { path -> server.requests().any { it.contains(path) } } }
        assertTrue(server.requests().any { it.contains("appversion/updateVersion?currentVersionCode=1") })
        // the launcher asks for the tests page (type 5)
        app.sendBroadcast(Intent("com.dratavo.launcher.action.launch").putExtra("type", 5))
        waitFor { main.shows("2025年10月第一次月考") }
        assertTrue(main.shows("2025年10月第一次月考"))
    }

    @Test
    fun expiredSessionReturnsToLoginWithItsDialog() {
        logInAs("stu1001", "430181002512280001")
        // the account is closed on the student's other device (its session in the data): the stand-in ends every session of it
        URL(server.baseUrl() + "serv-manager/auth/closingAccount?token=token-1001").readText()
        // MainActivity's requests now meet the ended session, which clears the login and starts
        // the login screen.
        main()
        waitFor { !CacheUtil.isLogin() }
        // Several activities may have been started. The sequence drains started intents until the
        // login screen's one, ends at null, and first throws if the login screen never started.
        val login = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == LoginFragmentActivity::class.java.name }
        Robolectric.buildActivity(LoginFragmentActivity::class.java, login).setup()
        // The expiry dialog is checked on the login screen built from that intent, not on
        // MainActivity.
        assertTrue(shownDialog()!!.window!!.decorView.shows("登录状态过期"))
    }

    @Test
    fun backLeavesOnlyWhenPressedTwice() {
        logIn()
        val main = main()
        // The first back press only shows the exit tip; the second finishes the activity.
        main.onBackPressed()
        assertEquals(main.getString(R.string.tip_exit_app), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun phoneTabsLeaveOutClassAndTheAiAssistantOfThisSchool() {
        logIn()
        val main = main()
        waitFor { server.requests().any { it.contains("customConfig/list") } }
        assertTrue(listOf("作业", "测评", "学习", "我的").all { main.shows(it) })
        // This school's configuration hides the class and AI assistant tabs, which stay in the
        // layout as GONE.
        assertEquals(View.GONE, main.findViewById<View>(R.id.root_class).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.root_ai_agent).visibility)
    }

    /**
     * Walks the view tree depth-first and returns every MyWebView it finds, at any depth.
     */
    private fun ViewGroup.webViews(): List<MyWebView> = (0 until childCount).map { getChildAt(it) }
        .flatMap { if (it is MyWebView) listOf(it) else (it as? ViewGroup)?.webViews().orEmpty() }

    @Test
    fun aiAssistantHandsTheQuestionToItsPage() {
        // stu2001's school has the AI assistant tab.
        logInAs("stu2001", "440112002311150001")
        val main = main()
        waitFor { main.shows("AI助手") }
        main.window.decorView.tap("AI助手")
        var page: WebView? = null
        // page is set inside the condition so the found WebView outlives the wait; matching is on
        // the last URL it loaded.
        waitFor { page = (main.window.decorView as ViewGroup).webViews().find { shadowOf(it).lastLoadedUrl?.contains("/studentAiAgent") == true }; page != null }
        val url = shadowOf(page).lastLoadedUrl
        assertTrue(url, url.contains("/h5homework/#/studentAiAgent?") && url.contains("studentId=2001"))
        // the page reports that it is ready
        (shadowOf(page).getJavascriptInterface(MyWebView.JS_BRIDGE_NAME) as MyWebView.JsBridge).showAgentStatus("0")
        // Idles the main looper so work posted by the bridge call runs before the input is used.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val input = main.findViewById<EditText>(cn.com.dratavo.a_common.R.id.et_content)
        input.setText("问".repeat(250))
        // 250 characters typed, 200 kept: the input caps its length at 200.
        assertEquals(200, input.length())
        main.findViewById<View>(cn.com.dratavo.a_common.R.id.iv_send).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val js = shadowOf(page).lastEvaluatedJavascript
        // Sending evaluates a javascript: call to appZntSend with the text as a quoted argument,
        // then clears the input.
        assertTrue(js, js.startsWith("javascript:appZntSend(") && js.contains("问".repeat(200) + "\""))
        assertEquals("", input.text.toString())
    }

    @Test
    fun newerVersionIsOfferedOnceAndInstalled() {
        logInAs("stu4001", "430181002512280002")
        // Removes the stored show_version_update_2 key so an earlier record cannot hide the
        // dialog; stu4001's school is offered version 1.1.0.
        KvUtils.remove("show_version_update_2")
        main()
        waitFor { shownDialog() is UpdateDialog }
        val dialog = shownDialog()!!
        assertTrue(dialog.window!!.decorView.shows("V1.1.0") && dialog.window!!.decorView.shows("新增学习报告"))
        dialog.findViewById<View>(cn.com.dratavo.b_module_mine.R.id.tv_update).performClick()

        // Robolectric only records the service start, so the service is then created and started
        // by hand with that intent.
        val start = shadowOf(app).nextStartedService
        assertEquals(AppUpdateService::class.java.name, start.component!!.className)
        Robolectric.buildService(AppUpdateService::class.java, start).create().startCommand(0, 1)
        var install: Intent? = null
        // Each poll takes the next started activity and drops it unless it is ACTION_VIEW, which
        // the download ends with.
        waitFor { install = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }; install != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        val apk = File(cn.com.dratavo.a_common.app.config.FilePathUtils.getApkPath(app), "student-1.1.0.apk")
        // The file under the app's APK path holds exactly the body the server served.
        assertEquals("stand-in package 1.1.0", apk.readText())

        // the same version is not offered again
        main()
        waitFor { server.requests().count { it.contains("appversion/updateVersion") } >= 2 }
        // A second version check was made, yet the latest dialog is still the first one, so no new
        // offer appeared.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun tooOldAndTooNewVersionsAskForTheirOwnStep() {
        // stu5001's school reports a version above this build, so the dialog asks for an update.
        logInAs("stu5001", "430181002512280003")
        main()
        waitFor { shownDialog()?.window?.decorView?.shows("当前版本过低") == true }
        assertTrue(shownDialog()!!.window!!.decorView.shows("当前版本过低，请更新至1.1.0"))
        shownDialog()!!.dismiss()

        logInAs("stu6001", "430181002512280004")
        main()
        // stu6001's school reports a version below this build. The service phone must also have
        // loaded, or the dial button has no number yet.
        waitFor { shownDialog()?.window?.decorView?.shows("当前版本过高") == true && SettingConfig.getServicePhone().isNotEmpty() }
        shownDialog()!!.window!!.decorView.tap("拨打客服热线")
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-000-0000", dial.dataString)
    }

    @Test
    fun guideLeadsToTheMainScreen() {
        logIn()
        // Navigating by route from outside any activity starts GuideActivity on the application.
        ARouter.getInstance().build("/main/GuideActivity").navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, intent.component!!.className)
        val guide = Robolectric.buildActivity(GuideActivity::class.java, intent).setup().get()
        // Idles the main looper so the guide's posted work finishes before the skip text is looked
        // for.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        guide.window.decorView.tap(guide.getString(R.string.guide_skip))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
