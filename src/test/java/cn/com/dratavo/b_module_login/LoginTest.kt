package cn.com.dratavo.b_module_login

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.b_module_login.ui.activity.LoginFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import standin.server.BackendServer

/** L1, L3: the login screen's password tab against the back-end stand-in, reached through the app's own server override. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        // the host's network: connected, with internet
        val cm = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        server = BackendServer.start(0)
        ENV.DEBUG_TEST_CHANGE_IP_VALUE = server.baseUrl()
        KvUtils.setValue("first_install", false)
        CacheUtil.saveHistorySchool(SchoolListBean("430181002512280001", "示例学校", server.hostUrl()))
    }

    @After
    fun stopServer() = server.stop()

    private fun open(tab: Int): Activity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoginFragmentActivity::class.java)
            .putExtra("currentItem", tab)
        return Robolectric.buildActivity(LoginFragmentActivity::class.java, intent).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.clickLogin() {
        // the visible tab's login button
        val buttons = ArrayList<View>()
        window.decorView.findViewsWithText(buttons, "登录", View.FIND_VIEWS_WITH_TEXT)
        buttons.first { it.isShown && it.id == R.id.btn_login }.performClick()
    }

    @Test
    fun passwordLoginKeepsTheUser() {
        val activity = open(1)
        activity.type(R.id.edit_teacher, "stu1001")
        activity.type(R.id.edit_pwd, "Abc12345")
        activity.clickLogin()
        waitFor { CacheUtil.isLogin() }
        assertTrue(CacheUtil.isLogin())
        assertEquals("1001", CacheUtil.userId)
        assertTrue(server.requests().contains("POST /serv-manager/j_spring_security_check"))
    }

    @Test
    fun wrongPasswordShowsTheServerMessageAndStaysLoggedOut() {
        val activity = open(1)
        activity.type(R.id.edit_teacher, "stu1001")
        activity.type(R.id.edit_pwd, "wrong-password")
        activity.clickLogin()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(CacheUtil.isLogin())
    }
}
