/*
 * Robolectric tests drive the Mine tab and the screens it leads to, checking both what each screen
 * shows and what `server` records. Every test starts from the logged-in student that
 * `logInStudent` sets up. A tap is followed by `next()`, which pops the intent the application was
 * asked to start. When the test goes on, `open` builds that activity from the intent. Views are
 * found by their visible text, and the latest dialog and toast are read through Robolectric
 * shadows. Several screens ignore a quick second tap on the same view, so `later()` moves the main
 * looper's clock on by a second between retries.
 */
package cn.com.dratavo.b_module_mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.app.config.RouterConfig
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.dmpen.dialog.PenDialogFragment
import cn.com.dratavo.a_common.ui.base.WebViewActivity
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import cn.com.dratavo.b_module_login.ui.activity.LoginFragmentActivity
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import cn.com.dratavo.b_module_mine.ui.AboutQingLuActivity
import cn.com.dratavo.b_module_mine.ui.AvatarActivity
import cn.com.dratavo.b_module_mine.ui.ChangePhoneActivity
import cn.com.dratavo.b_module_mine.ui.ChangePswActivity
import cn.com.dratavo.b_module_mine.ui.HelpCheckActivity
import cn.com.dratavo.b_module_mine.ui.HelpFeedbackActivity
import cn.com.dratavo.b_module_mine.ui.NoteBookBindListActivity
import cn.com.dratavo.b_module_mine.ui.SettingActivity
import cn.com.dratavo.b_module_mine.ui.message.MessageListActivity
import cn.com.dratavo.b_module_mine.ui.wei.WeiKeShareActivity
import cn.com.dratavo.b_module_mine.ui.wei.WeiKeShareSearchActivity
import cn.com.dratavo.b_module_mine.view.UpdateDialog
import cn.com.dratavo.smarthomeworkforstudent.ui.LaunchActivity
import cn.com.dratavo.smarthomeworkforstudent.wxapi.WXEntryActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.net.URLDecoder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Area 06: the Mine tab and its screens against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineTest : BackendTest() {

    /**
     * Runs before each test. The resets come before `logIn`, so nothing `logIn` caches is wiped
     * afterwards.
     */
    @Before
    fun logInStudent() {
        // Robolectric keeps the app's objects between tests: no cached profile, school year or pens
        CacheUtil.setPersonalCenter(null)
        CacheUtil.schoolYearId = ""
        CacheUtil.schoolTermId = ""
        // Pen state is reset because some checks depend on no pen being paired: the help screen's
        // pen status and the feedback screen without tags. Otherwise they could inherit the pens
        // that `withAPairedPenFeedbackOffersTheServersTags` loads.
        PenInfoHelper.resetByLogout()
        logIn()
    }

    /**
     * `findViewsWithText` matches any view whose text contains `text`, ignoring case, so a longer
     * label holding the same words also counts. The `isShown` filter keeps only views that are
     * visible along with all their ancestors. The result is empty when nothing on screen matches.
     */
    private fun views(root: View, text: String): List<View> {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.filter { it.isShown }
    }

    /** Taps the text as a finger would: on the nearest clickable view holding it. */
    private fun Activity.tap(text: String) {
        // `first()` throws when no shown view holds the text, which fails the test at the tap. The
        // walk climbs from a label to the first clickable ancestor, for example from a row's
        // TextView to the row layout.
        var view = views(window.decorView, text).first()
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * The view must exist and be a TextView on this screen, or the call throws.
     */
    private fun Activity.textOf(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Unlike `tap`, this needs the exact text and a click listener. A dialog can show the same
     * words in a plain label and on a button, and this picks the button. It throws if no dialog
     * has been shown yet.
     */
    private fun dialogTap(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        views(dialog.window!!.decorView, text).first { (it as TextView).text.toString() == text && it.hasOnClickListeners() }.performClick()
    }

    /**
     * This is true only while the latest dialog is still showing and holds the text. With no
     * dialog at all, the safe call yields null and `== true` turns that into false, so it can be
     * polled inside `waitFor` before any dialog exists.
     */
    private fun dialogShows(text: String) =
        ShadowDialog.getLatestDialog()?.let { it.isShowing && views(it.window!!.decorView, text).isNotEmpty() } == true

    /** The next screen started, by the activity or by ARouter from the application. */
    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Lets the clock pass the guard against repeated taps on one view. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * `setup()` runs the activity through create, start and resume and makes it visible. With a
     * null intent, Robolectric starts the activity with a default intent for its class.
     */
    private inline fun <reified T : Activity> open(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    /**
     * Idles the main looper first so pending adapter updates and the layout pass run and the
     * holder exists. `!!` fails the test if the row at `position` was not laid out.
     */
    private fun RecyclerView.row(position: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The app's start with a logged-in student: the launch screen signs in again and opens the main screen. */
    private fun mineTab(): MainActivity {
        val launch = open<LaunchActivity<*>>()
        val main = open<MainActivity>(launch.started())
        main.tap("我的")
        // The class name appears only after the profile has been loaded, so this wait marks the
        // tab as ready.
        waitFor { main.shows("七年级(1)班") }
        // Empties the queue of started intents, so each later `next()` returns the intent caused
        // by the test's own tap, not one left over from the start.
        while (next() != null) Unit
        return main
    }

    /** Settings as the app opens them: the Mine tab's 设置 row. */
    private fun openSettings(): org.robolectric.android.controller.ActivityController<SettingActivity> {
        // Returns the controller rather than the activity, so a test can drive the lifecycle
        // later, as `newPhoneIsCheckedKeptOnTheServerAndShown` does with pause and resume.
        mineTab().tap("设置")
        return Robolectric.buildActivity(SettingActivity::class.java, next()).setup()
    }

    @Test
    fun mineTabShowsTheProfileAndItsRowsOpenTheirScreens() {
        val main = mineTab()
        for (text in listOf("张小明", "示例学校", "七年级(1)班", "学号：20240101")) assertTrue(text, main.shows(text))
        // Each row's label is mapped to the screen its tap must start. A linked map keeps the rows
        // in the order written.
        val rows = linkedMapOf(
            "消息" to MessageListActivity::class.java, "教师分享" to WeiKeShareActivity::class.java,
            "教辅作业绑定" to NoteBookBindListActivity::class.java, "帮助与反馈" to HelpCheckActivity::class.java,
            "设置" to SettingActivity::class.java, "关于我们" to AboutQingLuActivity::class.java,
        )
        // Each tap must start exactly one screen, because `next()` pops one intent per row. The
        // label serves as the assertion message, so a failure names the row.
        for ((label, screen) in rows) {
            main.tap(label)
            assertEquals(label, screen.name, next()?.component?.className)
        }
    }

    @Test
    fun avatarTapShowsTheAvatarFullScreen() {
        val main = mineTab()
        // The avatar is tapped directly by id, because it carries no text for `tap` to find.
        main.findViewById<View>(R.id.iv_avatar).performClick()
        val intent = next()!!
        assertEquals(AvatarActivity::class.java.name, intent.component!!.className)
        val avatar = open<AvatarActivity>(intent)
        assertTrue(avatar.shows("头像"))
        assertTrue(avatar.findViewById<View>(R.id.img_photo).isShown)
        // When opened from the Mine tab, the avatar screen shows the picture without its menu.
        assertFalse(avatar.findViewById<View>(R.id.iv_menu).isShown)
    }

    @Test
    fun settingsShowTheServersPhoneAndLogOut() {
        val settings = openSettings().get()
        // The phone comes from the student's account on `server`. No WeChat account is bound yet.
        assertEquals("13800000001", settings.textOf(R.id.tv_phone))
        assertEquals("未绑定", settings.textOf(R.id.tv_wechat))
        settings.tap("退出登录")
        // The confirm button in the dialog reads the same as the row. `dialogTap` picks it because
        // it needs a click listener.
        dialogTap("退出登录")
        assertFalse(CacheUtil.isLogin())
        assertEquals(LoginFragmentActivity::class.java.name, next()?.component?.className)
    }

    /** What WeChat hands its callback page after the user authorised. */
    private fun weChatAuthorises(code: String) = open<WXEntryActivity>()
        .onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code })

    @Test
    fun weChatOfAnotherAccountIsReboundThenUnbound() {
        val settings = openSettings().get()
        // this WeChat user is bound to student 1003: the rebind is asked first
        weChatAuthorises("wx-code-one")
        // The rebind question comes from the server's answer, so the test waits for it instead of
        // checking at once.
        waitFor { dialogShows("换绑") }
        assertTrue(dialogShows("小刚"))
        dialogTap("换绑")
        waitFor { settings.textOf(R.id.tv_wechat) == "小刚" }
        // Rebinding moves the union id from account 1003 to 1001 and leaves 1003 with an empty
        // one.
        assertEquals("wx-union-one", server.account("1001").get("unionId").asString)
        assertEquals("", server.account("1003").get("unionId").asString)

        // Tapping the WeChat row while an account is bound leads to the unbind confirmation, which
        // `确定` accepts.
        settings.findViewById<View>(R.id.ll_wechat).performClick()
        dialogTap("确定")
        waitFor { settings.textOf(R.id.tv_wechat) == "未绑定" }
        assertEquals("未绑定", settings.textOf(R.id.tv_wechat))
        assertEquals("", server.account("1001").get("unionId").asString)
    }

    @Test
    fun newPhoneIsCheckedKeptOnTheServerAndShown() {
        // The controller is kept so the settings screen can be paused and resumed once the phone
        // has changed.
        val settingsScreen = openSettings()
        val settings = settingsScreen.get()
        settings.findViewById<View>(R.id.ll_phone).performClick()
        val change = open<ChangePhoneActivity>(next())
        assertTrue(change.shows("更换手机号"))
        // The first number is too short and the second equals the current phone. Both are refused
        // by toast right after the tap, before any code is sent, which is why no wait is needed.
        for ((phone, refusal) in listOf("1380000" to "请输入正确的手机号", "13800000001" to "新手机号与原手机号相同")) {
            change.type(R.id.et_phone, phone)
            change.findViewById<View>(R.id.tv_get_identify_code).performClick()
            assertEquals(refusal, ShadowToast.getTextOfLatestToast())
            // Moves the clock past the repeated-tap guard, so the next tap on the same button is
            // not dropped.
            later()
        }
        change.type(R.id.et_phone, "13800000077")
        change.findViewById<View>(R.id.tv_get_identify_code).performClick()
        waitFor { change.textOf(R.id.tv_get_identify_code).startsWith("已发送") }
        // Right after sending, the countdown label starts at 60 seconds.
        assertEquals("已发送 (60s)", change.textOf(R.id.tv_get_identify_code))
        // The code typed is the one `server` issued for the new number.
        change.type(R.id.et_code, server.lastCode("13800000077", 1)!!)
        change.findViewById<View>(R.id.btn_submit).performClick()
        waitFor { change.isFinishing }
        assertEquals("13800000077", server.account("1001").get("mobile").asString)
        // The settings screen shows the new phone only after it has been paused and resumed.
        settingsScreen.pause().resume()
        assertEquals("13800000077", settings.textOf(R.id.tv_phone))
    }

    @Test
    fun newPasswordIsCheckedKeptAndTheLoginScreenOpens() {
        val settings = openSettings().get()
        settings.findViewById<View>(R.id.ll_pwd).performClick()
        val change = open<ChangePswActivity>(next())
        // Each triple is an old password, a new password and the expected refusal. The cases are:
        // too short, one character type only, and an old password the server rejects.
        val tries = listOf(
            Triple("Abc12345", "Ab1", "密码不能少于8位"),
            Triple("Abc12345", "abcdefghij", "密码需包含至少两种字符类型"),
            Triple("Wrong1234", "NewPass2024", "原密码错误"),
        )
        for ((old, new, refusal) in tries) {
            change.type(R.id.et_old_psw, old)
            change.type(R.id.et_new_psw, new)
            change.type(R.id.et_new_psw_confirm, new)
            change.findViewById<View>(R.id.btn_submit).performClick()
            // The third refusal arrives only after a server round trip, so the test waits rather
            // than reading the toast at once.
            waitFor { ShadowToast.getTextOfLatestToast() == refusal }
            assertEquals(refusal, ShadowToast.getTextOfLatestToast())
            // No refusal logs the student out.
            assertTrue(CacheUtil.isLogin())
            later()
        }
        // Only the old password is retyped. The new and confirm fields still hold the value from
        // the last try.
        change.type(R.id.et_old_psw, "Abc12345")
        change.findViewById<View>(R.id.btn_submit).performClick()
        // A successful change logs the student out, and the login screen opens next.
        waitFor { !CacheUtil.isLogin() }
        assertEquals("NewPass2024", server.account("1001").get("password").asString)
        assertEquals(LoginFragmentActivity::class.java.name, next()?.component?.className)
    }

    @Test
    fun aboutFindsTheAppUpToDateAndOpensItsLinks() {
        val main = mineTab()
        // the school's service line comes with the school settings the main screen loads
        waitFor { SettingConfig.servicePhone.isNotEmpty() }
        main.tap("关于我们")
        val about = open<AboutQingLuActivity>(next())
        // The update status is filled in asynchronously after the screen's own version check.
        waitFor { about.textOf(R.id.tv_update_status).isNotEmpty() }
        assertEquals("已是最新版本", about.textOf(R.id.tv_update_status))
        assertTrue(about.shows("V1.0.0"))
        assertFalse(about.findViewById<View>(R.id.ll_account).isShown)
        // asked by hand: still up to date, no update dialog
        val checks = server.requests().count { it.contains("appversion/updateVersion") }
        about.findViewById<View>(R.id.rl_update).performClick()
        waitFor { server.requests().count { it.contains("appversion/updateVersion") } > checks }
        assertFalse(ShadowDialog.getShownDialogs().any { it is UpdateDialog })
        assertEquals("已是最新版本", about.textOf(R.id.tv_update_status))

        assertEquals("400-000-0000", about.textOf(R.id.tv_tel))
        // Tapping the number asks for confirmation first. Only `确定` leads to the dial intent.
        about.findViewById<View>(R.id.tv_tel).performClick()
        dialogTap("确定")
        val dial = next()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-000-0000", dial.dataString)
        about.tap("《用户协议》")
        val agreement = open<WebViewActivity>(next())
        assertTrue(agreement.shows("用户协议"))
        // The agreement's address is read from the WebView's last loaded URL.
        assertEquals("https://h5.example/student/userAgreement.html", shadowOf(agreement.findViewById<WebView>(cn.com.dratavo.a_common.R.id.webView)).lastLoadedUrl)
        about.tap("投诉举报")
        val report = next()!!
        assertEquals(HelpFeedbackActivity::class.java.name, report.component!!.className)
        // The report entry opens the feedback screen with the `report` extra set to true, and that
        // screen then shows the report title.
        assertTrue(report.getBooleanExtra("report", false))
        assertTrue(open<HelpFeedbackActivity>(report).shows("投诉举报"))
    }

    @Test
    fun helpListsItsArticlesChecksThePenAndOpensFeedback() {
        val help = open<HelpCheckActivity>()
        val list = help.findViewById<RecyclerView>(R.id.recyclerview)
        // The articles arrive asynchronously, so the wait lasts until the adapter has any.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, list.adapter!!.itemCount)
        val article = list.row(0)
        // A height above zero shows the row has actually been laid out, not only attached.
        assertTrue(article.isShown && article.height > 0)
        assertTrue(help.shows("如何连接智能笔"))
        article.performClick()
        val page = next()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The article's `url` extra is the server's host followed by the article's path.
        assertEquals(server.hostUrl() + "/help/pen-connect.html", page.getStringExtra("url"))

        // With no pen paired (reset in `logInStudent`), the pen status reads `异常`.
        assertEquals("异常", help.textOf(R.id.tv_pen_connect))
        help.findViewById<View>(R.id.rl_pen_connect).performClick()
        // Idling lets the fragment transaction commit before the fragment manager is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(help.supportFragmentManager.fragments.any { it is PenDialogFragment })
        help.tap("问题反馈")
        assertEquals(HelpFeedbackActivity::class.java.name, next()?.component?.className)
    }

    @Test
    fun emptyFeedbackIsRefusedThenSent() {
        val feedback = open<HelpFeedbackActivity>()
        // no paired pen: no problem tags
        assertFalse(feedback.findViewById<View>(R.id.flowlayout).isShown)
        // An empty description is refused at once with a toast, and nothing is sent.
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("请填写具体问题描述", ShadowToast.getTextOfLatestToast())
        feedback.type(R.id.et_feedback, "批改结果和我写的不一样")
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { dialogShows("反馈成功") }
        assertTrue(dialogShows("反馈成功"))
        // The success dialog shows a single button, so its left button is hidden.
        assertFalse("one button", ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_left).isShown)
        assertTrue(server.requests().contains("POST /feedback/addlog"))
        dialogTap("确定")
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun withAPairedPenFeedbackOffersTheServersTags() {
        // The pen list has to be loaded before the feedback screen opens, so the screen finds a
        // paired pen and offers tags.
        PenInfoHelper.uploadPenList()
        waitFor { PenInfoHelper.macList.isNotEmpty() }
        val feedback = open<HelpFeedbackActivity>()
        val tags = feedback.findViewById<com.zhy.view.flowlayout.TagFlowLayout>(R.id.flowlayout)
        waitFor { tags.childCount > 0 }
        // The server offers five tags.
        assertEquals(5, tags.childCount)
        assertTrue(feedback.shows("笔迹丢失"))
        // No text is typed, so a tag picked alone is enough to send.
        feedback.tap("笔迹丢失")
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { dialogShows("反馈成功") }
        assertTrue(dialogShows("反馈成功"))
    }

    @Test
    fun workbookListShowsBoundAndUnboundBooks() {
        val books = open<NoteBookBindListActivity>()
        // The book code marks the moment the list has loaded.
        waitFor { books.shows("YW-7A-01") }
        assertTrue(books.shows("语文同步练习 七年级上册"))
        assertTrue(books.shows("数学课时作业 七年级上册"))
        // Exactly two shown views hold `未绑定`. Because matching uses containment, any label
        // containing these words would count too.
        assertEquals(2, views(books.window.decorView, "未绑定").size)
    }

    @Test
    fun messagesSeenAreKeptReadOnTheServer() {
        val messages = open<MessageListActivity>()
        waitFor { messages.shows("本周五下午开家长会") }
        assertTrue(messages.shows("数学作业已批改") && messages.shows("你的语文作业完成得很好"))
        val list = messages.findViewById<RecyclerView>(R.id.rv_student)
        // On the first opening, the newest message carries the unread mark.
        assertTrue(list.row(0).findViewById<View>(R.id.iv_unread).isShown)
        // Opening the list tells `server` that every notice has been read.
        waitFor { server.requests().contains("POST /serv-teachplatform/appNotice/readAllStudentNotice") }

        val again = open<MessageListActivity>()
        waitFor { again.shows("本周五下午开家长会") }
        val rows = again.findViewById<RecyclerView>(R.id.rv_student)
        // A fresh screen reloads from the server, and none of the three rows is marked unread.
        for (i in 0 until 3) assertFalse(rows.row(i).findViewById<View>(R.id.iv_unread).isShown)
    }

    @Test
    fun teacherShareOpenedIsKeptReadAndOpensItsHomework() {
        // Navigating through ARouter starts the screen from the application, so `next()` sees its
        // intent.
        ARouter.getInstance().build(RouterConfig.WEI_SHARE).navigation()
        val shares = open<WeiKeShareActivity<*>>(next())
        val list = shares.findViewById<RecyclerView>(R.id.rv_student)
        waitFor { shares.shows("一元一次方程 错题讲解.pdf") }
        val newest = list.row(0)
        assertTrue(newest.findViewById<View>(R.id.iv_unread).isShown)
        newest.performClick()
        // The file's `url` extra is the server's host followed by the file's path.
        assertEquals(server.hostUrl() + "/share/sf1004/fangcheng.pdf", next()!!.getStringExtra("url"))
        waitFor { server.requests().contains("POST /serv-teachplatform/hw/diyInfo/readShareFile") }
        // The mark is cleared on the row already on screen, not only after reloading.
        assertFalse(list.row(0).findViewById<View>(R.id.iv_unread).isShown)
        list.row(0).findViewById<View>(R.id.tv_check).performClick()
        val detail = next()!!
        assertEquals(HomeworkDetailActivity::class.java.name, detail.component!!.className)
        // The check button opens the homework detail for the question the share is tied to.
        assertEquals("q100403", detail.getStringExtra("questionId"))

        val again = open<WeiKeShareActivity<*>>()
        waitFor { again.shows("一元一次方程 错题讲解.pdf") }
        // A fresh screen shows the share still read, so the read state is kept by `server`.
        assertFalse(again.findViewById<RecyclerView>(R.id.rv_student).row(0).findViewById<View>(R.id.iv_unread).isShown)
    }

    @Test
    fun shareSearchAsksTheServerAsTheKeyIsTyped() {
        val search = open<WeiKeShareSearchActivity>()
        assertTrue(search.findViewById<View>(R.id.et_search).isShown)
        // Each change in the search box sends a request with the current key.
        search.type(R.id.et_search, "讲解")
        waitFor { search.shows("有理数加减法 讲解视频.mp4") }
        assertTrue(search.shows("一元一次方程 错题讲解.pdf"))
        assertFalse(search.shows("Unit 1 课文朗读.mp3"))
        // Requests are recorded URL-encoded, so they are decoded before being compared with the
        // key.
        assertTrue(server.requests().any { URLDecoder.decode(it, "UTF-8").contains("resName=讲解") })
        search.type(R.id.et_search, "")
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing the key empties the list that the earlier search filled.
        assertFalse(search.shows("有理数加减法 讲解视频.mp4"))
        // a key typed and cleared before its answer comes: the late answer leaves the list empty
        search.findViewById<EditText>(R.id.et_search).apply { setText("朗读"); setText("") }
        // Waits until the view model has received the late answer for the cleared key. The check
        // after this shows the answer was not drawn into the list.
        waitFor { search.mViewModel.getShareListLiveData().value?.result?.data.orEmpty().any { it.resName == "Unit 1 课文朗读.mp3" } }
        assertFalse(search.shows("Unit 1 课文朗读.mp3"))
    }
}
