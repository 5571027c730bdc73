/*
 * An Activity that shows one homework: the pen-written paper, a report header, an answer wall,
 * previous/next navigation, submission and binding a paper number. readIntent fills reqBean.
 * loadDetail then sends the view-model requests, the observers in createObserver receive the
 * results, and updateContent rebuilds the paper (dotScrollView), the report panel, the wall and
 * the footer. homeworkDetailBean is null while a load is running, which makes showQuestion do
 * nothing and keeps the footer hidden. The tablet/phone layout is chosen once, from isTabletPanel.
 * Question clicks arrive through LiveBus events and go to showQuestion or highlightQuestion.
 */
package cn.com.dratavo.b_module_home.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.dratavo.a_common.app.config.RouterConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.TitleBar
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.dialog.HomeworkNumberDialog
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailPreAndNextResultBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.dmpen.constant.DotMatrixPenConstant
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.ActivityHomeworkDetailReportBinding
import cn.com.dratavo.b_module_home.ui.widget.BottomSeqDialog
import cn.com.dratavo.b_module_home.ui.widget.DotPageView
import cn.com.dratavo.b_module_home.ui.widget.HomeworkReportQuestionResultView
import cn.com.dratavo.b_module_home.ui.widget.HomeworkReportSection
import cn.com.dratavo.b_module_home.viewmodel.VmHomeworkDetail
import com.alibaba.android.arouter.facade.annotation.Route
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 作业详情 / 作业报告：纸面（学生笔迹、教师批阅、每题结果）、报告头部、答案墙、上一份 / 下一份、提交作业、绑定试卷编号。
 * 手机：点击题号弹出底部题目详情；平板：右侧面板显示报告 / 教师评价 / 答案墙与题目详情
 */
@Route(path = RouterConfig.HOMEWORK_DETAIL)
class HomeworkDetailActivity : BaseActivity<VmHomeworkDetail>() {

    /**
     * Assigned in createContentView; every other member reads its views through this binding.
     */
    lateinit var binding: ActivityHomeworkDetailReportBinding
    private lateinit var titleBar: TitleBar

    /**
     * The current request. readIntent and toPreOrNext replace it, and it is passed to every
     * detail, pre/next, wall and submit request.
     */
    private var reqBean = HomeworkDetailReqBean()
    /**
     * Null from the start of loadDetail until a successful, non-empty response arrives.
     */
    private var homeworkDetailBean: HomeworkDetailBean? = null

    //测验原卷：只读，无提交、无上一份 / 下一份
    private var isTestReport = false

    //打开后先展示的题
    private var firstQuestionId = ""

    /**
     * Null when the pre/next request failed or a navigation is in progress, which hides the footer
     * buttons.
     */
    private var preAndNext: HomeworkDetailPreAndNextResultBean? = null
    /**
     * Read once at construction; the layout branch taken in initView and every later tablet/phone
     * decision depend on it.
     */
    private val isTabletPanel: Boolean = DeviceHelper.isTablet()
    /**
     * Makes sure questionDetailPanel.configure runs only on the first question shown.
     */
    private var questionPanelConfigured = false
    private var questionResultView: HomeworkReportQuestionResultView? = null
    /**
     * The wall fragment is added only once. Later loads only post the wall request event again.
     */
    private var wallAdded = false
    /**
     * Kept across reloads, so a previous/next switch or a refresh reopens the same section if it
     * is still allowed.
     */
    private var currentSection = HomeworkReportSection.REPORT
    private val tabHelper = FragmentContainerHelper()
    private var bottomSeqDialog: BottomSeqDialog? = null

