package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 错题统计项（错因、知识模块、考点等）
 */
data class WrongAnalysisItem(
    var id: String = "",
    var name: String = "",
    var count: Int = 0, //错题数
) : Serializable
