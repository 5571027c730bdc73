/*
 * Builds a serializable description of what a question-paper preview should show for a homework
 * task: a single PDF, a single image, or a list of page images with rectangles marking where each
 * question sits. Both public factories go through fromTask, which takes the first case that
 * applies: a study task with a PDF file, then a legacy business type, then the page-and-region
 * layout. Regions point at pages by index, so they rely on pages keeping the order of the task's
 * pageList.
 */
package cn.com.dratavo.a_common.ui.answer

import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import java.io.Serializable
import java.util.Locale

data class QuestionPaperPreviewData(
    val pdfUrl: String = "",
    val imageUrl: String = "",
    val pages: ArrayList<Page> = arrayListOf(),
    val regions: ArrayList<Region> = arrayListOf(),
    val selectedQuestionId: String = "",
) : Serializable {

    /**
     * Regions alone do not count, so a result whose pages all have blank image URLs reports no
     * content even if it has regions.
     */
    val hasContent: Boolean
        get() = pdfUrl.isNotEmpty() || imageUrl.isNotEmpty() || pages.any { it.imageUrl.isNotEmpty() }

    data class Page(
        val imageUrl: String,
        val width: String,
        val height: String,
    ) : Serializable

    data class Region(
        val questionId: String,
        val pageIndex: Int,
        val xOffset: String,
        val yOffset: String,
        val width: String,
        val height: String,
    ) : Serializable

    companion object {
        /**
         * Tasks with these bizType values skip the per-page layout and get only one image or PDF,
         * with no regions.
         */
        private val LEGACY_QUESTION_BIZ_TYPES = setOf("30", "31", "32", "33", "34")

        /**
         * The editor case selects its single question's id, while forTask passes an empty
         * selection.
         */
        fun forEditor(
            task: HomeworkDetailBean,
            question: HomeworkDetailBean.QuestionBean,
        ): QuestionPaperPreviewData = fromTask(task, listOf(question), question.questionId.toStringNotNull())

        fun forTask(
            task: HomeworkDetailBean,
            questions: List<HomeworkDetailBean.QuestionBean>,
        ): QuestionPaperPreviewData = fromTask(task, questions, "")

        private fun fromTask(
            task: HomeworkDetailBean,
            questions: List<HomeworkDetailBean.QuestionBean>,
            selectedQuestionId: String,
        ): QuestionPaperPreviewData {
            val taskPages = task.pageList
            // If a study task has no PDF file, control falls through to the legacy and page-layout
            // cases.
            if (task.isStudyTask) {
                val pdf = task.hwFileInfo?.pdfUrl().orEmpty()
                if (pdf.isNotEmpty()) {
                    return QuestionPaperPreviewData(
                        pdfUrl = pdf,
                        selectedQuestionId = selectedQuestionId,
                    )
                }
            }

            val bizType = task.base?.bizType.toStringNotNull()
            if (bizType in LEGACY_QUESTION_BIZ_TYPES) {
                val urls = taskPages.mapNotNull { it.backgroundUrl.toStringNotNull().takeIf(String::isNotEmpty) }
                // An image wins over a PDF. With background URLs [a.pdf, b.png], imageUrl is b.png
                // and pdfUrl stays empty, and the PDF is used only when no non-PDF URL exists.
                val image = urls.firstOrNull { !it.isPdfUrl() }.orEmpty()
                val pdf = urls.firstOrNull { it.isPdfUrl() }.orEmpty()
                return QuestionPaperPreviewData(
                    pdfUrl = if (image.isEmpty()) pdf else "",
                    imageUrl = image,
                    selectedQuestionId = selectedQuestionId,
                )
            }

            val previewPages = taskPages
                .map {
                    // Every task page becomes a Page, even one with an empty background URL, so
                    // Page indexes match the taskPages indexes that regions use.
                    Page(
                        imageUrl = it.backgroundUrl.toStringNotNull(),
                        width = it.width.toStringNotNull(),
                        height = it.height.toStringNotNull(),
                    )
                }
                .toCollection(arrayListOf())

            val regions = questions.flatMap { question ->
                question.locationAreas().mapNotNull { area ->
                    val pageIndex = taskPages.indexOfArea(area)
                    // Areas whose page cannot be found or whose bounds fail the check are dropped
                    // without error, so a question may end up with no regions.
                    if (pageIndex < 0 || !area.hasValidBounds()) return@mapNotNull null
                    Region(
                        questionId = question.questionId.toStringNotNull(),
                        pageIndex = pageIndex,
                        xOffset = area.xOffset.toStringNotNull(),
                        yOffset = area.yOffset.toStringNotNull(),
                        width = area.width.toStringNotNull(),
                        height = area.height.toStringNotNull(),
                    )
                }
            }.toCollection(arrayListOf())

            return QuestionPaperPreviewData(
                pages = previewPages,
                regions = regions,
                selectedQuestionId = selectedQuestionId,
            )
        }

        /**
         * Checks the edited, source and format URLs in that order and returns the first that ends
         * in .pdf, or an empty string if none does.
         */
        private fun HomeworkDetailBean.HomeworkFileInfo.pdfUrl(): String = listOf(
            editedFileUrl,
            sourceFileUrl,
            formatFileUrl,
        ).map { it.toStringNotNull() }.firstOrNull { it.isPdfUrl() }.orEmpty()

        // Uses the first non-empty area source, in order of preference.
        private fun HomeworkDetailBean.QuestionBean.locationAreas(): List<HomeworkDetailBean.PageArea> =
            listOf(
                pageAreaList.orEmpty(),
                smallAnswerPageAreaList.orEmpty(),
                smallAnswerQuestionList.orEmpty().flatMap { sub -> sub.pageAreaList.orEmpty() },
                answerAreaList.orEmpty(),
                reviewAreaList.orEmpty(),
            ).firstOrNull { it.isNotEmpty() }.orEmpty()

        /**
         * Looks for a matching pageId first, then a matching pageSeqNum. For example, if pageId
         * "p9" is absent but pageSeqNum "2" matches the third page, the result is 2. An unmatched
         * area maps to page 0 only when there is exactly one page, and to -1 otherwise.
         */
        private fun List<HomeworkDetailBean.PageBean>.indexOfArea(area: HomeworkDetailBean.PageArea): Int {
            val pageId = area.pageId.toStringNotNull()
            if (pageId.isNotEmpty()) {
                val index = indexOfFirst { it.pageId.toStringNotNull() == pageId }
                if (index >= 0) return index
            }
            val pageSeq = area.pageSeqNum.toStringNotNull()
            if (pageSeq.isNotEmpty()) {
                val index = indexOfFirst { it.pageSeqNum.toStringNotNull() == pageSeq }
                if (index >= 0) return index
            }
            return if (size == 1) 0 else -1
        }

        /**
         * Width and height must parse as numbers above zero, while the offsets only need to parse,
         * so zero or negative offsets pass.
         */
        private fun HomeworkDetailBean.PageArea.hasValidBounds(): Boolean =
            width.toFloatOrNull()?.let { it > 0f } == true &&
                height.toFloatOrNull()?.let { it > 0f } == true &&
                xOffset.toFloatOrNull() != null &&
                yOffset.toFloatOrNull() != null

        /**
         * Drops the query string and ignores case, so "X.PDF?t=1" counts as a PDF but "x.pdf.png"
         * does not.
         */
        private fun String.isPdfUrl(): Boolean = substringBefore('?').lowercase(Locale.ROOT).endsWith(".pdf")
    }
}
