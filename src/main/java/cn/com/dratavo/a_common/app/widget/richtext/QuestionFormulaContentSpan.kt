package cn.com.dratavo.a_common.app.widget.richtext

/**
 * 题干公式片段标记接口。
 */
interface QuestionFormulaContentSpan
