package cn.com.dratavo.b_module_main

import android.app.Activity
import android.view.View
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen of a logged-in student: its tabs show the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : BackendTest() {

    @Before
    fun logInStudent() = logIn()

    private fun Activity.shows(text: String): Boolean {
        val found = ArrayList<View>()
        window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.any { it.isShown }
    }

    private fun Activity.openTab(label: String) {
        val found = ArrayList<View>()
        window.decorView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
        var tab = found.first { it.isShown }
        while (!tab.isClickable) tab = tab.parent as View
        tab.performClick()
    }

    /** Opens a tab of the main screen and waits for a text from the stand-in's data. */
    private fun tabShows(label: String, text: String) {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.openTab(label)
        waitFor { main.shows(text) }
        assertTrue(text, main.shows(text))
    }

    @Test
    fun testTabListsTheTests() = tabShows("测评", "2025年10月第一次月考")

    @Test
    fun mineTabShowsThePersonalCentre() = tabShows("我的", "张小明")
}
