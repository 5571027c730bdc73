/*
 * Extends ZoomLayout with a single child page sized to the dot paper's 3995.5 × 5669 proportions.
 * Each page key keeps its own zoom and scroll, restored when that page returns. ensurePointVisible
 * scrolls only when a point comes near a viewport edge. All scrolling passes through the
 * overridden scrollTo, so stored or computed offsets are clamped to the zoomed child.
 */
package cn.com.dratavo.a_common.app.widget.media.dotpen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cn.com.dratavo.a_common.app.widget.ZoomLayout
import kotlin.math.roundToInt

/** 点阵笔页面容器：保留每页的缩放与滚动位置，并可滚动使指定点保持在视口内。 */
class DotPenZoomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZoomLayout(context, attrs) {

    private data class PageViewportState(
        val zoom: Float,
        val scrollX: Int,
        val scrollY: Int
    )

    /**
     * Saved viewport per page key; an entry lasts until clearPageState removes it.
     */
    private val pageStates = HashMap<String, PageViewportState>()
    /**
     * Empty until the first onPageChanged, so that first switch saves nothing.
     */
    private var currentPage = ""

    /** 子视图按点阵纸逻辑尺寸 3995.5 × 5669（宽 × 高）固定宽高比。 */
    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        val lp = child.layoutParams as? MarginLayoutParams
        val horizontalMargin = (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
        val verticalMargin = (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
        val availableWidth = (MeasureSpec.getSize(parentWidthMeasureSpec) -
                paddingLeft - paddingRight - horizontalMargin - widthUsed)
            .coerceAtLeast(1)
        val availableHeight = (MeasureSpec.getSize(parentHeightMeasureSpec) -
                paddingTop - paddingBottom - verticalMargin - heightUsed)
            .coerceAtLeast(1)
        // With 1000 × 1000 available, width is 1000 × 3995.5 / 5669 ≈ 705 and height is 705 × 5669
        // / 3995.5 ≈ 1000. With only 500 of width available, width caps at 500 and height becomes
        // 709.
        val width = (availableHeight * 3995.5f / 5669.0f)
            .roundToInt()
            .coerceAtMost(availableWidth)
            .coerceAtLeast(1)
        val height = (width * 5669.0f / 3995.5f)
            .roundToInt()
            .coerceAtMost(availableHeight)
            .coerceAtLeast(1)
        child.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    /** 按缩放后子视图超出视口的范围钳制滚动位置。 */
    override fun scrollTo(x: Int, y: Int) {
        val child = getChildAt(0)
        if (child == null) {
            super.scrollTo(x.coerceAtLeast(0), y.coerceAtLeast(0))
            return
        }
        val viewportWidth = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        val viewportHeight = (height - paddingTop - paddingBottom).coerceAtLeast(1)
        // The scroll range is the zoomed child minus the viewport. A 705-wide child at zoom 2 in a
        // 1000 viewport gives maxX 410.
        val maxX = (child.width * currentZoom - viewportWidth).roundToInt().coerceAtLeast(0)
        val maxY = (child.height * currentZoom - viewportHeight).roundToInt().coerceAtLeast(0)
        super.scrollTo(x.coerceIn(0, maxX), y.coerceIn(0, maxY))
    }

    fun onPageChanged(page: String) {
        // Repeating the current page leaves its live viewport untouched.
        if (page == currentPage) return
        if (currentPage.isNotEmpty()) {
            pageStates[currentPage] = PageViewportState(currentZoom, scrollX, scrollY)
        }
        currentPage = page
        // Restoring is posted, so it runs later on the UI thread and not inside this call.
        post {
            val state = pageStates[page]
            if (state == null) {
                resetViewport()
            } else {
                // Scrolling to the origin first makes scaling about pivot (0,0) start from a known
                // offset. The saved scroll is then clamped against the new zoom.
                scrollTo(0, 0)
                setScale(state.zoom, 0, 0)
                scrollTo(state.scrollX, state.scrollY)
            }
        }
    }

    /**
     * Dropping a page's entry makes its next visit start from the reset viewport.
     */
    fun clearPageState(page: String) { pageStates.remove(page) }

    fun ensurePointVisible(logicalX: Float, logicalY: Float) {
        val child = getChildAt(0) ?: return
        // Sizes and zoom are read when the posted block runs, not when this method is called.
        post {
            val viewportWidth = (width - paddingLeft - paddingRight).coerceAtLeast(1)
            val viewportHeight = (height - paddingTop - paddingBottom).coerceAtLeast(1)
            val scaledWidth = child.width * currentZoom
            val scaledHeight = child.height * currentZoom
            val targetX = logicalX / 3995.5f * scaledWidth
            val targetY = logicalY / 5669.0f * scaledHeight
            val xMargin = viewportWidth * AUTO_FOCUS_MARGIN_RATIO
            val yMargin = viewportHeight * AUTO_FOCUS_MARGIN_RATIO
            var nextX = scrollX
            var nextY = scrollY

            // Example: zoom 2 with a 705-wide child gives scaledWidth 1410. logicalX 3995.5 maps
            // to targetX 1410, which is past 1000 − 200, so nextX is 610 and scrollTo clamps it to
            // 410. An axis that fits inside the viewport is never moved.
            if (scaledWidth > viewportWidth) {
                if (targetX < scrollX + xMargin) nextX = (targetX - xMargin).roundToInt()
                if (targetX > scrollX + viewportWidth - xMargin) {
                    nextX = (targetX - viewportWidth + xMargin).roundToInt()
                }
            }
            if (scaledHeight > viewportHeight) {
                if (targetY < scrollY + yMargin) nextY = (targetY - yMargin).roundToInt()
                if (targetY > scrollY + viewportHeight - yMargin) {
                    nextY = (targetY - viewportHeight + yMargin).roundToInt()
                }
            }
            if (nextX != scrollX || nextY != scrollY) scrollTo(nextX, nextY)
        }
    }

    private fun resetViewport() {
        scrollTo(0, 0)
        setScale(MIN_ZOOM, 0, 0)
        scrollTo(0, 0)
    }

    companion object {
        private const val MIN_ZOOM = 1f
        private const val AUTO_FOCUS_MARGIN_RATIO = 0.20f
    }
}
