/*
 * Builds the scrollable header of a homework detail screen from the HomeworkDetailBean passed in:
 * a report card with level, score and time, a teacher comment block, and a six-column grid of
 * question numbers. The init block inflates one of two layouts, chosen by ENV.isBigSize. The
 * private view getters read from whichever binding exists, so every update method works unchanged
 * against either layout. Construction runs updateUI once. Callers may later size a comment
 * placeholder from a page area and then supply the comment bitmap, and a tap on a question number
 * posts that question on LiveBus.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.TempLogUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.adapter.DotPreVieHeaderAdapter
import cn.com.dratavo.b_module_home.databinding.ViewDotPreivewHeadBigSize2Binding
import cn.com.dratavo.b_module_home.databinding.ViewDotPreivewHeadBinding

import com.blankj.utilcode.util.SizeUtils

import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * homeworkDetailBean is a var, so a caller can swap it and call updateUI again to redraw every
 * section from the new data.
 */
class DotHeaderView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int? = 0,
        var homeworkDetailBean: HomeworkDetailBean
): ScrollView(context, attributeSet, defStyleAttr!!) {

    /**
     * After init exactly one of normalBinding and bigBinding is non-null, since the if/else in
     * init inflates exactly one of them.
     */
    private var normalBinding: ViewDotPreivewHeadBinding? = null
    private var bigBinding: ViewDotPreivewHeadBigSize2Binding? = null
    /**
     * Each getter tries the normal binding first and falls back to the big one. The fallback's
     * non-null assertion holds only after init has inflated a layout.
     */
    private val icCard: ImageView get() = normalBinding?.icCard ?: bigBinding!!.icCard
    private val ivComment: ImageView get() = normalBinding?.ivComment ?: bigBinding!!.ivComment
    private val ivFixPassed: ImageView get() = normalBinding?.ivFixPassed ?: bigBinding!!.ivFixPassed
    private val tvLevelLabel: TextView get() = normalBinding?.tvLevelLabel ?: bigBinding!!.tvLevelLabel
    private val tvRightRateLabel: TextView get() = normalBinding?.tvRightRateLabel ?: bigBinding!!.tvRightRateLabel
    private val tvTotalTimeLabel: TextView get() = normalBinding?.tvTotalTimeLabel ?: bigBinding!!.tvTotalTimeLabel
    private val llCard: ConstraintLayout get() = normalBinding?.llCard ?: bigBinding!!.llCard
    private val llComment: ConstraintLayout get() = normalBinding?.llComment ?: bigBinding!!.llComment
    private val llResult: ConstraintLayout get() = normalBinding?.llResult ?: bigBinding!!.llResult
    private val llRightRate: LinearLayout get() = normalBinding?.llRightRate ?: bigBinding!!.llRightRate
    private val rvQuestion: RecyclerView get() = normalBinding?.recyclerView ?: bigBinding!!.recyclerView
    private val tvCommentContent: TextView get() = normalBinding?.tvCommentContent ?: bigBinding!!.tvCommentContent
    private val tvLevel: TextView get() = normalBinding?.tvLevel ?: bigBinding!!.tvLevel
    private val tvRightRate: TextView get() = normalBinding?.tvRightRate ?: bigBinding!!.tvRightRate
    private val tvRightRate2: TextView get() = normalBinding?.tvRightRate2 ?: bigBinding!!.tvRightRate2
    private val tvTotalTime: TextView get() = normalBinding?.tvTotalTime ?: bigBinding!!.tvTotalTime
    private val tvTotalTime2: TextView get() = normalBinding?.tvTotalTime2 ?: bigBinding!!.tvTotalTime2

    /**
     * Replaced with a new adapter each time updateTopQuestionList shows the grid.
     */
    private var seqAdapter: DotPreVieHeaderAdapter? = null
    /**
     * Item layout handed to the adapter. It follows the same ENV.isBigSize choice as the header
     * layout so the grid cells match.
     */
    private var layoutId: Int = 0

    init {
        if (ENV.isBigSize) {
            bigBinding = ViewDotPreivewHeadBigSize2Binding.inflate(
                    LayoutInflater.from(context), this, true
            )
        } else {
            normalBinding = ViewDotPreivewHeadBinding.inflate(
                    LayoutInflater.from(context), this, true
            )
        }
        // Both layoutId and the binding must be set before updateUI. Otherwise the getters would
        // fail and the adapter would get layout id 0.
        layoutId = if (ENV.isBigSize) R.layout.item_dot_pre_header_item_big_size2 else R.layout.item_dot_pre_header_item
        updateUI()
    }

    /**
     * 刷新UI
     */
    fun updateUI() {
        // The three sections are independent. Each reads homeworkDetailBean directly, so their
        // order only affects which views change first.
        updateTopReportView()
        updateTopAppraiseView()
        updateTopQuestionList()
    }

    /**
     * 作业报告
     */
    private fun updateTopReportView() {
        //背景图 ｜ 图标
        val bgClassify0: Pair<Int, Int> =
                R.mipmap.bg_homework_report_0 to R.mipmap.bg_homework_report_icon0
        // Levels "0", "1" and "2" share one background and icon pair. Any other level, including
        // null, falls back to bgClassify0.
        val bgClassifyMap: Map<String, Pair<Int, Int>> = mapOf(
                "0" to (R.mipmap.bg_homework_report_1 to R.mipmap.bg_homework_report_icon1),
                "1" to (R.mipmap.bg_homework_report_1 to R.mipmap.bg_homework_report_icon1),
                "2" to (R.mipmap.bg_homework_report_1 to R.mipmap.bg_homework_report_icon1),
                "3" to (R.mipmap.bg_homework_report_2 to R.mipmap.bg_homework_report_icon2),
                "4" to (R.mipmap.bg_homework_report_3 to R.mipmap.bg_homework_report_icon3),
                "5" to (R.mipmap.bg_homework_report_4 to R.mipmap.bg_homework_report_icon4),
        )
        val level = homeworkDetailBean.appraise?.appraiseInfo?.level
        // For example, level "4" gives bg_homework_report_3 with its icon. A null level gives
        // bg_homework_report_0 and icon0.
        val (bg, ic) = bgClassifyMap[level] ?: bgClassify0

        //取色
        val (tvDescColor, tvValueColor) = if (bg == bgClassify0.first) {
            R.color.color_333 to R.color.color_333
        } else {
            R.color.color_808080 to R.color.color_333
        }

        //背景图 ｜ 图标
        llCard.background = ContextCompat.getDrawable(context, bg)
        // Clipping to the outline rounds the card's corners by dp_8. The outline is built from the
        // view's size at the time it is requested, so it follows later size changes.
        llCard.clipToOutline = true
        llCard.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val width = view.width
                val height = view.height
                val radius = resources.getDimension(R.dimen.dp_8);
                outline.setRoundRect(0, 0, width, height, radius);
            }
        }

        icCard.setImageResource(ic)
        //Title
        tvLevelLabel.setTextColor(ContextCompat.getColor(context, tvDescColor))
        tvRightRateLabel.setTextColor(ContextCompat.getColor(context, tvDescColor))
        tvTotalTimeLabel.setTextColor(ContextCompat.getColor(context, tvDescColor))
        //Value
        tvLevel.setTextColor(ContextCompat.getColor(context, tvValueColor))
        tvRightRate.setTextColor(ContextCompat.getColor(context, tvValueColor))
        tvRightRate2.setTextColor(ContextCompat.getColor(context, tvValueColor))
        tvTotalTime.setTextColor(ContextCompat.getColor(context, tvValueColor))
        tvTotalTime2.setTextColor(ContextCompat.getColor(context, tvValueColor))

        //点评等级
        tvLevel.text = homeworkDetailBean.appraise?.appraiseInfo?.levelName.let {
            // A null, empty or "-1" level name is shown as "--".
            if (it.isNullOrEmpty() || it == "-1") "--" else it
        }

        // 隐藏得分
        llRightRate.visibility =
                if (homeworkDetailBean.isStudyTask || !SettingConfig.displayScore) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        homeworkDetailBean.reportInfo.let { reportInfo ->
            val useScore = reportInfo?.useScore == "1"
            // When useScore is "1", the label 得分 shows reviewScore with the unit 分. Otherwise 得分率
            // shows rate with %. For example, reviewScore "92" shows "92" and "分", while a rate of
            // "-1" shows "--" with an empty unit.
            val title = if (useScore) "得分" else "得分率"
            val score = if (useScore) reportInfo?.reviewScore else reportInfo?.rate
            val noScore = score.isNullOrEmpty() || score == "-1"
            val data = if (noScore) "--" else score
            val last = if (noScore) "" else if (useScore) "分" else "%"

            //得分率
            tvRightRateLabel.text = title
            tvRightRate.text = data
            tvRightRate2.text = last
        }

        //用时
        homeworkDetailBean.reportInfo?.costTime.let {
            // A usable cost time is shown with its unit view visible. A null, empty or "-1" value
            // shows "--" and hides the unit view.
            if (it.isNullOrEmpty().not() && it != "-1") {
                tvTotalTime.text = it
                tvTotalTime2.visibility = View.VISIBLE
            } else {
                tvTotalTime.text = "--"
                tvTotalTime2.visibility = View.GONE
            }
        }
        //定点通过
        ivFixPassed.visibility =
                if (homeworkDetailBean.taskInfo?.reviseStatus == "3") View.VISIBLE else View.GONE
    }

    /**
     * 教师评价
     */
    private fun updateTopAppraiseView() {
        val content = homeworkDetailBean.appraise?.appraiseInfo?.content.toStringNotNull()
        // Empty comment text hides the whole comment block. The text is still assigned so a later
        // call finds it in place.
        llComment.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE

        tvCommentContent.text = content
    }

    /**
     * 教师评价 - 占位图
     */
    fun updateTopAppraiseFrame(teacherAppraiseArea: HomeworkDetailBean.PageArea) {
        // Forces the comment block and image visible before measuring. The work is posted so it
        // runs after a layout pass, when the image's width is known.
        llComment.visibility = View.VISIBLE
        ivComment.visibility = View.VISIBLE
        ivComment.post {
            val param = ivComment.layoutParams
            val currentWidth = ivComment.width
            // If the image still has no width, the screen width minus 40dp is used instead.
            val width = if (currentWidth == 0) {
                context.resources.displayMetrics.widthPixels - SizeUtils.dp2px(40f)
            } else currentWidth
            // 按区域宽高比例计算占位高度
            val height =
                    width * teacherAppraiseArea.height.toFloatOrZero() / teacherAppraiseArea.width.toFloatOrZero()

            // The height keeps the page area's aspect ratio. For example, a width of 1000 with an
            // area of 800 wide and 400 high gives 1000 * 400 / 800 = 500.
            param.height = height.toInt()
            ivComment.layoutParams = param

            TempLogUtil.debug("教师评价--> 图片占位结果 == ${ivComment.visibility == View.VISIBLE}/${height}")
        }
    }

    /**
     * 教师评价 - 图片
     */
    fun updateTopAppraiseBitmap(bitmap: Bitmap? = null) {
        // A null bitmap leaves the view unchanged. A non-null one fills the placeholder and makes
        // sure the block is shown.
        bitmap?.let {
            ivComment.setImageBitmap(it)
            llComment.visibility = View.VISIBLE
        }

    }

    /**
     * 作业题目数字列表
     */
    private fun updateTopQuestionList() {
        // The grid and its container are hidden when there are no questions or the homework is a
        // study task.
        if (homeworkDetailBean.questionList.isNullOrEmpty() || homeworkDetailBean.isStudyTask) {
            llResult.visibility = View.GONE
            rvQuestion.visibility = View.GONE
        } else {
            llResult.visibility = View.VISIBLE
            rvQuestion.visibility = View.VISIBLE

            //RecyclerView 高度
            val layoutParam = rvQuestion.layoutParams
            val tempItemHeight = context.resources.getDimension(R.dimen.dp_70).toInt()
            val itemHeight = if (ENV.isBigSize) {
                tempItemHeight * 2
            } else tempItemHeight

            val tempSize = homeworkDetailBean.questionList?.size ?: 0
            // This is a ceiling division by the six columns. For example, 13 questions give (13 +
            // 5) / 6 = 3 rows, so the height is three item heights. Each item height is dp_70,
            // doubled in big-size mode.
            val lines = (tempSize + 5 /*一行List长度 - 1*/) / 6 /*一行个数*/
            layoutParam.height = itemHeight * lines
            rvQuestion.layoutParams = layoutParam

            val tempQuestionList = homeworkDetailBean.questionList ?: arrayListOf()
            // The adapter gets the bean's list itself, not a copy, along with the item layout
            // chosen in init.
            seqAdapter = DotPreVieHeaderAdapter(tempQuestionList, layoutId)
            seqAdapter?.let { adapter ->
                adapter.homeworkSubmitStatus =
                        homeworkDetailBean.taskInfo?.submitStatus.toStringNotNull()
                // Submit and answer-publish statuses are copied to the adapter as strings for
                // rendering the cells.
                adapter.homeworkPublishAnswerStatus =
                        homeworkDetailBean.taskInfo?.publishAnswerStatus.toStringNotNull()

                // The adapter treats the homework as "after" when either isAfter or mockAfter is
                // set.
                adapter.homeworkIsAfter = homeworkDetailBean.isAfter || homeworkDetailBean.mockAfter

                // The six spans here must match the divisor used for the row count above.
                // Otherwise the fixed height would clip rows or leave gaps.
                rvQuestion.layoutManager = GridLayoutManager(context, 6, RecyclerView.VERTICAL, false)
                rvQuestion.setAdapter(seqAdapter)
                // The tapped position is looked up in the bean's current question list. That
                // question is posted under homework_detail_seq_scroll_by_click for whoever handles
                // scrolling to it.
                seqAdapter?.setOnItemClickListener { _, _, position ->
                    val clickBean = homeworkDetailBean.questionList?.get(position)
                    LiveBus.get().postEvent("homework_detail_seq_scroll_by_click", clickBean)
                }
            }
        }
    }
}
