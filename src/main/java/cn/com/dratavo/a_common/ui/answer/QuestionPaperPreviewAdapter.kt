/*
 * Shows the pages of a question paper in a RecyclerView and overlays each page's question regions,
 * tracking one selected question. submit replaces all data and rebinds every page. selectQuestion
 * changes the selection and rebinds only the affected pages with a selection payload. It also
 * returns the page and relative vertical position of the chosen region so a caller can scroll
 * there. Each holder keeps the page and regions from its last full bind, so a selection-only
 * rebind redraws the overlay without reloading the image.
 */
package cn.com.dratavo.a_common.ui.answer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.ext.loadPath
import cn.com.dratavo.a_common.databinding.ItemQuestionPaperPreviewPageBinding

class QuestionPaperPreviewAdapter : RecyclerView.Adapter<QuestionPaperPreviewAdapter.PageViewHolder>() {

    private val pages = mutableListOf<QuestionPaperPreviewData.Page>()
    /**
     * Keyed by each region's pageIndex, but onBindViewHolder looks it up by adapter position, so a
     * pageIndex must equal the page's position in pages.
     */
    private var regionsByPage: Map<Int, List<QuestionPaperPreviewData.Region>> = emptyMap()
    /**
     * An empty id means nothing is selected; pageIndex returns -1 for it.
     */
    private var selectedQuestionId: String = ""
    private var onQuestionClick: ((String) -> Unit)? = null

    fun submit(
        pages: List<QuestionPaperPreviewData.Page>,
        regions: List<QuestionPaperPreviewData.Region>,
        selectedQuestionId: String,
        onQuestionClick: ((String) -> Unit)?,
    ) {
        this.pages.clear()
        this.pages.addAll(pages)
        regionsByPage = regions.groupBy { it.pageIndex }
        this.selectedQuestionId = selectedQuestionId
        this.onQuestionClick = onQuestionClick
        notifyDataSetChanged()
    }

    /**
     * Returns null and keeps the old selection when no region has the id. Example: yOffset "300",
     * height "200", page height "1000" gives center 400 and fraction 0.4.
     */
    fun selectQuestion(questionId: String): QuestionPaperPreviewTarget? {
        val region = regionsByPage.values
            .flatten()
            .find { it.questionId == questionId } ?: return null
        // Must be read before selectedQuestionId is overwritten, or the old page would never be
        // redrawn unselected.
        val previousPageIndex = pageIndex(selectedQuestionId)
        selectedQuestionId = questionId
        if (previousPageIndex >= 0) notifyItemChanged(previousPageIndex, PAYLOAD_SELECTION)
        // Skips a second notify when old and new regions share a page.
        if (region.pageIndex >= 0 && region.pageIndex != previousPageIndex) {
            notifyItemChanged(region.pageIndex, PAYLOAD_SELECTION)
        }
        // A missing page, or a height that is unparseable or not positive, yields fraction 0, the
        // top of the page.
        val pageHeight = pages.getOrNull(region.pageIndex)
            ?.height
            ?.toFloatOrNull()
            ?.takeIf { it > 0f }
            ?: return QuestionPaperPreviewTarget(region.pageIndex, 0f)
        // Vertical center of the region, relative to the page height.
        val regionCenter = (region.yOffset.toFloatOrNull() ?: 0f) +
            (region.height.toFloatOrNull() ?: 0f) / 2f
        return QuestionPaperPreviewTarget(
            region.pageIndex,
            (regionCenter / pageHeight).coerceIn(0f, 1f),
        )
    }

    /**
     * Returns the key of the first page whose regions contain the id, or -1 if none do.
     */
    private fun pageIndex(questionId: String): Int {
        if (questionId.isEmpty()) return -1
        return regionsByPage.entries
            .firstOrNull { entry -> entry.value.any { it.questionId == questionId } }
            ?.key
            ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(ItemQuestionPaperPreviewPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(pages[position], regionsByPage[position].orEmpty(), selectedQuestionId, onQuestionClick)
    }

    /**
     * Any other payload falls back to super, which performs the full two-argument bind.
     */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(PAYLOAD_SELECTION)) {
            holder.bindSelection(selectedQuestionId)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int = pages.size

    class PageViewHolder(
        private val binding: ItemQuestionPaperPreviewPageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first full bind, so bindSelection does nothing before it.
         */
        private var page: QuestionPaperPreviewData.Page? = null
        private var regions: List<QuestionPaperPreviewData.Region> = emptyList()
        private var onQuestionClick: ((String) -> Unit)? = null

        fun bind(
            page: QuestionPaperPreviewData.Page,
            regions: List<QuestionPaperPreviewData.Region>,
            selectedQuestionId: String,
            onQuestionClick: ((String) -> Unit)?,
        ) {
            this.page = page
            this.regions = regions
            this.onQuestionClick = onQuestionClick
            // 按试卷页宽高占位，图片加载前定位题目时页高已与页面数据一致
            val ratio = page.width.toFloatOrNull()?.takeIf { it > 0f }
                ?.let { width -> page.height.toFloatOrNull()?.takeIf { it > 0f }?.let { "$width:$it" } }
            binding.ivPaperPage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Height 0 lets ConstraintLayout size the image from dimensionRatio; otherwise it
                // wraps content and the null ratio clears one left by a recycled page.
                height = if (ratio != null) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                dimensionRatio = ratio
            }
            binding.ivPaperPage.loadPath(HttpConfig.fullUrl(page.imageUrl))
            bindSelection(selectedQuestionId)
        }

        fun bindSelection(selectedQuestionId: String) {
            val page = page ?: return
            binding.questionRegionView.bind(page, regions, selectedQuestionId, onQuestionClick)
        }
    }

    companion object {
        private const val PAYLOAD_SELECTION = "payload_selection"
    }
}
