package cn.com.dratavo.a_common.app.download

import java.io.Serializable

/**
 * 下载任务：远程地址和保存到本地的路径
 */
data class DownloadBean(val localPath: String, val url: String) : Serializable
