/*
 * Hosts one class task, identified by a homework id in the intent extras, for answering, in-class
 * answering and report viewing. Intent extras are parsed into scene, business type and timer
 * settings, the view model loads the task detail, and the observer of that result drives the
 * header, tip, timer, submit button and answer timing. An in-class coordinator, created with this
 * activity as its callback, reports stage changes, timer updates and requests to force a submit,
 * wait, reload as a report or close, and the activity answers by re-rendering and calling the view
 * model. A ClassSplitTaskFragment in task_content renders questions and report sections and is
 * reached through the fragment manager.
 */
package cn.com.melvonex.b_module_class.ui.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ActivityTabletClassTaskBinding
import cn.com.melvonex.b_module_class.helper.ClassTaskAnswerTimeTracker
import cn.com.melvonex.b_module_class.helper.ClassTaskDotPenAutoOpenHelper
import cn.com.melvonex.b_module_class.helper.FloatHelper
import cn.com.melvonex.b_module_class.view.task.ClassTaskAfterSection
import cn.com.melvonex.b_module_class.viewmodel.VmClassTask
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.TempLogUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.media.OnlineHomeworkAudioRecorderDialog
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.config.EBookENV
import cn.com.dratavo.a_common.ebook.eventbus.EventFactory
import cn.com.dratavo.a_common.ebook.router.LockHomeHelper
import cn.com.dratavo.a_common.ui.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import me.hgj.jetpackmvvm.ext.lifecycle.KtxActivityManger
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * Reachable by router path or through launch() below, which writes the same extras that
 * applyTaskArguments reads.
 */
@Route(path = "/class/TabletClassTaskActivity")
class TabletClassTaskActivity : BaseActivity<VmClassTask>(), ClassTaskInClassCoordinator.Callback {

    /**
     * Assigned in createContentView; the dot pen helper's isHostVisible lambda also reads it.
     */
    lateinit var binding: ActivityTabletClassTaskBinding
    /**
     * Latest loaded task detail, null until the first successful load and cleared again when a
     * different task arrives in onNewIntent or a report reload is requested; while null,
     * showAfterSection, syncAnswerTiming and consumePendingForcedFinalSubmit do nothing.
     */
    var currentTask: HomeworkDetailBean? = null

