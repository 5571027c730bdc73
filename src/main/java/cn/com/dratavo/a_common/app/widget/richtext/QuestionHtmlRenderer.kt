/*
 * Strategy that renders an HTML string into an HtmlTextView, given an Html.ImageGetter.
 */
package cn.com.dratavo.a_common.app.widget.richtext

import android.text.Html
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * HtmlTextView 渲染策略接口。
 */
interface QuestionHtmlRenderer {
    fun render(target: HtmlTextView, html: String, imageGetter: Html.ImageGetter)
}
