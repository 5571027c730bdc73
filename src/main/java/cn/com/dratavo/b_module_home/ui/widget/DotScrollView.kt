/*
 * A vertical ScrollView that stacks an optional report header and one DotPageView per homework
 * page in a single column. resetHomeworkDetailBean rebuilds that column and indexes the pages by
 * pageSeqNum. It then attaches question, appraisal, answer-time and page-locate boxes to the page
 * that each area belongs to. Scrolling and resizing call checkPageVisibility, which passes
 * visibility changes on to the pages. tryScrollPage and scrollToQuestion move the view to a pen
 * position or to a question box. configureReportLayout must be called before a reset for the width
 * to reach new pages.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.dmpen.constant.DotMatrixPenConstant
import java.util.concurrent.ConcurrentHashMap

/**
 * 作业详情纸面：报告模式下顶部为作业报告（DotHeaderView），其下每页一个 DotPageView，
 * 题目框按所在页挂到对应页面上；滚动时只初始化（下载并绘制笔迹）屏幕附近的页面
 */
class DotScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attributeSet, defStyleAttr) {

    /**
     * The ScrollView's only child. The header, when present, is first, followed by the pages in
     * pageList order.
     */
    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /** 页面视图，按 pageSeqNum 索引（轮询线程读取，使用并发 Map） */
    val dotPageViewHashMap: MutableMap<String, DotPageView> = ConcurrentHashMap()

    /** 作业报告头部（仅报告模式） */
    var headerView: DotHeaderView? = null
        private set

    //平板纸面宽度，手机为 null（使用屏幕宽度）
    private var paperViewportWidth: Int? = null

