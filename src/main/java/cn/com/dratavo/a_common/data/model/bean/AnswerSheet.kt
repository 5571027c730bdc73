/*
 * Holds one homework answer sheet's type, id, name, answer publish time and optional set name.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 作业的答题卡
 */
class AnswerSheet : Serializable {
    var bizType: String = ""
    var id: String = ""
    var name: String = ""
    var publishAnswerTime: String = ""
    //套卡名称
    var setCodeName: String? = ""
}
