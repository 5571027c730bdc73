/*
 * Robolectric tests cover the classroom commands. `teacher` sends numbered socket messages, the
 * app opens, updates or closes screens in response, and the app's own numbered replies are read
 * back with `teacher.received`. Each test first joins a class through `inClass()`. Overlays for
 * the lock and likes are windows outside any activity, so `windowShows` reads the framework's list
 * of root views by reflection. The floating class button is found as an extra child of a screen's
 * content view.
 */
package cn.com.melvonex.b_module_class

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.ebook.router.LockHomeHelper
import cn.com.dratavo.a_common.ebook.helper.LikeHelper
import cn.com.dratavo.a_common.ui.imageedit.TextImageActivity
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import cn.com.melvonex.b_module_class.ui.ClassResourceMainActivity
import cn.com.melvonex.b_module_class.ui.answer.RaceQuestionActivity
import cn.com.melvonex.b_module_class.ui.demonstration.StudentDemonstrationSelectActivity
import cn.com.melvonex.b_module_class.ui.group.GroupPhotoActivity
import cn.com.melvonex.b_module_class.ui.group.SelectGroupActivity
import cn.com.melvonex.b_module_class.ui.multicast.MultiCastActivity
import com.dratavo.qlcast.ui.QLPermissionActivity
import com.hjq.window.EasyWindowManager
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.utils.DoubleUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The teacher's commands in class, sent through the class socket. */
@RunWith(RobolectricTestRunner::class)
class ClassCommandTest : ClassroomTest() {

    /** Whether a window over the app (not an activity's) shows this text. */
    private fun windowShows(text: String): Boolean {
        // `WindowManagerGlobal` is a hidden framework class, so its instance and its `mViews`
        // field are reached by reflection. The list holds the root view of each window added
        // through the window manager, overlays included.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return views.filterIsInstance<View>().any { it.shows(text) }
    }

    /** A race (44002) waits for the pupil's tap (44003); the result (44004) tells who won; 44005 closes it. */
    @Test
    fun raceQuestion() {
        inClass()
        teacher.send(44002, json())
        val race = started<RaceQuestionActivity>()
        assertTrue(race.shows("最快点击按钮的同学，则抢答成功！"))
        // Before any result, neither the fail view nor the success view is shown.
        assertFalse("one state at a time", race.findViewById<View>(R.id.tv_fail).isShown || race.findViewById<View>(R.id.tv_success).isShown)
        race.tap("抢")
        // The tap is answered to the teacher as 44003.
        waitFor { teacher.received(44003).isNotEmpty() }

        teacher.send(44004, json("""{"studentId":"1002","userName":"李小红","currentType":1,"currentGroupNum":-1}"""))
        // Each 44004 result starts the race screen again, so the fresh instance is taken up each
        // time. Another pupil's win shows that pupil's name in the fail state.
        val lost = started<RaceQuestionActivity>()
        assertTrue(lost.shows("李小红") && lost.findViewById<View>(R.id.tv_fail).isShown)
        teacher.send(44004, json("""{"studentId":"1001","userName":"张小明","currentType":2,"currentGroupNum":3}"""))
        // The own id 1001 turns the result into success, and `currentGroupNum` 3 is shown as
        // `第3组`.
        val won = started<RaceQuestionActivity>()
        assertTrue(won.shows("你已抢答成功！") && won.shows("第3组"))
        teacher.send(44005, json())
        waitFor { won.isFinishing }
        assertTrue(won.isFinishing)
    }

    /** The teacher asks for groups (46001); the pupil picks one (46002) and the screen closes on 46003. */
    @Test
    fun groupPick() {
        inClass()
        teacher.send(46001, json("""{"groupSize":4}"""))
        val pick = started<SelectGroupActivity>()
        // The child at index 2 is the third group, and the pick is sent as `groupNum` 3, as the
        // assertion below checks.
        pick.findViewById<RecyclerView>(R.id.recyclerView).laidOut().getChildAt(2).performClick()
        pick.tap("确定")
        waitFor { teacher.received(46002).isNotEmpty() }
        assertEquals(3, teacher.received(46002).single()["groupNum"].asInt)
        teacher.send(46003, json("""{"type":1}"""))
        waitFor { pick.isFinishing }
        assertTrue(pick.isFinishing)
    }

