package cn.com.dratavo.a_common.app.widget.media

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.BackendTest
import com.luck.picture.lib.utils.DoubleUtils
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The media jobs' tests: files made here stand for what the gallery, camera or microphone hands back. */
abstract class MediaTestBase : BackendTest() {

    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun grantMediaPermissions() {
        logIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        // the picker's guard against double taps keeps the last tap's time from an earlier test's clock
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    /** The next screen the app started, of this class, created as Android would create it. */
    protected fun <T : Activity> started(type: Class<T>): T {
        var intent: Intent?
        do intent = shadowOf(app).nextStartedActivity while (intent != null && intent.component?.className != type.name)
        assertNotNull("${type.simpleName} started", intent)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A tap, a second after the last one (clicks are guarded against repeats). */
    protected fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /** A tap on the text, reaching the view that takes it (the text or the row around it). */
    protected fun Activity.tapText(text: String) {
        val found = ArrayList<View>()
        window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var view = found.first { it.isShown }
        while (!view.isClickable) view = view.parent as View
        tap(view)
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** The visible texts of a screen. */
    protected fun Activity.texts(): List<String> = texts(window.decorView)

    protected fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows a list shows, after laying it out at a screen's size. */
    protected fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }
}
