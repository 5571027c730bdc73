package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 知识点
 */
data class TopicBean(
    var id: String = "",
    var name: String? = ""
) : Serializable {
    /**
     * 是否选中
     */
    var isSelected: Boolean = false
}
