/*
 * Draws a page's question regions as rectangles over the page. Each region is scaled from page
 * units to the view's current size. The region whose questionId matches the selected id is filled
 * and outlined. Taps report the question id through a callback. bind stores the page, regions,
 * selection and callback, then redraws. regionRect is shared by drawing and by hit testing, so
 * taps always match the drawn boxes.
 */
package cn.com.dratavo.a_common.ui.answer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 试卷页上的题目区域：按页面尺寸缩放绘制本页的题目框，选中的题目高亮，点击区域回调题目id
 */
class QuestionPaperPreviewRegionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var page: QuestionPaperPreviewData.Page? = null
    private var regions: List<QuestionPaperPreviewData.Region> = emptyList()
    private var selectedQuestionId: String = ""
    private var onQuestionClick: ((String) -> Unit)? = null
    /**
     * Reused by every onDraw pass so that no RectF is allocated per frame.
     */
    private val rect = RectF()

    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        // The #AARRGGBB form gives this outline a partly transparent version of the selected
        // colour.
        color = Color.parseColor("#6638C3A1")
    }
    private val selectedStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.parseColor("#38C3A1")
    }
    private val selectedFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#2238C3A1")
    }

    fun bind(
        page: QuestionPaperPreviewData.Page,
        regions: List<QuestionPaperPreviewData.Region>,
        selectedQuestionId: String,
        onQuestionClick: ((String) -> Unit)?
    ) {
        this.page = page
        this.regions = regions
        this.selectedQuestionId = selectedQuestionId
        this.onQuestionClick = onQuestionClick
        invalidate()
    }

    /**
     * 区域在本视图中的位置（页面单位按视图尺寸缩放）；页面尺寸无效时返回 false
     */
    private fun regionRect(region: QuestionPaperPreviewData.Region, out: RectF): Boolean {
        // A missing page, or a width or height that is not a positive number, makes every region
        // unplaceable, so nothing is drawn or hit.
        val pageWidth = page?.width?.toFloatOrNull()?.takeIf { it > 0f } ?: return false
        val pageHeight = page?.height?.toFloatOrNull()?.takeIf { it > 0f } ?: return false
        // Each axis scales separately. For example, page width 1000 in a 500px view gives scaleX
        // 0.5, so a region with xOffset 200 and width 100 spans 100 to 150px. A region value that
        // is not a number counts as 0.
        val scaleX = width / pageWidth
        val scaleY = height / pageHeight
        val left = (region.xOffset.toFloatOrNull() ?: 0f) * scaleX
        val top = (region.yOffset.toFloatOrNull() ?: 0f) * scaleY
        out.set(
            left,
            top,
            left + (region.width.toFloatOrNull() ?: 0f) * scaleX,
            top + (region.height.toFloatOrNull() ?: 0f) * scaleY
        )
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        regions.forEach { region ->
            if (!regionRect(region, rect)) return@forEach
            if (region.questionId == selectedQuestionId) {
                // The fill is drawn first so that the outline lies on top of it.
                canvas.drawRect(rect, selectedFillPaint)
                canvas.drawRect(rect, selectedStrokePaint)
            } else {
                canvas.drawRect(rect, normalPaint)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a callback, touches are not consumed and fall through to views below.
        val listener = onQuestionClick ?: return false
        when (event.actionMasked) {
            // DOWN is consumed only over a region. Returning false elsewhere means this view does
            // not get the rest of that gesture, including its UP.
            MotionEvent.ACTION_DOWN -> return findRegion(event.x, event.y) != null
            MotionEvent.ACTION_UP -> {
                val region = findRegion(event.x, event.y) ?: return false
                listener(region.questionId)
                return true
            }
        }
        // Other actions, such as MOVE and CANCEL, are consumed without effect.
        return true
    }

    private fun findRegion(x: Float, y: Float): QuestionPaperPreviewData.Region? {
        val hit = RectF()
        // lastOrNull picks the region drawn last, so where regions overlap, the one on top wins
        // the tap.
        return regions.lastOrNull { regionRect(it, hit) && hit.contains(x, y) }
    }
}
