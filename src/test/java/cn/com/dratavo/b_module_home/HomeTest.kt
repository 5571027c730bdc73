package cn.com.dratavo.b_module_home

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.model.bean.base.SchoolYearBean
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Tests of the homework area: student 1001 logged in, school year 2025 and all subjects chosen; what a screen shows, a finger's tap, the screen started next. */
abstract class HomeTest : BackendTest() {
    @Before
    fun logInStudent() {
        logIn()
        // The homework screens read the saved school year and lesson. A default LessonBean is
        // taken here as all subjects.
        CacheUtil.saveSchoolYear(SchoolYearBean("2025", "2025-2026学年"), "", "")
        CacheUtil.saveHomeworkLesson(LessonBean())
    }

    /** Creates the screen as Android does (the base class closes it after the test). */
    protected fun <T : Activity> open(controller: ActivityController<T>): T = controller.setup().get()

    /** The shown views holding this text, exact matches first. */
    private fun View.found(text: String): List<View> {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // sortedBy on a Boolean puts false first, so exact matches lead. The sort is stable, so
        // view-tree order holds within each group.
        return found.filter { it.isShown }.sortedBy { (it as? TextView)?.text?.toString() != text }
    }

    /** Every text shown under this view (for failure messages). */
    protected fun View.texts(): List<String> = when {
        // isShown checks every ancestor, so a hidden group yields nothing for its children either.
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Waits until the view shows the text. */
    protected fun View.waitShows(text: String) {
        waitFor { shows(text) }
        // Asserted after the wait so that a wait which gives up still fails with the texts that
        // were shown.
        assertTrue("'$text' not in ${texts()}", shows(text))
    }

    protected fun Activity.waitShows(text: String) = window.decorView.waitShows(text)

    /** Taps the text as a finger does, on the clickable view that holds it (the clock moves on first: taps are guarded against repeats). */
    protected fun View.tap(text: String) {
        waitFor { found(text).isNotEmpty() }
        // If nothing holds the text, the error lists what the view does show.
        tap(found(text).firstOrNull() ?: throw AssertionError("no '$text' in ${texts()}"))
    }

    protected fun Activity.tap(text: String) = window.decorView.tap(text)

    protected fun tap(view: View) {
        // Runs any work posted during that second as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var target = view
        // The cast fails if no view up to the root is clickable, so the text must sit inside
        // something clickable.
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        // Runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown view with this id (several fragments of the main screen have the same ids). */
    protected fun Activity.shown(id: Int): View {
        val all = ArrayList<View>()
        fun collect(v: View) {
            if (v.id == id && v.isShown) all.add(v)
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(window.decorView)
        // first throws when no shown view has this id.
        return all.first()
    }

    /** The screen the app started last of this kind, created as Android creates it. */
    protected inline fun <reified T : Activity> started(): T {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // nextStartedActivity removes each intent it returns. This drains the whole queue, so a
        // second call for the same screen finds nothing.
        val intents = generateSequence { app.nextStartedActivity }.toList()
        // Of several starts of this screen, the latest wins.
        val intent = intents.lastOrNull { it.component?.className == T::class.java.name }
            ?: throw AssertionError("${T::class.java.simpleName} not started: $intents")
        return open(Robolectric.buildActivity(T::class.java, intent))
    }

    /** The dialog shown last. */
    protected fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    protected fun View.type(text: String) {
        // The first EditText in depth-first order. The !! fails when there is none.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(this)!!.setText(text)
        // Lets work posted by text watchers run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The main screen on a tab of the bottom bar (tablet: the tab with this id). */
    protected fun mainOn(tab: String, tabletTab: Int = 0): MainActivity {
        val main = open(Robolectric.buildActivity(MainActivity::class.java))
        // A tabletTab of 0 means a phone, where the tab is found by its text. A tablet's tab is
        // found by id and the text is not used.
        if (tabletTab != 0) tap(main.window.decorView.findViewById(tabletTab)) else main.tap(tab)
        return main
    }

    /** A homework opened the way a student opens it: the homework tab, then its row. */
    protected fun openHomework(name: String, tabletTab: Int = 0): HomeworkDetailActivity {
        val main = mainOn("作业", tabletTab)
        main.waitShows(name)
        main.tap(name)
        return started()
    }

    /** Whether a region of the bitmap (in fractions of its size) has a pixel of which the test holds. */
    protected fun Bitmap.any(l: Float, t: Float, r: Float, b: Float, test: (Int) -> Boolean): Boolean {
        // Both ends are inclusive: width 1000 with l 0.67 and r 0.74 gives x 670 to 740. With r at
        // 1, the check below drops x equal to width.
        for (x in (l * width).toInt()..(r * width).toInt()) for (y in (t * height).toInt()..(b * height).toInt()) {
            if (x in 0 until width && y in 0 until height && test(getPixel(x, y))) return true
        }
        return false
    }

    protected fun red(c: Int) = Color.red(c) > 200 && Color.green(c) < 140 && Color.blue(c) < 140 && Color.alpha(c) > 0
    protected fun blue(c: Int) = Color.blue(c) > 200 && Color.red(c) < 140 && Color.alpha(c) > 0
    /**
     * alpha > 0 rules out the cleared background of a fresh bitmap, whose channels are all 0 and
     * would otherwise pass as dark.
     */
    protected fun dark(c: Int) = Color.red(c) < 120 && Color.green(c) < 120 && Color.blue(c) < 120 && Color.alpha(c) > 0
}
