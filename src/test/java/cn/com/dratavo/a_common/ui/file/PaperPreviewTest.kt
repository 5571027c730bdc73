/*
 * Checks how TextImageActivity picks its paper view from QuestionPaperPreviewData. Pages go to a
 * RecyclerView, a single image URL goes to the photo view and a PDF URL goes to the PDF view, with
 * only the matching view visible. The paged case also checks that the list opens at the page
 * holding the selected question. The PDF case checks that the file is downloaded into the resource
 * folder under the MD5 of its URL. Each screen is built fresh through openWithPaper, with the
 * paper passed as an intent extra.
 */
package cn.com.dratavo.a_common.ui.file

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.widget.media.MediaTestBase
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewData
import cn.com.dratavo.a_common.ui.imageedit.TextImageActivity
import com.blankj.utilcode.util.EncryptUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The question paper beside the text image editor: page images with question regions, one image, a PDF. */
@RunWith(RobolectricTestRunner::class)
class PaperPreviewTest : MediaTestBase() {

    private fun openWithPaper(paper: QuestionPaperPreviewData): TextImageActivity {
        // putExtra accepts the paper only as a Parcelable or Serializable, so
        // QuestionPaperPreviewData must be one of these.
        val intent = Intent(app, TextImageActivity::class.java).putExtra(TextImageActivity.EXTRA_QUESTION_PAPER, paper)
        return Robolectric.buildActivity(TextImageActivity::class.java, intent).setup().get()
    }

    /**
     * Reads only this view's own visibility, not its parents' as isShown does, so a hidden
     * container does not make this false.
     */
    private fun TextImageActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun pagesScrollToTheQuestionAndOneImageShowsAlone() {
        // the page images of homework papers at the stand-in (homework.json)
        val paper = "${server.hostUrl()}/standin/paperImage"
        // Each page gives its image URL, then its width and height as strings, here 300 by 400.
        val pages = arrayListOf(
            QuestionPaperPreviewData.Page("$paper?homeworkId=hw1001&page=1", "300", "400"),
            QuestionPaperPreviewData.Page("$paper?homeworkId=hw1001&page=2", "300", "400"))
        // The number after the question id is the page index, so q5 is on the second page. The
        // remaining strings place the region on that page.
        val regions = arrayListOf(
            QuestionPaperPreviewData.Region("q1", 0, "20", "40", "260", "120"),
            QuestionPaperPreviewData.Region("q5", 1, "20", "240", "260", "120"))
        val paged = openWithPaper(QuestionPaperPreviewData(pages = pages, regions = regions, selectedQuestionId = "q5"))
        val list = paged.findViewById<RecyclerView>(R.id.recycler_pages)
        // idle lets posted work run before the checks, such as the scroll to the selected
        // question.
        idle()
        assertTrue(paged.shown(R.id.recycler_pages) && !paged.shown(R.id.photo_view) && !paged.shown(R.id.pdf_view))
        assertEquals(2, list.adapter!!.itemCount)
        // Selecting q5 puts its page, index 1, first among the visible rows. Selecting q1 on page
        // 0 would leave it at 0.
        assertEquals(1, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        val single = openWithPaper(QuestionPaperPreviewData(imageUrl = "$paper?homeworkId=hw1002&page=1"))
        // With only imageUrl set, the photo view shows alone and the empty hint stays hidden.
        assertTrue(single.shown(R.id.photo_view) && !single.shown(R.id.recycler_pages) && !single.shown(R.id.tv_paper_empty))
    }

    @Test
    fun pdfPaperIsDownloadedToTheResourceFolder() {
        // a PDF the school published (mine.json)
        val url = "${server.hostUrl()}/share/sf1004/fangcheng.pdf"
        val pdf = openWithPaper(QuestionPaperPreviewData(pdfUrl = url))
        assertTrue(pdf.shown(R.id.pdf_view))
        // The download is named by the hex MD5 of the full URL, so one URL always maps to the same
        // file in the resource folder.
        val file = File(FilePathUtils.getResourceFilePath(app), EncryptUtils.encryptMD5ToString(url))
        // length() is 0 while the file does not exist, so this waits for both its creation and its
        // content.
        waitFor { file.length() > 0 }
        // ISO-8859-1 maps each byte to one char, so this reads the raw %PDF signature that opens
        // every PDF file.
        assertTrue(String(file.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
    }
}
