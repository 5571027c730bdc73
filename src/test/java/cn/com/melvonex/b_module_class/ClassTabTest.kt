/*
 * Exercises the class tab of the main screen against a teacher socket and an HTTP server supplied
 * by ClassroomTest. Messages on the socket are numbered commands. The app sends 40001 to log in,
 * and the teacher side pushes 40008, 40009, 48001 and 48002 to change the class state or hand out
 * files. Each test first brings the tab to a known state: not joined, connected, or in class. It
 * then checks the views, the requests the server saw and the commands the socket received.
 */
package cn.com.melvonex.b_module_class

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.ui.base.WebPdfActivity
import cn.com.melvonex.b_module_class.ui.ClassResourceMainActivity
import cn.com.melvonex.b_module_class.ui.SwitchRoomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The class tab of the tablet's main screen: the classroom box, the teacher's socket, the class records. */
@RunWith(RobolectricTestRunner::class)
class ClassTabTest : ClassroomTest() {

    /** The pupil picks the classroom; the app logs into its box, logs in on the teacher's socket and shows the class. */
    @Test
    fun pickingTheClassroomJoinsItsClass() {
        val main = openClassTab()
        // Before any room is picked, both status texts read 未连接.
        assertTrue(main.shows("未连接") && main.shows("未连接教室"))
        main.findViewById<View>(R.id.cl_room_action).performClick()
        val rooms = started<SwitchRoomActivity>()
        waitFor { rooms.shows("物理实验室") }
        rooms.tap("七年级(1)班教室")
        // The login command only reaches the teacher side once the app has joined the box and
        // opened the socket.
        waitFor { teacher.received(40001).isNotEmpty() }
        // single fails on a second login, so a duplicate 40001 after the room pick would break
        // this test.
        val login = teacher.received(40001).single()
        assertEquals("1001", login["userId"].asString)
        // socketGroupId carries the classroom id cr701, the same id that appears in the box token
        // path.
        assertEquals("cr701", login["socketGroupId"].asString)
        // The room picker finishes itself once a room is chosen.
        assertTrue(rooms.isFinishing)
        waitFor { main.shows("未上课") && main.shows("上课时间：10:00开始") }
        assertTrue(main.shows("七年级(1)班教室"))

        // 40009 with success true and a recordId moves the tab into class, and the switch-room
        // action is then hidden.
        teacher.send(40009, json("""{"success":true,"recordId":"rec1010"}"""))
        waitFor { main.shows("上课中") }
        assertFalse("no room switch in class", main.findViewById<View>(R.id.tv_switch_room).isShown)
    }

    /** On start the app logs into the box it remembers for this Wi-Fi and opens the class socket; a dropped socket reconnects and logs in again. */
    @Test
    fun theRememberedBoxIsRejoinedOnStart() {
        val main = connected()
        // The token check goes to the remembered classroom's path, and CacheUtil keeps that box
        // account with classroomId cr701.
        assertTrue(server.requests().contains("POST /room/cr701/classInApp/box/auth/tokenValid"))
        assertEquals("cr701", CacheUtil.getBoxAccount()?.classroomId)
        waitFor { main.shows("未上课") }

        teacher.dropConnections()
        // A second 40001 after the drop shows that the app reconnected and logged in again.
        waitFor { teacher.received(40001).size == 2 }
        assertEquals(2, teacher.received(40001).size)
    }

    /** The teacher ends the class (40008), a refused login (40009 success false) closes the socket. */
    @Test
    fun theTeacherEndsTheClassAndRefusesALogin() {
        val main = inClass()
        // 40008 takes the tab out of class, so the room switch is shown again.
        teacher.send(40008, json())
        waitFor { main.shows("未上课") }
        assertTrue(main.findViewById<View>(R.id.tv_switch_room).isShown)

        teacher.send(40009, json("""{"success":false}"""))
        // A refused login makes the app close its side, which the teacher socket reports as zero
        // connections.
        waitFor { teacher.connections() == 0 }
        assertEquals(0, teacher.connections())
    }

    /** Files the teacher sends (48001): several open the class resources, one opens directly; a recall (48002) closes the dialog. */
    @Test
    fun receivedFilesOpen() {
        val main = inClass()
        // With two files, the dialog text counts them and 打开 leads to the class resources rather
        // than a viewer.
        teacher.send(48001, json("""{"files":["rational.pdf","equation.pdf"],"fileList":[{"fileName":"rational.pdf","fileUrl":"/static/class/rational.pdf"},{"fileName":"equation.pdf","fileUrl":"/static/class/equation.pdf"}]}"""))
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.shows("接收到2个文件") == true }
        dialogTap("打开")
        val resources = started<ClassResourceMainActivity>()
        waitFor { resources.shows("一元一次方程导学案.pdf") }

        teacher.send(48001, json("""{"files":["rational.pdf"],"fileList":[{"fileName":"rational.pdf","fileUrl":"/static/class/rational.pdf"}]}"""))
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.shows("接收到1个文件") == true }
        // 48002 names the recalled file, and the dialog still showing that file closes.
        teacher.send(48002, json("""{"files":["rational.pdf"]}"""))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // With a single file, 打开 opens WebPdfActivity directly, titled by the file name, while the
        // tab stays in class.
        teacher.send(48001, json("""{"files":["equation.pdf"],"fileList":[{"fileName":"equation.pdf","fileUrl":"/static/class/equation.pdf"}]}"""))
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.shows("equation.pdf") == true }
        dialogTap("打开")
        val pdf = startedIntent(WebPdfActivity::class.java)
        assertEquals("equation.pdf", pdf.getStringExtra("title"))
        assertTrue(main.shows("上课中"))
    }

    /** The finished classes of the pupil, newest first; a row opens that class's resources. */
    @Test
    fun finishedClassesOpenTheirResources() {
        val main = openClassTab()
        waitFor { main.shows("共3堂课") }
        val rows = main.findViewById<RecyclerView>(R.id.rv_finished_classes).laidOut()
        // The dates are read from each row's tv_record_date, so the assertion proves the list is
        // sorted newest first.
        val dates = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_record_date).text.toString() }
        assertEquals(listOf("09-16（周二）", "09-15（周一）", "09-12（周五）"), dates)
        rows.getChildAt(2).performClick()
        val resources = started<ClassResourceMainActivity>()
        waitFor { resources.shows("有理数加减法课件.pdf") }
        // The third row is the oldest class, and its id reaches the resource screen as the
        // recordId extra rec1001.
        assertEquals("rec1001", resources.intent.getStringExtra("recordId"))
    }
}
