/*
 * Shows one question's rich text in a single `HtmlTextView` subclass. `render` first advances a
 * generation counter and resets the formula and image collaborators. It then preprocesses the
 * content and lets the chosen HTML renderer fill the text. Next it swaps formula and point
 * placeholders for spans, and starts formula rendering only once a usable width exists. Both
 * collaborators get lambdas that compare a generation with the current counter and that measure
 * the available width, so they can tell whether their render is still current. Point decorations
 * are drawn in `onDraw`, and detaching releases the collaborators.
 */
package cn.com.dratavo.a_common.app.widget.richtext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.view.doOnLayout
import cn.com.dratavo.a_common.app.util.TempLogUtil
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 单题富文本控件。
 *
 * HTML 由 HtmlTextView 渲染，图片由 [QuestionRichImageLoader] 加载，
 * LaTeX 公式由 [QuestionFormulaRenderer] 渲染。
 */
class QuestionRichTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : HtmlTextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The engine chosen here decides which renderer the `when` at `htmlRenderer` builds.
         */
        private val HTML_RENDER_ENGINE = QuestionHtmlRenderEngine.HTML_SPANNER
        private const val DEFAULT_TEXT_SIZE_DP = 14f
        private const val LINE_SPACING_EXTRA_DP = 4
    }

    private val htmlRenderer: QuestionHtmlRenderer =
        when (HTML_RENDER_ENGINE) {
            QuestionHtmlRenderEngine.HTML_SPANNER -> HtmlSpannerQuestionRenderer()
            QuestionHtmlRenderEngine.MARKDWON -> MarkwonQuestionRenderer(context)
        }

    /**
     * Shared with the collaborators through their `isGenerationCurrent` lambdas and embedded in
     * placeholder names by the preprocessor.
     */
    private var renderGeneration = 0

    /** 负责图片加载的协作者。 */
    private val imageLoader = QuestionRichImageLoader(
        hostView = this,
        isGenerationCurrent = { generation -> generation == renderGeneration },
        availableWidth = { availableContentWidth() }
    )

    /** 负责公式占位恢复与异步渲染的协作者。 */
    private val formulaRenderer = QuestionFormulaRenderer(
        targetView = this,
        isGenerationCurrent = { generation -> generation == renderGeneration },
        availableWidth = { availableContentWidth() }
    )

    init {
        // 默认文字颜色、字号与行距。
        setTextColor(Color.parseColor("#333333"))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE_DP)
        setLineSpacing(dp(LINE_SPACING_EXTRA_DP).toFloat(), 1f)
        setRemoveTrailingWhiteSpace(true)
    }

    /**
     * 渲染单题富文本。
     *
     * 内容先由 [QuestionRichTextPreprocessor] 预处理，再交给 HTML renderer 渲染，
     * 最后恢复公式与重点标记的占位；失败时降级显示原文。
     */
    fun render(content: String?) {
        // Incremented before any other step, so work scheduled by an earlier call sees a
        // mismatched generation.
        val generation = ++renderGeneration
        formulaRenderer.prepareForRender()
        imageLoader.clear()

        val source = content.orEmpty()
        // Blank input clears the text, yet the generation has still advanced.
        if (source.isBlank()) {
            text = ""
            return
        }

        val preparedResult = runCatching {
            QuestionRichTextPreprocessor.prepare(source, generation)
        }

        preparedResult.onFailure { error ->
            // 预处理失败时直接显示原文。
            TempLogUtil.debug("【单题富文本】内容预处理失败，降级显示原文：${error.message}, content=$source")
            // On failure the raw source is shown as plain text, without spans or formula
            // rendering.
            text = source
        }.onSuccess { preparedContent ->
            val renderResult = runCatching {
                htmlRenderer.render(
                    target = this,
                    html = preparedContent.html,
                    imageGetter = imageLoader.createImageGetter(generation, preparedContent.imageMetas)
                )
            }

            renderResult.onFailure { renderError ->
                // HTML 解析失败时降级显示原文。
                TempLogUtil.debug("【单题富文本】HTML解析失败，降级显示原文：${renderError.message}, content=$source")
                text = source
                // A non-local return out of `render`, which skips span restoration and formula
                // scheduling.
                return
            }

            // Wraps the text the renderer just set on this view, so the placeholders it contains
            // can be replaced in place.
            val builder = SpannableStringBuilder(text)
            val formulaTasks = formulaRenderer.restoreFormulaSpans(
                builder = builder,
                tokens = preparedContent.formulaTokens
            )
            QuestionPointRenderer.restorePointSpans(
                builder = builder,
                pointTokens = preparedContent.pointTokens
            )
            text = builder

            // 普通 TextView 从 0 宽度测量时不可靠，先保留占位，真实布局完成后再统一测量和替换公式图片。
            if (width > 0) {
                formulaRenderer.render(formulaTasks, generation)
            } else if (isLaidOut && !isLayoutRequested) {
                if (generation == renderGeneration) {
                    formulaRenderer.render(formulaTasks, generation)
                }
            } else {
                doOnLayout {
                    if (generation == renderGeneration) {
                        formulaRenderer.render(formulaTasks, generation)
                    }
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after the text so point decorations sit on top of the glyphs.
        QuestionPointRenderer.draw(this, canvas)
    }

    /** 可用内容宽度：依次取自身、父布局、屏幕宽度，均扣除左右 padding。 */
    private fun availableContentWidth(): Int {
        val selfWidth = width - compoundPaddingLeft - compoundPaddingRight
        if (selfWidth > 0) return selfWidth

        val parentWidth = (parent as? android.view.View)?.width ?: 0
        val widthFromParent = parentWidth - compoundPaddingLeft - compoundPaddingRight
        if (widthFromParent > 0) return widthFromParent

        val displayWidth = resources.displayMetrics.widthPixels
        return displayWidth - compoundPaddingLeft - compoundPaddingRight
    }

    override fun onDetachedFromWindow() {
        // Runs before `super`, so formula work is released while the view is still attached.
        formulaRenderer.release()
        imageLoader.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Truncates, so 4 dp at a density of 2.75 gives 11 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
