/*
 * Renders one homework page into the bitmap layers of a DotViewBitmap. Two layers are built. The
 * background layer is white, then the page image, then the student's answer and revision strokes,
 * shifted by the view's offsets. The comment layer holds the teacher's strokes and the comment
 * image. Both layers and their canvases are handed to the view. A flattened copy of both is saved
 * through DotBitmapHelper, keyed by page id, cache id and size. That saved copy lets a later call
 * that finds it skip the building. drawTrajectoryFile parses one stroke file per call and draws
 * its segments.
 */
package cn.com.dratavo.a_common.app.help

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.dmpen.constant.DotMatrixPenConstant
import cn.com.dratavo.a_common.dmpen.view.DotViewBitmap
import java.io.File

/**
 * 绘制作答页面：背景图、学生历史笔迹（作答/订正）、教师批阅笔迹与批注图，并缓存整页位图
 */
class DotHandlerHelper(
    private val pageBean: HomeworkDetailBean.PageBean,
    private val scalePoint: Float,
) {
    /** 笔迹粗细 */
    var strokeSize: Float = 2f

    /**
     * Called once after a successful cache hit or a full build. It is never called when the view
     * has no size yet.
     */
    interface Callback {
        fun onSuccess()
    }

    /**
     * 创建页面的各图层并绘制历史内容，需在子线程调用
     */
    fun startDrawHistory(view: DotViewBitmap, cb: Callback) {
        val width = view.mWidth
        val height = view.mHeight
        // Returns without calling cb, so the caller gets no signal until the view has been
        // measured.
        if (width <= 0 || height <= 0) return
        // 实时书写图层
        view.dotBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The live-writing layer is created before the cache check, so it exists on both the cache
        // path and the build path.
        view.dotCanvas = Canvas(view.dotBitmap!!)
        view.dotRect = Rect(0, 0, width, height)
        // 有缓存时直接使用缓存
        if (view.drawCacheBitmap()) {
            cb.onSuccess()
            return
        }
        val rect = Rect(0, 0, width, height)
        // 背景图
        val background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val backgroundCanvas = Canvas(background)
        backgroundCanvas.drawColor(Color.WHITE)
        if (pageBean.backgroundUrl.isNotEmpty()) {
            // A null load leaves the background white. A non-null image is stretched over the
            // whole page because the source rect is null.
            view.loadBitmapSync(HttpConfig.fullUrl(pageBean.backgroundUrl))?.let {
                backgroundCanvas.drawBitmap(it, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), view.bitmapPaint)
            }
        }
        // 学生笔迹（作答、订正），绘制时按纠偏量偏移
        val historyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val historyCanvas = Canvas(historyBitmap)
        // Answer files are drawn before revision files, so revision strokes overlay the answer
        // where they cross.
        pageBean.submitFilePathList.forEach {
            drawTrajectoryFile(historyCanvas, it, DotMatrixPenConstant.COLOR_STUDENT, pageBean.flyFixNum)
        }
        pageBean.reviseFilePathList.forEach {
            drawTrajectoryFile(historyCanvas, it, DotMatrixPenConstant.COLOR_STUDENT2, pageBean.flyFixNum)
        }
        backgroundCanvas.save()
        // Only the student layer is translated. save/restore keeps the later comment compositing
        // and the view's own drawing untranslated.
        backgroundCanvas.translate(view.xOffsetCount, view.yOffsetCount)
        backgroundCanvas.drawBitmap(historyBitmap, rect, rect, view.bitmapPaint)
        backgroundCanvas.restore()
        historyBitmap.recycle()
        // 教师批阅笔迹与批注图
        val comment = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val commentCanvas = Canvas(comment)
        // Teacher strokes use their own fly-point tolerance and are never offset.
        pageBean.reviewFilePathList.forEach {
            drawTrajectoryFile(commentCanvas, it, DotMatrixPenConstant.COLOR_TEACHER, pageBean.teacherFlyFixNum)
        }
        if (pageBean.commentPageUrl.isNotEmpty()) {
            view.loadBitmapSync(HttpConfig.fullUrl(pageBean.commentPageUrl))?.let {
                commentCanvas.drawBitmap(it, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), view.bitmapPaint)
            }
        }
        view.commentBitmap = comment
        view.commentCanvas = commentCanvas
        // The same Rect instance is shared by all three rect fields.
        view.commentRect = rect
        view.backgroundBitmap = background
        view.backgroundCanvas = backgroundCanvas
        view.backgroundRect = rect
        // 缓存整页（背景+历史笔迹+批注）
        val cache = background.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(cache).drawBitmap(comment, rect, rect, view.bitmapPaint)
        // The size part of the key is, for example, "1080#1920" for a 1080 by 1920 view.
        DotBitmapHelper.saveCachedBitmap(pageBean.pageId, pageBean.cacheId, "${width}#${height}", cache)
        cache.recycle()

        view.isOk = true
        view.updateUI("初始化：背景图+历史笔迹+批注图")
        // Posts the 1-based page number.
        LiveBus.get().postEvent("homework_detail_loading_page_item", view.index + 1)
        cb.onSuccess()
    }

    /**
     * 绘制轨迹文件：{x,y,cmd}_{x,y,cmd}_...，不少于5个参数时第4个为cmd
     */
    private fun drawTrajectoryFile(canvas: Canvas, path: String, color: String, flyFixNum: Int) {
        val file = File(path)
        if (!file.exists()) return
        val paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            // strokeSize is read per file, so it must be set before startDrawHistory runs.
            strokeWidth = strokeSize
            this.color = Color.parseColor(color)
        }
        // -1 means there is no current pen point, so the next move has nothing to join to.
        var lastX = -1f
        var lastY = -1f
        // For "{10,20,2}_{15,25,1}", the first entry sets the pen point and the second draws a
        // line from (10,20) to (15,25), both scaled.
        file.readText().split("_").forEach { mod ->
            val params = mod.replace("{", "").replace("}", "").trim().split(",")
            if (params.size < 3) return@forEach
            val x = params[0].trim().toIntOrNull() ?: return@forEach
            val y = params[1].trim().toIntOrNull() ?: return@forEach
            // An entry with 3 or 4 fields takes cmd from index 2. One with 5 or more takes it from
            // index 3. Unparsable entries are skipped.
            val cmd = (if (params.size >= 5) params[3] else params[2]).trim().toIntOrNull() ?: return@forEach
            val px = x * scalePoint
            val py = y * scalePoint
            // Any cmd other than 1, 2 or 3 is ignored.
            when (cmd) {
                2 -> {
                    lastX = px
                    lastY = py
                }
                1, 3 -> {
                    // 与上一点距离超过误差值的飞点不连线
                    val fly = flyFixNum > 0 && lastX >= 0 &&
                            (Math.abs(x - lastX / scalePoint) > flyFixNum || Math.abs(y - lastY / scalePoint) > flyFixNum)
                    if (lastX >= 0 && !fly) canvas.drawLine(lastX, lastY, px, py, paint)
                    // cmd 3 draws its final segment and then ends the stroke.
                    if (cmd == 3) {
                        lastX = -1f
                        lastY = -1f
                    } else if (!fly) {
                        lastX = px
                        lastY = py
                    }
                }
            }
        }
    }
}
