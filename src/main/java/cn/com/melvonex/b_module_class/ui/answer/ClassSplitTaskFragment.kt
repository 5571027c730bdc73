/*
 * Shows a class task as a question paper beside either an answer card or a mastery-feedback panel,
 * driven by the activity-scoped VmClassTask. Each successful taskDetailLiveData result closes any
 * open question detail, seeds answer states in the view model and renders both panels; a failure
 * hides the content and shows the error text. Answer-card callbacks send edits back to the view
 * model and open either a question detail overlay, with an animated scrim and a Back callback
 * enabled only while it is shown, or a revision activity whose OK result triggers a reload. The
 * host activity calls the public methods to switch after-sections, lock interaction, show the
 * report tip and forward dot-pen clicks.
 */
package cn.com.melvonex.b_module_class.ui.answer

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.FragmentClassSplitTaskBinding
import cn.com.melvonex.b_module_class.helper.FloatHelper
import cn.com.melvonex.b_module_class.view.task.ClassTaskAfterSection
import cn.com.melvonex.b_module_class.view.task.ClassTaskAnswerActions
import cn.com.melvonex.b_module_class.viewmodel.VmClassTask
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailWallFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

class ClassSplitTaskFragment :
    BaseBindingFragment<BaseViewModel, FragmentClassSplitTaskBinding>(FragmentClassSplitTaskBinding::inflate) {

    /**
     * Scoped to the activity rather than the fragment, so this fragment reads and writes the same
     * task state as the host activity.
     */
    private val taskViewModel: VmClassTask by lazy {
        ViewModelProvider(requireActivity())[VmClassTask::class.java]
    }

    /**
     * Question id of the open detail panel, or empty when it is closed; toggleQuestionDetail
     * compares against it so a second click on the same question closes the panel.
     */
    private var detailQuestionId: String = ""
    /**
     * Homework id of the wall fragment currently in the container; showHomeworkWall skips
     * rebuilding the wall when the same id is requested again.
     */
    private var wallHomeworkId: String = ""
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val revisionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK reloads; the reload comes back through the observer in
            // createObserver, which re-renders everything, and the activity is told its homework
            // list changed.
            taskViewModel.refreshTaskDetail()
            (activity as? TabletClassTaskActivity)?.markHomeworkListChanged()
        }
    }

    /**
     * 题目详情显示时拦截 Back，先关闭详情。
     */
    private val questionDetailBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            hideQuestionDetail()
        }
    }

    companion object {
        /**
         * Fade duration in milliseconds, used for both fading the scrim in and fading it out.
         */
        private const val SCRIM_ANIMATION_DURATION = 200L
        private const val WALL_FRAGMENT_TAG = "class_task_homework_wall"

        fun newInstance(): ClassSplitTaskFragment {
            return ClassSplitTaskFragment()
        }
    }

    /**
     * 切换到非作答结果区域（教师评价、作业墙等）前关闭题目详情。
     */
    fun showAfterSection(section: ClassTaskAfterSection, task: HomeworkDetailBean) {
        if (section != ClassTaskAfterSection.RESULT) {
            hideQuestionDetail()
        }
        // For example, RESULT with a feedback-only study task shows the grasp panel and hides the
        // answer card, while TEACHER or WALL hide both.
        val isResult = section == ClassTaskAfterSection.RESULT
        binding.answerCardPanel.visibility = if (isResult && !task.isFeedbackOnlyStudyTask) View.VISIBLE else View.GONE
        binding.graspFeedbackPanel.visibility = if (isResult && task.isFeedbackOnlyStudyTask) View.VISIBLE else View.GONE
        binding.teacherCommentPanel.isVisible = section == ClassTaskAfterSection.TEACHER
        binding.homeworkWallContainer.isVisible = section == ClassTaskAfterSection.WALL
        if (section == ClassTaskAfterSection.TEACHER) {
            // The comment text is filled in only when the teacher section is selected.
            binding.tvTeacherComment.text = task.appraise?.appraiseInfo?.content.toStringNotNull()
        } else if (section == ClassTaskAfterSection.WALL) {
            showHomeworkWall(task)
        }
    }

    /**
     * bindingOrNull lets the host call this while the view does not exist, in which case nothing
     * happens.
     */
    fun setInClassInteractionLocked(locked: Boolean) {
        bindingOrNull?.answerCardPanel?.setInteractionLocked(locked)
        bindingOrNull?.graspFeedbackPanel?.setInteractionLocked(locked)
    }

    fun performDotPenBoardClick(questionId: String): Boolean {
        // Returns false when the view is gone or when the answer card did not handle the click.
        return bindingOrNull?.answerCardPanel?.performDotPenBoardClick(questionId) == true
    }

    fun renderReportTip(task: HomeworkDetailBean, show: Boolean) {
        bindingOrNull?.questionPaperPanel?.renderReportTip(task, show)
    }

    private fun showHomeworkWall(task: HomeworkDetailBean) {
        val homeworkId = task.base?.id.toStringNotNull()
        // An empty id has nothing to load, and an equal id means the wall for this homework is
        // already attached.
        if (homeworkId.isEmpty() || wallHomeworkId == homeworkId) {
            return
        }
        wallHomeworkId = homeworkId
        // commitNow runs the replace synchronously, so the wall is in the container when this
        // method returns.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.homework_wall_container,
                HomeworkDetailWallFragment.newInstance(
                    HomeworkDetailReqBean(homeworkId, task.base?.name.toStringNotNull()).also { req ->
                        req.lessonId = task.base?.lessonId.toStringNotNull()
                        req.bizType = task.base?.bizType.toStringNotNull()
                    }
                ),
                WALL_FRAGMENT_TAG
            )
            .commitNow()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Starts disabled on every new view; the dispatcher drops the callback when
        // viewLifecycleOwner is destroyed.
        questionDetailBackCallback.isEnabled = false
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, questionDetailBackCallback)
        // The panel's own close action goes through hideQuestionDetail, so the scrim, selection
        // and Back state are reset the same way.
        binding.questionDetailPanel.configure(requireActivity(), ::hideQuestionDetail)
        binding.viewQuestionDetailScrim.setOnClickListener { hideQuestionDetail() }
        // Tapping a question on the paper scrolls the answer card to that question.
        binding.questionPaperPanel.setOnQuestionClickListener(binding.answerCardPanel::locateQuestion)
    }

    override fun createObserver() {
        super.createObserver()
        taskViewModel.taskDetailLiveData.observe(viewLifecycleOwner) { result ->
            val task = result.result
            // A success with a null result counts as no task and shows the empty view.
            val hasTask = result.isSuccess && task != null
            binding.clTaskContent.visibility = if (hasTask) View.VISIBLE else View.GONE
            binding.tvTaskEmpty.visibility = if (hasTask) View.GONE else View.VISIBLE
            if (task != null && result.isSuccess) {
                // Closes any open detail first, because it may belong to a question from the
                // previous task data.
                hideQuestionDetail()
                // Must run before rendering, since renderTaskPanel passes getAnswerStates() to the
                // answer card.
                taskViewModel.initializeAnswerStates(task)
                binding.questionPaperPanel.renderTask(task)
                renderTaskPanel(task)
            } else {
                // On failure the content stays hidden and only the error message is shown.
                binding.tvTaskEmpty.text = result.errorMsg
            }
        }
    }

    private fun renderTaskPanel(task: HomeworkDetailBean) {
        val uiState = taskViewModel.resolveTaskUiState(task)
        // The report tip appears only in report mode and not in feedback-result mode.
        binding.questionPaperPanel.renderReportTip(task, uiState.reportMode && uiState.feedbackResultMode.not())
        // Feedback-only study tasks use the grasp panel alone; the early return skips building the
        // answer card.
        if (task.isFeedbackOnlyStudyTask) {
            binding.answerCardPanel.visibility = View.GONE
            binding.graspFeedbackPanel.visibility = View.VISIBLE
            binding.graspFeedbackPanel.renderTask(
                options = task.extend?.feedbackOptionList.orEmpty(),
                selectedValue = taskViewModel.selectedGraspStatus,
                editable = uiState.taskEditable,
                onSelected = taskViewModel::updateGraspStatus
            )
            return
        }

        binding.answerCardPanel.visibility = View.VISIBLE
        binding.graspFeedbackPanel.visibility = View.GONE
        binding.answerCardPanel.renderTask(
            task = task,
            taskUiState = uiState,
            answerStates = taskViewModel.getAnswerStates(),
            actions = ClassTaskAnswerActions(
                onObjectiveAnswerChanged = taskViewModel::updateObjectiveAnswer,
                onSubjectiveAnswerChanged = taskViewModel::updateSubjectiveAnswer,
                onExternalPageChanged = FloatHelper::setExternalClassPageVisible,
                onSystemCameraPageChanged = { visible ->
                    (activity as? TabletClassTaskActivity)?.onSystemCameraPageVisibilityChanged(visible)
                },
                onQuestionDetailClick = { question ->
                    if (taskViewModel.resolveQuestionUiState(task, question).allowDetail) {
                        toggleQuestionDetail(task, question)
                    }
                },
                onQuestionReviseClick = { question ->
                    openRevision(task, question)
                },
                onStudentReviewChanged = {
                    taskViewModel.scheduleStudentReviewRefresh()
                    (activity as? TabletClassTaskActivity)?.markHomeworkListChanged()
                },
                studentReviewCoordinator = taskViewModel.studentReviewCoordinator,
                onQuestionLocateClick = binding.questionPaperPanel
                    .takeIf { it.isQuestionLinkageEnabled }
                    ?.let { paperPanel -> paperPanel::locateQuestion }
            )
        )
    }

    private fun openRevision(task: HomeworkDetailBean, question: HomeworkDetailBean.QuestionBean) {
        val homeworkId = task.base?.id.toStringNotNull()
        val questionId = question.questionId.toStringNotNull()
        // Both ids are needed to build the revision intent; without them a toast is shown and
        // nothing is launched.
        if (homeworkId.isEmpty() || questionId.isEmpty()) {
            ToastUtil.show("缺少作业或题目信息")
            return
        }
        // Closes the detail before the revision activity covers this screen.
        hideQuestionDetail()
        revisionLauncher.launch(
            ClassTaskRevisionActivity.createIntent(
                context = requireContext(),
                homeworkId = homeworkId,
                questionId = questionId
            )
        )
    }

    private fun toggleQuestionDetail(task: HomeworkDetailBean, question: HomeworkDetailBean.QuestionBean) {
        val questionId = question.questionId.toStringNotNull()
        // Clicking the question whose detail is already open closes it; any other question
        // replaces the content.
        if (binding.questionDetailPanel.isPanelVisible() && detailQuestionId == questionId) {
            hideQuestionDetail()
            return
        }
        showQuestionDetail(task, question)
    }

    private fun showQuestionDetail(task: HomeworkDetailBean, question: HomeworkDetailBean.QuestionBean) {
        // Cancels a running fade-out so its end action cannot hide the scrim partway through the
        // fade-in.
        binding.viewQuestionDetailScrim.animate().cancel()
        // Alpha resets to 0 only when the scrim was hidden; a scrim that is already visible fades
        // on from its current alpha.
        if (binding.viewQuestionDetailScrim.visibility != View.VISIBLE) {
            binding.viewQuestionDetailScrim.alpha = 0f
            binding.viewQuestionDetailScrim.visibility = View.VISIBLE
        }
        binding.viewQuestionDetailScrim.animate()
            .alpha(1f)
            .setDuration(SCRIM_ANIMATION_DURATION)
            .start()
        detailQuestionId = question.questionId.toStringNotNull()
        binding.answerCardPanel.setDetailSelectedQuestion(question.questionId)
        binding.questionDetailPanel.showQuestion(
            homework = task,
            question = question,
            showVoteDetail = taskViewModel.resolveTaskUiState(task).isVoteTask
        )
        // From here Back closes the detail instead of leaving the screen.
        questionDetailBackCallback.isEnabled = true
    }

    private fun hideQuestionDetail() {
        // Back handling is turned off first, so Back behaves normally again even if the rest of
        // the cleanup is skipped.
        questionDetailBackCallback.isEnabled = false
        detailQuestionId = ""
        binding.answerCardPanel.setDetailSelectedQuestion(null)
        binding.questionDetailPanel.hide()
        // If the scrim is already hidden, no fade is started.
        if (binding.viewQuestionDetailScrim.visibility == View.VISIBLE) {
            binding.viewQuestionDetailScrim.animate().cancel()
            binding.viewQuestionDetailScrim.animate()
                .alpha(0f)
                .setDuration(SCRIM_ANIMATION_DURATION)
                .withEndAction {
                    // Restores alpha to 1 once the scrim is gone; showQuestionDetail sets it back
                    // to 0 before the next fade-in.
                    binding.viewQuestionDetailScrim.visibility = View.GONE
                    binding.viewQuestionDetailScrim.alpha = 1f
                }
                .start()
        }
    }

    override fun onDestroyView() {
        // Disables the callback and releases the detail panel while the binding is still valid,
        // before the base class tears down the view.
        questionDetailBackCallback.isEnabled = false
        binding.questionDetailPanel.release()
        super.onDestroyView()
    }

}
