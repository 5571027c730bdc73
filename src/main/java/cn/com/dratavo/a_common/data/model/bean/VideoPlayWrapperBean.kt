package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 视频播放列表
 * @param id 列表标识
 * @param index 默认播放的位置
 */
data class VideoPlayWrapperBean(
    var id: String = "",
    var index: Int = 0,
    var list: ArrayList<VideoPlayItem>? = null
) : Serializable
