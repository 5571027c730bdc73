package cn.com.dratavo.b_module_wrongquestion

import cn.com.dratavo.a_common.ui.video.VideoPlayActivity
import cn.com.dratavo.b_module_wrongquestion.ui.weak.WeakMainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The weak topics of the subject: mastery tabs, the mastery legend, a topic's micro-lessons. */
@RunWith(RobolectricTestRunner::class)
class WeakTopicsTest : StudyTestBase() {

    @Test
    fun weakTopicsFilterByMasteryExplainTheLevelsAndPlayATopicsLessons() {
        WeakMainActivity.launch(host)
        val weak = started(WeakMainActivity::class.java)
        weak.waitShows("知识点：3个")
        assertTrue(weak.shows("有理数的加减"))
        assertTrue(weak.shows("很差 1"))
        // the mastery tabs are all on: taking "very poor" off leaves the other topics
        weak.tap("很差 1")
        waitFor { !weak.shows("绝对值") }
        assertTrue(weak.shows("有理数的加减"))
        // Three topics less the one very poor topic leaves two.
        assertTrue(weak.shows("知识点：2个"))
        weak.tap("掌握程度说明")
        dialog().waitShows("知识点掌握率<50%时，视为")
        dialog().tap("我知道了")
        // A topic's micro-lesson entry opens the video player on that topic's lesson.
        weak.tap("微课")
        started(VideoPlayActivity::class.java).waitShows("一元一次方程的解法")
    }
}
