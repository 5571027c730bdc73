/*
 * Draws AI annotation marks for one sentence onto a page canvas and records where they can be
 * tapped. drawLabel scales each comma-separated bounding box from print units to view pixels. It
 * then draws fills, wavy underlines, ovals, insert carets, strike lines, corner badges and
 * correction text, chosen by the sentence's good, optimized and error-correct flags and by whether
 * the essay is English. Touch rectangles for the drawn boxes are appended to the shared
 * touchAreaListMap, keyed by page area, for hit testing after drawing. drawReviewScore separately
 * stamps a rotated score with an underline image near the top-right corner. Paints, a typeface and
 * decoded bitmaps live in the object and are reused across calls, and sizes shrink to two thirds
 * on non-tablet devices.
 */
package cn.com.dratavo.a_common.ui.answer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.data.model.bean.SingleQuestionBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.AiReportBean

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SizeUtils

import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * As a singleton, its caches, paints and touchAreaListMap are shared by every caller and every
 * page.
 */
object AiLabelRenderHelper {

    /**
     * Factor applied by renderSize on phones; for example 12f becomes 8f.
     */
    private const val PHONE_SIZE_SCALE = 2f / 3f

    /**
     * Loaded on the first drawReviewScore call and reused by later ones.
     */
    private var reviewTypefaceCache: Typeface? = null
    private var lineBitmap: Bitmap? = null

