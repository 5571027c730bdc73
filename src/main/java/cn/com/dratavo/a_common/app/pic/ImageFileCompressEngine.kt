/*
 * Compresses images handed over by the picture selector on its IO pool and reports one result per
 * source Uri back on the UI thread. For each Uri, compress reads the bounds, skips images under
 * 100 KB whose long side is within 1920 px, decodes with a power-of-two sample, applies the EXIF
 * rotation and writes a quality-80 JPEG, returning its path. A skipped image or any failure
 * reports null for that key.
 */
package cn.com.dratavo.a_common.app.pic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import cn.com.dratavo.a_common.app.config.FilePathUtils
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import java.io.File
import java.io.FileOutputStream

/**
 * PictureSelector 图片压缩引擎
 * 选择器只把图片交给压缩引擎，视频和音频不经过这里
 */
class ImageFileCompressEngine : CompressFileEngine {

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        val appContext = context.applicationContext
        PictureThreadUtils.getIoPool().execute {
            source.forEach { uri ->
                // 选择器按 LocalMedia.availablePath 对应结果：本地文件为路径，content 为 uri 字符串
                val key = if (uri.scheme == "file") uri.path.orEmpty() else uri.toString()
                // runCatching turns any decode, EXIF or write exception into a null path, so every
                // Uri still gets its callback.
                val compressPath = runCatching { compress(appContext, uri) }.getOrNull()
                PictureThreadUtils.runOnUiThread { call?.onCallback(key, compressPath) }
            }
        }
    }

    /**
     * 压缩一张图片，返回压缩后的路径；小图不压缩，返回 null
     */
    private fun compress(context: Context, uri: Uri): String? {
        val resolver = context.contentResolver
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth <= 0 || options.outHeight <= 0) return null
        // A failed or unknown size gives 0, or -1 from statSize, which fails the 1-until-100 KB
        // check below, so such images are never skipped.
        val length = runCatching { resolver.openFileDescriptor(uri, "r")?.use { it.statSize } }.getOrNull() ?: 0L
        val maxSide = maxOf(options.outWidth, options.outHeight)
        if (length in 1 until IGNORE_SIZE && maxSide <= MAX_SIDE) return null

        var sampleSize = 1
        // Example: a long side of 4000 gives 4000 > 1920, then 2000 > 1920, then 1000, so
        // sampleSize is 4 and the long side becomes 1000 px; 3841 stops at 2 because 3841 / 2 is
        // 1920 in integer division.
        while (maxSide / sampleSize > MAX_SIDE) sampleSize *= 2
        val decoded = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        } ?: return null
        // 重新编码的 JPEG 不带 EXIF，按 EXIF 方向把像素转正
        val degrees = runCatching { resolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } }.getOrNull() ?: 0
        val bitmap = if (degrees == 0) decoded else Bitmap.createBitmap(
            decoded, 0, 0, decoded.width, decoded.height, Matrix().apply { postRotate(degrees.toFloat()) }, true
        )

        val outFile = File(FilePathUtils.getCompressPath(context), "CMP_${System.currentTimeMillis()}_${uri.hashCode()}.jpg")
        FileOutputStream(outFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        decoded.recycle()
        return outFile.absolutePath
    }

    private companion object {
        // 小于 100KB 的图片不压缩
        const val IGNORE_SIZE = 100 * 1024L
        // 压缩后长边上限
        const val MAX_SIDE = 1920
        const val QUALITY = 80
    }
}
