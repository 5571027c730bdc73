/*
 * Glide helpers that load images into an ImageView. A URL can load with an optional placeholder, a
 * path can load from a local file or as a plain string, and a URL can load cropped from the top.
 * The top crop is done by a private BitmapTransformation. Glide calls its transform with the
 * target size and uses its ID-based key, equals and hashCode for caching.
 */
package cn.com.dratavo.a_common.app.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.io.File
import java.security.MessageDigest

/**
 * 加载网络图片
 * @param placeholder 占位图/加载失败图，0 表示不设置
 */
fun ImageView.loadUrl(url: String?, @DrawableRes placeholder: Int = 0) {
    // A null url is turned into an empty string before it reaches Glide.
    var request = Glide.with(this).load(url.orEmpty())
    // The same drawable is used for the loading state and for the failed state, and neither is set
    // when the value is 0.
    if (placeholder != 0) {
        request = request.placeholder(placeholder).error(placeholder)
    }
    request.into(this)
}

/**
 * 加载图片路径（本地文件路径或网络地址）
 */
fun ImageView.loadPath(path: String) {
    val file = File(path)
    // An empty path skips the file check. Only an existing regular file is loaded as a File, and
    // anything else goes to Glide as a string.
    if (path.isNotEmpty() && file.isFile) {
        Glide.with(this).load(file).into(this)
    } else {
        Glide.with(this).load(path).into(this)
    }
}

/**
 * 加载网络图片，按宽度缩放后保留顶部（裁掉底部超出部分）
 */
fun ImageView.loadUrlByCropTop(url: String?) {
    Glide.with(this).load(url.orEmpty()).transform(CropTopTransformation()).into(this)
}

/**
 * 等比缩放铺满目标尺寸，从顶部开始裁剪
 */
private class CropTopTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // If the source already matches the target size, it is returned as is and nothing is
        // drawn.
        if (toTransform.width == outWidth && toTransform.height == outHeight) {
            return toTransform
        }
        // Uses the larger ratio so the scaled bitmap covers both dimensions. For example, a
        // 100x200 source into 50x50 gives scale max(0.5, 0.25) = 0.5, which makes it 50x100, so dx
        // = 0 and only the top 50 rows are kept.
        val scale = maxOf(
            outWidth.toFloat() / toTransform.width,
            outHeight.toFloat() / toTransform.height
        )
        // 水平居中，垂直从顶部开始
        val dx = (outWidth - toTransform.width * scale) / 2f
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx, 0f)
        }
        // Falls back to ARGB_8888 when the source has no config. The output bitmap comes from
        // Glide's pool instead of being newly allocated.
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val result = pool.get(outWidth, outHeight, config)
        result.setHasAlpha(toTransform.hasAlpha())
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
        return result
    }

    /**
     * Glide's disk cache key holds only the constant ID, so every instance produces the same cache
     * entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
    }

    /**
     * Every instance is equal to every other, which matches the constant key and hash.
     */
    override fun equals(other: Any?): Boolean = other is CropTopTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "cn.com.dratavo.a_common.app.ext.CropTopTransformation"
    }
}
