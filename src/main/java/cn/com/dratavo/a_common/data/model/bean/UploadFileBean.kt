package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 待上传的本地文件（音视频带时长，秒）
 */
data class UploadFileBean(
    val filePath: String,
    val fileName: String,
    val playTime: Int = 0
) : Serializable
