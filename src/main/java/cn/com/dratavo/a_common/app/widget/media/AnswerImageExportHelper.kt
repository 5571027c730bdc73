/*
 * Turns answer content into bitmap images. Plain text goes through createTextImage. It builds a
 * StaticLayout, shrinks the font until the text fits, and centres it on a white bitmap of 480 to
 * 1080 px per side. Dot-pen pages go through exportDotPenPage or exportDotPenPageImage. There,
 * withExportLayout boxes all points, scales them to a 1200 px wide frame and stores the image size
 * and centring offsets in a copy of the document. createDotPenImage then draws smoothed strokes
 * and a double border from those values, and the image and encoded document are written to files.
 * Nothing is kept between calls except constants.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenStroke
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenTraceCodec
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenTraceDocument
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenTraceFile
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenTracePoint
import cn.com.dratavo.a_common.ebook.util.ImageUtils
import java.io.File
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

object AnswerImageExportHelper {

    /**
     * Text-image bounds: each side is clamped to 480..1080 px with 72 px padding on every side, so
     * the text area is at most 936 px square.
     */
    const val TEXT_IMAGE_MAX_WIDTH_PX = 1080
    const val TEXT_IMAGE_MAX_HEIGHT_PX = 1080
    const val TEXT_IMAGE_MIN_WIDTH_PX = 480
    const val TEXT_IMAGE_MIN_HEIGHT_PX = 480
    const val TEXT_IMAGE_PADDING_PX = 72
    const val TEXT_IMAGE_TEXT_SIZE_PX = 48f
    const val TEXT_IMAGE_MIN_TEXT_SIZE_PX = 32f
    const val TEXT_IMAGE_TEXT_SIZE_STEP_PX = 2f
    const val TEXT_IMAGE_LINE_SPACING_MULTIPLIER = 1.3f
    const val TEXT_IMAGE_BACKGROUND_COLOR = "#FFFFFF"
    const val TEXT_IMAGE_TEXT_COLOR = "#333333"
    /**
     * Dot-pen export frame: strokes are scaled so a source width of 3995.5 becomes 1200 px. The
     * frame is then padded by 60 px left and right and 120 px top and bottom, with at least 720 px
     * per side.
     */
    const val DOT_PEN_EXPORT_VERTICAL_PADDING_PX = 120f
    const val DOT_PEN_EXPORT_HORIZONTAL_PADDING_PX = 60f
    const val DOT_PEN_EXPORT_MIN_WIDTH_PX = 720f
    const val DOT_PEN_EXPORT_MIN_HEIGHT_PX = 720f
    const val DOT_PEN_EXPORT_CONTENT_WIDTH_PX = 1200f
    const val DOT_PEN_EXPORT_STROKE_WIDTH_PX = 3f
    /**
     * Compared with squared distances, so this means sampled points within 2 px of the last
     * emitted point are skipped.
     */
    const val DOT_PEN_MIN_SMOOTH_DISTANCE_SQUARED = 4f
    const val DOT_PEN_EXPORT_BACKGROUND_COLOR = "#FFFCF1"
    const val DOT_PEN_EXPORT_BORDER_COLOR = "#EED9C4"
    /**
     * Only stored into the exported trace file as its full print size; no drawing scale in this
     * object reads them.
     */
    private const val DOT_PEN_FULL_PRINT_WIDTH_A5 = 3995.5006
    private const val DOT_PEN_FULL_PRINT_HEIGHT_A5 = 5669.2914
    /**
     * The inner border rectangle sits 10 px outside the horizontal padding edge and 60 px outside
     * the vertical one, and the outer line runs 10 px further out.
     */
    const val DOT_PEN_EXPORT_VERTICAL_BORDER_OFFSET_PX = 60f
    const val DOT_PEN_EXPORT_HORIZONTAL_BORDER_OFFSET_PX = 10f
    const val DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX = 10f

    /**
     * Starts at 48 px and lays out again after each 2 px decrease, so at most 8 shrink steps
     * happen before 32 px; if the text is still taller than 936 px at 32 px, the bitmap height
     * just stays capped at 1080.
     */
    fun createTextImage(text: String): Bitmap {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor(TEXT_IMAGE_TEXT_COLOR)
            textSize = TEXT_IMAGE_TEXT_SIZE_PX
        }
        val contentWidth = TEXT_IMAGE_MAX_WIDTH_PX - TEXT_IMAGE_PADDING_PX * 2
        val maxContentHeight = TEXT_IMAGE_MAX_HEIGHT_PX - TEXT_IMAGE_PADDING_PX * 2

        var layout = createTextLayout(text, textPaint, contentWidth)
        while (layout.height > maxContentHeight && textPaint.textSize > TEXT_IMAGE_MIN_TEXT_SIZE_PX) {
            textPaint.textSize = (textPaint.textSize - TEXT_IMAGE_TEXT_SIZE_STEP_PX)
                .coerceAtLeast(TEXT_IMAGE_MIN_TEXT_SIZE_PX)
            layout = createTextLayout(text, textPaint, contentWidth)
        }

        // Width of the widest laid-out line, at least 1 so empty text still gives a positive size;
        // e.g. a 300 px line gives 300 + 144 = 444, raised to the 480 minimum.
        val measuredContentWidth = (0 until layout.lineCount)
            .maxOfOrNull { lineIndex -> ceil(layout.getLineWidth(lineIndex)).toInt() }
            ?.coerceAtLeast(1)
            ?: 1
        val width = (measuredContentWidth + TEXT_IMAGE_PADDING_PX * 2)
            .coerceIn(TEXT_IMAGE_MIN_WIDTH_PX, TEXT_IMAGE_MAX_WIDTH_PX)
        val height = (layout.height + TEXT_IMAGE_PADDING_PX * 2)
            .coerceIn(TEXT_IMAGE_MIN_HEIGHT_PX, TEXT_IMAGE_MAX_HEIGHT_PX)
        // RGB_565 has no alpha channel, so the background is painted opaque before the text.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor(TEXT_IMAGE_BACKGROUND_COLOR))

        // Centres the content but never closer than the 72 px padding to the left or top; for the
        // 300 px example, (480 - 300) / 2 = 90.
        val offsetX = ((width - measuredContentWidth) / 2f).coerceAtLeast(TEXT_IMAGE_PADDING_PX.toFloat())
        val offsetY = ((height - layout.height) / 2f).coerceAtLeast(TEXT_IMAGE_PADDING_PX.toFloat())
        canvas.save()
        canvas.translate(offsetX, offsetY)
        layout.draw(canvas)
        canvas.restore()

        return bitmap
    }

    /**
     * The image is written first and the trace file receives the document it returns, so the
     * stored size and offsets describe that image.
     */
    fun exportDotPenPage(document: DotPenTraceDocument, imageFile: File, traceFile: File) {
        val exportedDocument = exportDotPenPageImage(document, imageFile)
        traceFile.writeText(DotPenTraceCodec.encode(exportedDocument))
    }

    /**
     * The layout is computed once and used both for drawing and as the return value, so the
     * returned document matches the saved bitmap. The bitmap is recycled right after being passed
     * to ImageUtils.writeToFile.
     */
    fun exportDotPenPageImage(document: DotPenTraceDocument, imageFile: File): DotPenTraceDocument {
        val normalized = document.withExportLayout()
        val bitmap = createDotPenImage(normalized)
        ImageUtils.writeToFile(bitmap, imageFile.absolutePath, 100)
        bitmap.recycle()
        return normalized
    }

    /**
     * Scales every point per axis before smoothing; strokes with no points are skipped because
     * buildSmoothPath reads the first point. Callers that translate the canvas first, as
     * createDotPenImage does, position the strokes.
     */
    fun drawDotPenStrokes(
            canvas: Canvas,
            strokes: List<DotPenStroke>,
            targetWidth: Float,
            targetHeight: Float,
            paint: Paint
    ) {
        // Float page size used for drawing scale
        val scaleX = targetWidth / 3995.5f
        // From createDotPenImage the target height is 1200 * 5669 / 3995.5, so scaleY equals
        // scaleX and both equal the layout scale behind the offsets; changing one alone shifts
        // strokes off their computed centre.
        val scaleY = targetHeight / 5669f
        strokes.forEach { stroke ->
            if (stroke.points.isNotEmpty()) {
                canvas.drawPath(buildSmoothPath(stroke.points, scaleX, scaleY), paint)
            }
        }
    }

    /**
     * Left-aligned, wrapped at the given width, without extra font padding and with 1.3 times line
     * spacing; its height is what createTextImage checks against the limit.
     */
    private fun createTextLayout(text: String, textPaint: TextPaint, width: Int): StaticLayout {
        return StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .setLineSpacing(0f, TEXT_IMAGE_LINE_SPACING_MULTIPLIER)
                .build()
    }

    /**
     * Print size and offsets are the image size and negated offsets divided by the scale, i.e. the
     * image rectangle in source coordinates; with offsetX -240.1 and scale 0.3003, printXOffset is
     * about 799.5, the source x at the image's left edge.
     */
    private fun DotPenTraceDocument.withExportLayout(): DotPenTraceDocument {
        val layout = calculateDotPenExportLayout(strokes)
        val exportedFile = DotPenTraceFile(
                fullPrintWidth = DOT_PEN_FULL_PRINT_WIDTH_A5,
                fullPrintHeight = DOT_PEN_FULL_PRINT_HEIGHT_A5,
                printHeight = layout.imageHeight / layout.scale.toDouble(),
                printWidth = layout.imageWidth / layout.scale.toDouble(),
                printXOffset = -layout.offsetX / layout.scale.toDouble(),
                printYOffset = -layout.offsetY / layout.scale.toDouble()
        )
        return copy(
                imageWidth = layout.imageWidth,
                imageHeight = layout.imageHeight,
                offsetX = layout.offsetX,
                offsetY = layout.offsetY,
                traceFile = exportedFile
        )
    }

    /**
     * Boxes all points and scales by 1200 / 3995.5 ≈ 0.3003. Example: x from 1000 to 3000 gives
     * 300.3 to 900.9, width 600.6, plus 120 is 720.6, rounded to 721. Then offsetX = (721 - 600.6)
     * / 2 - 300.3 ≈ -240.1, so the leftmost point lands near 60.2 px. With no points every bound
     * is 0, giving 720 by 720 and offsets of 360.
     */
    private fun calculateDotPenExportLayout(strokes: List<DotPenStroke>): DotPenExportLayout {
        val points = strokes.flatMap { it.points }
        val minX = points.minOfOrNull { it.x } ?: 0f
        val maxX = points.maxOfOrNull { it.x } ?: minX
        val minY = points.minOfOrNull { it.y } ?: 0f
        val maxY = points.maxOfOrNull { it.y } ?: minY
        val scale = DOT_PEN_EXPORT_CONTENT_WIDTH_PX / 3995.5f
        val scaledMinX = minX * scale
        val scaledMaxX = maxX * scale
        val scaledMinY = minY * scale
        val scaledMaxY = maxY * scale
        val contentWidth = scaledMaxX - scaledMinX
        val contentHeight = scaledMaxY - scaledMinY
        val imageWidth = max(contentWidth + DOT_PEN_EXPORT_HORIZONTAL_PADDING_PX * 2, DOT_PEN_EXPORT_MIN_WIDTH_PX)
                .roundToInt()
                .coerceAtLeast(1)
        val imageHeight = max(contentHeight + DOT_PEN_EXPORT_VERTICAL_PADDING_PX * 2, DOT_PEN_EXPORT_MIN_HEIGHT_PX)
                .roundToInt()
                .coerceAtLeast(1)
        return DotPenExportLayout(
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                scale = scale,
                offsetX = ((imageWidth - contentWidth) / 2f) - scaledMinX,
                offsetY = ((imageHeight - contentHeight) / 2f) - scaledMinY
        )
    }

    /**
     * Order matters: background, strokes under the translation, then restore so the border uses
     * untranslated coordinates relative to the bitmap edges.
     */
    private fun createDotPenImage(document: DotPenTraceDocument): Bitmap {
        val bitmap = Bitmap.createBitmap(document.imageWidth, document.imageHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor(DOT_PEN_EXPORT_BACKGROUND_COLOR))
        canvas.save()
        canvas.translate(document.offsetX, document.offsetY)
        drawDotPenStrokes(
                canvas = canvas,
                strokes = document.strokes,
                targetWidth = DOT_PEN_EXPORT_CONTENT_WIDTH_PX,
                targetHeight = DOT_PEN_EXPORT_CONTENT_WIDTH_PX * 5669f / 3995.5f,
                paint = createDotPenExportPaint()
        )
        canvas.restore()
        drawDotPenExportBorder(canvas, document.imageWidth.toFloat(), document.imageHeight.toFloat())
        return bitmap
    }

    private fun createDotPenExportPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#2D3135")
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = DOT_PEN_EXPORT_STROKE_WIDTH_PX
        }
    }

    /**
     * For a 720 by 720 image the inner rectangle spans x 50..670 and y 60..660, the outer one x
     * 40..680 and y 50..670; positions depend only on image size and constants, not on where
     * strokes lie.
     */
    private fun drawDotPenExportBorder(canvas: Canvas, width: Float, height: Float) {
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor(DOT_PEN_EXPORT_BORDER_COLOR)
            strokeWidth = 1f
            strokeCap = Paint.Cap.SQUARE
            strokeJoin = Paint.Join.ROUND
        }
        val contentRight = width - DOT_PEN_EXPORT_HORIZONTAL_PADDING_PX + DOT_PEN_EXPORT_HORIZONTAL_BORDER_OFFSET_PX
        val contentBottom = height - DOT_PEN_EXPORT_VERTICAL_PADDING_PX + DOT_PEN_EXPORT_VERTICAL_BORDER_OFFSET_PX
        val contentLeft = DOT_PEN_EXPORT_HORIZONTAL_PADDING_PX - DOT_PEN_EXPORT_HORIZONTAL_BORDER_OFFSET_PX
        val contentTop = DOT_PEN_EXPORT_VERTICAL_PADDING_PX - DOT_PEN_EXPORT_VERTICAL_BORDER_OFFSET_PX

        canvas.drawLine(contentLeft, contentTop, contentRight, contentTop, borderPaint)
        canvas.drawLine(contentLeft, contentBottom, contentRight, contentBottom, borderPaint)
        canvas.drawLine(contentLeft, contentTop, contentLeft, contentBottom, borderPaint)
        canvas.drawLine(contentRight, contentTop, contentRight, contentBottom, borderPaint)

        canvas.drawLine(contentLeft - DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentTop - DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentRight + DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentTop - DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, borderPaint)
        canvas.drawLine(contentLeft - DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentBottom + DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentRight + DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentBottom + DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, borderPaint)
        canvas.drawLine(contentLeft - DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentTop - DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentLeft - DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentBottom + DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, borderPaint)
        canvas.drawLine(contentRight + DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentTop - DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentRight + DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, contentBottom + DOT_PEN_EXPORT_DOUBLE_LINE_GAP_PX, borderPaint)
    }

    /**
     * Scales first so the 2 px skip threshold is in canvas pixels. One or two points become
     * straight segments; a single point yields only a moveTo.
     */
    private fun buildSmoothPath(points: List<DotPenTracePoint>, scaleX: Float, scaleY: Float): Path {
        val scaledPoints = points.map { point ->
            DotPenTracePoint(
                    x = point.x * scaleX,
                    y = point.y * scaleY
            )
        }
        val path = Path()
        path.moveTo(scaledPoints.first().x, scaledPoints.first().y)

        if (scaledPoints.size < 3) {
            scaledPoints.drop(1).forEach { point ->
                path.lineTo(point.x, point.y)
            }
            return path
        }

        var last = scaledPoints.first()
        // Each consecutive triple is start, control and end of a quadratic curve sampled at 1/3
        // and 2/3, so interior points pull the line without being passed through. Example
        // (0,0),(10,0),(10,10): samples about (5.56,1.11) and (8.89,4.44), then the tail (10,10).
        for (index in 0 until scaledPoints.size - 2) {
            val start = scaledPoints[index]
            val control = scaledPoints[index + 1]
            val end = scaledPoints[index + 2]
            listOf(1f / 3f, 2f / 3f).forEach { progress ->
                val point = quadraticBezier(start, control, end, progress)
                // Skips samples within 2 px of the last emitted point, thinning dense input; last
                // moves only when a point is emitted.
                if (distanceSquared(point, last) > DOT_PEN_MIN_SMOOTH_DISTANCE_SQUARED) {
                    path.lineTo(point.x, point.y)
                    last = point
                }
            }
        }
        // Samples never reach the final point, so it is appended unless within 2 px of the last
        // emitted one.
        val tail = scaledPoints.last()
        if (distanceSquared(tail, last) > DOT_PEN_MIN_SMOOTH_DISTANCE_SQUARED) {
            path.lineTo(tail.x, tail.y)
        }
        return path
    }

    /**
     * Quadratic Bézier (1 - t)² p0 + 2(1 - t)t p1 + t² p2; the weights sum to 1, e.g. 4/9, 4/9,
     * 1/9 at t = 1/3.
     */
    private fun quadraticBezier(
            p0: DotPenTracePoint,
            p1: DotPenTracePoint,
            p2: DotPenTracePoint,
            progress: Float
    ): DotPenTracePoint {
        val inverse = 1f - progress
        val p0Weight = inverse * inverse
        val p1Weight = 2f * inverse * progress
        val p2Weight = progress * progress
        return DotPenTracePoint(
                x = p0.x * p0Weight + p1.x * p1Weight + p2.x * p2Weight,
                y = p0.y * p0Weight + p1.y * p1Weight + p2.y * p2Weight
        )
    }

    /**
     * Squared distance avoids a square root, so it must only be compared with squared thresholds.
     */
    private fun distanceSquared(first: DotPenTracePoint, second: DotPenTracePoint): Float {
        val dx = first.x - second.x
        val dy = first.y - second.y
        return dx * dx + dy * dy
    }

    /**
     * Result of calculateDotPenExportLayout: pixel image size, source-to-pixel scale, and the
     * translation applied before drawing scaled strokes.
     */
    private data class DotPenExportLayout(
            val imageWidth: Int,
            val imageHeight: Int,
            val scale: Float,
            val offsetX: Float,
            val offsetY: Float
    )

}
