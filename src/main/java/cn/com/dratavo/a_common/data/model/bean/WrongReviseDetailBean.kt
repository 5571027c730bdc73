/*
 * Carries the state of one correction: status, time, text and images. It also holds reason tags as
 * id and text pairs and a separate list of selected tag ids, and every field may be null.
 */
package cn.com.dratavo.a_common.data.model.bean

import cn.com.dratavo.a_common.data.ebook.ImageItem
import java.io.Serializable

/**
 * 错题订正详情
 */
class WrongReviseDetailBean : Serializable {
    var reviseStatus: String? = null //订正状态
    var reviseTime: String? = null //订正时间
    var reviseContent: String? = null //订正内容
    var tagList: List<Tag>? = null //错因标签
    var tagIds: List<String>? = null //已选错因
    var fileList: List<ImageItem>? = null //订正图片

    class Tag : Serializable {
        var id: String? = null
        var reason: String? = null
    }
}
