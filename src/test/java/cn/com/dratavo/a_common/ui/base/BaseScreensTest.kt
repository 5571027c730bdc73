/*
 * Runs the shared base-screen behaviour on SearchSchoolActivity against the test backend. It
 * covers the low pen battery warning and its one-shot flag, the empty-state page of a search with
 * no hits, and the teaching year dialog saving the picked year and term. Each test builds its own
 * activity through the full lifecycle.
 */
package cn.com.dratavo.a_common.ui.base

import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.widget.popup.TeachYearDialog
import cn.com.dratavo.a_common.dmpen.data.PenInfo
import cn.com.dratavo.b_module_login.ui.activity.SearchSchoolActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the shared base classes do on a screen built on them. */
@RunWith(RobolectricTestRunner::class)
class BaseScreensTest : BackendTest() {

    private fun screen(): SearchSchoolActivity = Robolectric.buildActivity(SearchSchoolActivity::class.java).setup().get()

    /**
     * Only the battery level varies between calls; the fixed address just gives every call the
     * same pen.
     */
    private fun pen(battery: Int) = PenInfo("00:11:22:33:44:55").apply { this.battery = battery }

    @Test
    fun lowPenBatteryWarnsOnceUntilCharged() {
        val activity = screen()
        val vibrator = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(Vibrator::class.java)

        activity.tipBattery4TopActivity(pen(10))
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing)
        // The first warning vibrates for 500 ms in addition to showing the dialog.
        assertEquals(500L, shadowOf(vibrator).milliseconds)
        first.dismiss()

        // still 6-20%: no second warning
        activity.tipBattery4TopActivity(pen(15))
        // The latest dialog is still the same object, so no new dialog was created at 15%, even
        // though the first one had been dismissed.
        assertSame(first, ShadowDialog.getLatestDialog())

        // charged above 20%, then low again: the one warning is due again
        activity.tipBattery4TopActivity(pen(30))
        // getBatteryTip20 is the flag that blocks repeats: it is false after the 30% reading and
        // true again once the 12% reading warns.
        assertTrue(!CacheUtil.getBatteryTip20())
        activity.tipBattery4TopActivity(pen(12))
        assertTrue(CacheUtil.getBatteryTip20())
    }

    @Test
    fun searchWithoutResultsShowsTheEmptyPage() {
        val activity = screen()
        activity.type(cn.com.dratavo.b_module_login.R.id.et_search, "没有这所学校")
        val list = activity.findViewById<RecyclerView>(cn.com.dratavo.b_module_login.R.id.recyclerView)
        // The search finishes asynchronously, so the test waits for the list to be hidden instead
        // of checking at once.
        waitFor { list.visibility == View.GONE }
        assertEquals(View.GONE, list.visibility)
        // single fails unless exactly one sibling other than the list is visible, so a loading
        // page left showing next to the empty page fails here.
        val page = (list.parent as ViewGroup).children.single { it !== list && it.visibility == View.VISIBLE }
        // the empty state's own page: its icon and text, none of the loading state's views
        assertEquals("暂无数据", page.findViewById<TextView>(R.id.tv_load_tips).text.toString())
        assertTrue(page.findViewById<TextView>(R.id.tv_load_tips).isShown && page.findViewById<View>(R.id.iv_load_icon).isShown)
        assertFalse(page.findViewById<View>(R.id.load_progressBar).isShown || page.findViewById<View>(R.id.load_lottie).isShown)
    }

    @Test
    fun teachYearPickSavesYearAndTerm() {
        // The year and term lists belong to a logged-in user, so logIn runs before the screen is
        // built.
        logIn()
        val activity = screen()
        val dialog = TeachYearDialog(activity).apply { show() }
        val years = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // The test waits for more than one row so that position 1 exists.
        waitFor { (years.adapter?.itemCount ?: 0) > 1 }
        years.layoutNow()
        years.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val terms = dialog.findViewById<RecyclerView>(R.id.recyclerView2)
        // The terms list is laid out only after the year click, so that holders exist for the rows
        // it shows at that point.
        terms.layoutNow()
        // row 0 is the whole year, then the year's terms
        assertEquals("第二学期", terms.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString())
        terms.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Year 2024 and its second term are saved as "2024" and "2024-2", and picking the term
        // closes the dialog.
        assertEquals("2024", CacheUtil.getSchoolYearId())
        assertEquals("2024-2", CacheUtil.getSchoolTermId())
        assertTrue(!dialog.isShowing)
    }

    /**
     * findViewHolderForAdapterPosition returns only holders of laid-out rows, so the list is
     * measured and laid out at a fixed 480x1600 before rows are tapped.
     */
    private fun RecyclerView.layoutNow() {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 1600)
    }
}