    override fun createContentView(): View {
        binding = ActivityHomeworkDetailReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the title bar is built, because the fallback title comes from
        // reqBean.homeworkName.
        readIntent(intent)
        titleBar = initTitleBar(reqBean.homeworkName.ifEmpty { "作业详情" }).apply {
            showLine(true)
        }
        initLoadSir(binding.llContent)

        // Stays hidden until updateFooter finds a loaded bean and at least one neighbour homework.
        binding.footView.visibility = View.GONE
        binding.footView.preTv.setOnClickListenerNoRepeat { toPreOrNext(true) }
        binding.footView.nextTv.setOnClickListenerNoRepeat { toPreOrNext(false) }

        if (isTabletPanel) {
            binding.reportPanel.visibility = View.VISIBLE
            binding.llContent.visibility = View.VISIBLE
            binding.reportTabsView.setOnSectionSelectedListener { showLandscapeReportSection(it) }
            questionResultView = HomeworkReportQuestionResultView(this).also { view ->
                binding.reportHeaderContainer.addView(view)
                view.setOnQuestionClickListener { showQuestion(it) }
            }
            // 平板：纸面在左，报告面板在右
            binding.reportPanel.layoutParams = (binding.reportPanel.layoutParams as FrameLayout.LayoutParams).apply {
                width = resources.getDimensionPixelSize(R.dimen.homework_report_panel_width)
                gravity = Gravity.END
            }
            binding.questionDetailPanel.layoutParams = (binding.questionDetailPanel.layoutParams as FrameLayout.LayoutParams).apply {
                width = resources.getDimensionPixelSize(R.dimen.homework_report_panel_width)
                gravity = Gravity.END
            }
            binding.llContent.layoutParams = (binding.llContent.layoutParams as FrameLayout.LayoutParams).apply {
                marginEnd = resources.getDimensionPixelSize(R.dimen.homework_report_panel_width)
            }
        } else {
            initPhoneTab()
        }
        loadDetail()
    }

    /**
     * Precedence: a serialized request bean is read first, and a non-empty homeworkId extra then
     * replaces it completely. A routed open with both therefore loses fields such as lessonId.
     */
    private fun readIntent(intent: Intent) {
        (intent.getSerializableExtra(EXTRA_REQ_BEAN) as? HomeworkDetailReqBean)?.let { reqBean = it }
        // 路由打开时只带作业id
        intent.getStringExtra(EXTRA_HOMEWORK_ID)?.takeIf { it.isNotEmpty() }?.let {
            reqBean = HomeworkDetailReqBean(it, intent.getStringExtra(EXTRA_HOMEWORK_NAME).orEmpty())
        }
        // Missing extras give false and an empty question id.
        isTestReport = intent.getBooleanExtra(EXTRA_TEST_REPORT, false)
        firstQuestionId = intent.getStringExtra(EXTRA_QUESTION_ID).orEmpty()
    }

