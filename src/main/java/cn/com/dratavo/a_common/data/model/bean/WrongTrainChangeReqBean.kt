/*
 * Mutable, serializable holder of two type and level strings defaulting to empty, plus three ids
 * defaulting to null.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

data class WrongTrainChangeReqBean(
    var diyType: String = "",
    var difficultyLevelId: String = "",
    var hwQuestionId: String ? = null,
    var diyQuestionId: String?= null,
    var topicId: String ? = null
) : Serializable
