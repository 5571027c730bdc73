package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/*
* 错题总览数据
*
* */
data class WrongOverview(
    val dayCreate: Int? = 0,
    val dayRemove: Int? = 0,
    val weekCreate: Int? = 0,
    val weekRemove: Int? = 0,
    val monthCreate: Int? = 0,
    val monthRemove: Int? = 0,
    val gradeCreate: Int? = 0,
    val gradeRemove: Int? = 0,
    val wrongNum: Int? = 0,
    val reviseRate: Float? = 0F,
    val needReviseNum: Int? = 0,
    val reviseNum: Int? = 0,
    val answerMsgNum: Int? = 0,
    val shareMsgNum: Int? = 0,
    val starNum: Int? = 0,
    val qaSupPeriodIds: ArrayList<String>? = arrayListOf()
) : Serializable
