package cn.com.dratavo.a_common.data.model.bean

import cn.com.dratavo.a_common.data.ebook.ImageItem
import java.io.Serializable

/**
 * 媒体预览：从第 index 个开始预览 list（H5 传来的 JSON 也按此解析）
 */
data class MediaPlayWrapperBean(
    val index: Int = 0,
    val list: ArrayList<ImageItem>? = null
) : Serializable
