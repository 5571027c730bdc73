/*
 * Robolectric tests that open the class resource screen and check it against the responses of the
 * shared mock `server`. `finishedClass` opens the class tab, taps a row in the finished-class list
 * and waits until the resource screen has loaded. Each test then checks the shown stats and
 * timeline, the read marks, the viewer or discussion screen that starts, and the requests the
 * server received.
 */
package cn.com.melvonex.b_module_class

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.ui.base.WebPdfActivity
import cn.com.melvonex.b_module_class.ui.ClassResourceMainActivity
import cn.com.melvonex.b_module_class.ui.group.GroupDiscussionResourceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resources of a class: its timeline, stats and read marks. */
@RunWith(RobolectricTestRunner::class)
class ClassResourceTest : ClassroomTest() {

    /**
     * `row` is a child index among the laid-out finished classes. The method returns only once the
     * stats header and more than two timeline rows are shown, so callers don't race the load.
     */
    private fun finishedClass(row: Int): ClassResourceMainActivity {
        val main = openClassTab()
        waitFor { main.shows("共3堂课") }
        main.findViewById<RecyclerView>(R.id.rv_finished_classes).laidOut().getChildAt(row).performClick()
        val resources = started<ClassResourceMainActivity>()
        waitFor { resources.shows("课堂统计") && resources.findViewById<RecyclerView>(R.id.recyclerView).laidOut().childCount > 2 }
        return resources
    }

    /** A finished class shows its stats and timeline; opening a file marks it read and opens the viewer. */
    @Test
    fun finishedClassTimeline() {
        val resources = finishedClass(2)
        waitFor { resources.shows("80 %") && resources.shows("2 次") }
        assertTrue(resources.shows("80 %") && resources.shows("2 次"))
        val list = resources.findViewById<RecyclerView>(R.id.recyclerView).laidOut()
        // a group's praise names the group
        assertTrue(list.shows("第3组收到点赞+1"))
        // `first` throws if no laid-out row shows this file, which fails the test.
        val file = (0 until list.childCount).map { list.getChildAt(it) }.first { it.shows("有理数加减法课件.pdf") }
        assertTrue("unread", file.findViewById<View>(R.id.iv_unread).isShown)
        file.performClick()
        assertEquals("有理数加减法课件.pdf", startedIntent(WebPdfActivity::class.java).getStringExtra("title"))
        // The unread mark is checked again only after this `readMsg` call for the resource's id
        // with type 1 has reached the server.
        waitFor { server.requests().contains("GET /serv-teachplatform/classin/record/app/readMsg?id=res1&resType=1") }
        // The list is laid out again and the row looked up anew, instead of reusing `file`, so the
        // check sees the view after the read update.
        val again = (0 until list.laidOut().childCount).map { list.getChildAt(it) }.first { it.shows("有理数加减法课件.pdf") }
        assertFalse("read", again.findViewById<View>(R.id.iv_unread).isShown)
    }

    /** During a class its resources open from the class tab's current class. */
    @Test
    fun currentClassResources() {
        val main = inClass()
        main.findViewById<View>(R.id.cl_enter_current_class).performClick()
        val resources = started<ClassResourceMainActivity>()
        waitFor { resources.shows("一元一次方程导学案.pdf") }
        assertTrue(resources.shows("上课中"))
        // A class still in progress has no stats header.
        assertFalse(resources.shows("课堂统计"))
    }

    /** A finished group discussion shows the group's results with who sent them. */
    @Test
    fun groupDiscussionOfAFinishedClass() {
        val resources = finishedClass(1)
        val list = resources.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.laidOut().shows("小组讨论：春天的景物") }
        list.tap("小组讨论：春天的景物")
        val discussion = started<GroupDiscussionResourceActivity>()
        waitFor { discussion.shows("李小红") && discussion.shows("张小明") }
        // The request is matched by path prefix and by containing the topic id, so the order of
        // query parameters doesn't matter.
        assertTrue(server.requests().any { it.startsWith("GET /serv-teachplatform/groupDiscuss/app/listByTopic") && it.contains("discussTopicId=topic701") })
    }
}
