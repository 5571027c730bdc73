package cn.com.dratavo.a_common.app.widget.richtext

/**
 * 重点标记（`<point>`）在预处理文本中的起止占位
 */
data class QuestionPointToken(
    val startPlaceholder: String,
    val endPlaceholder: String
)
