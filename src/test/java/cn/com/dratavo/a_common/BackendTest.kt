package cn.com.dratavo.a_common

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import com.google.gson.Gson
import com.liulishuo.filedownloader.FileDownloadMessageStation
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.BackendServer

/** Tests against the back-end stand-in, which the app reaches through its own server override. */
abstract class BackendTest {
    protected lateinit var server: BackendServer

    @Before
    fun startServer() {
        // the host's network: connected, with internet
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        server = BackendServer.start(0)
        ENV.DEBUG_TEST_CHANGE_IP_VALUE = server.baseUrl()
        KvUtils.setValue("first_install", false)
        // Robolectric keeps the app's objects between tests in one class loader: start logged out
        CacheUtil.setLoginUserInfo(null)
        // ARouter initialises once per process and keeps the first test's Application: give it this test's
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, ApplicationProvider.getApplicationContext())
        CacheUtil.saveHistorySchool(SchoolListBean("430181002512280001", "示例学校", server.hostUrl()))
        // FileProvider keeps the folders of the first test's app for its authority: this test's app has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        bindDownloadService()
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(screenTracker)
    }

    /** Screens of this test not destroyed yet, with their last step; Robolectric leaves them observing the app's bus in later tests. */
    private val screens = LinkedHashMap<Activity, String>()
    private val screenTracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) { screens[activity] = "created" }
        override fun onActivityStarted(activity: Activity) { screens[activity] = "started" }
        override fun onActivityResumed(activity: Activity) { screens[activity] = "resumed" }
        override fun onActivityPaused(activity: Activity) { screens[activity] = "started" }
        override fun onActivityStopped(activity: Activity) { screens[activity] = "created" }
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) { screens.remove(activity) }
    }

    /** Closes the test's screens as Android would when they go away, newest first. */
    private fun closeScreens() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for ((screen, step) in screens.entries.map { it.key to it.value }.reversed()) runCatching {
            if (step == "resumed") instrumentation.callActivityOnPause(screen)
            if (step != "created") instrumentation.callActivityOnStop(screen)
            instrumentation.callActivityOnDestroy(screen)
        }
    }

    /** What Android does when FileDownloader binds its download service: hands it the service's binder. */
    private fun bindDownloadService() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val component = ComponentName(app, FileDownloadService.SeparateProcessService::class.java)
        val intent = Intent().setComponent(component)
        val binder = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
        // In one process the service and the app share FileDownloader's message flow: the service made here takes it,
        // while the app's side takes it only once per process. Hand it back to the app's side, as two processes would.
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
        // Its hand-over to the main thread still counts as pending a delivery that the main looper dropped when an
        // earlier test ended, and then holds back every later one: start with nothing pending.
        for (queue in listOf("disposingList", "waitingQueue")) {
            val field = FileDownloadMessageStation::class.java.getDeclaredField(queue).apply { isAccessible = true }
            (field.get(FileDownloadMessageStation.getImpl()) as MutableCollection<*>).clear()
        }
    }

    @After
    fun stopServer() {
        closeScreens()
        server.stop()
    }

    /** Student 1001 logged in at the stand-in with the given token (token-1001 is one the stand-in issued). */
    protected fun logIn(token: String = "token-1001") = CacheUtil.setLoginUserInfo(
        Gson().fromJson("{\"userId\":\"1001\",\"token\":\"$token\",\"loginSchoolId\":\"430181002512280001\",\"hostUrl\":\"${server.hostUrl()}\"}", UserInfo::class.java))

    protected fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** A picture as the gallery or camera leaves it: a PNG file on the device. */
    protected fun picture(name: String): File {
        val file = File(ApplicationProvider.getApplicationContext<Context>().getExternalFilesDir("Pictures"), name)
        file.parentFile?.mkdirs()
        val image = BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(0x8EC5FC); fillRect(0, 0, 400, 300) }.dispose()
        ImageIO.write(image, "png", file)
        return file
    }

    /** The picker (gallery or camera) that the app started hands back these files as the user's choice. */
    protected fun pickerReturns(vararg files: File) {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val result = ArrayList(files.map { f -> LocalMedia.generateLocalMedia(app, f.path).apply { id = f.path.hashCode().toLong() } })
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(result)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether a view under this one is shown holding the text. */
    protected fun View.shows(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

    protected fun Activity.shows(text: String) = window.decorView.shows(text)

    /** The screen this one starts, once it has started one. */
    protected fun Activity.started(): Intent {
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity
    }

    /** Lets the main looper run, its clock moving with real time (the download callbacks come delayed), until the condition holds. */
    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
