package cn.com.melvonex.b_module_class

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.NetUtils
import cn.com.dratavo.a_common.ebook.PadConnectCore
import cn.com.dratavo.a_common.ebook.config.EBookENV
import cn.com.dratavo.a_common.ebook.config.SpConfig
import cn.com.dratavo.a_common.ebook.control.SocketController
import cn.com.dratavo.a_common.ebook.sp.EBookSP
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import cn.com.melvonex.b_module_class.helper.ClassScreenOnHelper
import cn.com.melvonex.b_module_class.helper.ClassSessionStateCoordinator
import cn.com.melvonex.b_module_class.helper.FloatHelper
import com.dratavo.qlcast.QLCast
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import standin.server.TeacherServer

/** A pupil on a tablet in the classroom's Wi-Fi, the teacher's side of the class socket at the stand-in. */
@Config(qualifiers = "xlarge-land")
abstract class ClassroomTest : BackendTest() {
    protected val app: Application get() = ApplicationProvider.getApplicationContext()
    protected val teacher: TeacherServer get() = server.teacher()
    /** The screens a test opened: closed after it as Android closes them, so that none keeps listening to the class. */
    val screens = ArrayList<ActivityController<out Activity>>()

    @Before
    fun inTheClassroomWifi() {
        // The remembered-box key joins user 1001 with the SSID, so the login has to come first.
        logIn()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The active network is marked as Wi-Fi both in the older NetworkInfo and in
        // NetworkCapabilities, so checks through either API see it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        // The SSID is part of the key under which the box is remembered.
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Class701") }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
        // Android reports the Wi-Fi SSID only to apps holding location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // the app's objects outlive a test: no box, no class, no socket from the test before
        CacheUtil.saveBoxAccount(null)
        SocketController.get().close()
        PadConnectCore.setStudentOnline(true)
        PadConnectCore.invalidateCheckHttp()
        EBookENV.padCurrentState = 40000
        EBookENV.clearGroupDiscuss()
        QLCast.getInstance().setCasting(false)
        // the class button and keep-screen-on follow the activities of the Application they first met: this test's one
        for (helper in listOf(FloatHelper::class.java, ClassScreenOnHelper::class.java)) {
            // These fields are static, hence set(null, …). Resetting them makes each helper
            // register again with this test's Application. A renamed field makes getDeclaredField
            // throw.
            helper.getDeclaredField("isLifecycleRegistered").apply { isAccessible = true }.setBoolean(null, false)
            helper.getDeclaredField("resumedActivity").apply { isAccessible = true }.set(null, null)
        }
        ClassSessionStateCoordinator.updateInClass(false)
    }

    @After
    fun leaveTheClassroom() {
        // Screens close last-opened first. runCatching keeps a screen that is already finished
        // from stopping the rest being closed.
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        // The socket is closed only after the screens, so no screen opens it again.
        SocketController.get().close()
        ClassSessionStateCoordinator.updateInClass(false)
    }

    /** What the app keeps after the pupil once picked the classroom's box in this Wi-Fi (SwitchBoxHelper). */
    protected fun boxRemembered(classroomId: String = "cr701") = EBookSP.get().setValue(
        SpConfig.SP_USER_WIFI_URL + "1001#" + NetUtils.getWifiSSIDName(app), "${server.hostUrl()}/room/$classroomId")

    /** The main screen on its class tab. */
    protected fun openClassTab(): MainActivity {
        // open() records the screen so that it is closed after the test.
        val main = open(Robolectric.buildActivity(MainActivity::class.java))
        waitFor { main.findViewById<View>(cn.com.dratavo.b_module_main.R.id.tab_class)?.isShown == true }
        main.findViewById<View>(cn.com.dratavo.b_module_main.R.id.tab_class).performClick()
        waitFor { main.shows("已结束的课堂") }
        return main
    }

    /** The class tab connected to the remembered box: the app has logged in on the teacher's socket. */
    protected fun connected(): MainActivity {
        boxRemembered()
        val main = openClassTab()
        waitFor { teacher.received(40001).isNotEmpty() }
        assertNotNull("login on the class socket", teacher.received(40001).firstOrNull())
        return main
    }

    /** The teacher starts the class (40009) and the tab shows it. */
    protected fun inClass(): MainActivity {
        val main = connected()
        teacher.send(40009, json("""{"success":true,"recordId":"rec1010","beginTime":"2025-09-18 10:00:00"}"""))
        waitFor { main.shows("上课中") }
        return main
    }

    /**
     * The default gives an empty object; text that is not a JSON object throws.
     */
    protected fun json(text: String = "{}"): JsonObject = JsonParser.parseString(text).asJsonObject

    /** Taps the shown view with this text (or the clickable view holding it), as a finger would. */
    protected fun View.tap(text: String) {
        waitFor { shows(text) }
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // Only a shown view counts; hidden ones with the same text are skipped.
        var view = found.firstOrNull { it.isShown } ?: error("no \"$text\" shown")
        // The text usually sits in a plain TextView inside a clickable row, so the click goes to
        // the nearest clickable ancestor, or to the root if none is clickable.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        // Runs what the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun Activity.tap(text: String) = window.decorView.tap(text)

    /** Taps a button of the dialog shown last. */
    protected fun dialogTap(text: String) {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().window!!.decorView.tap(text)
    }

    /** A list given the size of a tablet page, so that its rows are laid out. */
    protected fun <T : View> T.laidOut(): T = apply {
        // 1200×2400 exactly. A RecyclerView creates its rows only once it has been measured and
        // laid out.
        measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1200, 2400)
    }

    /** The intent of the next activity of this class the app started (waiting for it). */
    fun startedIntent(activity: Class<out Activity>): Intent {
        var intent: Intent? = null
        waitFor {
            // nextStartedActivity removes each intent from the queue, so intents of other
            // activities met on the way are dropped.
            while (intent == null) {
                // An empty queue ends this try; waitFor tries again later.
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == activity.name) intent = next
            }
            intent != null
        }
        return intent ?: error("${activity.simpleName} not started")
    }

    /** The activity of this class the app started next, created and resumed as Android would. */
    protected inline fun <reified T : Activity> started(): T = open(Robolectric.buildActivity(T::class.java, startedIntent(T::class.java)))

    /**
     * The controller is recorded before setup, so a screen whose setup throws is still closed
     * after the test.
     */
    fun <T : Activity> open(controller: ActivityController<T>): T = controller.also { screens += it }.setup().get()
}
