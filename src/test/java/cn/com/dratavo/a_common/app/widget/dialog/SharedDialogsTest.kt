/*
 * Builds the two-button CommonDialog on a live AppCompatActivity and shows it. It checks that the
 * title, the content and the normal button row appear, that a right-button tap reaches
 * onRightClick, and that the same tap closes the dialog.
 */
package cn.com.dratavo.a_common.app.widget.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.dratavo.a_common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shared confirm dialog. */
@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {
    /**
     * JUnit creates a new instance of the class for each test, so every test gets its own activity
     * taken through setup().
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun confirmDialogShowsItsTextsAndReportsWhichButton() {
        var pressed = ""
        val dialog = CommonDialog.Builder(activity)
            .setTitle("通用提示")
            .setContent("确定要退出登录吗？")
            .setDoubleButton("取消", "确定", object : CommonDialog.DoubleClickListener {
                override fun onLeftClick(selected: Boolean) { pressed = "left" }
                override fun onRightClick(selected: Boolean) { pressed = "right" }
            })
            .create()
        dialog.show()
        assertEquals("通用提示", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("确定要退出登录吗？", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ll_btn_normal).visibility)
        // pressed would read "left" if the two buttons were wired the other way round.
        dialog.findViewById<TextView>(R.id.tv_right).performClick()
        assertEquals("right", pressed)
        assertFalse(dialog.isShowing)
    }
}
