/*
 * Opens a homework report, switches to its answer wall and taps one student's answer. It then
 * checks that ImageCombineActivity starts with the question number, the student's name and the
 * page counter. Wall rows are nested, so all flattens each row into its descendant views, and the
 * answer is picked by its title text rather than by its position.
 */
package cn.com.dratavo.a_common.ui.image

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.app.widget.media.MediaTestBase
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The answer wall of a homework report: an answer opens the combined question and answer pages. */
@RunWith(RobolectricTestRunner::class)
class ImageCombineTest : MediaTestBase() {

    /**
     * Each child is listed before its own descendants, depth first. A child that is not a
     * ViewGroup adds only itself.
     */
    private fun all(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }
        .flatMap { listOf(it) + ((it as? ViewGroup)?.let { g -> all(g) } ?: emptyList()) }

    @Test
    fun wallAnswerOpensItsPages() {
        val intent = Intent(app, HomeworkDetailActivity::class.java)
            .putExtra(HomeworkDetailActivity.EXTRA_REQ_BEAN, HomeworkDetailReqBean("hw1001", "第一单元 字词练习"))
        val report = Robolectric.buildActivity(HomeworkDetailActivity::class.java, intent).setup().get()
        // The tab label appears only after the report loads. Waiting first keeps tapText, which
        // uses first(), from failing.
        waitFor { report.texts().contains("答案墙") }
        report.tapText("答案墙")
        val wall = report.findViewById<RecyclerView>(cn.com.dratavo.b_module_home.R.id.recycleView)
        // The wall fills after its own request returns, so rows are read only once the wall holds
        // more than one item.
        waitFor { (wall.adapter?.itemCount ?: 0) > 1 }
        val answer = wall.rows().flatMap { row -> (row as? ViewGroup)?.let { all(it) } ?: emptyList() }
            .first { (it.findViewById<TextView>(cn.com.dratavo.b_module_home.R.id.tv_item_title)?.text ?: "") == "张小明" }
        // The report's texts serve as the failure message.
        assertTrue(report.texts().toString(), report.texts().any { it.contains("（优秀答案1个，典型错误0个）") })
        tap(answer.findViewById(cn.com.dratavo.b_module_home.R.id.bg_item))
        val pages = started(ImageCombineActivity::class.java)
        // 1/2 is the counter on the first of two pages.
        assertTrue(pages.texts().toString(), pages.texts().containsAll(listOf("6（优秀答案：张小明）", "1/2")))
    }
}