    /** A group discussion (46004…46007): theme and count-down, the group's results, the pupil hands in a text. */
    @Test
    fun groupDiscussion() {
        inClass()
        teacher.send(46004, json("""{"groupId":"g701-1","discussTopicId":"topic701"}"""))
        val group = started<GroupPhotoActivity>()
        // The discussion screen reports to the teacher with 46008 before the theme arrives.
        waitFor { teacher.received(46008).isNotEmpty() }
        // The theme carries a 60-second duration, which starts the countdown shown as `剩余时间`.
        teacher.send(46006, json("""{"url":"/static/class/topic-spring.jpg","discussTopicId":"topic701","duration":60}"""))
        waitFor { group.shows("剩余时间") && group.shows("李小红") }

        group.findViewById<View>(cn.com.dratavo.a_common.R.id.tv_action_text).performClick()
        val text = started<TextImageActivity>()
        text.findViewById<EditText>(cn.com.dratavo.a_common.R.id.et_text).setText("春天的景物：柳树、燕子")
        text.findViewById<View>(cn.com.dratavo.a_common.R.id.tv_done).performClick()
        // Handing in the text sends 46016 to the teacher and a save request to `server`.
        waitFor { teacher.received(46016).isNotEmpty() }
        assertTrue(server.requests().contains("POST /room/cr701/classInApp/box/groupDiscuss/app/saveApply"))

        // a picture from the gallery looked at full size, then back: the class button shows again
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        // Moves the clock a second forward before the gallery tap, past the guard against repeated
        // taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        group.findViewById<View>(cn.com.dratavo.a_common.R.id.tv_action_gallery).performClick()
        startedIntent(PictureSelectorSupporterActivity::class.java)
        pickerReturns(picture("group.png"))
        val tiles = group.findViewById<RecyclerView>(cn.com.dratavo.a_common.R.id.mediaRecyclerView)
        // Once the picked picture is in, the media list holds two tiles.
        waitFor { tiles.laidOut().childCount == 2 }
        // Resets the picker library's last-click time, so the tile tap is not dropped as a double
        // click.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        tiles.getChildAt(1).performClick()
        // The group screen is paused because the full-size preview now covers it. It is resumed
        // after back is pressed.
        val groupScreen = screens.single { it.get() === group }.pause()
        val preview = started<PictureSelectorTransparentActivity>()
        // the device's back key
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) preview.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        groupScreen.resume()
        // After resuming, the floating class button is added to the group screen again.
        waitFor { floatButton(group) != null }
        assertTrue(floatButton(group) != null)

