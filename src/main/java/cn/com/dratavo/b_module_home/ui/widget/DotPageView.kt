/*
 * Builds one page of a dot-pen homework screen: a white loading layer and a DotViewBitmap sized to
 * the page's PDF aspect ratio, with question-area views, an optional total view and a
 * homework-number label laid over them. Pen points come in through setPointList4DotPreModel. They
 * are handed to the bitmap and to every question view that has an answer review area, and a
 * main-looper handler debounces recognition and pen-icon hiding. Question views report locate
 * offsets through discernCallback, which stores them and reruns recognition. Trajectory files are
 * downloaded once, on the first tryInit, which scrollChangeVisibility triggers when the page nears
 * the viewport; after the download the bitmap draws history.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.melvonex.dmpenserversdk.info.PointInfo
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.download.DownloadBean
import cn.com.dratavo.a_common.app.download.DownloadUtils
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.TempLogUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.dmpen.constant.DotMatrixPenConstant
import cn.com.dratavo.a_common.dmpen.view.DotViewBitmap
import cn.com.dratavo.b_module_home.R
import com.blankj.utilcode.util.SizeUtils
import java.io.File
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.trajectoryFileName

class DotPageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int? = 0,
                  var homeworkDetailBean: HomeworkDetailBean,
                  var pageBean: HomeworkDetailBean.PageBean,
                  var index: Int, var isDotPreModel: Boolean,
                  private val contentViewportWidth: Int? = null) :
    ConstraintLayout(context, attributeSet, defStyleAttr!!) {
    /**
     * Set to true under initLock by the first tryInit call, so later scroll callbacks never start
     * the trajectory download again.
     */
    private var init = false
    /**
     * Read by initHistoryPoint(), which launches a history load only while this is false; this
     * class never sets it.
     */
    internal var initHistoryPoint = false
    var totalView: DotTotalView? = null
    private var tvHomeworkNoPage: TextView? = null

    /**
     * Last offsets passed to recognition. Both start as null, so the first onLocateResult always
     * counts as a change and forces recognition.
     */
    var xOffsetCount4recognition: String? = null
    var yOffsetCount4recognition: String? = null

    /**
     * Top margin for dotView, and also passed to every question view so their positions line up
     * with it: 0 for the first page on tablets, dp_10 otherwise. The loading layer always uses
     * dp_10.
     */
    private val pageContentTopMargin =
        if (index == 0 && DeviceHelper.isTablet()) 0 else context.resources.getDimension(R.dimen.dp_10).toInt()
    /**
     * Copied from the bean in init and passed both to DotViewBitmap and to every
     * addPoint2AnswerFrame call.
     */
    private var isAfter = false

    lateinit var dotView: DotViewBitmap
    /**
     * Holds the parent question views and the review-box views from addSeqView's review-area
     * branch. Recognition, point routing and highlighting iterate only this list, not
     * smallQuestionAreaViewList.
     */
    lateinit var questionAreaViewList: ArrayList<DotQuestionView>

    //小问区域
    lateinit var smallQuestionAreaViewList: ArrayList<DotQuestionView>

    /**
     * Given only to parent question views; every child view built in addSeqView gets null.
     */
    lateinit var discernCallback: DotQuestionView.DiscernCallback

    /**
     * Guards only the dotView.addPointList call.
     */
    private val lock = Any()
    private val MSG_TYPE_QUESTION_RECOGNITION = 1
    private val MSG_TYPE_HIDE_PEN_ICON = 2
    private val questionRecognitionDelayTime = 500L//题目识别延迟时间
    private val hidePenDelayTime = 2000L//笔尖icon隐藏延迟时间
    /**
     * Created lazily by getDelayedHandler and set to null on detach; the next point batch builds a
     * new one.
     */
    private var mHandler: Handler? = null
    /**
     * Single-thread dispatcher, so history loads started from initHistoryPoint run one after
     * another off the main thread.
     */
    private val dispatcher: ExecutorCoroutineDispatcher

    /**
     * Child order matters: the loading layer is added before dotView. A ViewGroup draws later
     * children on top, so the bitmap covers the white layer at the same size and place.
     */
    init {
        isAfter = homeworkDetailBean.isAfter
        dotView = DotViewBitmap(
            context,
            pageBean = pageBean,
            index = index,
            isDotPreModel = isDotPreModel,
            isAfter = isAfter,
            isRevise = homeworkDetailBean.isRevise,
            contentViewportWidth = contentViewportWidth
        )
        questionAreaViewList = ArrayList()
        smallQuestionAreaViewList = ArrayList()
        discernCallback = object : DotQuestionView.DiscernCallback {
            // Stores the offsets on the bitmap first, then compares them with the previous ones.
            // For example, old "1"/"2" and new "1"/"3" give force = true.
            override fun onLocateResult(xOffsetCount: String, yOffsetCount: String) {
                //更新offset
                dotView.updateOffsetCount(xOffsetCount, yOffsetCount)
                //偏移有变化时强制识别
                val recoverRecognition = xOffsetCount4recognition != xOffsetCount || yOffsetCount4recognition != yOffsetCount
                xOffsetCount4recognition = xOffsetCount
                yOffsetCount4recognition = yOffsetCount
                //题目识别
                tryRecognition(recoverRecognition)
            }
        }
        this.clipChildren = false
        // Width is the content viewport width if it is positive, or else the screen width, scaled
        // by ENV.bigSize in big-size mode. For example, 1080 px with bigSize 1.5 gives 1620 px.
        val layoutWidth = if (ENV.isBigSize) {
            (((contentViewportWidth?.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels) * ENV.bigSize)).toInt()
        } else {
            (contentViewportWidth?.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels)
        }
        // Height = width × PAGE_PDF_HEIGHT / PAGE_PDF_WIDTH, so the page keeps the PDF's aspect
        // ratio at any width.
        val layoutHeight =
            layoutWidth * DotMatrixPenConstant.PAGE_PDF_HEIGHT / DotMatrixPenConstant.PAGE_PDF_WIDTH
        // The MATCH_PARENT/WRAP_CONTENT values are replaced by the explicit width and height set
        // in apply below.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.apply {
            topMargin = context.resources.getDimension(R.dimen.dp_10).toInt()
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            width = layoutWidth
            height = layoutHeight.toInt()
        }
        val loadingLayout = LinearLayout(context)
        loadingLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        loadingLayout.gravity = Gravity.CENTER
        loadingLayout.orientation = LinearLayout.VERTICAL
        // Only pocket phones show the loading text; on other devices the layer stays blank white.
        if (DeviceHelper.isPocketPhone()) {
            val tv = TextView(loadingLayout.context)
            tv.text = "加载中..."
            tv.textSize = 28f
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_BBBBBB))
            loadingLayout.addView(tv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        this.addView(loadingLayout, layoutParams)
        val layoutParams2 = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams2.apply {
            topMargin = pageContentTopMargin
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            width = layoutWidth
            height = layoutHeight.toInt()
        }
        this.addView(dotView, layoutParams2)
        dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }


    /**
     * Removes and forgets every view added by addSeqView. Call it before adding areas again, or
     * old views stay on the page. totalView and the homework-number label are kept.
     */
    fun clearSeqView() {
        questionAreaViewList.forEach {
            this@DotPageView.removeView(it)
        }
        questionAreaViewList.clear()

        smallQuestionAreaViewList.forEach {
            this@DotPageView.removeView(it)
        }
        smallQuestionAreaViewList.clear()
    }

    /**
     * Adds the view for one question area on this page, then its child views. Child views come
     * either from small-question review areas or from the question's own review boxes, never from
     * both, because isSmallAnswer and isReviewArea exclude each other.
     */
    fun addSeqView(
        homeworkDetailBean: HomeworkDetailBean,
        question: HomeworkDetailBean.QuestionBean,
        index4SeqAreaList: Int,
        pageArea: HomeworkDetailBean.PageArea
    ) {

        // For answerSheetType "2": if there are no small review areas, it falls back to the small
        // page areas and sets notPointNeedImgUpdateParentId. Otherwise it uses the review areas,
        // and notEqualPageId is true when page areas also exist. Every other type uses the review
        // areas with both flags false.
        val v =
            when (homeworkDetailBean.base?.answerSheetType) {
                "2" -> {
                    val smallAnswerReviewAreaList = question.smallAnswerReviewAreaList
                    val smallAnswerPageAreaList = question.smallAnswerPageAreaList
                    // null?.isNullOrEmpty() yields null, and null != false is true, so this branch
                    // runs when the list is null or empty.
                    if (smallAnswerReviewAreaList?.isNullOrEmpty() != false) {
                        val notPointNeedImgUpdateParentId = true //使用小问页码区，下标取小问自身区域中的位置
                        val notEqualPageId = false
                        Triple(smallAnswerPageAreaList, notPointNeedImgUpdateParentId, notEqualPageId)
                    } else {
                        val notPointNeedImgUpdateParentId = false
                        val notEqualPageId = !smallAnswerPageAreaList.isNullOrEmpty()//有小问页码区时不按parentId过滤批阅区
                        Triple(smallAnswerReviewAreaList, notPointNeedImgUpdateParentId, notEqualPageId)
                    }
                }
                else -> {
                    val notPointNeedImgUpdateParentId = false
                    val notEqualPageId = false
                    Triple(question.smallAnswerReviewAreaList, notPointNeedImgUpdateParentId, notEqualPageId)
                }
            }
        val (smallAnswerReviewAreaList, notPointNeedImgUpdateParentId, notEqualPageId) = v
        // 小题批阅优先，否则使用大题批阅区
        val isSmallAnswer = question.reviewBySmallQuestion() && !smallAnswerReviewAreaList.isNullOrEmpty()
        val reviewAreaList = question.reviewAreaList
        val isReviewArea = !isSmallAnswer && !reviewAreaList.isNullOrEmpty()

        val questionView = DotQuestionView(
            context = context,
            homeworkDetailBean = homeworkDetailBean,
            question = question,
            index4SeqAreaList = index4SeqAreaList,
            seqArea = pageArea,
            isDotPreModel = isDotPreModel,
            discernCallback = discernCallback,
            isSmallParentView = isSmallAnswer || isReviewArea,
            isSmallView = false,
            isSmallView4Review = false,
            contentViewportWidth = contentViewportWidth,
            pageContentTopMargin = pageContentTopMargin
        )
        // Highlights the view if it is the selected question. selectQuestionId starts at "-1", so
        // nothing is highlighted until changeClickItem runs.
        questionView.setBg(question.questionId == selectQuestionId)
        this@DotPageView.addView(questionView, questionView.getSeqLayoutParams())
        questionAreaViewList.add(questionView)
        if (!questionView.isSmallParentView) {
            TempLogUtil.debug("[bug]旧的大题---->${question.seqNumName}-->$index4SeqAreaList")
        }

        // Each small question keeps only areas that match its id and this page's pageId, and that
        // pass the parent rule. An area passes if either flag is set, if its parentId is empty, or
        // if its parentId equals this page area's id.
        if (isSmallAnswer) {
            question.smallAnswerQuestionList?.forEachIndexed { _, smallAnswerQuestion ->
                smallAnswerReviewAreaList?.filter {
                    it.questionId == smallAnswerQuestion.smallAnswerQuestionId
                }?.filter {
                    //过滤批阅区页码
                    it.pageId == pageArea.pageId
                }?.filter {
                    notPointNeedImgUpdateParentId || notEqualPageId || it.parentId.isNullOrEmpty() || it.parentId == pageArea.id//小题批阅区默认是大题区域
                }?.forEachIndexed { smallAnswerIndex, smallAnswer ->
                    //更新小问的父级是大问
                    smallAnswerQuestion.parentId = question.questionId
                    smallAnswerQuestion.questionType = question.questionType//小题需要读大题的类型
                    smallAnswerQuestion.reviewStatus = if (question.reviewRightWrong.isNullOrEmpty()) 0 else 1//小改的批阅框状态 这边赋值

                    // With the flag set, the index is the area's position in the small question's
                    // own pageAreaList. indexOfFirst gives -1 if the id is absent; only a null
                    // list falls back to the filtered position.
                    val index = if (notPointNeedImgUpdateParentId) smallAnswerQuestion.pageAreaList?.indexOfFirst { it.id == smallAnswer.id } ?: smallAnswerIndex else smallAnswerIndex
                    val smallAnswerQuestionView = DotQuestionView(
                        context = context,
                        homeworkDetailBean = homeworkDetailBean,
                        question = smallAnswerQuestion,
                        index4SeqAreaList = index,
                        seqArea = smallAnswer,
                        isDotPreModel = isDotPreModel,
                        discernCallback = null,
                        isSmallParentView = false,
                        isSmallView = true,
                        isSmallView4Review = !notPointNeedImgUpdateParentId,
                        contentViewportWidth = contentViewportWidth,
                        pageContentTopMargin = pageContentTopMargin
                    )
                    this@DotPageView.addView(smallAnswerQuestionView, smallAnswerQuestionView.getSeqLayoutParams())
                    // Kept apart from questionAreaViewList, so these views are cleared with the
                    // page but get no points, recognition or highlighting.
                    smallQuestionAreaViewList.add(smallAnswerQuestionView)

                    TempLogUtil.debug("[bug]新的小问---->${smallAnswerQuestion.seqNumName}-->$smallAnswerIndex")
                }
            }
        }
        //大题依赖批阅框的答案框
        if (isReviewArea) {
            //按parentId或答题批阅区id找到属于当前区域的批阅框
            val reviewAreas = question.reviewAreaList?.filter { it.parentId == pageArea.id || it.id == pageArea.answerReviewAreaId }
            // Each review box whose parentId is this area, or whose id is the area's
            // answerReviewAreaId, gets a child view that shares the parent's question. Because
            // these go into questionAreaViewList, they are highlighted together with the parent
            // and join point routing and recognition.
            reviewAreas?.forEachIndexed { idx, reviewArea ->
                val smallAnswerQuestionView = DotQuestionView(
                    context = context,
                    homeworkDetailBean = homeworkDetailBean,
                    question = question,
                    index4SeqAreaList = idx,
                    seqArea = reviewArea,
                    isDotPreModel = isDotPreModel,
                    discernCallback = null,
                    isSmallParentView = false,
                    isSmallView = true,
                    isSmallView4Review = true,
                    contentViewportWidth = contentViewportWidth,
                    pageContentTopMargin = pageContentTopMargin
                )
                this@DotPageView.addView(smallAnswerQuestionView, smallAnswerQuestionView.getSeqLayoutParams())
                questionAreaViewList.add(smallAnswerQuestionView)

                TempLogUtil.debug("[bug]新的小问2(大题依赖批阅框)---->${question.seqNumName}-->$idx")
            }
        }

    }

    /**
     * Shows the score total only on the first page, outside preview mode, when teacher review is
     * not checked, when the homework is not a study task, and when score display is enabled. A
     * second call updates the existing view instead of adding another; when the conditions fail,
     * an existing view is left as is.
     */
    fun addTotalView(homeworkDetailBean: HomeworkDetailBean) {
        if (!isDotPreModel && index == 0 && homeworkDetailBean.checkTeacherReview != true && !homeworkDetailBean.isStudyTask && SettingConfig.getDisplayScore()) {
            if (totalView != null) {
                totalView?.updateTotal(homeworkDetailBean)
            } else {
                totalView = DotTotalView(
                    context,
                    homeworkDetailBean = homeworkDetailBean,
                    contentViewportWidth = contentViewportWidth
                )
                this@DotPageView.addView(totalView, totalView?.getSeqLayoutParams())
            }
        }
    }

    private var selectQuestionId: String? = "-1"
    /**
     * Re-highlights only the views in questionAreaViewList; small-question views keep their state.
     */
    fun changeClickItem(seq: HomeworkDetailBean.QuestionBean) {
        selectQuestionId = seq.questionId
        questionAreaViewList.forEach {
            it.setBg(it.question.questionId == selectQuestionId)
        }
    }

    /**
     * Shows the bitmap and starts the one-time download while the visible rect's top is within
     * three page widths. For example, at width 1080 the threshold is 3240 px. Beyond that the
     * bitmap is set to GONE, and its downloaded data is kept.
     */
    fun scrollChangeVisibility(hidePenIcon: Boolean = false) {
        //区域可见性探测，超出范围的隐藏
        val localVisibleRect = Rect()
        this@DotPageView.getLocalVisibleRect(localVisibleRect)
        if (abs(localVisibleRect.top) < (this@DotPageView.width * 3)) {
            dotView.setVisibility(View.VISIBLE)
            tryInit()
        } else {
            dotView.setVisibility(View.GONE)
        }
        if (hidePenIcon) {
            dotView.hidePenIcon()
        }
    }


    /**
     * Called directly with force from discernCallback, and without force when the debounce message
     * fires. Only views with an answer review area try to update their answer, using the last
     * stored offsets.
     */
    private fun tryRecognition(force: Boolean = false) {
        questionAreaViewList.forEach {
            //只处理有答题批阅区的题
            if (it.hasAnswerReviewArea) {
                it.tryUpdateAnswer(force, xOffsetCount4recognition, yOffsetCount4recognition)
            }
        }
    }

    /**
     * Order: add points to the bitmap under lock, let each question mark whether a point falls in
     * its frame, then route each point to the views with review areas. Any accepted point calls
     * initHistoryPoint, and both timers restart, so recognition runs 500 ms and icon hiding 2000
     * ms after the latest batch.
     */
    fun setPointList4DotPreModel(pointList: java.util.ArrayList<PointInfo>) {
        synchronized(lock) {
            dotView.addPointList(pointList)
        }
        //是否有答题位置点
        questionAreaViewList.forEach {
            // Runs for every question view, including those without an answer review area.
            it.question.hasDownPointInWeiFrame(pointList)
        }
        pointList.forEach { point ->
            questionAreaViewList.forEach {
                if (it.hasAnswerReviewArea && it.question.addPoint2AnswerFrame(point, isAfter)) {
                    initHistoryPoint()
                }
            }
        }
        getDelayedHandler().let {
            it.removeMessages(MSG_TYPE_HIDE_PEN_ICON)
            it.sendEmptyMessageDelayed(MSG_TYPE_HIDE_PEN_ICON, hidePenDelayTime)
            it.removeMessages(MSG_TYPE_QUESTION_RECOGNITION)
            it.sendEmptyMessageDelayed(MSG_TYPE_QUESTION_RECOGNITION, questionRecognitionDelayTime)
        }
    }


    /**
     * Bound to the main looper, so the delayed recognition and icon hiding touch views on the UI
     * thread.
     */
    private fun getDelayedHandler(): Handler =
        mHandler ?: object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == MSG_TYPE_QUESTION_RECOGNITION) {
                    tryRecognition()
                } else if (msg.what == MSG_TYPE_HIDE_PEN_ICON) {
                    dotView.hidePenIcon()
                }
            }
        }.also {
            mHandler = it
        }

    /**
     * Drops pending messages so no recognition or icon hiding runs after the page leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler?.removeMessages(MSG_TYPE_QUESTION_RECOGNITION)
        mHandler?.removeMessages(MSG_TYPE_HIDE_PEN_ICON)
        mHandler = null
    }


    /**
     * Does nothing until tryInit has filled submitFilePathList. After that, each call while the
     * flag is still false launches a new coroutine, which loads on the dispatcher.
     */
    private fun initHistoryPoint() {
        if (!initHistoryPoint && pageBean.submitFilePathList.isNotEmpty()) {
            MainScope().launch {
                withContext(dispatcher) {
                    loadHistoryPoint(this@DotPageView)
                }
            }
        }
    }

    /**
     * Scratch fields that addAnswerPointListParseTrajectory overwrites for each parsed point.
     */
    private var params: List<String>? = null
    private var item: PointInfo? = null

    /**
     * Parses records split on "_", each like "{x,y,cmd}" or longer; braces are stripped and fields
     * split on commas. For example, "{11,21,2,3,0}" gives x=11, y=21, cmd=3. Fewer than three
     * fields, or a non-integer field, throws. Each point goes to the views with review areas, with
     * true as the third argument.
     */
    internal fun addAnswerPointListParseTrajectory(res: String?) {
        if (res.isNullOrEmpty()) {
            return
        }
        res.split("_").forEach { modStr ->
            if (modStr.isNotEmpty()) {
                params = modStr.replace("{", "").replace("}", "").split(",")
                item = PointInfo().apply {
                    x = params!![0].toInt()
                    y = params!![1].toInt()
                    cmd = params!![2].toInt()
                    //参数不少于5个时用第四个参数更新cmd
                    if (params!!.size >= 5) {
                        cmd = params!![3].toInt()//最终发送命令
                    }
                }

                questionAreaViewList.forEach {
                    //只处理有答题批阅区的题
                    if (it.hasAnswerReviewArea) {
                        it.question.addPoint2AnswerFrame(item!!, isAfter, true)
                    }
                }
            }
        }
    }


    private val initLock = Any()

    /**
     * The init flag is set before the download starts, so concurrent or repeated calls skip it.
     * handleToDownloadData runs here first, which fills the path lists that initHistoryPoint
     * checks.
     */
    fun tryInit() {
        synchronized(initLock) {
            if (!init) {
                init = true
                TempLogUtil.debugTime("44--1 tryInit()下载笔迹--开始")
                DownloadUtils.startDownload(handleToDownloadData(), false) {
                    dotView.startDrawHistory()
                }
            }
        }
    }

    /**
     * Clears and rebuilds the submit, revise and review path lists. Each local path is the
     * trajectory folder plus the file name derived from the URL, and one combined download list
     * covering all three kinds is returned.
     */
    private fun handleToDownloadData(): ArrayList<DownloadBean> {
        val trajectoryPath = FilePathUtils.getTrajectoryPath(BaseApplication.app)
        val downloadList = arrayListOf<DownloadBean>()
        pageBean.apply {
            submitFilePathList.clear()
            trajectoryList?.forEach {
                val file = File(trajectoryPath, it.fileUrl.trajectoryFileName())
                submitFilePathList.add(file.absolutePath)
                downloadList.add(DownloadBean(file.absolutePath, HttpConfig.fullUrl(it.fileUrl)))
            }
            reviseFilePathList.clear()
            reviseTrajectoryList?.forEach {
                val file = File(trajectoryPath, it.fileUrl.trajectoryFileName())
                reviseFilePathList.add(file.absolutePath)
                downloadList.add(DownloadBean(file.absolutePath, HttpConfig.fullUrl(it.fileUrl)))
            }
            reviewFilePathList.clear()
            reviewTrajectoryList?.forEach {
                val file = File(trajectoryPath, it.fileUrl.trajectoryFileName())
                reviewFilePathList.add(file.absolutePath)
                downloadList.add(DownloadBean(file.absolutePath, HttpConfig.fullUrl(it.fileUrl)))
            }
        }
        return downloadList
    }


    /**
     * Any previous label is removed first, so an empty string just clears it.
     */
    fun addHomeworkNoPageTextView(homeworkNoPage: String) {
        if (tvHomeworkNoPage != null) {
            removeView(tvHomeworkNoPage)
        }
        if (homeworkNoPage.isEmpty()) {
            return
        }
        val textView = TextView(context)
        textView.text = homeworkNoPage
        textView.textSize = 14F
        textView.setPadding(SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f), 0)
        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        textView.setBackgroundResource(R.drawable.shape_question_preview)
        val layoutWidth = contentViewportWidth?.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
        val realWidth = if (ENV.isBigSize) (layoutWidth * ENV.bigSize).toInt() else layoutWidth
        val pdfWidth =
            (homeworkDetailBean.pageList[0] as HomeworkDetailBean.PageBean).width.toFloatOrZero()
        val ratio = pdfWidth / realWidth
        val height = SizeUtils.dp2px(18f)
        val horizontalGap = SizeUtils.dp2px(8f)
        val verticalGap = SizeUtils.dp2px(10f)
        var marginLeft = 0f
        var marginTop = 0f

        // Converts PDF units to pixels by dividing by the ratio, and places the label just right
        // of the homework-number area. For example, with ratio 2, xOffset 100 and width 200,
        // marginLeft = 50 + 100 + the 8 dp gap. Without that area the label sits at the top-left
        // corner.
        homeworkDetailBean.overPrintProperties?.homeworkNoAndPageArea?.let {
            marginLeft = it.xOffset.toFloatOrZero() / ratio + it.width.toFloatOrZero() / ratio + horizontalGap
            //与作业号页码区域垂直居中对齐
            marginTop = (it.yOffset.toFloatOrZero() / ratio) -
                    (height - it.height.toFloatOrZero() / ratio) / 2 + verticalGap
        }
        val layoutParams = LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            this.height = height
            this.topMargin = marginTop.toInt()
            this.leftMargin = marginLeft.toInt()
        }
        tvHomeworkNoPage = textView
        this@DotPageView.addView(textView, layoutParams)
    }
}
