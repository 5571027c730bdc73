package cn.com.dratavo.a_common.ui.answer

/**
 * 试卷预览定位目标：第几页，以及题目中心在该页高度上的比例（0..1）
 */
data class QuestionPaperPreviewTarget(
    val pageIndex: Int,
    val verticalCenterRatio: Float
)
