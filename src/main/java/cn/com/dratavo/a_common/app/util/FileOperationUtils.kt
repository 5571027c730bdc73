package cn.com.dratavo.a_common.app.util

import java.io.File

/**
 * 描述：文件读写工具类
 */
object FileOperationUtils {

    /**
     * 以 UTF-8 读取文件全部文本，文件不存在或读取失败返回 null
     */
    @JvmStatic
    fun readFile(path: String?): String? {
        if (path.isNullOrEmpty()) {
            return null
        }
        val file = File(path)
        if (!file.isFile) {
            return null
        }
        return try {
            file.readText(Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
