package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 筛选标签
 * @param id 标签id
 * @param name 显示名称
 * @param value 筛选值
 */
data class FilterTagBean(
    var id: String = "",
    var name: String = "",
    var value: String = "",
    /**
     * 是否选中
     */
    var isSelect: Boolean = false,
) : Serializable