    /**
     * Draws every bounding box of sentenceItem stored for areaItem's page area, then records touch
     * rectangles for them. Badges are drawn only on the first box and correction text only after
     * the last one, so a sentence split across lines gets one of each. A sentence with several
     * flags set draws every matching style, one over another.
     */
    fun drawLabel(
        context: Context,
        canvas: Canvas?,
        viewWidth: Float,
        startY4Page: Int,
        areaItem: SingleQuestionBean.AreaItem,
        sentenceItem: AiReportBean.AnalysisResult.SentenceItem,
        isCompositionEN: Boolean
    ) {
        val touchAreas: ArrayList<AiReportBean.LabelTouchArea> = arrayListOf()
        // Boxes are looked up by pageAreaId. When none are stored for this area, nothing is drawn
        // and an empty list is still merged into the map.
        val boundingBoxList = sentenceItem.boundingBoxs?.get(areaItem.pageAreaId)
        boundingBoxList?.forEachIndexed { index, boundingBox ->
            val boxes = boundingBox.split(",").map { it.toFloatOrNull() ?: 0f }
            if (boxes.size >= 8) {
                // Converts print units to view pixels; for example printRatio 1, viewWidth 1080
                // and printWidth 2160 give 0.5.
                val ratio = areaItem.printRatio * viewWidth / areaItem.printWidth.toFloatOrZero()
                // Only the first corner (values 0,1) and the third (values 4,5) are used, as
                // left/top and right/bottom of an axis-aligned rectangle.
                val x1 = boxes[0] * ratio
                val y1 = boxes[1] * ratio
                val x3 = boxes[0 + 4] * ratio
                val y3 = boxes[1 + 4] * ratio

                // 绘制好句
                if (sentenceItem.isGoodSentence) {

                    // English essays draw the highlight only while selected and always add a wavy
                    // underline under the bottom edge. Other essays fill the box, using a
                    // different paint when selected.
                    if (isCompositionEN) {
                        if (sentenceItem.isSelected) {
                            canvas?.drawRect(x1, y1, x3, y3, englishSentenceSelectedPaint)
                        }
                        drawWaveLine(canvas!!, x1, x3, y3, optimizedPaint)
                    } else {
                        val paint =
                            if (sentenceItem.isSelected) goodSentencePaint2 else goodSentencePaint
                        canvas?.drawRect(x1, y1, x3, y3, paint)
                    }

                    // 绘制角标
                    if (index == 0) {
                        if (isCompositionEN) {
                            drawLabelIcon(context, canvas, R.mipmap.ic_ai_report_like_mini, x1, y1)
                        } else {
                            drawIndexCircle(
                                canvas,
                                x1,
                                y1,
                                "${sentenceItem.localStart + 1}",
                                goodIndexCirclePaint
                            )
                        }
                    }
                }

                // 绘制优化句
                if (sentenceItem.isOptimized) {
                    // The selection fill is drawn before the underline so the underline stays on
                    // top.
                    if (sentenceItem.isSelected) {
                        val paint = if (isCompositionEN) englishSentenceSelectedPaint
                        else optimizedPaint2
                        canvas?.drawRect(x1, y1, x3, y3, paint)
                    }
                    drawWaveLine(canvas!!, x1, x3, y3, optimizedPaint)

                    // 绘制角标
                    if (index == 0) {
                        if (isCompositionEN) {
                            drawLabelIcon(
                                context,
                                canvas,
                                R.mipmap.ic_ai_report_optimized_mini,
                                x1,
                                y1
                            )
                        } else {
                            drawIndexCircle(
                                canvas,
                                x1,
                                y1,
                                "${sentenceItem.localStart + 1}",
                                optimizedIndexCirclePaint
                            )
                        }
                    }
                }

                // 绘制错对句
                if (sentenceItem.isErrorCorrect) {
                    if (isCompositionEN) {
                        // actionType picks the mark: a caret for insert, a strike-through for
                        // delete, otherwise an oval around the box, preceded by a filled oval when
                        // selected.
                        when (sentenceItem.actionType) {
                            "insert" -> {
                                drawInsertMark(
                                    canvas,
                                    x1,
                                    y3,
                                    x3,
                                    getErrorCorrectLinePaint(sentenceItem.isSelected)
                                )
                            }
                            "delete" -> {
                                drawDeleteLine(
                                    canvas,
                                    x1,
                                    y1,
                                    x3,
                                    y3,
                                    getErrorCorrectLinePaint(sentenceItem.isSelected)
                                )
                            }
                            else -> {
                                if (sentenceItem.isSelected) {
                                    canvas?.drawOval(x1, y1, x3, y3, errorCorrectSelectedPaint)
                                }
                                canvas?.drawOval(x1, y1, x3, y3, errorCorrectPaint)
                            }
                        }
                    } else {
                        canvas?.drawOval(x1, y1, x3, y3, errorCorrectPaint)
                    }

                    // Correction text is placed once, after the last box, so it follows the end of
                    // a multi-line sentence. Insert text is centred above the box, and other text
                    // goes right, left or above via calculateErrorCorrectTextPosition. English
                    // deletes get no text.
                    if (index == boundingBoxList.size - 1) {
                        val rightText = sentenceItem.rightText.toStringNotNull()
                        val ensp = if (isCompositionEN) sentenceItem.actionType else null
                        // 英文作文的删除类型不绘制正确文本
                        if (!(isCompositionEN && ensp == "delete")) {
                            val position =
                                if (isCompositionEN && ensp == "insert") {
                                    calculateTopCenterTextPosition(rightText, x1, y1, x3, viewWidth)
                                } else calculateErrorCorrectTextPosition(
                                    rightText,
                                    x1,
                                    y1,
                                    x3,
                                    viewWidth
                                )
                            val paint =
                                if (isCompositionEN && ensp == "insert" && sentenceItem.isSelected) errorCorrectSelectedTextPaint else errorCorrectTextPaint
                            canvas?.drawText(rightText, position.x, position.y, paint)
                        }
                    }
                }

                // Touch areas cover good and optimized sentences and, only in English essays,
                // error corrections. rectY shifts the box top by startY4Page.
                if (sentenceItem.isGoodSentence || sentenceItem.isOptimized || (isCompositionEN && sentenceItem.isErrorCorrect)) {
                    touchAreas.add(
                        AiReportBean.LabelTouchArea(
                            rect = createMinTouchRect(x1, y1, x3, y3),
                            rectIndex = sentenceItem.localStart,
                            rectY = startY4Page + y1
                        )
                    )
                }
            }
        }

        // The list for this page area is created on first use. Within this object it is only
        // appended to, so repeated calls for the same area accumulate entries.
        touchAreaListMap?.let { map ->
            val pageAreaId = areaItem.pageAreaId
            val list = map[pageAreaId] ?: arrayListOf<AiReportBean.LabelTouchArea>().also {
                map[pageAreaId] = it
            }
            list.addAll(touchAreas)
        }
    }

    // 非平板设备按比例缩小绘制尺寸
    private fun renderSize(value: Float): Float {
        // Evaluated on every call. The paint fields call it once at object initialisation, so
        // their sizes are fixed at that point.
        return if (!DeviceUtils.isTablet()) {
            value * PHONE_SIZE_SCALE
        } else {
            value
        }
    }

    /**
     * Scales in dp first, then converts to whole pixels; on a phone 12f becomes 8 dp before
     * conversion.
     */
    private fun renderDp(value: Float): Int {
        return SizeUtils.dp2px(renderSize(value))
    }

