/*
 * Shows a question paper in one of three ways: a PDF viewer, a single zoomable image, or a
 * scrolling list of page images whose regions link to questions. renderPaper picks the mode and
 * each render method hides the other views, clears the unused state and shows the empty label when
 * it has nothing to show. The remembered PDF and image URLs let repeated renders skip reloading
 * the same source. Locating a question asks the adapter for the question's page and a vertical
 * ratio, then scrolls the list so that point sits near the middle.
 */
package cn.com.dratavo.a_common.ui.answer

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.databinding.ViewQuestionPaperPreviewPanelBinding
import cn.com.dratavo.a_common.ui.file.FileOpenHelper
import cn.com.dratavo.a_common.ui.file.PDFUtils

open class QuestionPaperPreviewPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewQuestionPaperPreviewPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private val pageAdapter = QuestionPaperPreviewAdapter()
    /**
     * Kept so scrollToTarget can read page sizes for the data last rendered.
     */
    private var currentData: QuestionPaperPreviewData = QuestionPaperPreviewData()
    /**
     * Full URL of the PDF now loaded; it is cleared whenever the PDF viewer is recycled so the
     * next PDF render loads again.
     */
    private var currentPdfUrl: String = ""
    private var currentImageUrl: String = ""

    init {
        binding.recyclerPages.adapter = pageAdapter
    }

    /**
     * Question linkage is only possible in page mode with regions; with a PDF or image, regions
     * are still kept but nothing maps taps to questions.
     */
    val isQuestionLinkageEnabled: Boolean
        get() = currentData.regions.isNotEmpty()

    fun renderPaper(data: QuestionPaperPreviewData, onQuestionClick: ((String) -> Unit)? = null) {
        currentData = data
        if (!data.hasContent) {
            renderEmpty()
            return
        }
        when {
            data.pdfUrl.isNotEmpty() -> renderPdf(data.pdfUrl)
            data.imageUrl.isNotEmpty() -> renderImage(data.imageUrl)
            else -> renderPages(data, onQuestionClick)
        }
    }

    fun locateQuestionById(questionId: String) {
        // Returns quietly when the adapter does not find the question.
        val target = pageAdapter.selectQuestion(questionId) ?: return
        scrollToTarget(target.pageIndex, target.verticalCenterRatio)
    }

    private fun renderPdf(sourceUrl: String) {
        val pdfUrl = HttpConfig.fullUrl(sourceUrl)
        currentImageUrl = ""
        // Empties the hidden list and drops its click callback so stale pages cannot react.
        pageAdapter.submit(emptyList(), emptyList(), "", null)
        binding.recyclerPages.visibility = View.GONE
        binding.photoView.visibility = View.GONE
        binding.pdfView.visibility = if (pdfUrl.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvPaperEmpty.visibility = if (pdfUrl.isEmpty()) View.VISIBLE else View.GONE
        // Recycles the viewer before loading a different PDF; the same URL is not loaded twice.
        if (pdfUrl.isNotEmpty() && currentPdfUrl != pdfUrl) {
            binding.pdfView.recycle()
            currentPdfUrl = pdfUrl
            PDFUtils.displayFromUrl(context, pdfUrl, binding.pdfView) { linkUrl ->
                findActivity(context)?.let { activity -> FileOpenHelper.openFileUrl(activity, fileUrl = linkUrl) }
            }
        }
    }

    private fun renderImage(sourceUrl: String) {
        val imageUrl = HttpConfig.fullUrl(sourceUrl)
        recyclePdf()
        pageAdapter.submit(emptyList(), emptyList(), "", null)
        binding.recyclerPages.visibility = View.GONE
        binding.pdfView.visibility = View.GONE
        binding.photoView.visibility = if (imageUrl.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvPaperEmpty.visibility = if (imageUrl.isEmpty()) View.VISIBLE else View.GONE
        if (imageUrl.isNotEmpty() && currentImageUrl != imageUrl) {
            currentImageUrl = imageUrl
            // Resets the zoom so a new image does not inherit the previous one's scale.
            binding.photoView.setScale(binding.photoView.minimumScale, false)
            binding.photoView.loadUrl(imageUrl)
        }
    }

    private fun renderPages(data: QuestionPaperPreviewData, onQuestionClick: ((String) -> Unit)?) {
        recyclePdf()
        currentImageUrl = ""
        binding.photoView.visibility = View.GONE
        binding.pdfView.visibility = View.GONE
        binding.recyclerPages.visibility = if (data.pages.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvPaperEmpty.visibility = if (data.pages.isEmpty()) View.VISIBLE else View.GONE
        pageAdapter.submit(data.pages, data.regions, data.selectedQuestionId, onQuestionClick)
        if (data.selectedQuestionId.isNotEmpty()) {
            // Posted so the adapter has laid out the new pages before scrolling.
            post { locateQuestionById(data.selectedQuestionId) }
        }
    }

    private fun scrollToTarget(pageIndex: Int, verticalCenterRatio: Float) {
        // An out-of-range page index does nothing.
        val page = currentData.pages.getOrNull(pageIndex) ?: return
        binding.recyclerPages.post {
            val layoutManager = binding.recyclerPages.layoutManager as? LinearLayoutManager ?: return@post
            val intrinsicWidth = page.width.toFloatOrNull()?.takeIf { it > 0f }
            val intrinsicHeight = page.height.toFloatOrNull()?.takeIf { it > 0f }
            // Uses the page's aspect ratio when both sizes parse as positive numbers: a 1080-wide
            // list showing an 800×1200 page gives 1080 × 1200 / 800 = 1620.
            val estimatedItemHeight = if (intrinsicWidth != null && intrinsicHeight != null) {
                binding.recyclerPages.width * intrinsicHeight / intrinsicWidth
            } else {
                (binding.recyclerPages.findViewHolderForAdapterPosition(pageIndex)?.itemView?.height
                    ?: binding.recyclerPages.height).toFloat()
            }
            // Place the target point of the page at the vertical center of the list
            val offset = (binding.recyclerPages.height / 2f - estimatedItemHeight * verticalCenterRatio).toInt()
            // With a list height of 2000, 1620 and a ratio of 0.5, the offset is 1000 − 810 = 190,
            // so the page top sits 190 px below the list top.
            layoutManager.scrollToPositionWithOffset(pageIndex, offset)
        }
    }

    private fun findActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> context.baseContext.takeIf { it !== context }?.let { findActivity(it) }
            else -> null
        }
    }

    private fun recyclePdf() {
        binding.pdfView.recycle()
        currentPdfUrl = ""
    }

    private fun renderEmpty() {
        recyclePdf()
        currentImageUrl = ""
        pageAdapter.submit(emptyList(), emptyList(), "", null)
        binding.photoView.visibility = View.GONE
        binding.pdfView.visibility = View.GONE
        binding.recyclerPages.visibility = View.GONE
        binding.tvPaperEmpty.visibility = View.VISIBLE
    }

    /**
     * Resets all state so a reattached panel loads its content again instead of skipping it as
     * unchanged.
     */
    override fun onDetachedFromWindow() {
        recyclePdf()
        currentImageUrl = ""
        currentData = QuestionPaperPreviewData()
        super.onDetachedFromWindow()
    }
}
