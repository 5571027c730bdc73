/*
 * Handles the emphasis dots of point-marked text in two stages. restorePointSpans works on the
 * rendered text: it deletes each token's start and end placeholders and marks the text between
 * them with a PointSpan. draw then paints a filled dot in the text colour under each
 * non-whitespace character in every PointSpan, using positions from the TextView's Layout.
 */
package cn.com.dratavo.a_common.app.widget.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView

/**
 * 重点标记（`<point>`）：恢复占位为标记区间，并在区间内每个字下方画着重号
 */
internal object QuestionPointRenderer {

    /** 着重号区间标记 */
    class PointSpan

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * 删除起止占位，把两者之间的文字标记为着重区间
     */
    fun restorePointSpans(builder: SpannableStringBuilder, pointTokens: List<QuestionPointToken>) {
        pointTokens.forEach { token ->
            val start = builder.indexOf(token.startPlaceholder)
            if (start < 0) return@forEach
            // The start placeholder is deleted first, so end is already an index in the shortened
            // text and becomes the span's exclusive end. Example: with one-character placeholders,
            // "aSbcEd" becomes "abcEd", end is 3, and then "abcd" gets a span over [1, 3), which
            // is "bc". If the end placeholder is missing, the start is still removed but no span
            // is set.
            builder.delete(start, start + token.startPlaceholder.length)
            val end = builder.indexOf(token.endPlaceholder, start)
            if (end < 0) return@forEach
            builder.delete(end, end + token.endPlaceholder.length)
            if (end > start) {
                builder.setSpan(PointSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * 在着重区间的每个非空白字符下方画圆点
     */
    fun draw(textView: TextView, canvas: Canvas) {
        val text = textView.text as? Spanned ?: return
        val layout = textView.layout ?: return
        val spans = text.getSpans(0, text.length, PointSpan::class.java)
        if (spans.isEmpty()) return
        dotPaint.color = textView.currentTextColor
        // The dot radius is one twelfth of the text size, for example 3px for 36px text.
        val radius = textView.textSize / 12f
        val left = textView.compoundPaddingLeft.toFloat()
        val top = textView.extendedPaddingTop.toFloat()
        spans.forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            for (offset in start until end) {
                if (Character.isWhitespace(text[offset])) continue
                val line = layout.getLineForOffset(offset)
                val x1 = layout.getPrimaryHorizontal(offset)
                // A character's horizontal centre is the midpoint between its start and the next
                // character's start. The last character on a line uses the line's right edge
                // instead.
                val x2 = if (offset + 1 < layout.getLineEnd(line)) layout.getPrimaryHorizontal(offset + 1) else layout.getLineRight(line)
                val cx = left + (x1 + x2) / 2f
                // The dot sits below the baseline, 60% of the way into the line's descent.
                val cy = top + layout.getLineBaseline(line) + layout.getLineDescent(line) * 0.6f
                canvas.drawCircle(cx, cy, radius, dotPaint)
            }
        }
    }
}
