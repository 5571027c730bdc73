/*
 * Exports the wrong book as a PDF in two ways, both starting from the export dialog of the book
 * screen that exportDialog() opens. One exports by question numbers directly; the other picks
 * questions first. Both end on the export records, whose new entry's name ends with the question
 * count: 3, the size of the book.
 */
package cn.com.dratavo.b_module_wrongquestion

import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongMainActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportRecordActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportSelectActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Exporting the wrong-question book: by question numbers or picked questions, then the export records. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class WrongExportTest : StudyTestBase() {

    private fun exportDialog(): WrongMainActivity {
        WrongMainActivity.launch(host)
        val book = started(WrongMainActivity::class.java)
        // The book holds 3 questions. That is the top of the number range and the count that
        // select-all picks.
        book.waitShows("共3道错题")
        book.tap("导出错题")
        dialog().waitShows("按题号导出")
        return book
    }

    @Test
    fun exportByNumbersShowsInTheRecordsUntilItIsDone() {
        exportDialog()
        dialog().tap("按题号导出")
        val export = started(WrongExportActivity::class.java)
        export.waitShows("导出题号")
        // The number range's maximum matches the book's 3 questions.
        assertTrue(export.findViewById<android.widget.TextView>(R.id.tv_num_max).text.toString() == "3")
        export.tap(R.id.ll_confirm)
        val records = started(WrongExportRecordActivity::class.java)
        records.waitShows("3题）.pdf")
        // The new record first shows as still exporting.
        assertTrue(records.shows("正在导出"))
        // the screen polls the exports again every 3 seconds
        records.waitShows("导出完成")
        assertTrue(records.shows("数学错题本（2025年9月）.pdf"))
        assertTrue(records.shows("打开"))
    }

    @Test
    fun pickingQuestionsListsThoseWithImagesAndExportsThePicked() {
        exportDialog()
        dialog().tap("选题导出")
        val pick = started(WrongExportSelectActivity::class.java)
        pick.waitShows("已选0道错题")
        // The list's question-type heading shows once the questions have loaded, before anything
        // is picked.
        pick.waitShows("解答题")
        // Select-all takes all three, so the picked count goes from 0 to 3.
        pick.tap("全选")
        pick.waitShows("已选3道错题")
        pick.tap(R.id.ll_confirm)
        val export = started(WrongExportActivity::class.java)
        // The picked count is carried over to the export page.
        export.waitShows("已选3题")
        export.tap(R.id.ll_confirm)
        started(WrongExportRecordActivity::class.java).waitShows("3题）.pdf")
    }
}
