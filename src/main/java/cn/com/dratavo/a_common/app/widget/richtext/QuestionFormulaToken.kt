/*
 * One formula placeholder: marker text, original source, LaTeX, display flag.
 */
package cn.com.dratavo.a_common.app.widget.richtext

data class QuestionFormulaToken(
    val marker: String,
    val original: String,
    val latex: String,
    val displayMode: Boolean
)