    /**
     * 手机：作业报告 / 答案墙 两个标签
     */
    private fun initPhoneTab() {
        // Index 0 maps to REPORT and index 1 to WALL, both here and in
        // showLandscapeReportSection's handlePageSelected call.
        val titles = listOf("作业报告", "答案墙")
        val navigator = CommonNavigator(this)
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
                    onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_38C3A1))
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_808080))
                        }

                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        }
                    }
                    // There is no ViewPager. The click changes the section, and the section code
                    // then moves the indicator through tabHelper.
                    setOnClickListener {
                        showLandscapeReportSection(if (index == 0) HomeworkReportSection.REPORT else HomeworkReportSection.WALL)
                    }
                }

            override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                lineWidth = UIUtil.dip2px(context, 24.0).toFloat()
                roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                setColors(ContextCompat.getColor(context, R.color.color_38C3A1))
            }
        }
        binding.magicIndicator.navigator = navigator
        // Lets tabHelper.handlePageSelected drive the indicator's selection and the title colours.
        tabHelper.attachMagicIndicator(binding.magicIndicator)
    }

    private fun loadDetail() {
        // Cleared first so that clicks and footer updates made during the request see no stale
        // homework.
        homeworkDetailBean = null
        loadservice.showLoading()
        mViewModel.getHomeworkDetailStudent(reqBean)
        // Test reports never ask for neighbours, so preAndNext stays null and the footer stays
        // hidden.
        if (!isTestReport) {
            mViewModel.reqPreAndNextStatus(reqBean)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.homeworkDetailInfoLiveData.observe(this) {
            val bean = it.result
            // A failed or null result shows the server message, or the default failure string when
            // the message is empty.
            if (!it.isSuccess() || bean == null) {
                loadservice.showEmpty(it.errorMsg.orEmpty().ifEmpty { getString(R.string.tip_request_homework_fail) })
                return@observe
            }
            // An empty page list stops here, which also keeps updateContent's pageList[0] in
            // range.
            if (bean.pageList.isEmpty()) {
                loadservice.showEmpty()
                return@observe
            }
            // The test-report flag is copied onto the bean before rendering, so the views built
            // from the bean can read it.
            bean.isTestReport = isTestReport
            updateContent(bean)
        }

        mViewModel.preAndNextLiveData.observe(this) {
            preAndNext = if (it.isSuccess()) it.result else null
            updateFooter()
        }

        mViewModel.homeworkBindResult.observe(this) {
            if (it.isSuccess()) {
                // A successful bind hides the prompt and reloads, so the newly bound ink is
                // fetched.
                binding.tvInputNum.visibility = View.GONE
                ToastUtil.show("试卷编号保存成功，正在加载作业笔迹...")
                loadDetail()
            } else {
                ToastUtil.show(it.msg)
            }
        }

        mViewModel.submitResultLiveData.observe(this) {
            if (it.isSuccess()) {
                ToastUtil.show("提交成功")
                // Notifies list screens through LiveBus, then reloads so that updateContent reads
                // the new submitStatus and hides the submit menu.
                LiveBus.get().postEvent("homework_list_refresh_after_submit", true)
                loadDetail()
            } else {
                ToastUtil.show(it.errorMsg.orEmpty().ifEmpty { "提交失败" })
            }
        }

        // 点击题号（纸面题框 / 报告头部题号）
        LiveBus.get().subscribe("homework_detail_click_seq", HomeworkDetailBean.QuestionBean::class.java)
            .observe(this) { it?.let { question -> showQuestion(question) } }
        // Clicks on the paper question boxes and on the report header question numbers both go to
        // showQuestion.
        LiveBus.get().subscribe("homework_detail_seq_scroll_by_click", HomeworkDetailBean.QuestionBean::class.java)
            .observe(this) { it?.let { question -> showQuestion(question) } }

        // 底部题目详情切题 / 关闭：纸面滚动到该题并高亮
        LiveBus.get().subscribe("homework_detail_seq_scroll_by_dialog_show", HomeworkDetailBean.QuestionBean::class.java)
            .observe(this) { it?.let { question -> highlightQuestion(question, true) } }
        // On hide, highlightQuestion with false clears the selection on every page and does not
        // scroll.
        LiveBus.get().subscribe("homework_detail_seq_scroll_by_dialog_hide", HomeworkDetailBean.QuestionBean::class.java)
            .observe(this) { it?.let { question -> highlightQuestion(question, false) } }

        // 教师评价区域占位
        LiveBus.get().subscribe("homework_detail_crop_teacher_frame", HomeworkDetailBean.PageArea::class.java)
            .observe(this) { area -> area?.let { binding.dotScrollView.headerView?.updateTopAppraiseFrame(it) } }

        // 点阵笔实时预览打开时关闭本页
        LiveBus.get().subscribe("homework_close_detail", Boolean::class.java)
            .observe(this) { if (it == true) finish() }
    }

    /**
     * 作业详情返回后刷新页面
     */
    private fun updateContent(bean: HomeworkDetailBean) {
        // Stored before any view is rendered, because showQuestion and showLandscapeReportSection
        // read this field.
        homeworkDetailBean = bean
        loadservice.showSuccess()
        titleBar.setTitle(bean.base?.name.toStringNotNull().ifEmpty { reqBean.homeworkName })

        // 页面尺寸取第一页
        DotMatrixPenConstant.setPageSize(bean.pageList[0], bean.flyFixNum, bean.teacherFlyFixNum)
        // configureReportLayout must come before resetHomeworkDetailBean, because the page views
        // read paperViewportWidth when they are built.
        binding.dotScrollView.clearAllViews()
        binding.dotScrollView.configureReportLayout(calculatePaperViewportWidth())
        binding.dotScrollView.resetHomeworkDetailBean(bean, false)
        binding.dotScrollView.updateHomeworkDetailBean(bean, false)
        binding.llTips.updateUI(bean, false)

        // 未绑定试卷编号
        binding.tvInputNum.isVisible = bean.isOpNotBind == true
        binding.tvInputNum.setOnClickListenerNoRepeat { showBindNumberDialog(bean) }

        // 未提交的作业可在此提交（提交后或切到已提交的作业时隐藏）
        titleBar.tvMenu.visibility = View.GONE
        // Shown only for a non-test report whose submitStatus is exactly "0"; any other value or a
        // null taskInfo hides it.
        if (!isTestReport && bean.taskInfo?.submitStatus == "0") {
            titleBar.tvMenu.visibility = View.VISIBLE
            titleBar.tvMenu.setImageResource(R.mipmap.ic_arrow_report)
            titleBar.tvMenu.setOnClickListenerNoRepeat { showSubmitDialog() }
        }

        // 平板报告面板
        binding.reportStatsView.render(bean)
        questionResultView?.render(bean)
        binding.tvReportTeacherContent.text = bean.appraise?.appraiseInfo?.content.toStringNotNull()

        // The phone tab bar is hidden on tablets, where reportTabsView is used, and in test
        // reports, which have no wall.
        binding.llTab.isVisible = !isTabletPanel && !isTestReport
        addWall()
        // Applies the stored section again, which may fall back to REPORT if the new homework has
        // no teacher content.
        showLandscapeReportSection(currentSection)
        updateFooter()

        // The requested question opens once, after the paper is laid out (hence post), and the id
        // is then cleared so reloads do not reopen it.
        if (firstQuestionId.isNotEmpty()) {
            bean.questionList?.firstOrNull { it.questionId == firstQuestionId }?.let { question ->
                binding.dotScrollView.post { showQuestion(question) }
            }
            firstQuestionId = ""
        }
    }

    /**
     * Tablet paper width is the root width, or the display width before layout, minus the panel
     * width, and never less than 1. Example: 2000 px root and a 600 px panel give 1400. Phones
     * return null.
     */
    private fun calculatePaperViewportWidth(): Int? {
        if (!isTabletPanel) return null
        val screenWidth = binding.root.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        return (screenWidth - resources.getDimensionPixelSize(R.dimen.homework_report_panel_width)).coerceAtLeast(1)
    }

    /**
     * 答案墙放入 ll_content_wall，并通知其加载当前作业
     */
    private fun addWall() {
        // Test reports have no wall.
        if (isTestReport) return
        if (!wallAdded) {
            wallAdded = true
            // Committed synchronously, so the fragment exists before the request event below is
            // posted.
            supportFragmentManager.beginTransaction()
                .replace(binding.llContentWall.id, HomeworkDetailWallFragment.newInstance(reqBean))
                .commitNowAllowingStateLoss()
        }
        // Posted on every load, so the wall follows the current reqBean after a previous/next
        // switch.
        LiveBus.get().postEvent("homework_detail_req_wall", reqBean)
    }

    private fun updateFooter() {
        val data = preAndNext
        val hasPre = !data?.lastHomeworkId.isNullOrEmpty()
        val hasNext = !data?.nextHomeworkId.isNullOrEmpty()
        // Example: a loaded normal homework with only nextHomeworkId set shows the footer with the
        // next button only.
        binding.footView.isVisible = !isTestReport && homeworkDetailBean != null && (hasPre || hasNext)
        binding.footView.preTv.isVisible = hasPre
        binding.footView.nextTv.isVisible = hasNext
    }

    /**
     * 上一份 / 下一份作业
     */
    private fun toPreOrNext(pre: Boolean) {
        // Does nothing when there is no neighbour data, including right after a navigation has
        // cleared it.
        val data = preAndNext ?: return
        val id = (if (pre) data.lastHomeworkId else data.nextHomeworkId).toStringNotNull()
        if (id.isEmpty()) {
            ToastUtil.show(if (pre) "已经是第一份啦" else "已经是最后一份啦")
            return
        }
        val name = (if (pre) data.lastHomeworkName else data.nextHomeworkName).toStringNotNull()
        // The neighbour's id and name are combined with the old lessonId, searchKey and bizType,
        // so the filters stay the same for the next pre/next lookup.
        val old = reqBean
        reqBean = HomeworkDetailReqBean(id, name).apply {
            lessonId = old.lessonId
            searchKey = old.searchKey
            bizType = old.bizType
        }
        // Clearing the data hides the footer until the new response arrives, so repeated taps
        // cannot jump from stale neighbours.
        preAndNext = null
        updateFooter()
        loadDetail()
    }

    /**
     * 题目详情：手机为底部弹窗，平板为右侧面板
     */
    private fun showQuestion(question: HomeworkDetailBean.QuestionBean) {
        // Ignored until a homework is loaded.
        val bean = homeworkDetailBean ?: return
        if (isTabletPanel) {
            if (!questionPanelConfigured) {
                questionPanelConfigured = true
                binding.questionDetailPanel.configure(
                    this,
                    onRequestClose = { binding.questionDetailPanel.visibility = View.GONE },
                    showAnswerEvaluation = true,
                    isPaperHomework = true
                )
            }
            binding.questionDetailPanel.visibility = View.VISIBLE
            binding.questionDetailPanel.showQuestion(bean, question)
            // Keeps the header's selected number and the paper highlight in step with the panel.
            questionResultView?.selectQuestion(question.questionId)
            highlightQuestion(question, true)
        } else {
            // A single dialog instance is created lazily and reused for every question.
            val dialog = bottomSeqDialog ?: BottomSeqDialog().also { bottomSeqDialog = it }
            dialog.showDialog(supportFragmentManager, bean, question)
        }
    }

    /**
     * 纸面滚动到题目所在位置并高亮
     */
    private fun highlightQuestion(question: HomeworkDetailBean.QuestionBean, show: Boolean) {
        // When hiding, a fresh QuestionBean replaces the selection on every page instead of the
        // clicked question.
        val selected = if (show) question else HomeworkDetailBean.QuestionBean()
        binding.dotScrollView.dotPageViewHashMap.values.forEach { page: DotPageView ->
            page.changeClickItem(selected)
        }
        if (show) {
            binding.dotScrollView.scrollToQuestion(question)
        }
    }

    private fun showBindNumberDialog(bean: HomeworkDetailBean) {
        // Example: homeworkNoLength "6" requires 6 digits; null, "abc" or "0" falls back to 4.
        val verifyCount = bean.overPrintProperties?.homeworkNoLength?.toIntOrNull()?.takeIf { it > 0 } ?: 4
        // The number is bound against the first page's resourceNo, or an empty string when there
        // is none.
        val page = bean.pageList.firstOrNull()?.resourceNo.toStringNotNull()
        HomeworkNumberDialog(this, verifyCount) { no ->
            mViewModel.bindHomeworkNo(no, page)
        }.show()
    }

    /**
     * 提交作业
     */
    fun showSubmitDialog() {
        // Prefers the id in the loaded bean and falls back to the request id when that is empty.
        val homeworkId = homeworkDetailBean?.base?.id.toStringNotNull().ifEmpty { reqBean.homeworkId }
        CommonDialog.Builder(mActivity)
            .setTitle("提交作业")
            .setContent("提交后将不能再修改作答，确定提交吗？")
            .setDoubleButton("取消", "提交", object : CommonDialog.DoubleClickListener {
                override fun onLeftClick(isChecked: Boolean) {
                }

                override fun onRightClick(isChecked: Boolean) {
                    // The result comes back through submitResultLiveData in createObserver.
                    mViewModel.submitHomework(homeworkId)
                }
            })
            .create()
            .show()
    }

    /**
     * 报告区块：报告（纸面 + 统计 + 题号）、教师评价、答案墙
     */
    fun showLandscapeReportSection(section: HomeworkReportSection) {
        val bean = homeworkDetailBean
        // The teacher section is available only when the appraisal content is non-empty; a null
        // bean counts as empty.
        val showTeacher = bean?.appraise?.appraiseInfo?.content.isNullOrEmpty().not()
        val showWall = !isTestReport
        // Sections that are not available fall back to REPORT. Example: WALL asked for in a test
        // report becomes REPORT.
        currentSection = when {
            section == HomeworkReportSection.TEACHER && !showTeacher -> HomeworkReportSection.REPORT
            section == HomeworkReportSection.WALL && !showWall -> HomeworkReportSection.REPORT
            else -> section
        }
        if (isTabletPanel) {
            binding.reportStatsView.isVisible = currentSection == HomeworkReportSection.REPORT
            binding.reportHeaderContainer.isVisible = currentSection == HomeworkReportSection.REPORT
            binding.reportTeacherContainer.isVisible = currentSection == HomeworkReportSection.TEACHER
            binding.tvReportTeacherContent.isVisible = currentSection == HomeworkReportSection.TEACHER
            binding.llContentWall.isVisible = currentSection == HomeworkReportSection.WALL
            binding.reportTabsView.render(showTeacher, showWall, currentSection)
            // Leaving the report section closes the question panel, which belongs to the report
            // view.
            if (currentSection != HomeworkReportSection.REPORT) {
                binding.questionDetailPanel.visibility = View.GONE
            }
        } else {
            // On phones the wall and the paper content swap visibility, and the indicator moves to
            // index 1 for the wall and 0 otherwise.
            binding.llContentWall.isVisible = currentSection == HomeworkReportSection.WALL
            binding.llContent.isVisible = currentSection != HomeworkReportSection.WALL
            tabHelper.handlePageSelected(if (currentSection == HomeworkReportSection.WALL) 1 else 0)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.questionDetailPanel.refreshVariantTrainAfterResume()
    }

    override fun onDestroy() {
        binding.questionDetailPanel.release()
        super.onDestroy()
    }

    companion object {
        /**
         * Intent keys read by readIntent; a routed open can use the id/name/question keys instead
         * of the serialized bean.
         */
        const val EXTRA_REQ_BEAN = "reqBean"
        const val EXTRA_HOMEWORK_ID = "homeworkId"
        const val EXTRA_HOMEWORK_NAME = "homeworkName"
        const val EXTRA_QUESTION_ID = "questionId"
        const val EXTRA_TEST_REPORT = "isTestReport"

        /**
         * Opens a normal, submittable report with only the request bean.
         */
        fun launch(context: Context, req: HomeworkDetailReqBean) {
            val intent = Intent(context, HomeworkDetailActivity::class.java)
            intent.putExtra(EXTRA_REQ_BEAN, req)
            context.startActivity(intent)
        }

        /**
         * 测验原卷：只读打开
         */
        fun launch4TestReport(context: Context, req: HomeworkDetailReqBean) {
            val intent = Intent(context, HomeworkDetailActivity::class.java)
            intent.putExtra(EXTRA_REQ_BEAN, req)
            intent.putExtra(EXTRA_TEST_REPORT, true)
            context.startActivity(intent)
        }
    }
}