    /**
     * These defaults only hold until applyTaskArguments overwrites them from the intent.
     */
    private var homeworkId: String = ""
    private var publishInfoId: String = ""
    private var taskScene: ClassTaskScene = ClassTaskScene.AFTER_CLASS_HOMEWORK
    private var businessType: ClassTaskBusinessType = ClassTaskBusinessType.ONLINE_HOMEWORK
    private var selectedAfterSection: ClassTaskAfterSection = ClassTaskAfterSection.RESULT
    /**
     * Timer mode handed to classTaskTimerView; renderClassTimer runs the timer only for 1 or 2,
     * and both values stay 0 outside the IN_CLASS_ANSWER scene.
     */
    private var countType: Int = 0
    private var countTime: Int = 0
    /**
     * Keeps repeated detail results from restarting a running timer; cleared on timer updates,
     * timer stops and task replacement.
     */
    private var hasStartedClassTimer: Boolean = false
    /**
     * Set after any nonzero submit or by markHomeworkListChanged, and consumed in finish to post
     * one list refresh event.
     */
    private var shouldRefreshHomeworkListOnFinish: Boolean = false
    /**
     * A forced final submit requested by the coordinator is held here until currentTask is loaded
     * and no media is uploading, so it can be released by whichever of those arrives last.
     */
    private var pendingForcedFinalSubmit: Boolean = false
    /**
     * Only the in-class confirmation dialog is tracked, so it can be closed when the stage turns
     * to SUBMITTING or the activity is destroyed.
     */
    private var inClassSubmitDialog: CommonDialog? = null
    /**
     * Lazy, so the coordinator is built on first use with this activity as its Callback.
     */
    private val inClassCoordinator: ClassTaskInClassCoordinator by lazy {
        ClassTaskInClassCoordinator(this)
    }
    /**
     * The lambdas read activity state each time they are called rather than capturing it at
     * construction; openDotPenBoard returns false unless the hosted fragment is a
     * ClassSplitTaskFragment that accepts the click.
     */
    private val dotPenAutoOpenHelper: ClassTaskDotPenAutoOpenHelper by lazy {
        ClassTaskDotPenAutoOpenHelper(
            taskProvider = { currentTask },
            isHostVisible = { hasWindowFocus() && binding.taskContent.isShown },
            resolveTaskUiState = mViewModel::resolveTaskUiState,
            resolveQuestionUiState = { task, question ->
                mViewModel.resolveQuestionUiState(task, question)
            },
            openDotPenBoard = { question ->
                val fragment = supportFragmentManager.findFragmentById(R.id.task_content)
                fragment is ClassSplitTaskFragment &&
                    fragment.performDotPenBoardClick(question.questionId.toStringNotNull())
            }
        )
    }
    /**
     * Created disabled; renderBackControl enables it while the coordinator blocks back, and its
     * empty handler then swallows system back presses.
     */
    private val inClassBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = Unit
    }
    /**
     * Updated through onSystemCameraPageVisibilityChanged; when true, onRelatedPagesCloseRequested
     * relaunches this activity so it comes back on top.
     */
    private var systemCameraPageVisible: Boolean = false

    override fun createContentView(): View {
        binding = ActivityTabletClassTaskBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without a homework id the page finishes before any listener, fragment or coordinator is
        // set up.
        if (!applyTaskArguments(intent)) {
            finish()
            return
        }
        if (finishIfClassTaskTerminated()) {
            return
        }

        // Registering here ties the dot pen helper to this activity's lifecycle events.
        lifecycle.addObserver(dotPenAutoOpenHelper)
        onBackPressedDispatcher.addCallback(this, inClassBackCallback)

        // The return button is ignored while the coordinator blocks back, matching the hidden
        // state set in renderBackControl.
        binding.ivReturn.setOnClickListenerNoRepeat {
            if (!inClassCoordinator.isBackBlocked) finish()
        }
        // Submit starts disabled at half alpha until a detail result shows that something editable
        // exists.
        binding.tvSubmit.isEnabled = false
        binding.tvSubmit.alpha = 0.5f
        binding.tvSubmit.setOnClickListenerNoRepeat { showSubmitDialog() }
        binding.reportTabsView.setOnSectionSelectedListener { showAfterSection(it) }

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment. commitNow makes it findable by findFragmentById immediately.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.task_content, ClassSplitTaskFragment.newInstance())
                .commitNow()
        }

        // Submitted is passed as false because nothing has loaded yet; the observer later syncs
        // the real state with syncSubmittedState.
        inClassCoordinator.start()
        inClassCoordinator.bind(
            enabled = taskScene.isInClass,
            submitted = false,
            countType = countType,
            countTime = countTime,
            businessType = businessType
        )
        // Run after bind so the return button and back callback reflect the coordinator's blocking
        // state for this scene.
        renderBackControl()
        // Stays visible until the detail observer calls showSuccess.
        binding.progressLoading.showLoading()
        loadTaskDetail()
    }

    /**
     * The previous identity is captured before applyTaskArguments overwrites the fields, so it can
     * be compared afterwards.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val newIntent = intent ?: return
        val previousHomeworkId = homeworkId
        val previousPublishInfoId = publishInfoId
        val previousScene = taskScene
        val previousBusinessType = businessType
        // An intent without a homework id is ignored and the old intent stays current.
        if (!applyTaskArguments(newIntent)) return
        setIntent(newIntent)
        if (finishIfClassTaskTerminated()) return

        // When all four keys match, only the timer settings are pushed; a relaunch from
        // onRelatedPagesCloseRequested copies the current intent and so takes this path.
        if (
            previousHomeworkId == homeworkId &&
            previousPublishInfoId == publishInfoId &&
            previousScene == taskScene &&
            previousBusinessType == businessType
        ) {
            inClassCoordinator.updateTimer(countType, countTime)
            return
        }

        // A different task resets per-task state in the same shape as initView, then reloads.
        inClassCoordinator.onTaskReplaced()
        currentTask = null
        selectedAfterSection = ClassTaskAfterSection.RESULT
        hasStartedClassTimer = false
        pendingForcedFinalSubmit = false
        binding.classTaskTimerView.stop()
        renderInClassWaitingState(false)
        binding.progressLoading.showLoading()
        binding.tvSubmit.isEnabled = false
        binding.tvSubmit.alpha = 0.5f
        inClassCoordinator.bind(taskScene.isInClass, false, countType, countTime, businessType)
        renderBackControl()
        loadTaskDetail()
    }

    /**
     * Returns true only for in-class scenes once EBookENV reports a terminal signal, unlocking
     * LockHomeHelper before finishing; callers must stop work when it returns true.
     */
    private fun finishIfClassTaskTerminated(): Boolean {
        if (!taskScene.isInClass || !EBookENV.hasClassTaskTerminalReceived()) return false
        LockHomeHelper.unlock()
        finish()
        return true
    }

    /**
     * Returns false without touching any field when the homework id is empty; otherwise overwrites
     * id, scene, business type, publish id and timer fields. A missing command key falls back to
     * the ONLINE_HOMEWORK key.
     */
    private fun applyTaskArguments(intent: Intent): Boolean {
        val parsedHomeworkId = intent.getStringExtra("extra_homework_id").toStringNotNull()
        if (parsedHomeworkId.isEmpty()) return false
        homeworkId = parsedHomeworkId
        taskScene = ClassTaskScene.fromIntent(intent)
        businessType = ClassTaskBusinessType.fromCommandKey(
            intent.getIntExtra(
                "extra_command_key",
                ClassTaskBusinessType.ONLINE_HOMEWORK.publishCommandKey
            )
        )
        publishInfoId = intent.getStringExtra("extra_publish_info_id").toStringNotNull()
        TempLogUtil.debug(
            "【课堂任务报告模式】入口参数：homeworkId=$homeworkId, publishInfoId=$publishInfoId, " +
                "scene=$taskScene, businessType=$businessType, usesLegacyDetail=${businessType.usesLegacyDetail}"
        )

        // Only IN_CLASS_ANSWER reads the timer extras and records the command key in
        // padCurrentState, which onDestroy resets only if it still holds this key; every other
        // scene gets 0 and 0, which renderClassTimer treats as no timer.
        if (taskScene == ClassTaskScene.IN_CLASS_ANSWER) {
            countType = intent.getIntExtra("extra_count_type", 0)
            countTime = intent.getIntExtra("extra_count_time", 0)
            EBookENV.padCurrentState = businessType.publishCommandKey
        } else {
            countType = 0
            countTime = 0
        }
        // Scene and business type reach the view model before any loadTaskDetail call.
        mViewModel.configureTaskSession(taskScene, businessType)
        return true
    }

    /**
     * The result comes back through taskDetailLiveData in createObserver.
     */
    private fun loadTaskDetail() {
        mViewModel.loadTaskDetail(homeworkId, publishInfoId)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.taskDetailLiveData.observe(this) { resultState ->
            binding.progressLoading.showSuccess()
            val response = resultState.result
            // Content stays hidden while the coordinator is in its waiting stage.
            binding.taskContent.isVisible = !inClassCoordinator.isWaitingStage
            if (resultState.isSuccess && response != null) {
                currentTask = response
                // Answer states are initialized first because isInClassSubmitCompleted is read
                // from the view model on the next line.
                mViewModel.initializeAnswerStates(response)
                inClassCoordinator.syncSubmittedState(mViewModel.isInClassSubmitCompleted())
                val taskUiState = mViewModel.resolveTaskUiState(response)
                renderPageHeader(response, taskUiState)
                renderTaskTip(response, taskUiState)
                if (inClassCoordinator.isWaitingStage) {
                    renderInClassWaitingState(true)
                }
                renderClassTimer()
                // Feedback-only study tasks count feedback options as questions; such a task with
                // an empty feedbackOptionList gets hasQuestion false and a disabled submit even
                // when editable.
                val hasQuestion = if (response.isFeedbackOnlyStudyTask) {
                    !response.extend?.feedbackOptionList.orEmpty().isNullOrEmpty()
                } else {
                    !response.questionList.orEmpty().isNullOrEmpty()
                }
                binding.tvSubmit.isEnabled = hasQuestion && taskUiState.taskEditable
                binding.tvSubmit.alpha = if (binding.tvSubmit.isEnabled) 1f else 0.5f
                syncAnswerTiming(response)
                // A forced final submit requested while the detail was loading goes out here.
                consumePendingForcedFinalSubmit()
            }
        }

        mViewModel.submitEvent.observe(this) { event ->
            val isFinalSubmit = event.submitStatus != 0
            // The coordinator is consulted only for in-class final submits; short-circuiting means
            // onFinalSubmitResult is not called in other cases.
            val handledAsForcedInClassFinalSubmit = taskScene.isInClass && isFinalSubmit &&
                inClassCoordinator.onFinalSubmitResult(event.isSuccess)
            if (event.isSuccess) {
                if (isFinalSubmit) {
                    ToastUtil.show("提交成功")
                }
            } else if (handledAsForcedInClassFinalSubmit) {
                showForcedSubmitFailureDialog(event.message)
            } else if (isFinalSubmit && event.responseStatus == HttpConfig.HTTP_CODE_HOMEWORK_QUESTION_UNFINISHED) {
                showQuestionUnfinishedDialog(event.message)
            } else {
                ToastUtil.show(event.message, "提交失败")
            }
            // After a failed final submit, tracking is recomputed from currentTask's editable
            // state.
            if (isFinalSubmit && !event.isSuccess) {
                syncAnswerTiming()
            }
        }

        // When uploads end, a held forced submit may be sent.
        mViewModel.mediaUploadingLiveData.observe(this) { uploading ->
            if (!uploading) {
                consumePendingForcedFinalSubmit()
            }
        }
    }

    /**
     * The fragment shows the optional report tip only in report mode outside feedback-result mode;
     * the top tip view is hidden in either mode and otherwise flagged in-class unless the stage is
     * REPORT.
     */
    private fun renderTaskTip(task: HomeworkDetailBean, taskUiState: ClassTaskUiState) {
        val shouldRenderOptionalTip = taskUiState.reportMode && !taskUiState.feedbackResultMode
        (supportFragmentManager.findFragmentById(R.id.task_content) as? ClassSplitTaskFragment)
            ?.renderReportTip(task, shouldRenderOptionalTip)
        if (taskUiState.feedbackResultMode || taskUiState.reportMode) {
            binding.taskTipView.isGone = true
        } else {
            binding.taskTipView.renderTask(
                task = task,
                isInClass = taskUiState.isInClassScene &&
                    taskUiState.inClassStage != ClassTaskInClassCoordinator.Stage.REPORT
            )
        }
    }

    private fun renderClassTimer(restart: Boolean = false) {
        // Example: a non-in-class scene has countType 0, so each call stops the timer.
        if (!inClassCoordinator.canRunTimer() || (countType != 1 && countType != 2)) {
            binding.classTaskTimerView.stop()
            return
        }

        // Started at most once per task unless restart is set, which onTimerUpdated does.
        if (!hasStartedClassTimer || restart) {
            hasStartedClassTimer = true
            binding.classTaskTimerView.start(countType, countTime, ::handleClassTimerFinished)
        }
    }

    private fun handleClassTimerFinished() {
        // A late timer callback after the coordinator stops allowing the timer does nothing.
        if (!inClassCoordinator.canRunTimer()) return
        ToastUtil.showShort("答题时间到，停止答题!")

        // 倒计时结束后，发出停止答题事件
        val event = EventFactory.produce("cn.com.melvonex.common_module.stopanswerquestion")
        EventBusUtils.post(event)
    }

    private fun renderInClassWaitingState(
        show: Boolean,
        message: String = "已提交，等待其他同学完成"
    ) {
        // Content reappears only when the panel is hidden and a task is loaded. Showing the panel
        // hides tip and submit, but hiding it does not restore them; renderPageHeader and
        // renderTaskTip do, as in the ANSWERING stage.
        binding.clTaskWaiting.isVisible = show
        binding.taskContent.isVisible = !show && currentTask != null
        if (show) {
            binding.tvTaskWaiting.text = message
            binding.taskTipView.isGone = true
            binding.tvSubmit.isGone = true
        }
    }

    /**
     * The report header switches the status bar colour and swaps the title for stats and tabs;
     * submit shows only in ANSWERING page mode.
     */
    private fun renderPageHeader(task: HomeworkDetailBean, taskUiState: ClassTaskUiState) {
        val showReport = taskUiState.showHomeworkReport
        window.statusBarColor = ContextCompat.getColor(
            this,
            if (showReport) R.color.color_E4FFF8 else R.color.white
        )
        binding.tvPageTitle.isGone = showReport
        binding.tvSubmit.isVisible = taskUiState.pageMode == ClassTaskPageMode.ANSWERING
        binding.reportStatsView.isVisible = showReport
        binding.reportTabsView.isVisible = showReport

        // Outside report mode the section always resets to RESULT.
        if (!showReport) {
            binding.tvPageTitle.text = task.base?.name.toStringNotNull()
            selectedAfterSection = ClassTaskAfterSection.RESULT
            showAfterSection(selectedAfterSection)
            return
        }

        binding.reportStatsView.renderTask(task)
        val hasTeacherTab = task.appraise?.appraiseInfo?.content.toStringNotNull().isNotEmpty()
        val hasWallTab = task.extend?.subjectiveQuestionStatus == true
        // A remembered TEACHER or WALL section falls back to RESULT when the reloaded task lacks
        // that tab; example: WALL selected but subjectiveQuestionStatus false gives RESULT.
        if (
            (selectedAfterSection == ClassTaskAfterSection.TEACHER && !hasTeacherTab) ||
            (selectedAfterSection == ClassTaskAfterSection.WALL && !hasWallTab)
        ) {
            selectedAfterSection = ClassTaskAfterSection.RESULT
        }
        showAfterSection(selectedAfterSection)
    }

    private fun showAfterSection(section: ClassTaskAfterSection) {
        // Taps on report tabs do nothing before the first task loads.
        val task = currentTask ?: return
        val taskUiState = mViewModel.resolveTaskUiState(task)
        selectedAfterSection = section
        binding.reportTabsView.render(
            showTeacher = task.appraise?.appraiseInfo?.content.toStringNotNull().isNotEmpty(),
            showWall = taskUiState.reportMode && task.extend?.subjectiveQuestionStatus == true,
            selectedSection = section
        )
        (supportFragmentManager.findFragmentById(R.id.task_content) as? ClassSplitTaskFragment)
            ?.showAfterSection(section, task)
    }

    private fun showQuestionUnfinishedDialog(message: String) {
        CommonDialog.Builder(this)
            .setTitle("题目未做完")
            .setContent(message)
            .setSingleButton("确定")
            .create()
            .show()
    }

    /**
     * Chooses between full submit (1), partial submit (2) and refusal: feedback-only tasks need a
     * grasp status, fully answered tasks submit at once, in-class tasks offer only a full submit,
     * and other tasks need at least one answer before offering partial or full.
     */
    private fun showSubmitDialog() {
        if (currentTask?.isFeedbackOnlyStudyTask == true) {
            if (!mViewModel.hasSelectedGraspStatus()) {
                ToastUtil.show("请选择掌握情况")
            } else {
                submitTask(1)
            }
            return
        }
        val hasUnanswered = mViewModel.hasUnansweredQuestion()
        if (!hasUnanswered) {
            submitTask(1)
            return
        }

        if (taskScene.isInClass) {
            showInClassSubmitDialog(
                CommonDialog.Builder(this)
                    .setTitle("确定提交答案？")
                    .setContent("未完成的题目视作错误")
                    .setDoubleButton(
                        "取消",
                        "全部提交",
                        object : CommonDialog.DoubleClickListener {
                            override fun onRightClick(selected: Boolean) {
                                submitTask(1)
                            }
                        }
                    )
                    .create()
            )
            return
        }

        val hasAnswered = mViewModel.hasAnsweredQuestion()
        if (!hasAnswered) {
            ToastUtil.show("请至少完成一道题后提交")
            return
        }

        CommonDialog.Builder(this)
            .setTitle(
                if (hasUnanswered) "题目未做完"
                else "确定提交答案？"
            )
            .setContent("点击部分提交，未完成的试题可继续提交\n点击全部提交，未完成的题目视作错误")
            .setDoubleButton(
                "部分提交",
                "全部提交",
                object : CommonDialog.DoubleClickListener {
                    override fun onLeftClick(selected: Boolean) {
                        submitTask(2)
                    }

                    override fun onRightClick(selected: Boolean) {
                        submitTask(1)
                    }
                }
            )
            .create()
            .show()
    }

    /**
     * Only one in-class dialog is shown at a time; the identity check stops a late dismiss of a
     * replaced dialog from clearing its successor.
     */
    private fun showInClassSubmitDialog(dialog: CommonDialog) {
        inClassSubmitDialog?.dismiss()
        inClassSubmitDialog = dialog
        dialog.setOnDismissListener {
            if (inClassSubmitDialog === dialog) inClassSubmitDialog = null
        }
        dialog.show()
    }

    private fun dismissInClassSubmitDialog() {
        inClassSubmitDialog?.dismiss()
        inClassSubmitDialog = null
    }

    /**
     * Tracking is enabled when a feedback-only task is editable or any question is editable; with
     * three questions and none editable it is disabled.
     */
    private fun syncAnswerTiming(task: HomeworkDetailBean? = currentTask) {
        val taskToTrack = task ?: return
        val taskUiState = mViewModel.resolveTaskUiState(taskToTrack)
        val shouldTrack = if (taskToTrack.isFeedbackOnlyStudyTask) {
            taskUiState.taskEditable
        } else {
            taskToTrack.questionList.orEmpty().any { question ->
                mViewModel.resolveQuestionUiState(taskToTrack, question).editable
            }
        }
        mViewModel.configureAnswerTiming(
            task = taskToTrack,
            enabled = shouldTrack,
            mode = ClassTaskAnswerTimeTracker.Mode.TOTAL
        )
    }

    private fun submitTask(submitStatus: Int) {
        // In-class final submits must be accepted by the coordinator; if declined, nothing is sent
        // and the refresh flag stays unchanged.
        if (taskScene.isInClass && submitStatus != 0 &&
            !inClassCoordinator.onManualFinalSubmitStarted()
        ) {
            return
        }
        mViewModel.submitTask(submitStatus)
        if (submitStatus != 0) {
            shouldRefreshHomeworkListOnFinish = true
        }
    }

    /**
     * Called from the detail observer, the upload observer and onFinalSubmitRequested; clearing
     * the flag before submitting lets only the first caller that meets all conditions send it.
     */
    private fun consumePendingForcedFinalSubmit() {
        if (pendingForcedFinalSubmit && currentTask != null && !mViewModel.hasUploadingMedia()) {
            pendingForcedFinalSubmit = false
            mViewModel.submitTask(1)
        }
    }

    /**
     * One flag both hides the return button and enables the back callback, so both exits close
     * together.
     */
    private fun renderBackControl() {
        val blocked = inClassCoordinator.isBackBlocked
        inClassBackCallback.isEnabled = blocked
        binding.ivReturn.isGone = blocked
    }

    /**
     * Not cancelable, so the user must choose report or retry, and both choices go back to the
     * coordinator.
     */
    private fun showForcedSubmitFailureDialog(message: String) {
        CommonDialog.Builder(this)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setTitle("提交失败")
            .setContent(message)
            .setDoubleButton(
                "进入报告",
                "重试",
                object : CommonDialog.DoubleClickListener {
                    override fun onLeftClick(selected: Boolean) {
                        inClassCoordinator.continueToReportAfterSubmitFailure()
                    }

                    override fun onRightClick(selected: Boolean) {
                        inClassCoordinator.retryForcedSubmit()
                    }
                }
            )
            .create()
            .show()
    }

    override fun onStageChanged(stage: ClassTaskInClassCoordinator.Stage) {
        // The view model gets the new stage before the resolveTaskUiState calls made by the
        // renders below.
        mViewModel.updateInClassStage(stage)
        renderBackControl()
        // The fragment is locked for input during SUBMITTING and WAITING.
        val locked = stage == ClassTaskInClassCoordinator.Stage.SUBMITTING ||
            stage == ClassTaskInClassCoordinator.Stage.WAITING
        (supportFragmentManager.findFragmentById(R.id.task_content) as? ClassSplitTaskFragment)
            ?.setInClassInteractionLocked(locked)
        when (stage) {
            ClassTaskInClassCoordinator.Stage.ANSWERING -> {
                renderInClassWaitingState(false)
                val task = currentTask
                if (task != null) {
                    val taskUiState = mViewModel.resolveTaskUiState(task)
                    renderPageHeader(task, taskUiState)
                    renderTaskTip(task, taskUiState)
                }
            }

            ClassTaskInClassCoordinator.Stage.SUBMITTING -> {
                // The confirmation dialog closes and submit is disabled while a submit is in
                // flight.
                dismissInClassSubmitDialog()
                binding.tvSubmit.isEnabled = false
                binding.tvSubmit.alpha = 0.5f
            }

            else -> Unit
        }
        // Runs for every stage, so timing follows editability after each change.
        syncAnswerTiming()
    }

    /**
     * New values are stored and the timer is restarted even if already running.
     */
    override fun onTimerUpdated(countType: Int, countTime: Int) {
        this.countType = countType
        this.countTime = countTime
        hasStartedClassTimer = false
        renderClassTimer(restart = true)
    }

    override fun onTimerStopped() {
        hasStartedClassTimer = false
        // The timer view is hidden only when the coordinator is waiting.
        binding.classTaskTimerView.stop(hide = inClassCoordinator.isWaitingStage)
    }

    override fun onFinalSubmitRequested() {
        // The flag is set first, so if the detail or uploads are not ready the submit waits for
        // the observers.
        pendingForcedFinalSubmit = true
        renderInClassWaitingState(true, "正在提交...")
        consumePendingForcedFinalSubmit()
    }

    override fun onWaitingRequested() {
        pendingForcedFinalSubmit = false
        renderInClassWaitingState(true)
    }

    override fun onReportRequested() {
        // The task is cleared and reloaded so the next detail result renders for the report.
        pendingForcedFinalSubmit = false
        currentTask = null
        renderInClassWaitingState(false)
        selectedAfterSection = ClassTaskAfterSection.RESULT
        binding.progressLoading.showLoading()
        loadTaskDetail()
    }

    /**
     * Closes the recorder dialog and every activity above this one; if the camera page was
     * showing, a copy of the current intent with CLEAR_TOP and SINGLE_TOP brings this instance
     * back through onNewIntent.
     */
    override fun onRelatedPagesCloseRequested() {
        OnlineHomeworkAudioRecorderDialog.dismissActive()
        KtxActivityManger.finishActivitiesAbove(this)
        if (systemCameraPageVisible) {
            val nowIntent = Intent(intent).apply {
                setClass(this@TabletClassTaskActivity, TabletClassTaskActivity::class.java)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            startActivity(nowIntent)
        }
        systemCameraPageVisible = false
        FloatHelper.setExternalClassPageVisible(false)
    }

    override fun onTaskCloseRequested() {
        // Any held forced submit is dropped before closing.
        pendingForcedFinalSubmit = false
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Answer timing is active only between onStart and onStop.
        mViewModel.setAnswerTimingHostActive(true)
        syncAnswerTiming()
    }

    override fun onStop() {
        mViewModel.setAnswerTimingHostActive(false)
        super.onStop()
    }

    override fun onDestroy() {
        dismissInClassSubmitDialog()
        binding.classTaskTimerView.stop()
        inClassCoordinator.stop()
        // padCurrentState is reset only when really finishing and only if it still holds this
        // page's key, so another page's state is not overwritten.
        if (isFinishing && taskScene == ClassTaskScene.IN_CLASS_ANSWER &&
            EBookENV.padCurrentState == businessType.publishCommandKey
        ) {
            EBookENV.padCurrentState = 40000
        }
        super.onDestroy()
    }

    /**
     * Lets module code request the list refresh on finish without a submit.
     */
    internal fun markHomeworkListChanged() {
        shouldRefreshHomeworkListOnFinish = true
    }

    internal fun onSystemCameraPageVisibilityChanged(visible: Boolean) {
        systemCameraPageVisible = visible
    }

    override fun finish() {
        // Temporary answers are saved on every finish path, including the return button and
        // coordinator close.
        mViewModel.saveTemporaryBeforePageFinish()
        if (shouldRefreshHomeworkListOnFinish) {
            shouldRefreshHomeworkListOnFinish = false
            LiveBus.get().postEvent("homework_list_refresh_after_submit", true)
        }
        super.finish()
    }

    /**
     * Content comes from createContentView, not a layout id.
     */
    override fun layoutId() = 0

    companion object {
        /**
         * Writes the extras applyTaskArguments reads; countType and countTime are read only for
         * the IN_CLASS_ANSWER scene.
         */
        fun launch(
            context: Context,
            homeworkId: String,
            scene: ClassTaskScene,
            businessType: ClassTaskBusinessType = ClassTaskBusinessType.ONLINE_HOMEWORK,
            publishInfoId: String = "",
            countType: Int = 0,
            countTime: Int = 0
        ) {
            val intent = Intent(context, TabletClassTaskActivity::class.java).apply {
                putExtra("extra_homework_id", homeworkId)
                putExtra("extra_task_scene", scene.routerValue)
                putExtra("extra_command_key", businessType.publishCommandKey)
                putExtra("extra_publish_info_id", publishInfoId)
                putExtra("extra_count_type", countType)
                putExtra("extra_count_time", countTime)
            }
            context.startActivity(intent)
        }
    }
}
