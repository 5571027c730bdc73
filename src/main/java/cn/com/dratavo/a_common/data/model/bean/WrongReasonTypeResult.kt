/*
 * Holds the two option lists used to tag a wrong answer: reason entries keyed by id, and
 * source-type entries keyed by a type string.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 错因和错题类型列表
 */
class WrongReasonTypeResult : Serializable {
    var reasonList: List<Reason>? = null //错因
    var homeworkTypeList: List<HomeworkType>? = null //错题来源类型

    class Reason : Serializable {
        var id: String = ""
        var reason: String = ""
    }

    class HomeworkType : Serializable {
        var type: String = ""
        var name: String = ""
    }
}
