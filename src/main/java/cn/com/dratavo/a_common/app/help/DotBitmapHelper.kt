/*
 * Stores and reads page bitmaps as PNG files in the dot-bitmap directory. Each file is named from
 * the page id, the content id and the size key. Loading and saving share one path builder, which
 * refuses empty ids.
 */
package cn.com.dratavo.a_common.app.help

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.FilePathUtils
import java.io.File
import java.io.FileOutputStream

/**
 * 点阵页面位图缓存（背景图+历史笔迹+批注），按页面id、内容标识和尺寸区分
 */
object DotBitmapHelper {

    /**
     * 读取缓存的页面位图，没有时返回null
     */
    fun loadCachedBitmap(pageId: String, cacheId: String, sizeKey: String): Bitmap? {
        val file = cacheFile(pageId, cacheId, sizeKey) ?: return null
        if (!file.exists()) return null
        // The decoded bitmap is copied into a mutable ARGB_8888 bitmap so callers can draw on it.
        // A missing file or a failed decode gives null.
        return BitmapFactory.decodeFile(file.absolutePath)?.copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * 保存页面位图
     */
    fun saveCachedBitmap(pageId: String, cacheId: String, sizeKey: String, bitmap: Bitmap) {
        val file = cacheFile(pageId, cacheId, sizeKey) ?: return
        try {
            // For PNG output the quality value of 100 is ignored, because the format is lossless.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            // Deletes any partly written file so a later load does not read a broken cache.
            file.delete()
        }
    }

    private fun cacheFile(pageId: String, cacheId: String, sizeKey: String): File? {
        // An empty page id or cache id means no cache at all: loads return null and saves do
        // nothing.
        if (pageId.isEmpty() || cacheId.isEmpty()) return null
        // For example, page "p1", cache "c1" and size key "1080#1920" give "p1_c1_1080x1920.png".
        val name = "${pageId}_${cacheId}_${sizeKey.replace('#', 'x')}.png"
        return File(FilePathUtils.getDotBitmapPath(BaseApplication.app), name)
    }
}
