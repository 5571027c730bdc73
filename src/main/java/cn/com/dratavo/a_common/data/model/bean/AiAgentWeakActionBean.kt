/*
 * Mutable data holders that nest topics inside lessons inside one action record, with every list
 * nullable and defaulting to empty.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.util.ArrayList

data class AiAgentWeakActionBean(
    var businessType: String = "",
    var index: Int = 0,
    var schoolYearId: String? = "",
    var termId: String? = "",
    var lessonTopicCountList: ArrayList<LessonTopicItem>? = arrayListOf()
) {
    /**
     * Each lesson has its own index, separate from the outer record's index, and a nullable topic
     * list.
     */
    data class LessonTopicItem(
        var lessonId: String? = "",
        var lessonName: String? = "",
        var index: Int = 0,
        var topicList: ArrayList<TopicItem>? = arrayListOf()
    )

    data class TopicItem(
        var topicId: String? = "",
        var topicName: String? = ""
    )
}
