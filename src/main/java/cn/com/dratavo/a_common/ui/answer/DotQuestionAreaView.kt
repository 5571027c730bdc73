/*
 * Shows one answer area of a page. Up to three pen-trajectory files (submitted, revised and
 * teacher-reviewed) are downloaded and drawn once into an offscreen bitmap. Each onDraw copies
 * that bitmap and draws a total score and sentence labels over it. The constructor builds the
 * download list with handleToDownloadData, which also writes the local file paths onto areaItem,
 * and the download callback runs startDrawHistory, which reads those paths. The score and labels
 * are set from outside, and taps on a label reach onLabelClickListener through touch rectangles
 * that AiLabelRenderHelper keeps per pageAreaId.
 */
package cn.com.dratavo.a_common.ui.answer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent

import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.download.DownloadBean
import cn.com.dratavo.a_common.app.download.DownloadUtils
import cn.com.dratavo.a_common.app.help.DotConfigHelper
import cn.com.dratavo.a_common.app.util.FileOperationUtils
import cn.com.dratavo.a_common.data.model.bean.SingleQuestionBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.AiReportBean

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.trajectoryFileName

class DotQuestionAreaView : DotQuestionAreaBaseView {

    /**
     * Passed unchanged to AiLabelRenderHelper.drawLabel together with areaItem.
     */
    var startY4Page: Int

    /**
     * Supplies the sizes handed to the base view and the three trajectory URLs;
     * handleToDownloadData fills in its three local path fields.
     */
    var areaItem: SingleQuestionBean.AreaItem