    /**
     * Grows the box symmetrically so each side is at least 40 scaled dp, keeping short words
     * tappable. Example: a box 20 px wide with a 60 px minimum gets 20 px added on each side.
     * Dimensions already above the minimum stay unchanged.
     */
    private fun createMinTouchRect(left: Float, top: Float, right: Float, bottom: Float): RectF {
        val rect = RectF(left, top, right, bottom)
        val minSize = renderDp(40f).toFloat()
        val horizontalPadding = ((minSize - rect.width()).coerceAtLeast(0f)) / 2f
        val verticalPadding = ((minSize - rect.height()).coerceAtLeast(0f)) / 2f
        rect.inset(-horizontalPadding, -verticalPadding)
        return rect
    }

    /**
     * Draws an open caret whose base spans 16 scaled dp centred on the bottom edge and whose tip
     * rises 12 scaled dp above it.
     */
    private fun drawInsertMark(canvas: Canvas?, x1: Float, y3: Float, x3: Float, paint: Paint) {
        if (canvas == null) {
            return
        }
        val centerX = (x1 + x3) / 2.toFloat()
        val tipY = y3 - renderDp(12f)
        val halfWidth = renderDp(8f)
        val path = Path().apply {
            moveTo(centerX - halfWidth, y3)
            lineTo(centerX, tipY)
            lineTo(centerX + halfWidth, y3)
        }
        canvas.drawPath(path, paint)
    }

    private fun drawDeleteLine(
        canvas: Canvas?,
        x1: Float,
        y1: Float,
        x3: Float,
        y3: Float,
        paint: Paint
    ) {
        if (canvas == null) {
            return
        }
        // The strike line runs through the vertical middle of the box.
        val centerY = (y1 + y3) / 2
        canvas.drawLine(x1, centerY, x3, centerY, paint)
    }

    /**
     * Centres the text over the box, clamped so it stays inside the view. The upper bound is
     * floored at 0 so coerceIn still has a valid range when the text is wider than the view.
     * Example: x1 100, x3 300 and width 50 give x 175. The returned y is a baseline 8 scaled dp
     * below the box top.
     */
    private fun calculateTopCenterTextPosition(
        text: String,
        x1: Float,
        y1: Float,
        x3: Float,
        viewWidth: Float
    ): PointF {
        val textWidth = errorCorrectTextPaint.measureText(text)
        val textX = ((x1 + x3 - textWidth) / 2).coerceIn(
            0f,
            (viewWidth - textWidth).coerceAtLeast(0f)
        )
        val textY = y1 + renderDp(8f)
        return PointF(textX, textY)
    }

    /**
     * Tries, in order, just right of the box, just left of it, then centred above it. textSpace is
     * negative, so the text overlaps the box edge by 2 scaled dp on either side. Example:
     * viewWidth 1000, x3 980, text 60 wide; 978 + 60 exceeds 1000, so x1 + 2 - 60 is tried next.
     */
    private fun calculateErrorCorrectTextPosition(
        text: String,
        x1: Float,
        y1: Float,
        x3: Float,
        viewWidth: Float
    ): PointF {
        val textWidth = errorCorrectTextPaint.measureText(text)
        val textSpace = -renderDp(2f)
        val yOffset = renderDp(8f)

        val rightX = x3 + textSpace
        if (rightX + textWidth <= viewWidth) {
            return PointF(rightX, y1 + yOffset)
        }

        val leftX = x1 - textSpace - textWidth
        if (leftX >= 0f) {
            return PointF(leftX, y1 + yOffset)
        }

        val topCenterPosition = calculateTopCenterTextPosition(text, x1, y1, x3, viewWidth)
        // The fallback puts the baseline 6 scaled dp above the box top instead of inside the box.
        return PointF(topCenterPosition.x, y1 - renderDp(6f))
    }

