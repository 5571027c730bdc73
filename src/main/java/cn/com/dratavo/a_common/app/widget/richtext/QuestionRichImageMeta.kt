package cn.com.dratavo.a_common.app.widget.richtext

/**
 * 题干图片的属性：地址、公式图片的 LaTeX 源、HTML 中声明的宽高
 */
data class QuestionRichImageMeta(
    val src: String,
    val latex: String?,
    val width: String?,
    val height: String?
)
