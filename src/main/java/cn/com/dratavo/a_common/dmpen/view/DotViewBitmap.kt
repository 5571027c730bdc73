/*
 * Draws one homework page from three stacked bitmaps. Each layer is drawn only once its canvas is
 * set: the background, the pen strokes shifted by the sync offset together with live pen writing,
 * and the comments on top. DotHandlerHelper draws the past strokes on the IO dispatcher.
 * DotPreHandlerHelper takes live points and calls back to trigger a redraw. Both helpers get the
 * page bean and mScalePoint, so they share one pixel scale with the offsets. LiveBus events report
 * loading progress, the teacher appraisal area and the first page's history.
 */
package cn.com.dratavo.a_common.dmpen.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet

import cn.com.melvonex.dmpenserversdk.info.PointInfo
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.help.DotBitmapHelper
import cn.com.dratavo.a_common.app.help.DotHandlerHelper
import cn.com.dratavo.a_common.app.help.DotPreHandlerHelper
import cn.com.dratavo.a_common.app.util.TempLogUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toStringOrZero

/**
 * 通过位图canvas来绘制dot-pen信息
 */
class DotViewBitmap : BaseDotView {
    var dotHandlerHelper: DotHandlerHelper
    var dotPreHandlerHelper: DotPreHandlerHelper
    var dotBitmap: Bitmap? = null
    internal var dotCanvas: Canvas? = null
    internal var dotRect: Rect? = null

    var backgroundBitmap: Bitmap? = null
    internal var backgroundCanvas: Canvas? = null
    internal var backgroundRect: Rect? = null

    var commentBitmap: Bitmap? = null
    internal var commentCanvas: Canvas? = null
    internal var commentRect: Rect? = null
    var isOk: Boolean = false
    var pageBean: HomeworkDetailBean.PageBean
    /**
     * This overrides the base property. Its initializer runs after the base constructor has stored
     * the index and resets it to 0, so the constructor must assign index again.
     */
    override var index = 0
    var isDotPreModel = false //双屏同步相关模式
    var isAfter = false //面答题 是否在“销毁”之后，转换为“白板”,并在此基础上，叠加新笔迹
    var isRevise = false //订正模式
    //教师评价区域
    var teacherAppraiseArea: HomeworkDetailBean.PageArea? = null

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0, pageBean: HomeworkDetailBean.PageBean, index: Int, isDotPreModel: Boolean, isAfter: Boolean, isRevise: Boolean, contentViewportWidth: Int? = null
    ) : super(context, attrs, defStyleAttr!!, index, pageBean.is8K, contentViewportWidth) {
        this.pageBean = pageBean
        this.index = index
        this.isDotPreModel = isDotPreModel
        this.isAfter = isAfter
        this.isRevise = isRevise
        dotHandlerHelper = DotHandlerHelper(pageBean, mScalePoint)
        // The live-writing helper gets mode 1 when isAfter is set and 0 otherwise.
        dotPreHandlerHelper = DotPreHandlerHelper(pageBean, mScalePoint, if (isAfter) 1 else 0)
        // The page's local offsets are in print units and become pixels through mScalePoint.
        xOffsetCount = pageBean.localXOffset * mScalePoint
        yOffsetCount = pageBean.localYOffset * mScalePoint
        // The stroke width is lowered to 1.5 in both helpers only on pocket phones with an 8K pen.
        if (DeviceHelper.isPocketPhone() && this.is8K) {
            dotHandlerHelper.strokeSize = 1.5f
            dotPreHandlerHelper.strokeSize = 1.5f
        }
    }

    /**
     * The cache key includes the size as "width#height", for example "1080#1527". A bitmap cached
     * at a different view size therefore misses. The method returns true only when a cached bitmap
     * was found, and any exception gives false.
     */
    internal fun drawCacheBitmap(): Boolean {
        try {
            val bitmap = DotBitmapHelper.loadCachedBitmap(pageBean.pageId, pageBean.cacheId, "${mWidth.toStringOrZero()}#${mHeight.toStringOrZero()}")
            if (bitmap != null) {
                backgroundBitmap = bitmap
                backgroundCanvas = Canvas(backgroundBitmap!!)
                backgroundRect = Rect(0, 0, mWidth, mHeight)
                isOk = true
                updateUI("初始化：背景图+历史笔迹+批注图")
                TempLogUtil.debugTime("44--------------------->读取了历史缓存${index}")
                // The page number is posted 1-based, so index 0 reports 1.
                LiveBus.get().postEvent("homework_detail_loading_page_item", index + 1)
                TempLogUtil.debug("教师评价框  通知裁剪.drawCacheBitmap()---->${teacherAppraiseArea}")
                //发送教师评价框
                teacherAppraiseArea?.let { LiveBus.get().postEvent("homework_detail_crop_teacher_frame", it) }
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制背景
        if (backgroundCanvas != null && canvas != null) {
            // The same rect is used as source and destination, so the background is drawn unscaled
            // from (0,0) at mWidth by mHeight.
            canvas.drawBitmap(backgroundBitmap!!, backgroundRect!!, backgroundRect!!, bitmapPaint)
        }

        //绘制点阵笔迹
        if (dotCanvas != null) {
            // save, translate and restore keep the offset limited to the stroke layer and live
            // writing, so the comment layer drawn afterward stays unshifted.
            canvas?.save()
            canvas?.translate(xOffsetCount, yOffsetCount)//偏移
            canvas?.drawBitmap(dotBitmap!!, dotRect!!, dotRect!!, bitmapPaint)

            //绘制双屏实时书写
            dotPreHandlerHelper.drawCanvas(dotCanvas, canvas, bitmapPaint)

            canvas?.restore()
        }

        //绘制评论
        if (commentCanvas != null && canvas != null) {
            canvas.drawBitmap(commentBitmap!!, commentRect!!, commentRect!!, bitmapPaint)
        }

        TempLogUtil.debug("【${index}】---onDraw")
    }

    fun addPointList(points: java.util.ArrayList<PointInfo>) {
        // Points are drawn into dotCanvas. The success callback calls updateUI, which works from
        // either the main thread or a background thread.
        dotPreHandlerHelper.addPointList(points, dotCanvas, object : DotPreHandlerHelper.Callback {
            override fun onSuccess() {
                updateUI("实时书写")
            }
        })
    }

    fun hidePenIcon() {
        dotPreHandlerHelper.hidePenIcon(object : DotPreHandlerHelper.Callback {
            override fun onSuccess() {
                updateUI("隐藏Pen")
            }
        })
    }

    /**
     * 绘制笔迹
     */
    fun startDrawHistory() {
        // The history strokes are drawn on the IO dispatcher. Only the page at index 0 posts the
        // first-page event.
        MainScope().launch {
            withContext(Dispatchers.IO) {
                dotHandlerHelper.startDrawHistory(this@DotViewBitmap, object : DotHandlerHelper.Callback {
                    override fun onSuccess() {
                        if (index == 0) {//发送第一页事件
                            LiveBus.get().postEvent("dot_wb_www_first_down", "")
                        }
                    }
                })
            }
        }
    }

    /**
     * 同步偏移量
     */
    fun updateOffsetCount(xOffsetCount: String, yOffsetCount: String) {
        // The values are parsed from strings and scaled by mScalePoint, like the constructor's
        // offsets. They replace the old offsets rather than adding to them. For example, "2" with
        // mScalePoint 3 gives 6 px.
        this.xOffsetCount = xOffsetCount.toFloatOrZero() * mScalePoint
        this.yOffsetCount = yOffsetCount.toFloatOrZero() * mScalePoint
        updateUI("实时纠偏")
    }
}
