/*
 * Runs a tablet study dashboard with subject tabs, a wrong-question card, a weak-topic card, a
 * pending-homework card and question/share shortcuts. initView wires the clicks and starts
 * loadDashboard, which waits for the school year and then asks the view model for lessons and
 * pending homework; the LiveData observers in createObserver render each reply. The lessons list
 * and selectedLessonId are the shared state: renderLessons, syncSelectedLesson and tab taps all
 * rebuild the tab strip from them and end in selectLesson, which caches the lesson and requests
 * its study overview. LiveBus events from other pages can reload data or move the selection, and a
 * tab tap posts the new subject back out.
 */
package cn.com.dratavo.b_module_main.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.resolveHorizontalSwipeConflict
import cn.com.dratavo.a_common.app.help.SchoolYearHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListBean
import cn.com.dratavo.a_common.data.model.bean.WeakTopicBean
import cn.com.dratavo.a_common.data.model.bean.WeakTopicResult
import cn.com.dratavo.a_common.data.model.bean.WrongOverview
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import cn.com.dratavo.b_module_main.R
import cn.com.dratavo.b_module_main.databinding.FragmentTabletStudyBinding
import cn.com.dratavo.b_module_main.viewmodel.VmTabletStudy
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskListActivity
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainActivity
import cn.com.dratavo.b_module_wrongquestion.ui.weak.WeakMainActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongMainActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils

import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.util.toStringOrZero
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class TabletStudyFragment : BaseBindingFragment<VmTabletStudy, FragmentTabletStudyBinding>(FragmentTabletStudyBinding::inflate) {

    /**
     * Last lesson list from a successful reply; a failed reply resets it to empty, which makes
     * renderLessons show the placeholder tab.
     */
    private var lessons: List<LessonBean> = emptyList()
    /**
     * Id of the highlighted tab, or empty when nothing is selected. It outlives reloads, so
     * renderLessons keeps the same tab when that lesson is still in the new list.
     */
    private var selectedLessonId: String = ""
    /**
     * Tells onResume whether it is seeing the first resume after initView or a later return to
     * this page.
     */
    private var hasResumedOnce = false

    override fun initView(savedInstanceState: Bundle?) {
        // Reset here because initView runs each time the view is built, and the first resume after
        // it must not load the data a second time.
        hasResumedOnce = false
        binding.swipeRefresh.setColorSchemeResources(R.color.color_38C3A1)
        // Reloads homework and the current lesson's overview but not the lesson list. Each
        // observer clears the spinner, so the first reply to arrive hides it.
        binding.swipeRefresh.setOnRefreshListener {
            refreshDashboardData()
        }

        binding.hsvSubjects.resolveHorizontalSwipeConflict()

        // The card body and the "all" label both use the grade-wide index; each row passes its own
        // index, which openWrong looks up in StudyHelper.filterTimeValue.
        binding.cardWrong.root.setOnClickListenerNoRepeat {
            openWrong(StudyHelper.TIME_INDEX_GRADE)
        }
        binding.cardWrong.tvAllWrong.setOnClickListenerNoRepeat { openWrong(StudyHelper.TIME_INDEX_GRADE) }
        binding.cardWrong.clWrongToday.setOnClickListenerNoRepeat { openWrong(StudyHelper.TIME_INDEX_1) }
        binding.cardWrong.clWrongWeek.setOnClickListenerNoRepeat { openWrong(StudyHelper.TIME_INDEX_7) }
        binding.cardWrong.clWrongMonth.setOnClickListenerNoRepeat { openWrong(StudyHelper.TIME_INDEX_30) }

        binding.clWeakCard.tvMoreWeak.setOnClickListenerNoRepeat {
            WeakMainActivity.launch(mActivity)
        }
        // Switches the tablet main page to its homework tab
        binding.clPendingCard.tvPendingMore.setOnClickListenerNoRepeat {
            LiveBus.get().postEvent("tablet_main_tab_select", 2)
        }

        binding.clActions.cardQuestion.setOnClickListenerNoRepeat {
            AskListActivity.launch(mActivity)
            // Marks question messages read and hides the badge at once, so it stays hidden before
            // a new overview arrives.
            mViewModel.readQuestionMessage()
            binding.clActions.tvQuestionBadge.visibility = View.GONE
        }
        binding.clActions.cardShare.setOnClickListenerNoRepeat {
            ARouter.getInstance().build("/mine/WeiKeShareActivity").navigation()
            mViewModel.readShareMessage()
            binding.clActions.tvShareBadge.visibility = View.GONE
        }

        loadDashboard()
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows initView, which already loads the data
        if (hasResumedOnce) {
            // Later resumes, such as returning from a detail screen, refresh homework and the
            // selected lesson's overview; the lesson list is kept.
            refreshDashboardData()
        } else {
            hasResumedOnce = true
        }
    }

    private fun loadDashboard() {
        // Lessons and homework are requested only after the school-year callback. The callback can
        // arrive after the view is gone, so a null binding ends it.
        SchoolYearHelper.reqSchoolYear(object : SchoolYearHelper.Callback {
            override fun onResult() {
                if (bindingOrNull == null) {
                    return
                }
                mViewModel.getLessonList()
                mViewModel.getPendingHomework()
            }
        })
    }

    /**
     * With no lesson selected, for example when the list is empty, only homework is reloaded.
     */
    private fun refreshDashboardData() {
        mViewModel.getPendingHomework()
        val lesson = currentLesson()
        if (lesson != null) {
            mViewModel.getStudyOverview(lesson)
        }
    }

    override fun createObserver() {
        mViewModel.lessonListLiveData.observe(viewLifecycleOwner) { response ->
            bindingOrNull?.swipeRefresh?.isRefreshing = false
            // A failure is rendered like an empty list: placeholder tab, empty cards and a hidden
            // question card.
            lessons = if (response.isSuccess) response.result else emptyList()
            renderLessons()
        }

        mViewModel.wrongOverviewLiveData.observe(viewLifecycleOwner) { response ->
            bindingOrNull?.swipeRefresh?.isRefreshing = false
            // A null overview resets the card to dashes and zero progress and hides both badges.
            renderWrongOverview(if (response.isSuccess) response.result else null)
        }
        mViewModel.weakTopicLiveData.observe(viewLifecycleOwner) { response ->
            bindingOrNull?.swipeRefresh?.isRefreshing = false
            renderWeakTopics(if (response.isSuccess) response.result else null)
        }
        mViewModel.homeworkListLiveData.observe(viewLifecycleOwner) { response ->
            bindingOrNull?.swipeRefresh?.isRefreshing = false
            if (response.isSuccess) {
                // recordCount is the full total for the title, while the rows come from the
                // returned page; on failure the count falls back to the default 0.
                renderPendingHomework(response.result.data, response.result.recordCount)
            } else {
                renderPendingHomework(emptyList())
            }
        }

        // A school-year change repeats the whole load, including the lesson list.
        LiveBus.get().subscribe("top_subject_refresh_when_year_change", Boolean::class.java).observe(viewLifecycleOwner) {
            if (it == true) {
                loadDashboard()
            }
        }
        // When a tab tap posts this event and it comes back, the id already equals
        // selectedLessonId, so the check keeps it from being handled a second time.
        LiveBus.get().subscribe("top_subject_statist", LessonBean::class.java).observe(viewLifecycleOwner) { lesson ->
            if (lesson != null && lesson.lessonId != selectedLessonId) {
                syncSelectedLesson(lesson)
            }
        }
        LiveBus.get().subscribe("homework_list_refresh", Boolean::class.java).observe(viewLifecycleOwner) {
            if (it == true) {
                mViewModel.getPendingHomework()
            }
        }
        // Only the overview of the current lesson is reloaded; nothing happens when no lesson is
        // selected.
        LiveBus.get().subscribe("wrong_report_refer", Boolean::class.java).observe(viewLifecycleOwner) {
            if (it == true) {
                currentLesson()?.let { lesson -> mViewModel.getStudyOverview(lesson) }
            }
        }
        // Settings can change StudyHelper.canUseAsk, which decides whether the question card is
        // shown.
        LiveBus.get().subscribe("common_setting_info_refresh", Boolean::class.java).observe(viewLifecycleOwner) {
            if (it == true) {
                refreshQuestionCardVisibility()
            }
        }
    }

    /**
     * Picks the tab in this order: the current in-memory selection, then the cached lesson, then
     * the first lesson. Example: with lessons [A, B, C], an empty selection and B cached, B is
     * chosen. selectLesson gets false here, so a reload never broadcasts the subject.
     */
    private fun renderLessons() {
        val binding = bindingOrNull ?: return
        binding.llSubjects.removeAllViews()
        if (lessons.isEmpty()) {
            selectedLessonId = ""
            // A lesson that carries only a name, shown selected and with no click handler, as the
            // empty state.
            addLessonView(LessonBean(lessonName = "暂无学科"), selected = true, clickable = false)
            updateQuestionCardVisibility(false)
            renderWrongOverview(null)
            renderWeakTopics(null)
            return
        }

        // Read before selectedLessonId is overwritten, so the cache is only a fallback when the
        // previous selection has disappeared.
        val cachedLessonId = CacheUtil.getStudyLessonBean().lessonId
        val lesson = lessons.firstOrNull { it.lessonId == selectedLessonId }
            ?: lessons.firstOrNull { it.lessonId == cachedLessonId }
            ?: lessons.first()
        selectedLessonId = lesson.lessonId
        lessons.forEach { item ->
            addLessonView(item, item.lessonId == selectedLessonId, clickable = true)
        }
        scrollToSelectedLesson()
        selectLesson(lesson, false)
    }

    /**
     * Applies a subject chosen on another page. If lessons have not arrived yet, only the id is
     * stored, and renderLessons selects it when the list lands. Ids that are not in the list are
     * ignored.
     */
    private fun syncSelectedLesson(lesson: LessonBean) {
        if (lessons.isEmpty()) {
            selectedLessonId = lesson.lessonId
            return
        }
        val matched = lessons.firstOrNull { it.lessonId == lesson.lessonId } ?: return
        selectedLessonId = matched.lessonId
        // Tabs get their selected styling only when they are inflated, so the whole strip is
        // rebuilt to move the highlight.
        bindingOrNull?.llSubjects?.removeAllViews()
        lessons.forEach { item ->
            addLessonView(item, item.lessonId == selectedLessonId, clickable = true)
        }
        scrollToSelectedLesson()
        selectLesson(matched, false)
    }

    /**
     * Centres the selected tab. The index in lessons matches the child index because tabs are
     * added in list order; the placeholder case returns early because lessons is empty.
     */
    private fun scrollToSelectedLesson() {
        val binding = bindingOrNull ?: return
        val selectedIndex = lessons.indexOfFirst { it.lessonId == selectedLessonId }
        if (selectedIndex < 0) {
            return
        }
        // Posted so the scroll runs after layout, when child.left and the widths are measured.
        binding.hsvSubjects.post {
            val child = binding.llSubjects.getChildAt(selectedIndex) ?: return@post
            // Example: child.left 600, child width 100 and a 500-wide strip give 600 - (500 - 100)
            // / 2 = 400. Tabs near the start produce negative values, which are clamped to 0.
            val targetX = child.left - (binding.hsvSubjects.width - child.width) / 2
            binding.hsvSubjects.smoothScrollTo(targetX.coerceAtLeast(0), 0)
        }
    }

    private fun addLessonView(lesson: LessonBean, selected: Boolean, clickable: Boolean) {
        val binding = bindingOrNull ?: return
        val itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_tablet_subject, binding.llSubjects, false)
        val tvSubjectName = itemView.findViewById<TextView>(R.id.tv_subject_name)
        val viewSubjectIndicator = itemView.findViewById<View>(R.id.view_subject_indicator)

        tvSubjectName.text = lesson.lessonName
        tvSubjectName.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        viewSubjectIndicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE

        if (clickable) {
            // The listener captures this lesson. It rebuilds every tab, this one included, and is
            // the only path that passes true so other pages are told.
            itemView.setOnClickListenerNoRepeat {
                selectedLessonId = lesson.lessonId
                binding.llSubjects.removeAllViews()
                lessons.forEach { item ->
                    addLessonView(item, item.lessonId == selectedLessonId, clickable = true)
                }
                scrollToSelectedLesson()
                selectLesson(lesson, true)
            }
        }
        binding.llSubjects.addView(itemView)
    }

    /**
     * Saving to CacheUtil supplies the fallback that renderLessons uses on the next load. The
     * visibility refresh must come after selectedLessonId is set, because it reads currentLesson.
     */
    private fun selectLesson(lesson: LessonBean, notifyOtherPages: Boolean) {
        CacheUtil.saveStudyLessonBean(lesson)
        refreshQuestionCardVisibility()
        if (notifyOtherPages) {
            LiveBus.get().postEvent("top_subject_statist", lesson)
        }
        mViewModel.getStudyOverview(lesson)
    }

    /**
     * Null when the list is empty or the stored id is not in it, as after a sync that arrived
     * before lessons loaded.
     */
    private fun currentLesson(): LessonBean? {
        return lessons.firstOrNull { it.lessonId == selectedLessonId }
    }

    private fun renderWrongOverview(overview: WrongOverview?) {
        val binding = bindingOrNull ?: return
        val wrongCard = binding.cardWrong
        val actionCard = binding.clActions
        if (overview == null) {
            wrongCard.tvAllWrong.text = "全部错题(0题)"
            wrongCard.tvWrongToday.text = "--"
            wrongCard.tvWrongWeek.text = "--"
            wrongCard.tvWrongMonth.text = "--"
            wrongCard.tvReviseProgress.text = "--"
            wrongCard.pbReviseProgress.progress = 0
            actionCard.tvQuestionBadge.setBadge(0)
            actionCard.tvShareBadge.setBadge(0)
            return
        }

        wrongCard.tvAllWrong.text = "全部错题(${overview.wrongNum.toIntOrZero()}题)"
        wrongCard.tvWrongToday.text = overview.dayCreate.toStringOrZero()
        wrongCard.tvWrongWeek.text = overview.weekCreate.toStringOrZero()
        wrongCard.tvWrongMonth.text = overview.monthCreate.toStringOrZero()

        // Shows the formatted rate followed by "%"; the colour and 13dp size follow the "%"
        // append, so they style that sign.
        SpanUtils.with(wrongCard.tvReviseProgress)
            .append(overview.reviseRate.toStringOrZero().formatScore())
            .append("%")
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_808080))
            .setFontSize(SizeUtils.dp2px(13f))
            .create()
        // The progress value is truncated, not rounded: a rate of "45.8" gives 45.
        wrongCard.pbReviseProgress.progress = overview.reviseRate.toFloatOrZero().toInt()
        actionCard.tvQuestionBadge.setBadge(overview.answerMsgNum.toIntOrZero())
        actionCard.tvShareBadge.setBadge(overview.shareMsgNum.toIntOrZero())
    }

    private fun refreshQuestionCardVisibility() {
        updateQuestionCardVisibility(currentLesson() != null && StudyHelper.canUseAsk())
    }

    /**
     * With the question card gone, the share card switches to the large background images and
     * wider margins (dp_60 instead of dp_18 and dp_12). The params are assigned back so the views
     * pick up the new margins.
     */
    private fun updateQuestionCardVisibility(show: Boolean) {
        val actionCard = bindingOrNull?.clActions ?: return
        actionCard.cardQuestion.visibility = if (show) View.VISIBLE else View.GONE
        actionCard.ivShareBackgroundRight.setImageResource(
            if (show) R.mipmap.bg_tablet_share_top_right else R.mipmap.bg_tablet_share_large_right
        )
        actionCard.ivShareBackgroundBottomLeft.setImageResource(
            if (show) R.mipmap.bg_tablet_share_bottom_left else R.mipmap.bg_tablet_share_large_bottom_left
        )
        val shareTitleParams = actionCard.tvShareTitle.layoutParams as ConstraintLayout.LayoutParams
        shareTitleParams.setMarginStart(
            resources.getDimensionPixelSize(if (show) R.dimen.dp_18 else R.dimen.dp_60)
        )
        actionCard.tvShareTitle.layoutParams = shareTitleParams
        val shareIconParams = actionCard.ivShare.layoutParams as ConstraintLayout.LayoutParams
        shareIconParams.marginEnd =
            resources.getDimensionPixelSize(if (show) R.dimen.dp_12 else R.dimen.dp_60)
        actionCard.ivShare.layoutParams = shareIconParams
    }

    private fun renderWeakTopics(result: WeakTopicResult?) {
        val weakCard = bindingOrNull?.clWeakCard ?: return
        val topics = result?.pageHolder?.data.orEmpty()
        // The headline count adds the bad and normal totals, for example 3 + 4 = 7, no matter how
        // many topics the page holds.
        val weakCount = result?.badTopicNumber.toIntOrZero() + result?.normalTopicNumber.toIntOrZero()
        weakCard.tvWeakTips.text = "掌握很差/一般的知识点：${weakCount}个"
        weakCard.llWeakTopics.removeAllViews()
        weakCard.clWeakEmpty.visibility = if (topics.isEmpty()) View.VISIBLE else View.GONE
        // The no-support note appears only when topics exist and both the school-level and
        // lesson-level settings hold.
        weakCard.tvWeakNoSupport.visibility =
            if (SettingConfig.hasWeakExercise4School() && SettingConfig.noSupportWeakExercise4Lesson() && topics.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // At most three rows, with a divider under every row except the last: with three topics,
        // rows 0 and 1 get one.
        topics.take(3).forEachIndexed { index, topic ->
            addWeakTopic(topic, showDivider = index < topics.take(3).lastIndex)
        }
    }

    private fun addWeakTopic(topic: WeakTopicBean, showDivider: Boolean) {
        val weakCard = bindingOrNull?.clWeakCard ?: return
        val itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_tablet_weak_topic, weakCard.llWeakTopics, false)
        itemView.findViewById<View>(R.id.line).visibility = if (showDivider) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tv_topic_name).text = topic.topicName
        itemView.findViewById<TextView>(R.id.tv_topic_status).text = StudyHelper.getMasterTipStr(topic.masteryValue)
        itemView.findViewById<ImageView>(R.id.iv_topic_status).setImageResource(StudyHelper.getMasterLabel(topic.masteryValue))
        // The action label and the click target both follow hasWeakExercise: practice on this
        // topic id, or else the weak-topic main page.
        itemView.findViewById<TextView>(R.id.tv_topic_action).visibility =
            if (SettingConfig.hasWeakExercise()) View.VISIBLE else View.GONE
        itemView.setOnClickListenerNoRepeat {
            if (SettingConfig.hasWeakExercise()) {
                TrainActivity.launchWeakTrain(mActivity, topic.topicId)
            } else {
                WeakMainActivity.launch(mActivity)
            }
        }
        weakCard.llWeakTopics.addView(itemView)
    }

    /**
     * Shows at most ten rows. The "more" link appears only when the total is above ten, so 12
     * pending gives ten rows plus the link. Rows are rebuilt on every call.
     */
    private fun renderPendingHomework(pending: List<HomeWorkListBean>, count: Int = 0) {
        val pendingCard = bindingOrNull?.clPendingCard ?: return
        pendingCard.tvPendingTitle.text = "待完成作业 ${count.toStringOrZero()}"
        pendingCard.llPendingHomework.removeAllViews()
        pendingCard.clPendingEmpty.visibility = if (pending.isEmpty()) View.VISIBLE else View.GONE
        pendingCard.tvPendingEmpty.visibility = if (pending.isEmpty()) View.VISIBLE else View.GONE
        pendingCard.nsvPendingHomework.visibility = if (pending.isNotEmpty()) View.VISIBLE else View.GONE
        pendingCard.tvPendingMore.visibility = if (count > 10) View.VISIBLE else View.GONE

        pending.take(10).forEach { homework ->
            val itemView = LayoutInflater.from(mActivity)
                .inflate(R.layout.item_tablet_pending_homework, pendingCard.llPendingHomework, false)
            itemView.findViewById<TextView>(R.id.tv_lesson_name).text =
                homework.lessonName.ifEmpty { "作业" }
            itemView.findViewById<TextView>(R.id.tv_homework_name).text = homework.name
            // Order matters: an unsubmitted status wins even when the review status is also 1, and
            // anything left over shows as awaiting marking.
            itemView.findViewById<TextView>(R.id.tv_homework_status).text = when {
                homework.submitStatus == "0" -> "待提交"
                homework.reviewStatus == 1 -> "待订正"
                else -> "待批阅"
            }
            itemView.setOnClickListenerNoRepeat {
                HomeworkDetailActivity.launch(
                    mActivity,
                    HomeworkDetailReqBean(
                        homework.id.toStringNotNull(),
                        homework.name.toStringNotNull()
                    ).apply {
                        lessonId = homework.lessonId.toStringNotNull()
                        bizType = homework.bizType.toStringNotNull()
                    }
                )
            }
            pendingCard.llPendingHomework.addView(itemView)
        }
    }

    /**
     * Does nothing without a selected lesson, which includes the placeholder state. Otherwise it
     * stores the chosen time filter value in CacheUtil before launching the wrong-question page.
     */
    private fun openWrong(timeIndex: Int) {
        if (selectedLessonId.isEmpty()) {
            return
        }
        CacheUtil.setWrongTimeFilter(StudyHelper.filterTimeValue[timeIndex])
        WrongMainActivity.launch(mActivity)
    }

    /**
     * Counts of zero or less hide the badge, and counts above 99 show "99+": 150 gives "99+",
     * while 42 gives "42".
     */
    private fun TextView.setBadge(count: Int) {
        visibility = if (count > 0) View.VISIBLE else View.GONE
        text = if (count > 99) "99+" else count.toString()
    }
}
