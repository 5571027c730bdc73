/*
 * Stacks a question's page-area images into one vertical column inside a DotZoomLayout and
 * overlays AI-report sentence labels on them. initQuestionDetail first clears the previous
 * content. It then calls updateUI, which scales each area against the widest one and adds either a
 * DotQuestionAreaView or a plain ImageView. It can optionally pad the column to the view's height,
 * and finally calls updateLabel to merge the report's sentence lists into one numbered label list
 * that is shared out to the area views. A tap on a label travels from an area view through
 * selectLabelIndex to every area view and then to onLabelIndexClickListener.
 */
package cn.com.dratavo.a_common.ui.answer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.widget.DotZoomLayout
import cn.com.dratavo.a_common.data.model.bean.SingleQuestionBean.AreaItem
import cn.com.dratavo.a_common.data.model.bean.SingleQuestionBean.QuestionDetail
import cn.com.dratavo.a_common.data.model.bean.SingleQuestionBean.StudentItem
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.AiReportBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.AiReportBean.AnalysisResult.SentenceItem
import cn.com.dratavo.a_common.ui.answer.AiLabelRenderHelper.touchAreaListMap
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 本类用途 将图片放大缩小框 和图片等内容合为一体对外使用
 */
class DotSingleQuestionView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int? = 0) : DotZoomLayout(context, attributeSet, defStyleAttr!!) {

    /**
     * Area views in the order they were added. updateLabel gives the total score only to element
     * 0.
     */
    private val dotQuestionAreaViewList = arrayListOf<DotQuestionAreaView>()
    /**
     * Pixel width that the widest area is scaled to. It starts as the display width.
     */
    private var screenWidth: Int = 0
    /**
     * Spacer added by fullHeight, kept so that a later call can remove it.
     */
    private var fullHeightView: View? = null
    private lateinit var linear4ScrollView: LinearLayout
    /**
     * Merged and renumbered labels from the latest report. It stays null until updateLabel runs.
     */
    private var labelList: List<SentenceItem>? = null
    private var aiReportBean: AiReportBean? = null
    /**
     * Receives the renumbered label index after every area view has updated its selection.
     */
    var onLabelIndexClickListener: ((index: Int) -> Unit)? = null

    init {
        ENV.isBigSize = false

        val viewWidth = context.resources.displayMetrics.widthPixels

        screenWidth = viewWidth

        linear4ScrollView = LinearLayout(context)
        linear4ScrollView.orientation = LinearLayout.VERTICAL
        linear4ScrollView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        linear4ScrollView.gravity = Gravity.START
        linear4ScrollView.orientation = LinearLayout.VERTICAL
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(linear4ScrollView, params)

        // When this holds, the column and all later area widths are widened by the ENV.bigSize
        // factor.
        if (ENV.isBigSize) {
            screenWidth = (screenWidth * ENV.bigSize).toInt()
            linear4ScrollView.layoutParams = linear4ScrollView.layoutParams.apply {
                width = screenWidth
            }
        }
        updateSizeMode()
    }

    /**
     * 加载数据
     */
    fun initQuestionDetail(questionDetail: QuestionDetail?, studentItem: StudentItem?, full: Boolean = false, aiReportBean: AiReportBean? = null,isCompositionEN:Boolean = false) {
        // Clears everything left from an earlier load so that repeated calls neither duplicate
        // area views nor keep old labels.
        touchAreaListMap.clear()
        dotQuestionAreaViewList.clear()
        fullHeightView = null
        labelList = null
        this.aiReportBean = null
        linear4ScrollView.removeAllViews()
        questionDetail?.questionAreaList?.let {
            updateUI(it, studentItem)
        }
        // Runs after updateUI so that the column's children exist to be measured.
        if (full) {
            fullHeight()
        }
        if (aiReportBean != null) {
            this.aiReportBean = aiReportBean
            // Needs dotQuestionAreaViewList, which updateUI fills, so it runs last.
            updateLabel(isCompositionEN)
        }
    }

