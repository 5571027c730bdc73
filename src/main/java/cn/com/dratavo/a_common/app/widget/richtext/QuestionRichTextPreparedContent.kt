package cn.com.dratavo.a_common.app.widget.richtext

/**
 * 预处理结果：待渲染的 HTML，以及公式、重点标记的占位和图片属性（以 src 为键）
 */
data class QuestionRichTextPreparedContent(
    val html: String,
    val formulaTokens: List<QuestionFormulaToken>,
    val pointTokens: List<QuestionPointToken>,
    val imageMetas: Map<String, QuestionRichImageMeta>
)