    init {
        // Stretches the column to at least the viewport height when the content is short.
        isFillViewport = true
        addView(column, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Keeps paperViewportWidth, so a width configured earlier applies to the next rebuild.
     */
    fun clearAllViews() {
        column.removeAllViews()
        dotPageViewHashMap.clear()
        headerView = null
        scrollTo(0, 0)
    }

    /**
     * @param paperViewportWidth 平板纸面宽度，手机传 null
     */
    fun configureReportLayout(paperViewportWidth: Int?) {
        // Zero or negative widths are stored as null, the same as on a phone.
        this.paperViewportWidth = paperViewportWidth?.takeIf { it > 0 }
    }

    /**
     * 重建全部页面与题目框
     */
    fun resetHomeworkDetailBean(bean: HomeworkDetailBean, isDotPreModel: Boolean) {
        // Clears again, so callers that already called clearAllViews lose nothing by calling this.
        clearAllViews()
        // The report header is added only outside the dot-preview mode.
        if (!isDotPreModel) {
            headerView = DotHeaderView(context, homeworkDetailBean = bean).also {
                column.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        val pageViews = ArrayList<DotPageView>()
        bean.pageList.forEachIndexed { i, page ->
            val pageView = DotPageView(
                context,
                homeworkDetailBean = bean,
                pageBean = page,
                index = i,
                isDotPreModel = isDotPreModel,
                contentViewportWidth = paperViewportWidth
            )
            column.addView(pageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // If two pages share a pageSeqNum, only the later one stays in the map, although both
            // remain in the column.
            dotPageViewHashMap[page.pageSeqNum] = pageView
            pageViews.add(pageView)
        }
        addSeqViews(bean, pageViews)
        // Posted so the check runs after the new pages have been laid out and have real positions.
        post { checkPageVisibility() }
    }

    /**
     * 题目框、教师点评框、作答用时框、页面定位框，按所在页挂到页面上
     */
    private fun addSeqViews(bean: HomeworkDetailBean, pageViews: List<DotPageView>) {
        // Appraisal, answer time and each page's locate area are treated as QuestionBean boxes
        // alongside the questions.
        val questions = ArrayList<HomeworkDetailBean.QuestionBean>()
        bean.questionList?.let { questions.addAll(it) }
        bean.appraise?.let { questions.add(it) }
        bean.answerTime?.let { questions.add(it) }
        pageViews.forEach { pageView -> pageView.pageBean.pageLocateArea?.let { questions.add(it) } }
        // The index of each area within the question's pageAreaList is passed on, so a question
        // can span several pages.
        questions.forEach { question ->
            question.pageAreaList?.forEachIndexed { index, area ->
                findPageView(pageViews, area)?.addSeqView(bean, question, index, area)
            }
        }
    }

    /**
     * Lookup order is pageId, then pageSeqNum, then the only page. Example: with two pages and an
     * area that has neither id, the result is null and the box is not added.
     */
    private fun findPageView(pageViews: List<DotPageView>, area: HomeworkDetailBean.PageArea): DotPageView? {
        if (area.pageId.isNotEmpty()) {
            pageViews.firstOrNull { it.pageBean.pageId == area.pageId }?.let { return it }
        }
        if (area.pageSeqNum.isNotEmpty()) {
            pageViews.firstOrNull { it.pageBean.pageSeqNum == area.pageSeqNum }?.let { return it }
        }
        // 只有一页时，未标明页的框都属于该页
        return pageViews.singleOrNull()
    }

    /**
     * 刷新批阅结果与总分
     */
    fun updateHomeworkDetailBean(bean: HomeworkDetailBean, isDotPreModel: Boolean) {
        // Refreshes existing views in place without rebuilding them; it has no effect before
        // resetHomeworkDetailBean.
        headerView?.let {
            it.homeworkDetailBean = bean
            it.updateUI()
        }
        dotPageViewHashMap.values.forEach {
            it.homeworkDetailBean = bean
            it.addTotalView(bean)
        }
    }

    /**
     * 未绑定作业时，在第一页显示作业号页码
     */
    fun addHomeworkNoPage(text: String) {
        firstPageView()?.addHomeworkNoPageTextView(text)
    }

    /**
     * Skips the header, which is not a DotPageView, and returns null when there are no pages.
     */
    private fun firstPageView(): DotPageView? =
        (0 until column.childCount).map { column.getChildAt(it) }.firstOrNull { it is DotPageView } as? DotPageView

    /**
     * 滚动到某页，y 为该页上的笔迹纵坐标（笔坐标）
     */
    fun tryScrollPage(pageSeqNum: String, y: Int) {
        val pageView = dotPageViewHashMap[pageSeqNum] ?: return
        // Converts the pen y coordinate to a pixel offset by its share of PAGE_PRINT_HEIGHT,
        // scaled by the page view height. A non-positive print height gives 0.
        val offsetInPage = if (DotMatrixPenConstant.PAGE_PRINT_HEIGHT > 0) {
            (y / DotMatrixPenConstant.PAGE_PRINT_HEIGHT * pageView.height).toInt()
        } else 0
        // 笔迹位于屏幕上方三分之一处
        val target = (pageView.top + offsetInPage - height / 3).coerceAtLeast(0)
        // Scrolls only if the target is above the current position, more than half a screen below
        // it, or the offset is 0 (in which case it goes to the page top). Example: height 1200,
        // scrollY 0 and target 500 lies inside 0..600, so nothing moves.
        if (target < scrollY || target > scrollY + height / 2 || offsetInPage == 0) {
            smoothScrollTo(0, if (offsetInPage == 0) pageView.top else target)
        }
    }

    /**
     * 滚动到某题所在位置
     */
    fun scrollToQuestion(question: HomeworkDetailBean.QuestionBean) {
        // Uses the first page that holds a box with the same questionId; if none does, nothing
        // happens.
        val pageView = dotPageViewHashMap.values.firstOrNull { page ->
            page.questionAreaViewList.any { it.question.questionId == question.questionId }
        } ?: return
        val questionView = pageView.questionAreaViewList.first { it.question.questionId == question.questionId }
        // Puts the question box a quarter of the screen below the top edge, clamped at 0.
        smoothScrollTo(0, (pageView.top + questionView.top - height / 4).coerceAtLeast(0))
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        checkPageVisibility()
    }

    /**
     * Posted so the pages have their new sizes when they are checked.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post { checkPageVisibility() }
    }

    private fun checkPageVisibility() {
        // Each page decides for itself from its own position whether to load and draw its ink.
        dotPageViewHashMap.values.forEach { it.scrollChangeVisibility() }
    }
}
