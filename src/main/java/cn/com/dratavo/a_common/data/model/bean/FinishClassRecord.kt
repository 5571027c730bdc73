package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 已下课的课堂记录（分页）
 */
data class FinishClassRecord(
    var data: List<ClassRecordBean> = arrayListOf(),
    var pageIndex: Int = 1,
    var pageCount: Int = 0
) : Serializable
