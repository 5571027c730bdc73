package cn.com.dratavo.a_common.app.util

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * 描述：Android 10（Q）及以上分区存储的文件工具类
 */
object File12Utils {

    /**
     * 将应用私有目录的文件复制到外部 Uri（如 MediaStore 插入返回的 Uri）
     * uri 为空、源文件不存在或复制失败时返回 false
     */
    @JvmStatic
    fun copySandFileToExternalUri(ctx: Context, srcPath: String, uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        val srcFile = File(srcPath)
        if (!srcFile.isFile) {
            return false
        }
        return try {
            val output = ctx.contentResolver.openOutputStream(uri) ?: return false
            output.use { out ->
                srcFile.inputStream().use { input -> input.copyTo(out) }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