    // 绘制波浪线的辅助方法
    private fun drawWaveLine(canvas: Canvas, startX: Float, endX: Float, y: Float, paint: Paint) {
        val path = Path()
        // step and waveWidth pass through renderSize only, so they are pixels, not dp.
        val step = renderSize(6f)
        val waveWidth = renderSize(12f)

        var currentX = startX
        val baseY = y + 2f
        // Every segment starts and ends at baseY - waveWidth/2. Only the control point alternates,
        // between baseY and baseY - waveWidth, so the bumps flip direction each segment.
        val peakAndTroughPoints = listOf(baseY - waveWidth / 2, baseY, baseY - waveWidth / 2)
        val inverseWavePoints = listOf(baseY - waveWidth / 2, baseY - waveWidth, baseY - waveWidth / 2)

        path.moveTo(startX, peakAndTroughPoints[0])

        var toggle = false
        // Segments are two steps wide and only whole ones are drawn. On a phone, step is 4, so a
        // box from 0 to 30 gets segments ending at 8, 16 and 24. A box narrower than 8 gets only
        // the moveTo, so no visible line.
        while (currentX + step * 2 <= endX) {
            val controlY = if (toggle) inverseWavePoints[1] else peakAndTroughPoints[1]
            path.quadTo(
                currentX + step,
                controlY,
                currentX + step * 2,
                peakAndTroughPoints[2]
            )
            currentX += step * 2
            toggle = !toggle
        }

        canvas.drawPath(path, paint)
    }

    // 绘制圆形角标和数字的辅助方法
    private fun drawIndexCircle(
        canvas: Canvas?,
        x: Float,
        y: Float,
        indexText: String,
        paint: Paint
    ) {
        if (canvas == null) {
            return
        }
        // The circle is centred on the given point, the box's top-left corner, with a radius of 22
        // scaled pixels.
        val circleRadius = renderSize(22f)

        canvas.drawCircle(x, y, circleRadius, paint)

        // Offsetting the baseline by half of ascent plus descent centres the digits vertically on
        // y; textAlign CENTER centres them on x.
        val textYOffset =
            -(indexTextPaint.fontMetrics.ascent + indexTextPaint.fontMetrics.descent) / 2
        canvas.drawText(indexText, x, y + textYOffset, indexTextPaint)
    }

    // AI分评级
    fun drawReviewScore(context: Context, canvas: Canvas?, viewWidth: Float, score: String) {
        if (canvas == null) {
            return
        }
        // The font and line image are loaded once and kept in object fields for later calls.
        if (reviewTypefaceCache == null) {
            reviewTypefaceCache = ResourcesCompat.getFont(context, R.font.review)
        }
        if (lineBitmap == null) {
            lineBitmap = BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.ic_ai_report_score_line
            )
        }
        // The paint is rebuilt on each call. Text size is 32 dp on tablets and about 17.3 dp on
        // phones (26 scaled by 2/3).
        val reviewPaint: Paint = Paint().apply {
            color = Color.parseColor("#F26363")
            textSize = renderDp(if (DeviceUtils.isTablet()) 32f else 26f).toFloat()
            isAntiAlias = true
            isFakeBoldText = true
            typeface = reviewTypefaceCache
            textAlign = Paint.Align.LEFT // 使用LEFT对齐，因为我们已经设置了相对于屏幕边缘的固定位置
        }
        val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 抗锯齿
        bitmapPaint.isFilterBitmap = true // 双线性过滤
        bitmapPaint.isDither = true // 抖动处理

        val tw = reviewPaint.measureText(score)
        val margin = renderDp(20f)
        val topMargin = margin
        // The text starts two margins left of the right edge, with its baseline one margin plus
        // the text size below the top.
        val x = viewWidth - tw - margin * 2
        val y = topMargin + renderDp(if (!DeviceUtils.isTablet()) 26f else 32f).toFloat()
        // The rotation applies only to the score text; restoring before drawing the line image
        // keeps the underline level.
        canvas.save()
        canvas.rotate(-15f, x + tw / 2, y)
        canvas.drawText(score, x, y, reviewPaint)

        canvas.restore()

