package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 分片上传进度：已上传字节数 / 文件总字节数
 */
data class UploadFileProgress(
    val uploaded: Long,
    val total: Long
) : Serializable
