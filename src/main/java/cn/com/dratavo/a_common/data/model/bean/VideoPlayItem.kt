package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 视频（微课）条目
 */
data class VideoPlayItem(
    var microlectureName: String = "",
    var fileUrl: String = ""
) : Serializable
