/*
 * Replaces formula placeholders in a TextView's text with rendered formula bitmaps.
 * restoreFormulaSpans puts each token's original source back in place of its marker and tags that
 * range with a PendingFormulaSpan. render then draws each formula off the main thread through
 * QuestionRaTeXBridge and swaps the tagged range for a bitmap span, scaled down to availableWidth
 * when it is too wide. A caller-supplied generation check discards results for content that has
 * since been replaced. prepareForRender must run before each render: it cancels the previous job
 * and rebuilds the scope if release cancelled it.
 */
package cn.com.dratavo.a_common.app.widget.richtext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.widget.TextView
import cn.com.dratavo.a_common.app.util.TempLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil

/**
 * isGenerationCurrent decides whether a finished result may still be applied; availableWidth is
 * read at apply time to cap the bitmap width.
 */
class QuestionFormulaRenderer(
    private val targetView: TextView,
    private val isGenerationCurrent: (Int) -> Boolean,
    private val availableWidth: () -> Int
) {
    /**
     * Bitmap plus its height above and depth below the baseline, already scaled together when the
     * bitmap was shrunk.
     */
    private data class FormulaBitmapData(
        val bitmap: Bitmap,
        val heightPx: Float,
        val depthPx: Float
    )

    /**
     * Carries no behaviour; its identity alone lets replaceFormulaSpan find the formula's current
     * range after other edits.
     */
    class PendingFormulaSpan

    data class PendingFormula(
        val token: QuestionFormulaToken,
        val marker: PendingFormulaSpan
    )

    /**
     * Main-dispatched, with a SupervisorJob so one failing child does not cancel the scope.
     */
    private var renderScope = newRenderScope()
    private var formulaJob: Job? = null

    fun prepareForRender() {
        formulaJob?.cancel()
        if (renderScope.coroutineContext[Job]?.isCancelled == true) {
            renderScope = newRenderScope()
        }
    }

    fun restoreFormulaSpans(
        builder: SpannableStringBuilder,
        tokens: List<QuestionFormulaToken>
    ): List<PendingFormula> {
        val pendingFormulas = mutableListOf<PendingFormula>()

        // indexOf is recomputed for every token, so the order does not break positions; the
        // reversed walk makes render run from the last formula to the first.
        tokens.asReversed().forEach { token ->
            val start = builder.indexOf(token.marker)
            // A token whose marker is not in the text is skipped and gets no pending entry.
            if (start >= 0) {
                // Display formulas get a newline on each side so they sit on their own line, and
                // the span covers only the source: a marker at 10 with a 5-char source gives span
                // 11..16.
                val placeholder = if (token.displayMode) "\n${token.original}\n" else token.original
                builder.replace(start, start + token.marker.length, placeholder)
                val formulaStart = start + if (token.displayMode) 1 else 0
                val marker = PendingFormulaSpan()
                builder.setSpan(
                    marker,
                    formulaStart,
                    formulaStart + token.original.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                pendingFormulas += PendingFormula(token, marker)
            }
        }
        return pendingFormulas
    }

    fun render(
        formulas: List<PendingFormula>,
        generation: Int
    ) {
        // Formulas are processed one after another in list order; each result is applied on Main
        // as soon as it is ready.
        formulaJob = renderScope.launch {
            formulas.forEach { pendingFormula ->
                val renderResult = withContext(Dispatchers.IO) {
                    QuestionRaTeXBridge.render(
                        targetView.context.applicationContext,
                        pendingFormula.token.latex,
                        targetView.textSize,
                        targetView.currentTextColor,
                        pendingFormula.token.displayMode
                    )
                }

                // 渲染结果只应用到仍是当前代次的内容上
                if (!isGenerationCurrent(generation)) return@forEach
                // On failure the original source text stays visible.
                if (!renderResult.isSuccess) {
                    TempLogUtil.debug(
                        "【单题富文本】RaTeX渲染失败，保留原公式：${renderResult.error}, latex=${pendingFormula.token.latex}"
                    )
                    return@forEach
                }
                replaceFormulaSpan(pendingFormula.marker, renderResult)
            }
        }
    }

    /**
     * A launch on the cancelled scope never runs, so prepareForRender must come before the next
     * render.
     */
    fun release() {
        formulaJob?.cancel()
        renderScope.cancel()
    }

    private fun replaceFormulaSpan(marker: PendingFormulaSpan, result: QuestionRaTeXBridge.RenderResult) {
        // Works on a copy; if the view's text no longer holds the marker span, getSpanStart gives
        // -1 and nothing changes.
        val spannable = SpannableStringBuilder(targetView.text)
        val start = spannable.getSpanStart(marker)
        val end = spannable.getSpanEnd(marker)
        if (start < 0 || end <= start) return

        val scaledData = scaleFormulaIfNeeded(result)
        spannable.removeSpan(marker)
        // One zero-width character gives the bitmap span exactly one character to replace.
        spannable.replace(start, end, ZERO_WIDTH_TEXT)
        spannable.setSpan(
            FormulaBitmapSpan(
                bitmap = scaledData.bitmap,
                heightPx = scaledData.heightPx,
                depthPx = scaledData.depthPx
            ),
            start,
            start + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        targetView.text = spannable
    }

    private fun scaleFormulaIfNeeded(result: QuestionRaTeXBridge.RenderResult): FormulaBitmapData {
        val bitmap = result.bitmap
        val maxWidth = availableWidth()
        // A width of zero or less is treated as unknown, and the bitmap is kept as is.
        if (bitmap.width <= maxWidth || maxWidth <= 0) {
            return FormulaBitmapData(
                bitmap = bitmap,
                heightPx = result.heightPx,
                depthPx = result.depthPx
            )
        }

        // For example, an 800-px bitmap with maxWidth 400 gives a ratio of 0.5, so height,
        // heightPx and depthPx are all halved and the baseline stays aligned.
        val ratio = maxWidth.toFloat() / bitmap.width
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, (bitmap.height * ratio).toInt().coerceAtLeast(1), true)
        return FormulaBitmapData(
            bitmap = scaledBitmap,
            heightPx = result.heightPx * ratio,
            depthPx = result.depthPx * ratio
        )
    }

    private fun newRenderScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    private class FormulaBitmapSpan(
        private val bitmap: Bitmap,
        private val heightPx: Float,
        private val depthPx: Float
    ) : ReplacementSpan(), QuestionFormulaContentSpan {
        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            fm?.let {
                // The line is sized from the formula's own metrics, not the font's; heightPx 20.3
                // gives ascent -21.
                it.ascent = -ceil(heightPx.toDouble()).toInt()
                it.descent = ceil(depthPx.toDouble()).toInt()
                it.top = it.ascent
                it.bottom = it.descent
            }
            return bitmap.width
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // y is the baseline, so the bitmap's top sits heightPx above it.
            canvas.drawBitmap(bitmap, x, y - heightPx, paint)
        }
    }

    companion object {
        private const val ZERO_WIDTH_TEXT = "\u200B"
    }
}