        // The image is stretched to the text width plus 15% on each side. For example, tw 100
        // gives w0 15 and a 130 px line starting 15 px left of x, with its top at the baseline.
        // Widths under 1 are skipped because createScaledBitmap rejects a zero width.
        if (lineBitmap != null && tw >= 1f) {
            val w1 = tw.toInt()
            val w0 = (w1 * 0.15f).toInt()
            val scaledLineBmp = Bitmap.createScaledBitmap(lineBitmap!!, w1 + w0 * 2, lineBitmap!!.height, true)
            canvas.drawBitmap(scaledLineBmp, x - w0, y, bitmapPaint)
        }
    }

    // 绘制类型图标
    private fun drawLabelIcon(context: Context, canvas: Canvas?, @DrawableRes resId: Int, x: Float, y: Float) {
        if (canvas == null) {
            return
        }
        // Decoded icons are cached by resource id; if decoding yields null, nothing is drawn.
        var bmp: Bitmap? = iconBitmapMap[resId]
        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(context.resources, resId)
            iconBitmapMap[resId] = bmp
        }
        if (bmp == null) {
            return
        }

        // The icon fills a square 16 scaled dp wide, centred on the point.
        val halfSize = renderDp(8f)
        val dstRect = RectF(x - halfSize, y - halfSize, x + halfSize, y + halfSize)
        canvas.drawBitmap(bmp, null, dstRect, iconPaint)
    }

    /**
     * Unselected insert and delete marks reuse the oval stroke paint, and selected ones use the
     * selected line paint.
     */
    private fun getErrorCorrectLinePaint(isSelected: Boolean): Paint {
        return if (isSelected) errorCorrectSelectedLinePaint else errorCorrectPaint
    }

    // 点击批注图片的坐标集合
    // key: pageAreaId, value: touchAreaList
    val touchAreaListMap = HashMap<String, ArrayList<AiReportBean.LabelTouchArea>>()

    /**
     * Keyed by drawable resource id, filled by drawLabelIcon and shared by all calls.
     */
    private val iconBitmapMap = HashMap<Int, Bitmap?>()


    // 好句
    private val goodSentencePaint = Paint().apply {
        color = Color.parseColor("#4038C3A1") // 绿色
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
    }
    /**
     * Fill for a selected good sentence outside English essays.
     */
    private val goodSentencePaint2 = Paint().apply {
        color = Color.parseColor("#4022FFC8") // 绿色
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
    }

    // 优化句
    private val optimizedPaint = Paint().apply {
        color = Color.parseColor("#F26363") // 红色
        style = Paint.Style.STROKE // 用于绘制波浪线
        // Stroke width uses renderSize, so it is in pixels and fixed at object initialisation.
        strokeWidth = renderSize(3f)
        isAntiAlias = true
        isDither = true
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * Fill for a selected optimized sentence outside English essays.
     */
    private val optimizedPaint2 = Paint().apply {
        color = Color.parseColor("#40FF4A4A") // 红色
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
    }

    /**
     * Selection fill shared by good and optimized sentences in English essays.
     */
    private val englishSentenceSelectedPaint = Paint().apply {
        color = Color.parseColor("#4DFFF52F")
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
    }

    private val errorCorrectPaint = Paint().apply {
        color = Color.parseColor("#F26363")
        style = Paint.Style.STROKE
        strokeWidth = renderSize(4f)
        isAntiAlias = true
        isDither = true
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * Stroke for selected insert and delete marks.
     */
    private val errorCorrectSelectedLinePaint = Paint().apply {
        color = Color.parseColor("#FF9900")
        style = Paint.Style.STROKE
        strokeWidth = renderSize(4f)
        isAntiAlias = true
        isDither = true
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * Filled under the oval of a selected English correction that is neither insert nor delete.
     */
    private val errorCorrectSelectedPaint = Paint().apply {
        color = Color.parseColor("#4DFFF52F")
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
    }
    private val errorCorrectTextPaint = Paint().apply {
        color = Color.parseColor("#F26363")
        style = Paint.Style.FILL
        // Text size here is fixed when the object is initialised.
        textSize = renderDp(14f).toFloat()
        isFakeBoldText = false
        isAntiAlias = true
        isDither = true
    }
    /**
     * Copies every setting of errorCorrectTextPaint and changes only the colour, so it must stay
     * declared after that paint.
     */
    private val errorCorrectSelectedTextPaint = Paint(errorCorrectTextPaint).apply {
        color = Color.parseColor("#FF9900")
    }

    // 绿色背景圆形画笔 (好句角标)
    private val goodIndexCirclePaint = Paint().apply {
        color = Color.parseColor("#38C3A1") // 绿色
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    // 红色背景圆形画笔 (优化句角标)
    private val optimizedIndexCirclePaint = Paint().apply {
        color = Color.parseColor("#F26363") // 红色
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    // 数字文本画笔
    private val indexTextPaint = Paint().apply {
        color = Color.WHITE
        // Sized with renderSize, so it is in pixels, whereas errorCorrectTextPaint is sized in dp.
        textSize = renderSize(26f)
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
        isAntiAlias = true
    }

    /**
     * Used by drawLabelIcon; bitmap filtering smooths the scaled icon.
     */
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isFilterBitmap = true
        isDither = true
    }
}