    /**
     * defStyleAttr is nullable but forced with !!, so passing null explicitly throws; the default
     * of 0 avoids this.
     */
    @JvmOverloads
    constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int? = 0,
        startY4Page: Int = 0,
        areaItem: SingleQuestionBean.AreaItem
    ) : super(
        context,
        attributeSet,
        defStyleAttr!!,
        areaItem.width.toFloatOrZero(),
        areaItem.height.toFloatOrZero(),
        areaItem.printWidth.toFloatOrZero(),
        areaItem.flyFixNum,
        areaItem.teacherFlyFixNum
    ) {
        this.startY4Page = startY4Page
        this.areaItem = areaItem
        // The download starts only after areaItem is assigned, because handleToDownloadData reads
        // it and sets the paths that startDrawHistory reads later in the completion callback.
        DownloadUtils.startDownload(handleToDownloadData(), true) {
            //下载完成,绘制
            startDrawHistory()
        }
    }


    //用于保存历史轨迹对应的Bitmap
    var backgroundBitmap: Bitmap? = null

    //用于在Bitmap上绘制轨迹,结合Bitmap实现轨迹复用
    private var backgroundCanvas: Canvas? = null

    //Bitmap的绘制区域
    private var backgroundRect: Rect? = null

    //用作保存整体总分
    private var totalScore: String = ""

    //标签列表数据
    private val sentenceList = ArrayList<AiReportBean.AnalysisResult.SentenceItem>()

    //是否是英文作文
    private var isCompositionEN = false

    //标签点击回调
    var onLabelClickListener: ((Int) -> Unit)? = null


    //绘制
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (backgroundCanvas != null) {
            // startDrawHistory assigns the rect, then the bitmap, then the canvas, so a non-null
            // canvas means both values forced with !! are set. The same rect is used as source and
            // destination, so the bitmap is drawn 1:1 at the view's top left.
            canvas?.drawBitmap(backgroundBitmap!!, backgroundRect!!, backgroundRect!!, bitmapPaint)
        }
        // The score and labels are drawn only once the history bitmap exists, which needs a
        // finished download and a view with a nonzero size.
        backgroundBitmap?.let { bitmap ->
            //开始绘制评分
            if (!TextUtils.isEmpty(totalScore)) {
                AiLabelRenderHelper.drawReviewScore(context, canvas, viewWidth, totalScore)
            }

            //开始绘制标签
            sentenceList.forEach {
                AiLabelRenderHelper.drawLabel(
                    context,
                    canvas,
                    viewWidth,
                    startY4Page,
                    areaItem,
                    it,
                    isCompositionEN
                )
            }
        }

    }

    //开始绘制历史数据
    private fun startDrawHistory() {
        // Reading, parsing and path drawing run on the IO dispatcher. The view is then refreshed
        // through updateUI back on the main thread.
        MainScope().launch {
            withContext(Dispatchers.IO) {
                //创建保存历史轨迹的Bitmap
                if (width > 0 && height > 0) {
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    backgroundRect = Rect(0, 0, width, height)
                    backgroundBitmap = bitmap
                    backgroundCanvas = Canvas(bitmap)
                }
                //依次绘制提交的、订正的、老师批改的轨迹
                drawTrajectoryToTempCanvas(areaItem.studentPageTrajectoryFilePath.orEmpty(), 0)
                // The layers are drawn in this order so that later ones paint over earlier ones.
                // Each type number selects its own paint from DotConfigHelper.getPaint.
                drawTrajectoryToTempCanvas(areaItem.studentSubmittedPageTrajectoryFilePath.orEmpty(), 1)
                drawTrajectoryToTempCanvas(areaItem.teacherPageTrajectoryFilePath.orEmpty(), 2)
                withContext(Dispatchers.Main) {
                    updateUI("绘制历史轨迹")
                }
            }
        }
    }


    /**
     * 将点位列表绘制到存储Bitmap的临时Canvas上
     */
    private fun drawTrajectoryToTempCanvas(trajectoryFilePath: String, type: Int): Boolean {
        // An empty path means the matching URL was empty and no file was assigned.
        // startDrawHistory ignores the Boolean result.
        if (TextUtils.isEmpty(trajectoryFilePath)) {
            return false
        }
        //读取文件
        val readFile = FileOperationUtils.readFile(trajectoryFilePath)
        if (TextUtils.isEmpty(readFile)) {
            return false
        }

        val path = Path()
        // The last argument of pointListToPath is true only for the teacher layer (type 2).
        synchronized(lock) {
            //点位列表
            val parseTrajectory =
                parseTrajectory(readFile!!, areaItem.localXOffset, areaItem.localYOffset)
            //将点列表转换为路径
            pointListToPath(parseTrajectory, path, type == 2)
        }

        //绘制到Bitmap上
        backgroundCanvas?.drawPath(path, DotConfigHelper.getPaint(type))
        return true
    }

    //需要下载的文件
    private fun handleToDownloadData(): ArrayList<DownloadBean> {
        // Each non-empty URL gets a local file in the trajectory directory, named by
        // trajectoryFileName. That path is stored on areaItem before its DownloadBean is added. An
        // empty URL leaves its path field as it was and adds no download.
        val trajectoryPath = FilePathUtils.getTrajectoryPath(BaseApplication.app)

        val downloadBeanList = ArrayList<DownloadBean>()

        areaItem?.let { item ->
            //提交的
            if (!TextUtils.isEmpty(item.submitAnswerFileUrl)) {
                item.studentPageTrajectoryFilePath = File(
                    trajectoryPath,
                    item.submitAnswerFileUrl.trajectoryFileName()
                ).absolutePath
                downloadBeanList.add(
                    DownloadBean(
                        item.studentPageTrajectoryFilePath.orEmpty(), HttpConfig.fullUrl(
                            item.submitAnswerFileUrl
                        )
                    )
                )
            }
            //订正的
            if (!TextUtils.isEmpty(item.reviseFileUrl)) {
                item.studentSubmittedPageTrajectoryFilePath =
                    File(
                        trajectoryPath,
                        item.reviseFileUrl.trajectoryFileName()
                    ).absolutePath
                downloadBeanList.add(
                    DownloadBean(
                        item.studentSubmittedPageTrajectoryFilePath.orEmpty(), HttpConfig.fullUrl(
                            item.reviseFileUrl
                        )
                    )
                )
            }
            //老师批改的
            if (!TextUtils.isEmpty(item.reviewFileUrl)) {
                item.teacherPageTrajectoryFilePath =
                    File(
                        trajectoryPath,
                        item.reviewFileUrl.trajectoryFileName()
                    ).absolutePath
                downloadBeanList.add(
                    DownloadBean(
                        item.teacherPageTrajectoryFilePath.orEmpty(), HttpConfig.fullUrl(
                            item.reviewFileUrl
                        )
                    )
                )
            }
        }

        return downloadBeanList
    }

    /**
     * Held while trajectories are parsed and turned into paths in drawTrajectoryToTempCanvas.
     */
    private val lock = Any()


    override fun onTouchEvent(event: MotionEvent): Boolean {
        //多点触控时不处理
        if (event.pointerCount > 1) {
            // Multi-finger events return false without reaching super.onTouchEvent.
            return false
        }
        when (event.action) {
            // Both DOWN and UP must be consumed on a label. Returning true on DOWN keeps the
            // gesture coming to this view, so UP arrives too; the listener fires only on UP.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                // The rectangles come from AiLabelRenderHelper, keyed by this area's pageAreaId.
                // The reversed scan means the last matching entry in the list wins where
                // rectangles overlap.
                val labelTouchAreas = AiLabelRenderHelper.touchAreaListMap[areaItem.pageAreaId]
                //从后向前
                labelTouchAreas?.asReversed()?.forEach {
                    if (it.rect.contains(event.x, event.y)) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            onLabelClickListener?.invoke(it.rectIndex)
                        }
                        // A hit consumes the event; if no rectangle contains the point, the event
                        // falls through to super.onTouchEvent.
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }


    /**
     * 设置标签数据
     */
    fun setLabelList(list: List<AiReportBean.AnalysisResult.SentenceItem>?, isCompositionEN: Boolean) {
        //先保存英文标识
        this.isCompositionEN = isCompositionEN
        //清除原数据
        sentenceList.clear()
        //添加新数据
        if (list != null) {
            // No redraw happens here, so the new labels appear on the next onDraw, for example the
            // one selectLabelItem triggers.
            sentenceList.addAll(list)
        }
    }


    /**
     * 选中某一标签
     */
    fun selectLabelItem(index: Int) {
        sentenceList.forEach {
            // Matching uses localStart, not list position. With index 5, only items whose
            // localStart is 5 become selected and all others are cleared; if nothing matches, no
            // item stays selected.
            it.isSelected = it.localStart == index
        }
        updateUI("刷新标签")
    }


    /**
     * 设置整体总分
     */
    fun setTotalScore(totalScore: String) {
        // No redraw happens here either, and an empty string stops the score from being drawn.
        this.totalScore = totalScore
    }


}
