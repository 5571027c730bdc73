/*
 * Collects dot pen points into strokes per page, draws the current page over a paper bitmap, and
 * exports the pages as trace documents. Pages live in an insertion-ordered map keyed by resource
 * page string. addPoints feeds points in and may change page through switchToPage, which enforces
 * the cap set in configure and reports through callbacks. The stroke in progress is kept apart
 * from the page lists until a stroke ends, the page changes or an export runs. Call configure
 * before restore, because restore trims the documents to the configured page count.
 */
package cn.com.dratavo.a_common.app.widget.media.dotpen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import cn.com.melvonex.dmpenserversdk.info.PointInfo
import cn.com.dratavo.a_common.app.widget.media.AnswerImageExportHelper
import kotlin.math.roundToInt

class DotPenCanvasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Insertion order sets the page index, so selectPage, currentPageIndex and the exported
     * pageIndex all go by map position.
     */
    private val pageStrokes = linkedMapOf<String, ArrayList<DotPenStroke>>()
    /**
     * An empty string means no page is active, and addPoints drops stroke points while it stays
     * empty.
     */
    private var currentPage = ""
    /**
     * This stroke is not yet in pageStrokes, but onDraw paints it on top and hasContent counts it.
     */
    private var currentStroke: DotPenStroke? = null
    private var maxPageCount = 3
    private var pageChanged: ((index: Int, total: Int) -> Unit)? = null
    private var pointChanged: ((x: Float, y: Float) -> Unit)? = null
    private var pageLimitReached: (() -> Unit)? = null
    /**
     * Decoded lazily, and if the result is null drawPaperBackground fills with a flat colour
     * instead.
     */
    private val paperBackground: Bitmap? by lazy {
        BitmapFactory.decodeResource(resources, cn.com.dratavo.a_common.R.mipmap.bg_dot_pen_board_paper)
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#2D3135")
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // Pixel width scales with screen density, so at density 3 the 1 dp stroke is 3 px wide.
        strokeWidth = resources.displayMetrics.density * STROKE_WIDTH_DP
    }

    /**
     * 配置最大页数与页面状态回调。
     */
    fun configure(
        maxPageCount: Int,
        pageChanged: (index: Int, total: Int) -> Unit,
        pointChanged: (x: Float, y: Float) -> Unit,
        pageLimitReached: () -> Unit,
    ) {
        // Values below 1 are raised to 1, so at least one page can always be opened.
        this.maxPageCount = maxPageCount.coerceAtLeast(1)
        this.pageChanged = pageChanged
        this.pointChanged = pointChanged
        this.pageLimitReached = pageLimitReached
    }

    /**
     * 恢复已保存的页面与笔迹数据。
     */
    fun restore(documents: List<DotPenTraceDocument>) {
        pageStrokes.clear()
        // Documents are sorted by pageIndex and capped at maxPageCount, and a later document with
        // the same resourcePage overwrites an earlier one, so fewer pages may remain.
        documents.sortedBy { it.pageIndex }.take(maxPageCount).forEach { document ->
            pageStrokes[document.resourcePage] = ArrayList(document.strokes.map { DotPenStroke(ArrayList(it.points)) })
        }
        // The first restored page becomes current, and with no documents it stays empty until a
        // point names a page.
        currentPage = pageStrokes.keys.firstOrNull().orEmpty()
        currentStroke = null
        notifyPageChanged()
        invalidate()
    }

    /**
     * 将设备上报的点阵笔坐标追加进当前画板或指定页。
     */
    fun addPoints(points: List<PointInfo>): Boolean {
        var changed = false
        points.forEach { point ->
            val targetPage = point.resourcePage.orEmpty().ifEmpty { currentPage }
            // Commands 4 and 5 only move to their page and never add points or report coordinates.
            if (point.cmd == 4 || point.cmd == 5) {
                if (targetPage.isNotEmpty()) {
                    switchToPage(targetPage)
                }
                return@forEach
            }
            // If the switch is refused at the page limit, the point is dropped so it is not drawn
            // on the wrong page.
            if (targetPage.isNotEmpty() && targetPage != currentPage && !switchToPage(targetPage)) {
                return@forEach
            }
            if (currentPage.isEmpty()) {
                return@forEach
            }
            when (point.cmd) {
                1 -> {
                    changed = true
                    (currentStroke ?: DotPenStroke().also { currentStroke = it }).points.add(point.toTracePoint())
                }

                2 -> {
                    changed = true
                    // Command 2 closes any open stroke before it starts a new one holding this
                    // point.
                    commitCurrentStroke()
                    currentStroke = DotPenStroke(arrayListOf(point.toTracePoint()))
                }

                3 -> {
                    changed = true
                    (currentStroke ?: DotPenStroke().also { currentStroke = it }).points.add(point.toTracePoint())
                    // Command 3 adds its point and then commits the stroke to the current page.
                    commitCurrentStroke()
                }
            }
            if (point.cmd == 1 || point.cmd == 2 || point.cmd == 3) {
                // 只需要对笔画点做一次回调
                pointChanged?.invoke(point.x.toFloat(), point.y.toFloat())
            }
        }
        // The view redraws even when nothing changed, and the return value tells the caller
        // whether any strokes were touched.
        invalidate()
        return changed
    }

    /**
     * 切换到指定页。
     */
    fun selectPage(index: Int): Boolean {
        // The open stroke is committed first so it lands on the page it was drawn on, not on the
        // new one.
        commitCurrentStroke()
        // The index follows map insertion order, and an index out of range returns false and
        // leaves the state unchanged.
        val targetPage = pageStrokes.keys.elementAtOrNull(index) ?: return false
        currentPage = targetPage
        notifyPageChanged()
        invalidate()
        return true
    }

    /**
     * 清空当前页内容与当前未提交笔画。
     */
    fun clearCurrentPage(): Boolean {
        if (currentPage.isEmpty()) return false
        // This is checked before removal so the return value reports whether anything was actually
        // erased.
        val hadContent = pageStrokes[currentPage].orEmpty().any { it.points.isNotEmpty() } || !currentStroke?.points.isNullOrEmpty()
        val currentIndex = currentPageIndex()
        // The whole page entry is removed, so later pages shift down one index and the total drops
        // by one.
        pageStrokes.remove(currentPage)
        currentStroke = null
        // The selection stays at the same index, or moves to the last page if the removed one was
        // last; removing index 2 of 3 pages selects index 1, and removing the only page leaves
        // currentPage empty.
        currentPage = pageStrokes.keys.elementAtOrNull(currentIndex.coerceAtMost(pageStrokes.size - 1)).orEmpty()
        notifyPageChanged()
        invalidate()
        return hadContent
    }

    /**
     * 返回当前画板是否存在有效笔迹。
     */
    fun hasContent(): Boolean {
        val hasPageContent = pageStrokes.values.any { strokes -> strokes.any { it.points.isNotEmpty() } }
        val hasCurrentContent = !currentStroke?.points.isNullOrEmpty()
        return hasPageContent || hasCurrentContent
    }

    /**
     * 将当前画板页与笔迹数据转换为导出 DTO。
     */
    fun exportDocuments(): ArrayList<DotPenTraceDocument> {
        // The open stroke is committed so it is included in the export, which also changes the
        // view's state.
        commitCurrentStroke()
        return ArrayList(
            pageStrokes.entries.mapIndexedNotNull { index, entry ->
                val strokes = entry.value.filter { it.points.isNotEmpty() }
                if (strokes.isEmpty()) {
                    null
                } else {
                    DotPenTraceDocument(
                        pageIndex = index,
                        resourcePage = entry.key,
                        strokes = ArrayList(strokes.map { stroke -> DotPenStroke(ArrayList(stroke.points)) }),
                    )
                }
            }
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec size is used whatever the mode, and a size of 0 becomes 1.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec).coerceAtLeast(1)
        val resolvedWidth = widthSize
        // Height follows the paper's aspect ratio: a 1000 px width gives 1000 × 5669 / 3995.5 ≈
        // 1418.85, which rounds to 1419.
        val resolvedHeight = (resolvedWidth * LOGICAL_HEIGHT / LOGICAL_WIDTH).roundToInt()
        // resolveSize lets an exact height spec, or a smaller at-most spec, override the computed
        // height.
        setMeasuredDimension(resolvedWidth, resolveSize(resolvedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPaperBackground(canvas, width, height)
        // The list is copied so the open stroke can be appended without changing the stored page
        // list.
        val strokes = ArrayList<DotPenStroke>(pageStrokes[currentPage].orEmpty())
        currentStroke?.takeIf { it.points.isNotEmpty() }?.let(strokes::add)
        // 与导出共用同一套笔迹绘制方法。
        AnswerImageExportHelper.drawDotPenStrokes(canvas, strokes, width.toFloat(), height.toFloat(), strokePaint)
    }

    /**
     * 绘制点阵画板底图。
     */
    private fun drawPaperBackground(canvas: Canvas, targetWidth: Int, targetHeight: Int) {
        val bitmap = paperBackground
        if (bitmap == null) {
            canvas.drawColor(Color.parseColor("#FFFCF1"))
            return
        }
        canvas.drawBitmap(
            bitmap,
            null,
            android.graphics.Rect(0, 0, targetWidth, targetHeight),
            null
        )
    }

    /**
     * 切换当前页并控制页数上限。
     */
    private fun switchToPage(page: String): Boolean {
        if (page == currentPage) return true
        // The open stroke is committed before the page changes so it stays on the page it was
        // drawn on.
        commitCurrentStroke()
        // A new page is refused once the cap is reached, but existing pages can still be switched
        // to.
        if (!pageStrokes.containsKey(page) && pageStrokes.size >= maxPageCount) {
            pageLimitReached?.invoke()
            return false
        }
        if (pageStrokes[page] == null) {
            pageStrokes[page] = ArrayList()
        }
        currentPage = page
        notifyPageChanged()
        return true
    }

    /**
     * 将当前未提交笔画提交到当前页。
     */
    private fun commitCurrentStroke() {
        val stroke = currentStroke ?: return
        // A stroke with no points, or one made while no page is active, is discarded instead of
        // stored.
        if (currentPage.isNotEmpty() && stroke.points.isNotEmpty()) {
            pageStrokes.getOrPut(currentPage) { ArrayList() }.add(stroke)
        }
        currentStroke = null
    }

    private fun currentPageIndex(): Int {
        // An unknown or empty page reports index 0.
        return pageStrokes.keys.indexOf(currentPage).coerceAtLeast(0)
    }

    private fun notifyPageChanged() {
        pageChanged?.invoke(currentPageIndex(), pageStrokes.size)
    }

    private fun PointInfo.toTracePoint(): DotPenTracePoint {
        // The timestamp is the time the point was processed here, not a value reported by the
        // device.
        return DotPenTracePoint(x = x.toFloat(), y = y.toFloat(), timestamp = System.currentTimeMillis())
    }

    fun currentResourcePage(): String = currentPage

    companion object {
        // 点阵纸的逻辑坐标尺寸，视图高度按此宽高比计算。
        const val LOGICAL_WIDTH = 3995.5f
        const val LOGICAL_HEIGHT = 5669f
        private const val STROKE_WIDTH_DP = 1f
    }
}
