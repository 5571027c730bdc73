/*
 * Mutable data holder for one action record with a nullable list of lessons, each holding only an
 * id and a name.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.util.ArrayList

data class AiAgentWrongActionBean(
    var businessType: String = "",
    var index: Int = 0,
    var schoolYearId: String? = "",
    var termId: String? = "",
    var startTime: String? = "",
    var endTime: String? = "",
    var questionStatus: String? = null,
    var wqLessonCounts: ArrayList<LessonItem>? = arrayListOf()
) {
    data class LessonItem(
        var lessonId: String? = "",
        var lessonName: String? = ""
    )
}
