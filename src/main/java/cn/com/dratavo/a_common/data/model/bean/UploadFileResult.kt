package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 文件上传结果
 */
data class UploadFileResult(
    var id: String? = null, //文件id
    var name: String? = null, //文件名
    var fileUrl: String? = null, //文件地址
) : Serializable
