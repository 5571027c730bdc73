/*
 * Shows one notebook page as a custom View whose pixel size is fixed when the view is built. The
 * width comes from the given viewport width or the screen width, optionally scaled by ENV.bigSize,
 * and the height keeps the PDF page's aspect ratio. mScalePoint turns print-page units into
 * pixels, and subclasses reuse it for their offsets and helpers. The class also stretches bitmaps
 * over the view, loads images through Glide in a blocking way, and redraws from any thread.
 */
package cn.com.dratavo.a_common.dmpen.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Looper
import android.util.AttributeSet
import android.view.View

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.dmpen.constant.DotMatrixPenConstant

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

open class BaseDotView : View {

    //是否为点阵双屏笔
    open var is8K: Boolean = false

    //当前页面顺序index
    open var index = 0

    var bitmapPaint: Paint = Paint()
    var penBitmap: Bitmap? = null
    var mWidth = 0 //宽度
    var mHeight = 0 //高度
    var mScalePoint = 0f

    private val contentViewportWidth: Int?

    //x偏移数
    var xOffsetCount = 0f

    //y偏移数
    var yOffsetCount = 0f

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int? = 0,
        index: Int,
        is8K: Boolean = false,
        contentViewportWidth: Int? = null
    ) : super(context, attrs, defStyleAttr!!) {
        //笔记本宽高
        this.index = index
        this.is8K = is8K
        this.contentViewportWidth = contentViewportWidth
        penBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_pen_play)
        // 未指定有效的内容宽度时使用屏幕宽度
        val resolvedWidth = contentViewportWidth?.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
        // In big-size mode the width is multiplied by ENV.bigSize and truncated to an Int.
        mWidth = if (ENV.isBigSize) {
            (resolvedWidth * ENV.bigSize).toInt()
        } else {
            resolvedWidth
        }
        // The height follows the PDF page ratio. For example, a 1000 px width and a page twice as
        // tall as it is wide give 2000 px.
        mHeight = (DotMatrixPenConstant.PAGE_PDF_HEIGHT * mWidth / DotMatrixPenConstant.PAGE_PDF_WIDTH).toInt() //px
        // This is the number of pixels per print-page unit. The toFloat keeps the division from
        // being an integer division.
        mScalePoint = mWidth / DotMatrixPenConstant.PAGE_PRINT_WIDTH.toFloat()

        bitmapPaint.setAntiAlias(true)
        bitmapPaint.setFilterBitmap(true)
    }

    /**
     * 绘制位图到画布上
     */
    fun drawBitmapToCanvas(bitmap: Bitmap?, canvas: Canvas?) {
        if (bitmap != null) {
            if (canvas != null) {
                // The scale uses the view's laid-out width and height, not mWidth or mHeight. For
                // example, a 500 px bitmap on a 1000 px view is scaled by 2. Before layout both
                // values are 0, so the bitmap is drawn at zero size.
                val scaleWidth = width.toFloat() / bitmap.width
                val scaleHeight = height.toFloat() / bitmap.height
                val mMatrix = Matrix()
                mMatrix.postScale(scaleWidth, scaleHeight)
                canvas.drawBitmap(bitmap, mMatrix, bitmapPaint)
            }
        }
    }

    /**
     * submit().get() blocks the calling thread until Glide finishes. Any exception, such as a
     * failed or interrupted load, returns null.
     */
    fun loadBitmapSync(url: String, needRecache: Boolean = false): Bitmap? {
        val options = RequestOptions()
        // needRecache skips the memory and disk caches so the image is fetched again. Otherwise
        // the decoded resource may be cached on disk.
        if (needRecache) {
            options.skipMemoryCache(true)
            options.diskCacheStrategy(DiskCacheStrategy.NONE)
        } else {
            options.skipMemoryCache(false)
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        }
        return try {
            Glide.with(this.context).asBitmap().apply(options).load(url).submit().get()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 同步加载Bitmap，会阻塞当前线程，直到Bitmap加载完成
     */
    fun loadBitmapSync(url: String, width: Int, height: Int, needRecache: Boolean = false): Bitmap? {
        val options = RequestOptions()
        if (needRecache) {
            options.skipMemoryCache(true)
            options.diskCacheStrategy(DiskCacheStrategy.NONE)
        } else {
            options.skipMemoryCache(false)
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        }
        return try {
            // This overload asks Glide for a bitmap sized to the given width and height instead of
            // the original size.
            Glide.with(this.context).asBitmap().apply(options).load(url).submit(width, height).get()
        } catch (e: Exception) {
            null
        }
    }


    /**
     * The parent's measure specs are ignored, so the view always measures mWidth by mHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(mWidth, mHeight)
    }

    /**
     * 界面重新绘制
     */
    fun updateUI(log: String = "") {
        // 当Looper为null时，它是子线程
        if (Looper.myLooper() == Looper.getMainLooper()) { //如果为主线程
            // invalidate is called only on the main thread. Other threads queue the redraw with
            // postInvalidate.
            super.invalidate()
        } else {
            super.postInvalidate() //如果为子线程
        }
    }

}
