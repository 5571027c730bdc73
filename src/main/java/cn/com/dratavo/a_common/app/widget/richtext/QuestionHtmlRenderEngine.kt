/*
 * Selects which rendering path single-question rich text is drawn with.
 */
package cn.com.dratavo.a_common.app.widget.richtext

/**
 * 单题富文本渲染引擎。
 */
enum class QuestionHtmlRenderEngine {
    HTML_SPANNER,
    MARKDWON
}
