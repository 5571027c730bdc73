/*
 * A two-tab panel for an essay AI review, switched through a MagicIndicator title bar: an overall
 * evaluation and a sentence-by-sentence review. init fills both tabs from an AiReportBean and
 * shows the first tab. Sentence items are grouped by localStart into sentenceGroups, whose keys
 * feed a horizontal list of numbers. Tapping a number, or calling updateIndex, selects that group
 * and shows its comments. The loading and failure states hide the tabs behind the empty view, and
 * init shows them again. AiReportCallback receives retry taps and sentence selections.
 */
package cn.com.dratavo.a_common.ui.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.AiReportBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.AiReportBean.AnalysisResult.SentenceItem
import cn.com.dratavo.a_common.databinding.ViewAiReportBinding
import cn.com.dratavo.a_common.databinding.ViewAiReportTab1Binding
import cn.com.dratavo.a_common.databinding.ViewAiReportTab2Binding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 作文AI点评：综合评价（得分、星级、维度、评语）与逐句点评（句子序号列表与点评内容）两页
 */
class AiReportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this layout. tab1 and tab2 are inflated without a parent and placed into content
     * during init.
     */
    private val binding = ViewAiReportBinding.inflate(LayoutInflater.from(context), this, true)
    private val tab1 = ViewAiReportTab1Binding.inflate(LayoutInflater.from(context))
    private val tab2 = ViewAiReportTab2Binding.inflate(LayoutInflater.from(context))
    /**
     * Holds both tab pages stacked on top of each other; showTab makes one visible at a time.
     */
    private val content = FrameLayout(context)
    /**
     * Moves the indicator's selection directly, since no ViewPager drives it.
     */
    private val tabHelper = FragmentContainerHelper()
    private val titles = listOf("综合评价", "逐句点评")

    //逐句点评：按 localStart 分组，每组一个序号
    private val sentenceGroups = ArrayList<List<SentenceItem>>()
    /**
     * Its items are localStart values, one per entry in sentenceGroups, in the same order.
     */
    private val sentenceAdapter = SentenceAdapter(ArrayList())
    /**
     * The localStart of the shown group, or -1 when nothing is selected.
     */
    private var selectIndex = -1
    private var isEnglish = false
    private var callback: AiReportCallback? = null

    /**
     * The cast requires the indicator's parent to be a LinearLayout. The content is added with
     * height 0 and weight 1, so it fills the space left below the title bar.
     */
    init {
        // 两页放在标题栏下方的内容区，同一时间只显示一页
        (binding.magicIndicator.parent as LinearLayout).addView(
            content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )
        binding.magicIndicator.layoutParams = binding.magicIndicator.layoutParams.apply {
            height = UIUtil.dip2px(context, 44.0)
        }
        content.addView(tab1.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        content.addView(tab2.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        tab2.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        tab2.recyclerView.adapter = sentenceAdapter
        // Adapter positions map straight to sentenceGroups, because the adapter list is built from
        // it. The callback receives the group's localStart, not the position.
        sentenceAdapter.setOnItemClickListener { _, _, position ->
            val localStart = sentenceGroups.getOrNull(position)?.firstOrNull()?.localStart ?: return@setOnItemClickListener
            selectSentence(localStart)
            callback?.onSelect(localStart)
        }
        tab1.webViewAiReportChart.visibility = View.GONE
        initTab()
        // The view starts on the first tab before any report is bound.
        showTab(0)
    }

    private fun initTab() {
        val navigator = CommonNavigator(context)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                CommonPagerTitleView(context).apply {
                    val textView = TextView(context).apply {
                        text = titles[index]
                        gravity = Gravity.CENTER
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        setTextColor(ContextCompat.getColor(context, R.color.color_808080))
                    }
                    addView(textView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER
                    ))
                    // Only the title colour changes between the selected and deselected states.
                    onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_808080))
                        }

                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        }
                    }
                    // Title clicks are the only way to switch tabs, apart from the reset in init.
                    setOnClickListener { showTab(index) }
                }

            override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
                // MODE_EXACTLY draws the underline at the fixed lineWidth rather than the title's
                // width.
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                lineWidth = UIUtil.dip2px(context, 24.0).toFloat()
                roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                setColors(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        }
        binding.magicIndicator.navigator = navigator
        tabHelper.attachMagicIndicator(binding.magicIndicator)
    }

    private fun showTab(index: Int) {
        // Updates the indicator first, then shows the matching page.
        tabHelper.handlePageSelected(index)
        tab1.root.visibility = if (index == 0) View.VISIBLE else View.GONE
        tab2.root.visibility = if (index == 1) View.VISIBLE else View.GONE
    }

    /**
     * 显示报告
     * @param report 作文AI点评（句子的 localStart 已按序号重排）
     */
    fun init(
        report: AiReportBean,
        homeworkId: String,
        questionId: String,
        studentId: String,
        isEnglish: Boolean,
        callback: AiReportCallback
    ) {
        // Must be set before updateTab1 and updateTab2, since both branch on it.
        this.isEnglish = isEnglish
        this.callback = callback
        // Replaces any loading or retry state left by the methods below.
        binding.emptyView.showSuccess()
        binding.magicIndicator.visibility = View.VISIBLE
        content.visibility = View.VISIBLE
        updateTab1(report)
        updateTab2(report)
        // Each new report opens on the overall tab.
        showTab(0)
    }

    /**
     * 综合评价
     */
    private fun updateTab1(report: AiReportBean) {
        val score = report.analysisResult?.score
        // When the analysis has no total score, aiScore is used instead. If both are empty, "--"
        // is shown.
        val totalScore = score?.totalScore.toStringNotNull().ifEmpty { report.aiScore }
        tab1.tvScore.text = if (totalScore.isEmpty()) "--" else "${totalScore.formatScore()}分"
        tab1.tvGrade.text = report.gradeName
        tab1.tvNumber.text = if (report.totalWordNum.isEmpty()) "" else "字数：${report.totalWordNum}"
        tab1.tvCompositionAiLabel.text = score?.standardName.toStringNotNull()
        tab1.tvCompositionAiLabel2.text = report.categoryName
        tab1.tvTitlePower.text = "AI智能点评"
        val fullScore = report.questionScore.toFloatOrZero()
        tab1.progressBar.max = 100
        // The score is shown as a percentage of full marks. For example, totalScore 42 and
        // questionScore 60 give progress 70. Full marks of 0 or less give 0.
        tab1.progressBar.progress = if (fullScore > 0) (totalScore.toFloatOrZero() * 100 / fullScore).toInt() else 0

        // 三个维度的星级：英文为内容、词汇语法、结构；中文为内容、语言、表达
        val stars = if (isEnglish) {
            // English stars come straight from the three score items. Chinese stars come from the
            // first detail of each item.
            listOf(score?.content?.stars, score?.vocabularyGrammar?.stars, score?.structure?.stars)
        } else {
            listOf(score?.contentScore, score?.languageScore, score?.expressScore).map { item ->
                item?.detail?.firstOrNull()?.stars
            }
        }
        // A star value is parsed as a float and truncated, so "3.5" shows 3 stars. A missing or
        // non-numeric value shows 0.
        listOf(tab1.filterRationBar01, tab1.filterRationBar02, tab1.filterRationBar03).forEachIndexed { i, bar ->
            bar.setRating(stars[i]?.toFloatOrNull()?.toInt() ?: 0)
        }

        // 评价维度（最多6项）
        val dimensions = report.analysisResult?.evaluateData?.let { it.basicDimensions + it.developmentDimension }.orEmpty()
        // There are six slots. Dimensions beyond the sixth are not shown, and slots without a
        // dimension are hidden.
        listOf(tab1.tvProgress01, tab1.tvProgress02, tab1.tvProgress03, tab1.tvProgress04, tab1.tvProgress05, tab1.tvProgress06)
            .forEachIndexed { i, tv ->
                val item = dimensions.getOrNull(i)
                tv.visibility = if (item == null) View.GONE else View.VISIBLE
                tv.text = item?.let { "${it.labelName}：${it.level}" }.orEmpty()
            }

        // 评语：英文分三项，中文为点评与建议
        tab1.llCommentCn.visibility = if (isEnglish) View.GONE else View.VISIBLE
        tab1.llCommentEn.visibility = if (isEnglish) View.VISIBLE else View.GONE
        if (isEnglish) {
            // Each label falls back to a fixed name when the report gives none.
            tab1.tvCompositionEn01Label.text = score?.content?.name.toStringNotNull().ifEmpty { "内容" }
            tab1.tvCompositionEn01.text = commentText(score?.content?.comment)
            tab1.tvCompositionEn02Label.text = score?.vocabularyGrammar?.name.toStringNotNull().ifEmpty { "词汇语法" }
            tab1.tvCompositionEn02.text = commentText(score?.vocabularyGrammar?.comment)
            tab1.tvCompositionEn03Label.text = score?.structure?.name.toStringNotNull().ifEmpty { "篇章结构" }
            tab1.tvCompositionEn03.text = commentText(score?.structure?.comment)
        } else {
            tab1.labelCompositionAiComment.text = "点评"
            tab1.tvCompositionAiComment.text = commentText(score?.comment)
            tab1.labelCompositionAiSuggestions.text = "建议"
            tab1.tvCompositionAiSuggestions.text = commentText(score?.suggestions)
        }
        val scoreCalculation = score?.scoreCalculation.toStringNotNull()
        // The score calculation note is shown only for English essays that have one.
        tab1.tvReviewResultTips.visibility = if (isEnglish && scoreCalculation.isNotEmpty()) View.VISIBLE else View.GONE
        tab1.tvReviewResultTips.text = scoreCalculation
    }

    /**
     * A null or blank comment is shown as "略".
     */
    private fun commentText(comment: String?): String = comment.toStringNotNull().ifBlank { "略" }

    /**
     * 逐句点评：好句、优化句（英文含纠错句）按序号排列
     */
    private fun updateTab2(report: AiReportBean) {
        val result = report.analysisResult
        val items = ArrayList<SentenceItem>()
        // Good sentences come first, then optimized ones. Error corrections are added only for
        // English.
        result?.goodSentence?.let { items.addAll(it) }
        result?.optimized?.let { items.addAll(it) }
        if (isEnglish) {
            result?.errorCorrect?.let { items.addAll(it) }
        }
        sentenceGroups.clear()
        // Groups are sorted by ascending localStart, and each keeps its items in insertion order.
        // For example, items with localStart 2, 0, 2 give groups [0] and [2, 2].
        sentenceGroups.addAll(items.groupBy { it.localStart }.toSortedMap().values)
        // first() cannot fail, because groupBy never makes an empty group.
        sentenceAdapter.setList(sentenceGroups.map { it.first().localStart })
        tab2.tvReviewTitle.text = "逐句点评"
        // The first item flagged isSelected decides the opening selection. Without one, the
        // smallest localStart is used.
        val firstSelected = items.firstOrNull { it.isSelected }?.localStart
            ?: sentenceGroups.firstOrNull()?.firstOrNull()?.localStart
        // With no sentence items, the comment panel is hidden and no number is highlighted.
        if (firstSelected == null) {
            selectIndex = -1
            tab2.llReviewComment.visibility = View.GONE
            tab2.tvReviewComment.text = "暂无逐句点评"
            tab2.tvReviewCommentEn.visibility = View.GONE
        } else {
            selectSentence(firstSelected)
        }
    }

    private fun selectSentence(index: Int) {
        // An index that matches no group returns early and leaves the current selection as it is.
        val group = sentenceGroups.firstOrNull { it.firstOrNull()?.localStart == index } ?: return
        selectIndex = index
        sentenceAdapter.selectLocalStart = index
        // Every item is rebound, so the old highlight clears and the new one appears.
        sentenceAdapter.notifyDataSetChanged()
        tab2.llReviewComment.visibility = View.VISIBLE
        tab2.tvReviewComment.text = group.joinToString("\n\n") { item ->
            val type = when {
                item.isGoodSentence -> "好句"
                item.isOptimized -> "可优化"
                else -> item.typeName.toStringNotNull().ifEmpty { "纠错" }
            }
            buildString {
                append("【$type】${item.text}")
                if (item.comment.isNotEmpty()) append("\n${item.comment}")
                if (item.suggestions.isNotEmpty()) append("\n建议：${item.suggestions}")
            }
        }
        // Corrected texts are gathered from the whole group but shown only for English essays.
        val rightTexts = group.mapNotNull { it.rightText?.takeIf { text -> text.isNotEmpty() } }
        tab2.tvReviewCommentEn.visibility = if (isEnglish && rightTexts.isNotEmpty()) View.VISIBLE else View.GONE
        tab2.tvReviewCommentEn.text = rightTexts.joinToString("\n")
    }

    /**
     * 选中序号为 index（localStart）的句子，并滚动到该序号
     */
    fun updateIndex(index: Int) {
        selectSentence(index)
        // The scroll position is found in sentenceGroups, which shares its order with the adapter
        // list.
        val position = sentenceGroups.indexOfFirst { it.firstOrNull()?.localStart == index }
        if (position >= 0) {
            tab2.recyclerView.scrollToPosition(position)
        }
    }

    /**
     * 加载中
     */
    fun showAiReportLoading(msg: String = "正在加载AI点评内容...") {
        // Loading hides the tabs. Only init makes them visible again.
        visibility = View.VISIBLE
        binding.magicIndicator.visibility = View.GONE
        content.visibility = View.GONE
        binding.emptyView.showLoading(msg)
    }

    /**
     * AI批改失败，点击重试
     */
    fun showAiReviewFailState(msg: String) {
        visibility = View.VISIBLE
        binding.magicIndicator.visibility = View.GONE
        content.visibility = View.GONE
        // Before init, callback is null, so tapping retry does nothing.
        binding.emptyView.showRetry(msg, R.mipmap.loading_empty_error2, "重试") {
            callback?.onRetryAiReviewFail()
        }
    }

    /**
     * onSelect receives a localStart value, not an adapter position.
     */
    interface AiReportCallback {
        /** AI批改失败后重试 */
        fun onRetryAiReviewFail()

        /** 点击逐句点评的序号（localStart） */
        fun onSelect(position: Int)
    }

    /**
     * 句子序号：圆形背景，选中为主题色
     */
    private class SentenceAdapter(data: MutableList<Int>) :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.view_ai_report_tab2_sentence_item, data) {

        /**
         * -1 matches no item, so nothing is highlighted until a selection is made.
         */
        var selectLocalStart = -1

        override fun convert(holder: BaseViewHolder, item: Int) {
            val selected = item == selectLocalStart
            // Numbers are shown 1-based: localStart 0 appears as "1".
            holder.setText(R.id.tv_seq, "${item + 1}")
            holder.setTextColor(
                R.id.tv_seq,
                ContextCompat.getColor(context, if (selected) R.color.white else R.color.color_333)
            )
            holder.getView<CircleImageView>(R.id.bg_seq).setImageDrawable(
                ColorDrawable(ContextCompat.getColor(context, if (selected) R.color.colorPrimary else R.color.color_BBBBBB))
            )
        }
    }
}
