/*
 * Exercises the login screens under Robolectric against the local test server that BackendTest
 * starts. It covers password, SMS-code and WeChat login, binding an unbound phone or WeChat,
 * school search, password reset and the debug server address. Each test builds its activity with
 * an intent, types into fields and clicks, then polls with waitFor until the login cache, a toast,
 * a dialog or the server's recorded requests show the outcome. waitFor gives up after ten seconds
 * without failing, so the assertions that follow are what report a timeout.
 */
package cn.com.dratavo.b_module_login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.b_module_login.ui.activity.BindAccountActivity
import cn.com.dratavo.b_module_login.ui.activity.ChangeIpActivity
import cn.com.dratavo.b_module_login.ui.activity.ForgetPwdActivity
import cn.com.dratavo.b_module_login.ui.activity.LoginFragmentActivity
import cn.com.dratavo.b_module_login.ui.activity.SearchSchoolActivity
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.smarthomeworkforstudent.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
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
import org.robolectric.shadows.ShadowToast

/** The login screens against the back-end stand-in, reached through the app's own server override. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : BackendTest() {
    /**
     * tab becomes the "currentItem" extra; the tests use 1 where they type a password and 0 where
     * they ask for an SMS code.
     */
    private fun open(tab: Int): Activity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoginFragmentActivity::class.java)
            .putExtra("currentItem", tab)
        return Robolectric.buildActivity(LoginFragmentActivity::class.java, intent).setup().get()
    }

    private fun Activity.clickLogin() {
        // the visible tab's login button
        val buttons = ArrayList<View>()
        window.decorView.findViewsWithText(buttons, "登录", View.FIND_VIEWS_WITH_TEXT)
        // Several views can contain "登录", so only the shown one with the btn_login id is clicked;
        // first throws if none matches.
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
        // The server records each request as "METHOD path", which is how the form post to the
        // security check is confirmed.
        assertTrue(server.requests().contains("POST /serv-manager/j_spring_security_check"))
        // the route /main/MainActivity, started by ARouter from the application
        val main = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
    }

    @Test
    fun wrongPasswordShowsTheServerMessageAndStaysLoggedOut() {
        val activity = open(1)
        activity.type(R.id.edit_teacher, "stu1001")
        activity.type(R.id.edit_pwd, "wrong-password")
        activity.clickLogin()
        // Any toast ends the wait; the next line checks that it is the server's wrong-password
        // message.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(CacheUtil.isLogin())
    }

    @Test
    fun expiredSchoolLicenceRefusesThePasswordLogin() {
        // Replaces the school saved in setup with another school on the same server, the one whose
        // expired licence should refuse stu3001.
        CacheUtil.saveHistorySchool(SchoolListBean("450100002401010001", "示例过期学校", server.hostUrl()))
        val activity = open(1)
        activity.type(R.id.edit_teacher, "stu3001")
        activity.type(R.id.edit_pwd, "Abc12345")
        activity.clickLogin()
        val shown = ArrayList<View>()
        // The dialog search appends into shown as a side effect, and polling stops at the first
        // match, so single() also checks that exactly one view held the text.
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(shown, "学校授权过期", View.FIND_VIEWS_WITH_TEXT); shown.isNotEmpty() }
        assertTrue(shown.single().isShown)
        assertFalse(CacheUtil.isLogin())
    }

    /** Asks for an SMS code on the given screen and types the code the server sent. */
    private fun Activity.typeSmsCode(phone: String) {
        type(R.id.edit_phone, phone)
        findViewById<View>(R.id.tv_get_identify_code).performClick()
        // If no code is recorded before waitFor gives up, the !! on the next line fails the test.
        waitFor { server.lastCode(phone) != null }
        type(R.id.edit_identify, server.lastCode(phone)!!)
    }

    @Test
    fun smsCodeLoginKeepsTheUser() {
        val activity = open(0)
        activity.typeSmsCode("13800000001")
        activity.clickLogin()
        waitFor { CacheUtil.isLogin() }
        assertEquals("1001", CacheUtil.userId)
        assertEquals("13800000001", CacheUtil.getHistoryPhone()[0])
    }

    @Test
    fun unboundPhoneBindsAStudentAccount() {
        val login = open(0)
        login.typeSmsCode("13900000000")
        login.clickLogin()
        // started() waits for and takes the next screen that the login activity started; here that
        // is the bind screen for the unknown phone.
        val intent = login.started()
        assertEquals(BindAccountActivity::class.java.name, intent.component!!.className)

        // the account already has another phone: the stand-in asks first, the user confirms the replace
        bindAfterConfirming(intent, "stu1001", "该账号已经绑定其他手机号")
        assertEquals("1001", CacheUtil.userId)
        assertEquals("13900000000", server.account("1001").get("mobile").asString)
    }

    /** Binds the account on the bind screen of this intent; the account is bound elsewhere, so the dialog's "继续绑定" replaces that. */
    private fun bindAfterConfirming(intent: Intent, account: String, question: String) {
        // The bind screen is built from the intent the login screen sent, so it gets whatever
        // extras the login flow put there.
        val bind = Robolectric.buildActivity(BindAccountActivity::class.java, intent).setup().get()
        bind.type(R.id.edit_teacher, account)
        bind.type(R.id.edit_pwd, "Abc12345")
        bind.findViewById<View>(R.id.btn_login).performClick()
        val dialog = ArrayList<View>()
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(dialog, question, View.FIND_VIEWS_WITH_TEXT); dialog.isNotEmpty() }
        // The list is cleared and reused. Because findViewsWithText also matches text that merely
        // contains the query, the exact label is picked on the next line.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(dialog.apply { clear() }, "继续绑定", View.FIND_VIEWS_WITH_TEXT)
        dialog.first { (it as TextView).text.toString() == "继续绑定" }.performClick()
        waitFor { CacheUtil.isLogin() }
    }

    @Test
    fun unboundWeChatBindsAStudentAccount() {
        val login = open(0)
        // Delivers an authorisation reply with an unknown code to the callback screen while the
        // login screen is open; the login screen then starts the bind screen.
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            .onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-new" })
        val intent = login.started()
        assertEquals(BindAccountActivity::class.java.name, intent.component!!.className)
        // stu1003 has another WeChat
        bindAfterConfirming(intent, "stu1003", "该账号已绑定其他微信")
        // the account and password go in the form body, not in the address
        assertTrue(server.requests().contains("POST /serv-manager/auth/wechat/wechatBindUser"))
        assertEquals("1003", CacheUtil.userId)
        assertEquals("wx-union-new", server.account("1003").get("unionId").asString)
    }

    @Test
    fun schoolSearchKeepsThePickedSchool() {
        val activity = Robolectric.buildActivity(SearchSchoolActivity::class.java).setup().get()
        activity.type(R.id.et_search, "开发")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        // An unspecified measure and a fixed 480x800 layout create the row views; without them
        // findViewHolderForAdapterPosition would find no holder.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the only result saves it as the history school and closes the screen.
        assertEquals("440112002311150001", CacheUtil.getHistorySchool()!!.schoolId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun passwordResetLetsTheNewPasswordIn() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ForgetPwdActivity::class.java)
            .putExtra("schoolBean", CacheUtil.getHistorySchool())
        val reset = Robolectric.buildActivity(ForgetPwdActivity::class.java, intent).setup().get()
        reset.typeSmsCode("13800000001")
        reset.type(R.id.edit_new_password, "NewPass2024")
        reset.findViewById<View>(R.id.btn_commit).performClick()
        // The screen finishing is taken as the reset having succeeded. A fresh password login then
        // proves the server accepts the new password.
        waitFor { reset.isFinishing }
        assertTrue(reset.isFinishing)

        val login = open(1)
        login.type(R.id.edit_teacher, "stu1001")
        login.type(R.id.edit_pwd, "NewPass2024")
        login.clickLogin()
        waitFor { CacheUtil.isLogin() }
        assertEquals("1001", CacheUtil.userId)
    }

    @Test
    fun weChatAuthorisationLogsInTheBoundStudent() {
        // The login screen is open while the callback screen receives the authorisation code for a
        // student already bound to WeChat.
        open(0)
        // what WeChat hands the callback page after the user authorises
        val callback = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        callback.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-one" })
        waitFor { CacheUtil.isLogin() }
        assertEquals("1003", CacheUtil.userId)
    }

    @Test
    fun changedServerAddressIsUsedForCloudRequests() {
        // Clearing the override means the value checked below can only have come from the change
        // screen.
        ENV.DEBUG_TEST_CHANGE_IP_VALUE = ""
        val address = server.baseUrl().trimEnd('/')
        val change = Robolectric.buildActivity(ChangeIpActivity::class.java).setup().get()
        change.type(R.id.et_search, address)
        change.findViewById<View>(R.id.tv_confirm).performClick()
        // The screen stores the address with a trailing slash, and keeps the typed form, without
        // the slash, first in its address history.
        assertEquals("$address/", ENV.DEBUG_TEST_CHANGE_IP_VALUE)
        assertEquals(address, KvUtils.getListString("list_debug_ip")[0])

        Robolectric.buildActivity(SearchSchoolActivity::class.java).setup().get().type(R.id.et_search, "示例")
        // A school search afterwards reaches the test server, showing that cloud requests use the
        // new address.
        waitFor { server.requests().any { it.contains("org/school/list/name") } }
        assertTrue(server.requests().any { it.contains("org/school/list/name") })
    }
}
