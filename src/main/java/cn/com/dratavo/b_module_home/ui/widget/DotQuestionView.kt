/*
 * Shows one question's coordinate area from a homework page as an overlay and draws a badge for
 * its recognition or review result. Area sizes and offsets are converted from PDF page units to
 * pixels by dividing by mScale, which comes from the content width. hasAnswerReviewArea decides
 * whether any badge appears. setQuestionResult then chooses between the preview, answer and review
 * displays based on the homework state. tryUpdateAnswer sends the pen points collected so far for
 * single-question recognition; the reply either redraws the badge or is passed on to
 * DiscernCallback.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.adjustWidthByText
import cn.com.dratavo.a_common.app.util.TempLogUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.dmpen.constant.DotMatrixPenConstant
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.ViewDotPreviewItemBinding
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * hasAnswerReviewArea, mScale, the root size and the first badge are all computed once during
 * construction. Reassigning question, seqArea or index4SeqAreaList later does not recompute them.
 */
class DotQuestionView @JvmOverloads constructor(
    /** 上下文 */
    context: Context,
    /** 属性 */
    attributeSet: AttributeSet? = null,
    /** 默认应用的Style样式 */
    defStyleAttr: Int? = 0,
    /** 作业详情数据 */
    var homeworkDetailBean: HomeworkDetailBean,
    /** 当前绑定的题 */
    var question: HomeworkDetailBean.QuestionBean,
    /** 当前题的坐标区域在总区域列表中的index */
    var index4SeqAreaList: Int,
    /** 当前题对应的坐标区域 */
    var seqArea: HomeworkDetailBean.PageArea,
    /** 是否为点阵笔预览模式 */
    var isDotPreModel: Boolean,
    /** 定位识别结果回调 */
    var discernCallback: DiscernCallback? = null,
    /** 是否为 size较小的父容器 */
    var isSmallParentView: Boolean = false,
    /** 是否为 size较小的用来display的View */
    var isSmallView: Boolean = false,
    var isSmallView4Review: Boolean = false,
    /** 页面内容栏宽度，作为缩放基准，无效时使用屏幕宽度 */
    private val contentViewportWidth: Int? = null,
    /** 页面内容栏顶部留白 */
    private val pageContentTopMargin: Int
) : ConstraintLayout(context, attributeSet, defStyleAttr!!) {

    //题PDF文件显示当前屏幕的缩放比
    private var mScale = 1.0f
    /**
     * Converts the badge's fixed design sizes in reviewResult into pixels. It divides a fixed
     * design width by the content width; 8K homework uses a different design width.
     */
    private var mScale4Design = 1.0f

    /**
     * These three views are null until init copies them from binding. setTextValue does nothing
     * while tvValue is null.
     */
    private var tvValue: TextView? = null
    private var llReview: ConstraintLayout? = null
    private var tvReview: TextView? = null

    /**
     * Assigned in initSeqSizeParams. Any access to binding before that call throws.
     */
    private lateinit var binding: ViewDotPreviewItemBinding


    /**
     * The first matching branch wins, so the order matters. For example, a subjective question
     * with no reviewAreaList gets true at area index 0 and false at index 1. This property is
     * declared above init so it is already set when init calls setQuestionResult; declared below
     * init, it would still read false there.
     */
    val hasAnswerReviewArea: Boolean =
        when {
            isSmallParentView
                -> false

            // A small display view shows a badge only on its first area.
            isSmallView && index4SeqAreaList == 0
                -> true

            question.isAppraise || question.isAnswerTime
                -> index4SeqAreaList == 0

            // An area carrying its own review-area id always gets a badge unless an earlier branch
            // decided otherwise.
            !seqArea.answerReviewAreaId.isNullOrEmpty()
                -> true

            // An objective question without answer areas puts its badge on the first area only.
            question.isObjective
                    && (question.answerAreaList.isNullOrEmpty()) -> index4SeqAreaList == 0

            question.isSubjective
                -> question.reviewAreaList.isNullOrEmpty() && index4SeqAreaList == 0

            else -> {
                false
            }
        }


    init {
        clipChildren = false
        // A missing or non-positive viewport width falls back to the screen width.
        val contentWidth = contentViewportWidth
            ?.takeIf { it > 0 }
            ?: context.resources.displayMetrics.widthPixels
        // Big-size mode scales the base width. For example, 1000 px with bigSize 1.2 gives 1200
        // px.
        val contentWidthPx =
            if (ENV.isBigSize) (contentWidth * ENV.bigSize).toInt() else contentWidth
        // PDF-unit values divided by mScale become pixels. If the PDF width is twice the content
        // width, mScale is 2 and an area 300 wide becomes 150 px.
        mScale = DotMatrixPenConstant.PAGE_PDF_WIDTH / contentWidthPx.toFloat()
        mScale4Design = 1080f / contentWidthPx
        if (homeworkDetailBean.is8K) {
            mScale4Design = 1799.9999f / contentWidthPx
        }

        //子View 初始化参数
        initSeqSizeParams()
        // Must run after initSeqSizeParams has inflated binding, and before setQuestionResult,
        // which relies on tvValue being set.
        tvValue = binding.tvDotItemHeader
        llReview = binding.llDotItemReview
        tvReview = binding.tvDotItemReview
        //展示当前题存储的识别结果
        setQuestionResult()

        //debug环境，显示边框背景，让题号按钮区域有跡可循
        if (ENV.DEBUG && isSmallView) {
            // Uses the same drawable as the selected state in setBg. setBg returns early for small
            // views, so this debug background is never cleared.
            binding.rootItem.setBackgroundResource(R.drawable.shape_bg_green_10)
        }
        // A small question posts its parent question, looked up in questionList by parentId.
        // Locate questions post nothing.
        setOnClickListenerNoRepeat {
            if (question.isSmallQuestion) {
                LiveBus.get().postEvent(
                    "homework_detail_click_seq",
                    homeworkDetailBean.questionList?.first { it.questionId == question.parentId }
                )
            } else if (!question.isLocate) {
                LiveBus.get().postEvent("homework_detail_click_seq", question)
            }

        }
    }


    /**
     * 初始化 子View 对应的 坐标区域 缩放后的参数
     */
    private fun initSeqSizeParams() {
        // The layout is inflated into this view. That makes the root's layout params
        // ConstraintLayout params, which the cast below needs.
        binding = ViewDotPreviewItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        val constraintParams = binding.rootItem.layoutParams as LayoutParams
        // The root takes the area's exact scaled size; this view itself wraps around it.
        constraintParams.width = (seqArea.width.toFloatOrZero() / mScale).toInt()
        constraintParams.height = (seqArea.height.toFloatOrZero() / mScale).toInt()
    }

    /**
     * 获取 子View 对应的 坐标ConstraintLayout.LayoutParams
     */
    fun getSeqLayoutParams(): LayoutParams {
        // Positions this view inside a ConstraintLayout page. For example, yOffset 400 with mScale
        // 2 and pageContentTopMargin 50 gives a top margin of 250 px.
        val constraintParams: LayoutParams =
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

        constraintParams.marginStart = (seqArea.xOffset.toFloatOrZero() / mScale).toInt()
        constraintParams.topMargin =
            (seqArea.yOffset.toFloatOrZero() / mScale).toInt() + pageContentTopMargin
        constraintParams.startToStart = LayoutParams.PARENT_ID
        constraintParams.topToTop = LayoutParams.PARENT_ID

        return constraintParams
    }

    /**
     * 设置 识别结果 显示
     */
    private fun setQuestionResult() {
        if (ENV.DEBUG && isSmallView) {
            TempLogUtil.debug("小问--->" + question.seqNumName)
        }

        // Every indicator is hidden first. A repeated call, such as after recognition, then starts
        // from a clean state.
        tvValue?.visibility = GONE
        binding.ivWarn.visibility = android.view.View.GONE
        llReview?.visibility = View.GONE
        // Without a review area the badge stays hidden.
        if (!hasAnswerReviewArea) {
            return
        }

        //非预览模式且当前作业已经批阅
        if (!isDotPreModel && (homeworkDetailBean.isAfter || homeworkDetailBean.mockAfter)) {
            //当前小题没有学生批阅
            if (homeworkDetailBean.checkTeacherReview == false) {
                // Only an explicit false selects the review badge. Both null and true fall through
                // to answerResult.
                reviewResult()
            } else {
                answerResult()
            }
        } else {
            // Covers preview mode and homework that is not yet reviewed.
            answerResult4DotPreModel_NotAfter()
        }


    }


    //点阵笔预览，批阅中
    private fun answerResult4DotPreModel_NotAfter() {
        // When the recognition-result setting is off, nothing is shown.
        if (!SettingConfig.displayRecognizeResult) {
            return
        }
        if (question.isObjective) {
            if ((question.answerAreaList.isNullOrEmpty())
            ) {
                //无作答区，不显示结果
                return
            }
            // An empty submitAnswer sets no text, so tvValue stays hidden from the reset.
            if (!question.submitAnswer.isNullOrEmpty()) {
                //已经识别
                if ("-1" == question.submitAnswer) {
                    //未识别到
                    setTextValue(
                        "未识别",
                        R.color.white,
                        R.drawable.shape_question_preview,
                        bigSize = false
                    )
                    binding.ivWarn.visibility = View.VISIBLE
                } else {
                    //已识别到，则显示答案
                    //判断题显示 对、错；单选显示 A、B 等
                    setTextValue(
                        question.applyAnswerName,
                        R.color.white,
                        R.drawable.shape_question_preview,
                        bigSize = false
                    )
                }
            }
            if (question.isWarning) {
                //警告图标
                binding.ivWarn.visibility = View.VISIBLE
            } else {
                binding.ivWarn.visibility = View.GONE
            }

            // This runs last, so its label replaces any answer text set above.
            if (question.notStandard()) {
                //选项不标准，不显示答案
                setTextValue(
                    "不规范",
                    R.color.white,
                    R.drawable.shape_question_preview,
                    bigSize = false
                )
            }
        }
    }

    //点阵笔
    private fun answerResult() {

        // Submit status "0" ends both the objective and subjective paths with a gray "--".
        if (homeworkDetailBean.taskInfo?.submitStatus == "0") {
            setTextValue("--", R.color.color_808080, R.drawable.shape_question_gray)
            return
        }
        if (question.isObjective && !question.answerAreaList.isNullOrEmpty()) {

            // Checked in order: empty, "-1", not yet reviewed, then reviewed. A reviewed answer is
            // green only when reviewRightWrong is "1". bigSize is !isJudge, so judge questions use
            // 11 and other questions use 14.
            if (question.submitAnswer.isNullOrEmpty()) {
                //未作答
                setTextValue("未作答", R.color.white, R.drawable.shape_question_red)
            } else if ("-1" == question.submitAnswer) {
                //未识别到
                setTextValue("未识别", R.color.color_808080, R.drawable.shape_question_gray)
            } else if (!homeworkDetailBean.isAfter && !homeworkDetailBean.mockAfter) {
                //试做
                setTextValue(
                    question.applyAnswerName,
                    R.color.white,
                    R.drawable.shape_question_preview,
                    !question.isJudge
                )
            } else {
                //已识别到，则显示答案
                //判断题显示 对、错；单选显示 A、B 等
                setTextValue(
                    question.applyAnswerName,
                    R.color.white,
                    if ("1" == question.reviewRightWrong) R.drawable.shape_question_green else R.drawable.shape_question_red,
                    !question.isJudge
                )
            }

            // Set after the answer text, so the warning icon follows only isWarning.
            binding.ivWarn.visibility = if (question.isWarning) View.VISIBLE else View.GONE


            // Runs after the icon is set and replaces the label with a gray one.
            if (question.notStandard()) {
                //选项不标准，不显示答案
                setTextValue("不规范", R.color.color_808080, R.drawable.shape_question_gray)
            }
        }


        // A score is shown only when reviewStatus is 1, reviewRightWrong is non-empty and there is
        // no warning. It shows the formatted score for score types, otherwise a fixed label, and
        // uses the larger text only for scores.
        if (question.isSubjective) {
            if (question.reviewStatus == 1
                && !question.reviewRightWrong.isNullOrEmpty()
                && !question.isWarning
            ) {
                setTextValue(
                    if (question.hasScoreType()) question.reviewScore.formatScore() else "主观题",
                    R.color.white,
                    if ("1" == question.reviewRightWrong) R.drawable.shape_question_green else R.drawable.shape_question_red,
                    question.hasScoreType()
                )
            } else {
                //小题未批阅
                setTextValue("待判分", R.color.color_808080, R.drawable.shape_question_gray)
            }
        }
    }

    /**
     * 设置 显示的 value
     * @param value 显示值
     */
    private fun setTextValue(
        value: String?,
        textColorId: Int,
        backgroundId: Int,
        bigSize: Boolean = false
    ) {
        // Calls made before init has assigned tvValue are ignored.
        if (tvValue == null) {
            //未初始化先不处理
        } else if (!value.isNullOrEmpty()) {
            tvValue?.apply {
                visibility = VISIBLE
                text = value
                setTextColor(
                    ContextCompat.getColor(
                        this@DotQuestionView.context,
                        textColorId
                    )
                )
                // 设置 背景
                setBackgroundResource(backgroundId)
                // This setter uses scaled (sp) units, so the sizes follow the user's font scale.
                textSize = if (bigSize) 14f else 11f
                //开关纸且非扩展框时，调整字号与边距
                if (homeworkDetailBean.base?.answerSheetType == "2" && !question.isExtFrame) {
                    // The cast requires tvValue's parent to be a ConstraintLayout. Objective
                    // questions get a smaller font and a 14dp height; blank or small-review
                    // questions sit at the top-left corner; other questions are offset 12dp by
                    // 24dp.
                    val constraintParams = layoutParams as LayoutParams
                    if (question.isObjective) {
                        this.textSize = if (bigSize) 9f else 8f
                        constraintParams.leftMargin = 0 //TextView.leftMargin
                        constraintParams.height = SizeUtils.dp2px(14f) //TextView.height
                    } else if (question.isBlank || isSmallView4Review) {
                        constraintParams.leftMargin = 0 //TextView.leftMargin
                        constraintParams.topMargin = 0 //TextView.topMargin
                    } else {
                        constraintParams.leftMargin = SizeUtils.dp2px(12f) //TextView.leftMargin
                        constraintParams.topMargin = SizeUtils.dp2px(24f) //TextView.topMargin
                    }
                    // Reassigning the params applies the changed margins and height.
                    layoutParams = constraintParams
                }
                adjustWidthByText()
            }
        } else {
            //无值时，不显示
            tvValue?.visibility = GONE
        }


    }


    /**
     * Draws the teacher's review badge on llReview. Its size is derived from mScale4Design or from
     * the area height, and for objective questions it may be moved beside the first answer area.
     */
    private fun reviewResult() {
        if (homeworkDetailBean.taskInfo?.submitStatus == "0") {
            return
        }
        //未作答 或 判分
        val needReview = if (question.isObjective) "-1" == question.submitAnswer else {
            // Objective questions need review only when recognition returned "-1". Other questions
            // skip review only under the same scored conditions that answerResult uses.
            if (question.isSubjective
                && question.reviewStatus == 1
                && !question.reviewRightWrong.isNullOrEmpty()
                && !question.isWarning
            ) {
                false
            } else {
                true
            }
        }

        // 仅1个大题，且不是按小题批阅的主观题时，隐藏批改结果预览
        val questionList = homeworkDetailBean.questionList
        // When the homework has exactly one big question, the badge appears only if that question
        // is subjective, reviewed by small question and has small questions.
        if (questionList != null && questionList.size == 1) {
            val bigQuestion = questionList[0]
            if (!bigQuestion.isSubjective
                || !bigQuestion.reviewBySmallQuestion()
                || !bigQuestion.hasSmallQuestion()
            ) {
                return
            }
        }

        // When review is still needed, llReview stays hidden from the reset.
        if (!needReview) {
            // Code "2" with a score type shows the formatted score. Otherwise "1", "0" and "2" map
            // to fixed labels, and any other code gives an empty but visible badge.
            val isScoreResult = question.reviewRightWrong == "2" && question.hasScoreType()
            val result = if (isScoreResult) {
                question.reviewScore.formatScore()
            } else when (question.reviewRightWrong) {
                "1" -> "对"
                "0" -> "错"
                "2" -> "半"
                else -> ""
            }

            tvReview?.text = result
            llReview?.visibility = View.VISIBLE

            // Area height in pixels, used for answer-sheet type "2" sizing.
            val seqHeight =
                seqArea.height.toFloatOrZero() / mScale
            val constraintParams = llReview!!.layoutParams as LayoutParams
            // Design sizes divided by mScale4Design. For example, with mScale4Design 2, size is
            // 22, marginT 3 and marginR 7.
            var size = (45 / mScale4Design).toInt()
            var marginT = (6 / mScale4Design).toInt()
            var marginR = (14 / mScale4Design).toInt()
            //父区域开关纸
            if (homeworkDetailBean.base?.answerSheetType == "2") {
                //客观题开关纸
                if (question.isObjective) {
                    // Answer-area type "2" makes the badge 2 px taller than the area with no
                    // margins. Otherwise a 60 px area gives margin 30, marginT 26 and size 28.
                    if (homeworkDetailBean.extend?.answerAreaType == "2") {
                        size = seqHeight.toInt() + 2
                        marginR = 0
                        marginT = 0
                    } else {
                        val margin = (seqHeight / 2).toInt()
                        marginT = margin - 4
                        marginR = 0
                        size = margin - 2
                    }
                } else {
                    // Blank questions sit at the top-right corner; other subjective questions keep
                    // marginR and drop only the top margin.
                    if (question.isBlank) {
                        marginT = 0
                        marginR = 0
                    } else {
                        marginT = 0
                    }
                }
            }
            // A badge taller than the area starts at its top edge.
            if (size > seqHeight) {
                marginT = 0
            }
            //适配 客观题开关纸
            constraintParams.matchConstraintMinWidth = size
            constraintParams.height = size
            constraintParams.topMargin = marginT
            constraintParams.rightMargin = marginR

            // Text size in pixels is 1.2 times the badge size for scores and 1.1 times for labels.
            // A 45 px badge gets 54 px or 49.5 px text.
            var reviewTextSize = size.toFloat() * 1.2f

            if (!isScoreResult) {
                reviewTextSize = size.toFloat() * 1.1f
            }
            tvReview?.setTextSize(TypedValue.COMPLEX_UNIT_PX, reviewTextSize)

            //动态计算文本宽度，并设置父布局宽度
            val textWidth = tvReview?.paint?.measureText(tvReview?.text.toString()) ?: 0f
            // Longer text widens the badge. For example, text 60 px wide on a 45 px badge gives a
            // width of 66 px.
            if (textWidth > 0) {
                // 最小宽度 = 原本宽度，加上文本宽度（预留1.1倍边距）
                constraintParams.width =
                    maxOf(size, (textWidth * 1.1f).toInt())
            }
            llReview?.layoutParams = constraintParams

            TempLogUtil.debug(
                "mScale4Design=$mScale4Design,卷面宽高=$size,top=$marginT,right=$marginR,textSize=${reviewTextSize / 3}"
            )

            //客观题：将批改结果移到第一个作答区右侧
            if (question.isObjective && (question.answerAreaList.isNullOrEmpty()).not()) {
                //开关纸且作答区类型为1时，保持默认位置
                if (homeworkDetailBean.base?.answerSheetType == "2") {
                    // Keeps the default corner position set above.
                    if (homeworkDetailBean.extend?.answerAreaType == "1") {
                        return
                    }
                }

                // An UNSPECIFIED measure gives the badge's natural width even before layout has
                // run.
                llReview!!.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                val reviewWidth = llReview!!.measuredWidth
                val answerArea = question.answerAreaList!![0]
                // Offsets are relative to this view's area because llReview is positioned inside
                // it.
                val x =
                    answerArea.xOffset.toFloatOrZero() / mScale - seqArea.xOffset.toFloatOrZero() / mScale
                val y =
                    answerArea.yOffset.toFloatOrZero() / mScale - seqArea.yOffset.toFloatOrZero() / mScale
                val width = answerArea.width.toFloatOrZero() / mScale
                val height = answerArea.height.toFloatOrZero() / mScale

                // Anchored to the parent's start and top with the end constraint removed, so
                // marginStart alone sets the x position.
                constraintParams.topToTop = LayoutParams.PARENT_ID
                constraintParams.startToStart = LayoutParams.PARENT_ID
                constraintParams.endToEnd = LayoutParams.UNSET
                // The badge overlaps the answer area's right end by two thirds of its own width
                // and is centered vertically on it. For example, x 100, width 40 and reviewWidth
                // 30 give 120; y 10, height 20 and size 30 give 5.
                constraintParams.marginStart = (x + width - reviewWidth * 0.66).toInt()
                constraintParams.topMargin = (y - (size.toFloat() - height) / 2).toInt()
                llReview?.layoutParams = constraintParams
            }
        }
    }

    /**
     * 设置背景颜色，仅在批阅后题型列表点击题号生效
     * @param isSelected 是否选中
     */
    fun setBg(isSelected: Boolean) {
        // Small views never change their background.
        if (isSmallView) {
            return
        }
        // Highlighting applies only after review. Any other call removes the background with
        // resource 0.
        if (isSelected &&
            //批阅后 整个区域都高亮
            (homeworkDetailBean.isAfter || homeworkDetailBean.mockAfter)
        ) {
            binding.rootItem
                .setBackgroundResource(R.drawable.shape_bg_green_10)
        } else {

            binding.rootItem
                .setBackgroundResource(0)
        }
    }


    /**
     * 尝试更新识别结果
     */
    fun tryUpdateAnswer(
        force: Boolean,
        xOffsetCount: String?,
        yOffsetCount: String?
    ) {
        // Proceeds when new points are pending or the call is forced. A forced call on a locate
        // question returns at once.
        if (question.answerPointList.size > 0 || force) {
            if (force && question.isLocate) {
                return
            }
            // Nothing has been collected yet, so there is nothing to recognize.
            if (question.answerPointList.isNullOrEmpty() && question.answerPointList4FromServer.isNullOrEmpty()) {
                return
            }

            TempLogUtil.debug(
                "单题识别------->>>【$index4SeqAreaList】" + question.seqNumName +
                        "【${question.answerPointList4FromServer.size}】"
            )

            //每次填涂完触发识别前，先将用于扫描的答案点位列表合并到总列表中
            if (question.answerPointList.size > 0) {
                // Pending points are appended to the cumulative list, so each request sends every
                // point collected so far. Clearing the pending list means a later unforced call
                // with no new strokes does nothing.
                question.answerPointList4FromServer.addAll(
                    question.answerPointList
                )
                question.answerPointList.clear()
            }

            //请求识别接口
            val points = GsonUtils.toJson(question.answerPointList4FromServer)
            // Questions that are neither objective nor locate send an empty type.
            val discernType =
                if (question.isObjective) "1" else if (question.isLocate) "7" else ""
            // Both offsets are sent only when both are present; if either is missing, both are
            // null.
            val x =
                if (xOffsetCount.isNullOrEmpty() || yOffsetCount.isNullOrEmpty()) null else xOffsetCount.toFloatOrZero()
            val y =
                if (xOffsetCount.isNullOrEmpty() || yOffsetCount.isNullOrEmpty()) null else yOffsetCount.toFloatOrZero()
            recognitionSingleQuestion(discernType, points, x, y)
        }
    }

    /**
     * 识别单个题
     * @param discernType 识别类型(1 客观题 7 定位题)
     * @param points 填涂点坐标
     */
    private fun recognitionSingleQuestion(
        discernType: String, points: String,
        xOffsetCount: Float?,
        yOffsetCount: Float?
    ) {
        // Launched on the main dispatcher with the request moved to IO. The success and failure
        // handlers therefore run on the main thread and can update views.
        MainScope().launch {
            // Any exception from the request lands in onFailure instead of propagating.
            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    requestSingleQuestionRecognition(
                        this,
                        discernType,
                        points,
                        xOffsetCount,
                        yOffsetCount
                    )
                }
            }.onSuccess { response ->
                try {
                    // A reply is applied only when it succeeded and its questionId matches this
                    // view's question.
                    if (response.isSuccess) {
                        //显示结果到当前Parent分页View中
                        if (question.questionId == response.result?.questionId) {
                            if (question.isObjective) {
                                // The stored warning status and answer are updated first, so
                                // setQuestionResult redraws from them.
                                question.alarmStatus = response.result?.warnStatus.toStringNotNull()
                                question.submitAnswer = response.result?.discernResult.toStringNotNull()
                                setQuestionResult()
                            } else if (question.isLocate) {//主观定位题识别结果回调
                                // Locate results are not drawn here; the coordinates go to the
                                // callback as strings.
                                discernCallback?.onLocateResult(
                                    response.result?.xOffsetCount.toStringNotNull(),
                                    response.result?.yOffsetCount.toStringNotNull()
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failure while applying the result is printed, and the success log below
                    // still runs.
                    e.printStackTrace()
                }
                TempLogUtil.debug("单题识别成功--->【$index4SeqAreaList】" + response.result?.toString())
            }.onFailure {
                // A failed request leaves the question and badge unchanged.
                TempLogUtil.debug("单题识别失败--->【$index4SeqAreaList】" + it.message)
            }


        }


    }

    /**
     * 定位识别结果回调
     */
    interface DiscernCallback {
        /**
         * 主观题定位识别成功
         */
        fun onLocateResult(xOffsetCount: String, yOffsetCount: String)
    }


}