        teacher.send(46007, json())
        waitFor { group.isFinishing }
        assertTrue(group.isFinishing)
    }

    /** The teacher locks the screen (45001) and unlocks it (45002); a like (49010) shows over the app. */
    @Test
    fun lockScreenAndLikes() {
        // Overlay windows need permission to draw over other apps. Without it, the lock and like
        // windows would not show.
        ShadowSettings.setCanDrawOverlays(true)
        inClass()
        teacher.send(45001, json())
        waitFor { windowShows("老师已锁屏") }
        assertTrue(LockHomeHelper.isLockWindowShowing())

        teacher.send(49010, json("""{"isGroup":false}"""))
        waitFor { windowShows("你收到点赞+1") }
        assertTrue(EasyWindowManager.existWindowShowingByTag(LikeHelper.LIKE_WINDOW_TAG))

        // An unlock with `click` set returns to the main screen, started with a cleared task.
        teacher.send(45002, json("""{"click":true}"""))
        waitFor { !LockHomeHelper.isLockWindowShowing() }
        assertFalse(windowShows("老师已锁屏"))
        assertTrue(startedIntent(MainActivity::class.java).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** The screen was unlocked (45002) while the pad was away: the class it comes back to lifts the lock as the live unlock does. */
    @Test
    fun lockLiftedWhileAway() {
        ShadowSettings.setCanDrawOverlays(true)
        inClass()
        teacher.send(45001, json())
        waitFor { windowShows("老师已锁屏") }

        // The class status sent on return names 45002 as its module, and that lifts the lock the
        // same way a live 45002 does.
        teacher.send(40009, json("""{"success":true,"recordId":"rec1010","beginTime":"2025-09-18 10:00:00","moduleKey":45002}"""))
        waitFor { !LockHomeHelper.isLockWindowShowing() }
        assertTrue(startedIntent(MainActivity::class.java).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** The teacher asks for a demonstration (43001); the pupil casts the screen (43009 with the push address) until 43002 (43004). */
    @Test
    fun screenDemonstration() {
        ShadowSettings.setCanDrawOverlays(true)
        inClass()
        teacher.send(43001, json())
        val choice = started<StudentDemonstrationSelectActivity>()
        choice.tap("桌面投屏")
        val permission = started<QLPermissionActivity>()
        // The permission screen asks for screen capture. Answering OK to that request lets the
        // cast start.
        val capture = shadowOf(permission).nextStartedActivityForResult.intent
        shadowOf(permission).receiveResult(capture, Activity.RESULT_OK, Intent())
        waitFor { teacher.received(43009).isNotEmpty() }
        // The push address ends with the student's id.
        assertEquals("rtmp://127.0.0.1:18095/live/1001", teacher.received(43009).single()["url"].asString)

        teacher.send(43002, json())
        waitFor { teacher.received(43004).isNotEmpty() }
        // Ending the demonstration is acknowledged exactly once.
        assertEquals(1, teacher.received(43004).size)
    }

    /** The pupil may refuse to demonstrate (43003). */
    @Test
    fun demonstrationRefused() {
        ShadowSettings.setCanDrawOverlays(true)
        inClass()
        teacher.send(43001, json())
        val choice = started<StudentDemonstrationSelectActivity>()
        choice.tap("拒绝演示")
        waitFor { teacher.received(43003).isNotEmpty() }
        teacher.send(43003, json())
        waitFor { choice.isFinishing }
        assertTrue(choice.isFinishing)
    }

    /** The teacher shares the screen (41001, multicast) full-screen in landscape until 41002. */
    @Test
    fun teacherScreen() {
        inClass()
        // `isRtmp` false selects the multicast stream.
        teacher.send(41001, json("""{"playUrl":"udp://239.1.1.1:12345","isRtmp":false}"""))
        val screen = started<MultiCastActivity>()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.requestedOrientation)
        // the teacher's picture fills the screen
        val picture = screen.findViewById<TextureView>(R.id.multicast_surface)
        val content = screen.findViewById<View>(android.R.id.content)
        assertTrue(picture.isShown && picture.width > 0)
        // The picture takes the full width and height of the content view.
        assertEquals(listOf(content.width, content.height), listOf(picture.width, picture.height))
        teacher.send(41002, json())
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    /** In class a class button floats over the app's other screens and opens this class's resources; it goes when the class ends. */
    @Test
    fun floatingClassButton() {
        val main = inClass()
        waitFor { main.shows("共3堂课") }
        // Tapping the first finished class opens its resources while a class is still going on.
        main.findViewById<RecyclerView>(R.id.rv_finished_classes).laidOut().getChildAt(0).performClick()
        val record = started<ClassResourceMainActivity>()
        waitFor { floatButton(record) != null }
        // The window flag keeps the screen on while in class.
        assertTrue("keeps the screen on", record.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        floatButton(record)!!.performClick()
        // The floating button reopens the class resources with `fromClass` set.
        assertTrue(startedIntent(ClassResourceMainActivity::class.java).getBooleanExtra("fromClass", false))
        // The end of class removes the floating button from the screen.
        teacher.send(40008, json())
        waitFor { floatButton(record) == null }
        assertEquals(null, floatButton(record))
    }

    /** The class button (view_float_class) on this screen, if shown. */
    private fun floatButton(activity: Activity): View? {
        // Child 0 is skipped because it is the screen's own layout. Among the later children, the
        // last shown one that holds `课堂` is taken as the button, and null is returned when there
        // is none.
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        // the screen's own layout comes first; the class button is added after it
        return (1 until content.childCount).map { content.getChildAt(it) }.lastOrNull { it.isShown && it.shows("课堂") }
    }
}
