/*
 * Starts LaunchActivity and OpenLaunchActivity under Robolectric in each launch state and reads
 * which screen they start. First run shows the agreement, and declining finishes with nothing
 * started; later runs without a login start login after a one-second delay; a kept login is sent
 * to the auto-login endpoint, whose answer picks the main screen or login with a status code in
 * token_out. Pocket devices pass a launch type by deep link or extra, and the @After hook restores
 * the shared ENV and bus values such launches leave behind.
 */
package cn.com.dratavo.smarthomeworkforstudent.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.pocket.PocketHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import cn.com.dratavo.b_module_login.ui.activity.LoginFragmentActivity
import cn.com.dratavo.b_module_home.ui.HomeworkReportActivity
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The launcher screens choose between the agreement, login and the main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest : BackendTest() {

    /**
     * setup() runs the activity through create, start and resume before returning it.
     */
    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /**
     * The shadow hands out each started intent once, so a second call gives the following start or
     * null.
     */
    private fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

    @Test
    fun firstRunAsksForTheAgreement() {
        // With first_install true the launcher shows the agreement before anything else.
        KvUtils.setValue("first_install", true)
        val declined = start(LaunchActivity::class.java)
        // Declining finishes the launcher without starting any screen.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_disagree).performClick()
        assertTrue(declined.isFinishing)
        assertNull(declined.next())

        val agreed = start(LaunchActivity::class.java)
        val agreement = ShadowDialog.getLatestDialog()
        // Back is ignored, so the only ways out are the two buttons.
        agreement.onBackPressed()
        assertTrue("back does not close it", agreement.isShowing)
        val text = agreement.findViewById<TextView>(R.id.tv_protocol).text.toString()
        assertTrue(text.contains("《用户协议》") && text.contains("《隐私政策》"))
        agreement.findViewById<TextView>(R.id.btn_agree).performClick()
        assertFalse(agreement.isShowing)
        // Agreeing stores first_install as false; the default true means an unset key would fail
        // this check.
        assertFalse(KvUtils.getValueBool("first_install", true))
        assertEquals(LoginFragmentActivity::class.java.name, agreed.next()!!.component!!.className)
    }

    @Test
    fun laterRunWithoutLoginOpensLoginAfterASecond() {
        val activity = start(LaunchActivity::class.java)
        // Nothing starts straight away when no one is logged in.
        assertNull(activity.next())
        // Advancing the main looper by one second runs the delayed start of the login screen.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val login = activity.next()!!
        assertEquals(LoginFragmentActivity::class.java.name, login.component!!.className)
        // The -1 default tells a missing extra from the 0 the launcher sets here.
        assertEquals(0, login.getIntExtra("token_out", -1))
    }

    @Test
    fun cachedLoginIsCheckedAndOpensTheMainScreen() {
        logIn("token-1001")
        val activity = start(LaunchActivity::class.java)
        val intent = activity.started()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The kept token is checked by posting to the auto-login endpoint before the main screen
        // is chosen.
        assertTrue(server.requests().contains("POST /serv-manager/login/app/autoLogin"))
        // the main screen opens on its tab bar
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = ArrayList<View>()
        // findViewsWithText collects views whose text contains the given string; at least one
        // match must be visible.
        main.window.decorView.findViewsWithText(tabs, "我的", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(tabs.any { it.isShown })
    }

    /** The login screen the launcher opens after its auto-login was refused. */
    private fun loginAfterLaunch(): Intent {
        val activity = start(LaunchActivity::class.java)
        return activity.started().also { assertEquals(LoginFragmentActivity::class.java.name, it.component!!.className) }
    }

    @Test
    fun expiredLoginOpensLoginWithTheServerStatus() {
        logIn("token-expired")
        val login = loginAfterLaunch()
        // The refused auto-login passes status 100 to login and clears the kept login.
        assertEquals(100, login.getIntExtra("token_out", -1))
        assertFalse(CacheUtil.isLogin())
    }

    /** The school's licence ran out after the student logged in: the kept login is refused too. */
    @Test
    fun keptLoginOfAnExpiredSchoolOpensLoginWithTheExpiryMessage() {
        // The kept user carries the test server's hostUrl, so the auto-login request reaches it.
        CacheUtil.setLoginUserInfo(Gson().fromJson("{\"userId\":\"3001\",\"token\":\"token-3001\",\"loginSchoolId\":\"450100002401010001\",\"hostUrl\":\"${server.hostUrl()}\"}", UserInfo::class.java))
        val login = loginAfterLaunch()
        // An expired school licence passes status 1003 instead of 100.
        assertEquals(1003, login.getIntExtra("token_out", -1))
        assertFalse(CacheUtil.isLogin())
        // The login screen built from that intent opens a dialog whose expiry message must appear
        // exactly once, as single() demands.
        Robolectric.buildActivity(LoginFragmentActivity::class.java, login).setup()
        val shown = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(shown, "学校授权过期", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.single().isShown)
    }

    /** The pocket launch leaves its tab in ENV and on the app's bus: later screens start without one, as after a logout there. */
    @After
    fun noLaunchType() {
        ENV.defaultMainIndex = 1
        LiveBus.get().postEvent("common_egg_launch_type", -1)
    }

    /** The pocket device's desktop starts the app with a type: 5 the tests tab, 2 the report, 10 the pen dialog. */
    @Test
    fun pocketLaunchTypeOpensItsPage() {
        // Build brand and product must be set before DeviceHelper.init reads them, or the device
        // is not taken for a pocket device.
        ShadowBuild.setBrand("BL")
        ShadowBuild.setProduct("PK1")
        DeviceHelper.init(ApplicationProvider.getApplicationContext()) // as the application's start finds the device
        PocketHelper.INSTANCE.setReport4Pocket(-1)
        logIn()
        // Each launch builds the launcher with the given intent, then the main screen with the
        // intent the launcher started.
        fun launch(intent: Intent): MainActivity {
            val launch = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
            return Robolectric.buildActivity(MainActivity::class.java, launch.started()).setup().get()
        }

        // Type 5 arrives as a query parameter in a deep link; the tests tab then lists the monthly
        // exam.
        val tests = launch(Intent().setData(Uri.parse("dratavostudent://launch?type=5")))
        waitFor { tests.shows("2025年10月第一次月考") }
        assertTrue(tests.shows("2025年10月第一次月考"))

        // Type 2 arrives as an intent extra, and the main screen in turn starts the homework
        // report.
        val report = launch(Intent().putExtra("type", 2))
        assertEquals(HomeworkReportActivity::class.java.name, report.next()!!.component!!.className)

        launch(Intent().putExtra("type", 10))
        // The safe calls let the wait poll before any dialog exists.
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.shows("连接智能笔") == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.shows("连接智能笔"))
    }

    @Test
    fun openLaunchNeverLogsInAgain() {
        logIn("token-1001")
        val activity = start(OpenLaunchActivity::class.java)
        // OpenLaunchActivity goes straight to the main screen, and no auto-login request is
        // recorded.
        assertEquals(MainActivity::class.java.name, activity.next()!!.component!!.className)
        assertFalse(server.requests().any { it.contains("autoLogin") })
    }
}
