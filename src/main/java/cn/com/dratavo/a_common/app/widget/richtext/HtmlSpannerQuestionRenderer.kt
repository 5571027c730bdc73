package cn.com.dratavo.a_common.app.widget.richtext

import android.text.Html
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 题干渲染器实现，复用 HtmlTextView 的 HTML 渲染。
 */
class HtmlSpannerQuestionRenderer : QuestionHtmlRenderer {

    /**
     * 清除链接点击监听后，用 HtmlTextView 渲染题干文本。
     *
     * @param target HtmlTextView 实例
     * @param html 已处理后的题干文本
     * @param imageGetter 图片替换逻辑
     */
    override fun render(target: HtmlTextView, html: String, imageGetter: Html.ImageGetter) {
        // Clears any URL click listener left from an earlier render, so links in this question
        // text never fire a previous handler.
        target.setOnClickUrlListener(null)
        target.setHtml(html, imageGetter)
    }
}