    private fun updateUI(questionAreaList: List<AreaItem>, studentItem: StudentItem?) {
        // The widest area becomes exactly screenWidth, and every other area keeps its width
        // relative to it.
        val maxIndex = questionAreaList.maxOfOrNull { it.width.toFloatOrZero() } ?: 0f

        // Running top offset of the next area within the column.
        var y = 0
        questionAreaList.forEach { areaItem ->

            val originalWidth = areaItem.width.toFloatOrZero()
            val originalHeight = areaItem.height.toFloatOrZero()

            studentItem?.let {
                // Copies the matching answer file's URLs and offsets onto the area bean, which
                // changes the caller's object.
                val find = it.answerFiles?.find { item -> item.pageAreaId == areaItem.pageAreaId }
                find?.let {
                    areaItem.submitAnswerFileUrl = it.submitAnswerFileUrl.toStringNotNull()
                    areaItem.reviseFileUrl = it.reviseFileUrl.toStringNotNull()
                    areaItem.reviewFileUrl = it.reviewFileUrl.toStringNotNull()
                    areaItem.xOffsetCount = find.xOffsetCount.toStringNotNull()
                    areaItem.yOffsetCount = find.yOffsetCount.toStringNotNull()
                }
                // Adds the student id as a query parameter, joined with "&" if the URL already has
                // a query. For example, "a.png?x=1" becomes "a.png?x=1&id=7".
                areaItem.questionImageUrl = HttpConfig.fullUrl(areaItem.questionImageUrl).let { item ->
                    val c = if (item.contains("?")) "&" else "?"
                    "$item${c}id=${it.studentId}"
                }
            }

            when {
                originalWidth > 0 && originalHeight > 0 && maxIndex > 0 -> {
                    // Example: with screenWidth 1080, a widest width of 800, and an area of
                    // 400×300, the result is 540 wide, and the next line gives 405 high.
                    val updateWidth = screenWidth / maxIndex * originalWidth
                    val updateHeight = updateWidth * originalHeight / originalWidth
                    // Computed before width is overwritten, so the ratio is taken against the
                    // source width.
                    val widthRatio = areaItem.printWidth.toFloatOrZero() / originalWidth
                    areaItem.printRatio = widthRatio

                    // From here on the bean holds display pixels rather than source sizes.
                    areaItem.width = updateWidth.toString()
                    areaItem.height = updateHeight.toString()

                    // 传入的是当前区域在整列中的起始纵向偏移
                    DotQuestionAreaView(context, areaItem = areaItem, startY4Page = y).apply {
                        this@DotSingleQuestionView.linear4ScrollView.addView(this, LinearLayout.LayoutParams(updateWidth.toInt(), updateHeight.toInt()))
                        dotQuestionAreaViewList.add(this)
                        // Advances by the truncated height so that the next area's startY4Page
                        // matches its stacked position.
                        y += updateHeight.toInt()
                        onLabelClickListener = {
                            selectLabelIndex(it)
                            onLabelIndexClickListener?.invoke(it)
                        }
                    }
                }
                else -> {
                    // Areas without a positive width and height are shown as plain images at
                    // screen width. They are not added to dotQuestionAreaViewList, so they get no
                    // labels.
                    ImageView(context).apply {
                        adjustViewBounds = true
                        scaleType = ImageView.ScaleType.FIT_START
                        this@DotSingleQuestionView.linear4ScrollView.addView(this, LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
                        Glide.with(this).load(HttpConfig.fullUrl(areaItem.questionImageUrl)).into(this)
                    }
                }
            }
        }
    }

    private fun fullHeight() {
        try {
            // Removes a spacer left by an earlier call before a new one is measured.
            if (fullHeightView != null) {
                dotQuestionAreaViewList.clear()
                linear4ScrollView.removeView(fullHeightView)
            }
            // Posted so that child heights are read after layout. Exceptions inside this runnable
            // are not caught by the surrounding try.
            post {
                val height = this.height
                var y = 0
                (0 until linear4ScrollView.childCount).map { linear4ScrollView.getChildAt(it) }
                    .filter { it.visibility != GONE }.forEach {
                        y += it.height
                    }
                // Example: a view 1920 tall holding 1500 of content gets a spacer with a 420 top
                // margin. Nothing is added if the content already fills the view or if nothing has
                // been measured yet.
                val moreHeightValue = height - y

                if (moreHeightValue > 0 && y != 0) {
                    ImageView(context).apply {
                        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        lp.topMargin = moreHeightValue
                        linear4ScrollView.addView(this, lp)
                        fullHeightView = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateLabel(isCompositionEN:Boolean) {
        val labelList = arrayListOf<SentenceItem>()
        aiReportBean?.analysisResult?.apply {
            // Each source sentence produces one copy per bounding-box page and is flagged by its
            // kind. Its start defaults to 0.
            handleList(labelList, this.goodSentence) {
                it.isGoodSentence = true
                it.localStart = it.startLoc?.firstOrNull() ?: 0
            }
            handleList(labelList, this.optimized) {
                it.isOptimized = true
                it.localStart = it.startLoc?.firstOrNull() ?: 0
            }
            handleList(labelList, this.errorCorrect) {
                it.isErrorCorrect = true
                // Error corrections sort after every other label unless this is an English
                // composition with a known start.
                it.localStart = if (isCompositionEN) {
                    it.startLoc?.firstOrNull() ?: Int.MAX_VALUE
                } else {
                    Int.MAX_VALUE
                }
            }
        }
        // The sort is stable, so labels with equal starts keep their order: good sentences, then
        // optimized, then error corrections.
        val sortedBy = labelList.sortedBy { it.localStart }
        var index = -1
        var oldLocalStart: Int? = null
        // Gives equal starts a shared index. For example, starts 0, 0, 12, MAX become indices 0,
        // 0, 1, 2, so a sentence spanning two pages gets one index.
        sortedBy.forEach {
            if (oldLocalStart != it.localStart) {
                index += 1
                oldLocalStart = it.localStart
            }
            it.localStart = index
            if (index == 0 && (it.isGoodSentence || it.isOptimized || (isCompositionEN && it.isErrorCorrect))) {//选中第一个好句
                it.isSelected = true
            }
        }
        this.labelList = sortedBy

        // 默认选中第一个可选中的标签
        sortedBy.firstOrNull { it.isGoodSentence || it.isOptimized || (isCompositionEN && it.isErrorCorrect) }?.isSelected = true

        touchAreaListMap.clear()
        dotQuestionAreaViewList.forEachIndexed { index, dotQuestionAreaView ->
            val pageAreaId = dotQuestionAreaView.areaItem.pageAreaId
            // Each area view gets only the labels whose page key equals its pageAreaId.
            val labelList1 = this.labelList?.filter { it.localPageAreaId == pageAreaId }
            dotQuestionAreaView.setLabelList(labelList1,isCompositionEN)
            if (index == 0) {
                dotQuestionAreaView.setTotalScore(aiReportBean?.aiScore.formatScore())
            }
            dotQuestionAreaView.updateUI("更新标签 --> $pageAreaId")
        }
    }

    /**
     * The Gson round-trip makes a separate copy per page so that each page's localPageAreaId is
     * independent. Items without boundingBoxs add nothing, and copies that fail to parse are
     * skipped.
     */
    private fun handleList(labelList: MutableList<SentenceItem>, sentenceItemList: List<SentenceItem>?, block: ((item: SentenceItem) -> Unit)) {
        sentenceItemList?.forEach { item ->
            item.boundingBoxs?.keys?.forEach {
                val copy = GsonUtils.jsonToBean(GsonUtils.toJson(item), SentenceItem::class.java)
                if (copy != null) {
                    copy.localPageAreaId = it
                    block(copy)
                    labelList.add(copy)
                }
            }
        }
    }


    fun selectLabelIndex(index: Int, autoScroll: Boolean = false) {
        dotQuestionAreaViewList.forEach {
            it.selectLabelItem(index)
        }

        if (autoScroll) {
            // Looks through the rects in key order and takes the first one carrying this index.
            val values = touchAreaListMap.toSortedMap().values
            val find = values.flatten().find { it.rectIndex == index }
            val rectY = find?.rectY ?: 0f
            if (rectY > 0f){
                // Scrolls only near the unzoomed scale, leaving the target 100dp below the top and
                // clamped at 0. For example, rectY 900 at density 3 scrolls to 600.
                if (currentZoom <= 1.10f){
                    scrollTo( maxOf(rectY.toInt() - SizeUtils.dp2px(100f),0))
                }
            }
        }
    }
}
