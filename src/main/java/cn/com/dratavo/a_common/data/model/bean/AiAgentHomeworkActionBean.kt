/*
 * Carries one homework-related agent event: a business type and an index, plus mutable, nullable
 * lists of homework entries and lesson entries that start empty rather than null.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.util.ArrayList

/**
 * AI Agent 作业行为事件数据
 */
data class AiAgentHomeworkActionBean(
    var businessType: String = "",
    var index: Int = 0,
    var hwList: ArrayList<HomeworkItem>? = arrayListOf(),
    var lessonHwCountList: ArrayList<LessonHomeworkCountItem>? = arrayListOf(),
) {
    /**
     * In this entry, only bizType can be null.
     */
    data class HomeworkItem(
        var lessonId: String = "",
        var homeworkId: String = "",
        var homeworkName: String = "",
        var bizType: String? = "",
    )

    data class LessonHomeworkCountItem(
        var lessonId: String? = "",
        var lessonName: String? = "",
    )
}
