package cn.com.dratavo.b_module_wrongquestion

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.b_module_main.viewmodel.VMMainFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Study-area tests: student 1001 logged in, maths as the study subject, the school settings loaded as the main screen loads them. */
abstract class StudyTestBase : BackendTest() {
    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The screen a job is started from (the study tab's host in the app). */
    protected val host: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Runs before each test so every test starts from the same login, subject, filters and
     * settings.
     */
    @Before
    fun studyAsStudent() {
        logIn()
        // a new subject drops the book's filters of earlier tests
        CacheUtil.saveStudyLessonBean(LessonBean())
        CacheUtil.saveStudyLessonBean(LessonBean("102", "数学", "2", "初中", true, lessonDefId = "12"))
        // Filters kept in the cache outlive a test: the book's time filter and the list's
        // unanswered-only mode go back to their defaults.
        CacheUtil.resetWrongMainTimeFilter()
        CacheUtil.setJustNoReplyModel(false)
        // Loads the settings as the main screen does; the wait holds until the weak-exercise
        // setting has been read.
        VMMainFragment().getSettingInfo()
        waitFor { SettingConfig.hasWeakExercise() }
        // Drains the start queue, so started() in a test sees only the activities that test
        // started.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    protected fun View.find(text: String): View? {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // A view whose whole text matches wins over one that only contains it, e.g. "未订正" over
        // "未订正(1)"; hidden views never count.
        return found.firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text } ?: found.firstOrNull { it.isShown }
    }

    protected fun View.texts(): List<String> = when {
        // Hidden views and their children give no text, so a failure message lists only what is on
        // screen.
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    protected fun Activity.waitShows(text: String) = window.decorView.waitShows(text)

    protected fun View.waitShows(text: String) {
        waitFor { find(text) != null }
        assertTrue("\"$text\" in ${texts()}", find(text) != null)
    }

    /** A finger's tap: the clock moves past the repeat guard, then the clickable view under the text (or the view) is clicked. */
    protected fun View.tap() {
        var v = this
        // The text often sits on a child of a clickable row, so the nearest clickable ancestor
        // takes the click; with none, the root view is clicked.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        // Moving the clock one second passes the guard that drops a second tap in quick
        // succession.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        v.performClick()
        // Runs the work the click posted to the main thread before the test checks the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun View.tap(text: String) {
        waitFor { find(text) != null }
        val v = find(text)
        assertNotNull("\"$text\" in ${texts()}", v)
        v!!.tap()
    }

    protected fun Activity.tap(text: String) = window.decorView.tap(text)

    protected fun Activity.tap(id: Int) = findViewById<View>(id).tap()

    /** The window of the dialog shown last. */
    protected fun dialog(): View {
        // Waits for a showing dialog, since the latest one may already be dismissed or not yet
        // shown.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** The activity the app started last, created as Android would. */
    protected fun <T : Activity> started(cls: Class<T>): T {
        var intent: Intent? = null
        // Each call takes one start from the queue, so starts must be taken in the order the app
        // made them.
        waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(cls.name, intent?.component?.className)
        // Built with the app's own intent, so its extras reach the activity as they would in the
        // app.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    protected fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The H5 page's bridge object (window.android) of the first page in the view tree. */
    protected fun View.h5(): Any = shadowOf(h5web()).getJavascriptInterface(MyWebView.JS_BRIDGE_NAME)

    /**
     * Depth first: a branch with no web view throws on the cast or on first(), and runCatching
     * turns that into null. With no web view anywhere, first() throws.
     */
    private fun View.h5web(): MyWebView = if (this is MyWebView) this else (this as ViewGroup).let { g ->
        (0 until g.childCount).asSequence().map { g.getChildAt(it) }.mapNotNull { runCatching { it.h5web() }.getOrNull() }.first()
    }

    /** What the H5 page does when it calls window.android.name(args). */
    protected fun Any.call(name: String, vararg args: Any?) {
        // Takes the first public method with that name and argument count; overloads with the same
        // count are not told apart.
        javaClass.methods.first { it.name == name && it.parameterCount == args.size }.invoke(this, *args)
        // Lets the UI work the bridge posts to the main thread run before the test checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun toast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

    /** Request lines the stand-in received for a path. */
    protected fun requests(path: String) = server.requests().filter { it.contains(path) }
}
