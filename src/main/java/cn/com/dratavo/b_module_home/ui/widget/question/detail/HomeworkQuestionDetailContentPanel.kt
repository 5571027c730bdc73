/*
 * Shows the detail of one homework question inside a FrameLayout: a numbered title, top action
 * buttons (AI review, micro lesson, variant training) and the answer area. That answer area is
 * either a composition AI view or a scrolling group of native, objective and subjective views. The
 * host calls configure to supply the activity and close callback, then showQuestion for each
 * question, which stores the homework and question for later use by
 * refreshVariantTrainAfterResume. Each button that opens another screen or dialog then invokes
 * onRequestClose, and release drops the held references and pending loads.
 */
package cn.com.dratavo.b_module_home.ui.widget.question.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.widget.dialog.AiReviewDialog
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailReqBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.ui.video.VideoPlayActivity
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.ViewHomeworkQuestionDetailContentBinding
import com.alibaba.android.arouter.launcher.ARouter
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the panel can be
 * inflated from XML.
 */
class HomeworkQuestionDetailContentPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the layout as this FrameLayout's child.
     */
    private val binding = ViewHomeworkQuestionDetailContentBinding.inflate(LayoutInflater.from(context), this, true)

    private val variantTrainLoader = HomeworkQuestionVariantTrainLoader()

    /**
     * Stays null until configure runs and after release, and while null the AI review click does
     * nothing.
     */
    private var hostActivity: FragmentActivity? = null

    private var onRequestClose: (() -> Unit)? = null

    /**
     * Holds the question last passed to showQuestion, so a training-state reload after resume can
     * rerender without the host passing it again.
     */
    private var currentHomework: HomeworkDetailBean? = null

    /**
     * Review tags are shown only when this is true and the question is not objective.
     */
    private var showAnswerEvaluation = false

    private var isPaperHomework = false

    private var currentQuestion: HomeworkDetailBean.QuestionBean? = null

    // Set when a variant training screen is opened, so its state is reloaded on return.
    private var refreshVariantTrainOnResume = false

    /**
     * Must run before showQuestion for the AI review button and close callbacks to work.
     */
    fun configure(
        activity: FragmentActivity,
        onRequestClose: () -> Unit = {},
        showAnswerEvaluation: Boolean = false,
        isPaperHomework: Boolean = false
    ) {
        hostActivity = activity
        this.onRequestClose = onRequestClose
        this.showAnswerEvaluation = showAnswerEvaluation
        this.isPaperHomework = isPaperHomework
    }

    fun showQuestion(homework: HomeworkDetailBean, question: HomeworkDetailBean.QuestionBean) {
        currentHomework = homework
        currentQuestion = question
        // Drops any refresh still pending from the previous question.
        refreshVariantTrainOnResume = false
        binding.detailScrollView.scrollTo(0, 0)
        // An empty sequence name becomes "学习任务" for study tasks, giving "题号：学习任务", and stays empty
        // otherwise, giving "题号：".
        val seqName = question.seqNumName.toStringNotNull().ifEmpty {
            if (homework.isStudyTask) "学习任务" else ""
        }
        binding.tvTitle.text = "题号：$seqName"
        binding.tvOptionalTag.isVisible = question.isOptionalQuestion
        renderTopActions(homework, question)
        renderQuestionContent(homework, question)
    }

    /**
     * Meant for the host's resume handling, it reloads training state only once after a training
     * screen was opened from this panel, and only if a question is still shown.
     */
    fun refreshVariantTrainAfterResume() {
        if (!refreshVariantTrainOnResume) return
        refreshVariantTrainOnResume = false
        val homework = currentHomework ?: return
        val question = currentQuestion ?: return
        renderVariantTrain(homework, question)
    }

    fun cancelPendingRequest() {
        variantTrainLoader.cancelRequest()
    }

    fun release() {
        binding.answerCompositionAi.cancelPendingRequest()
        variantTrainLoader.release()
        hostActivity = null
        onRequestClose = null
        currentHomework = null
        currentQuestion = null
        refreshVariantTrainOnResume = false
    }

    private fun renderQuestionContent(
        homework: HomeworkDetailBean,
        question: HomeworkDetailBean.QuestionBean
    ) {
        // Stops a composition AI request still pending for the previous question before views are
        // switched.
        binding.answerCompositionAi.cancelPendingRequest()
        // Exactly one answer view is chosen. The composition AI view overrides the objective flag,
        // so an objective question that qualifies for composition AI still shows the AI view.
        val useCompositionAi = homework.shouldShowCompositionAi(question)
        val useObjectiveView = question.isObjective && !useCompositionAi
        val useSubjectiveView = !question.isObjective && !useCompositionAi
        renderAnswerEvaluation(question, useCompositionAi)
        binding.objectiveAnswerView.isVisible = useObjectiveView
        binding.subjectiveReviewView.isVisible = useSubjectiveView
        binding.questionNativeView.isVisible = !useCompositionAi
        binding.detailScrollView.isVisible = !useCompositionAi
        binding.answerCompositionAi.isVisible = useCompositionAi

        if (useCompositionAi) {
            binding.answerCompositionAi.updateSeqUI(homework, question)
            // The composition AI view replaces the scrolling content, so the native views are not
            // rendered.
            return
        }
        if (useObjectiveView) {
            binding.objectiveAnswerView.render(homework, question)
        } else {
            binding.subjectiveReviewView.render(homework, question)
        }
        binding.questionNativeView.render(homework, question, isPaperHomework)
    }

    private fun renderAnswerEvaluation(
        question: HomeworkDetailBean.QuestionBean,
        useCompositionAi: Boolean
    ) {
        // At most one of the two tags is non-null, because they differ only in the composition AI
        // condition. Each view gets null when its condition fails.
        val evaluationTag = question.reviewTag.takeIf {
            showAnswerEvaluation && !question.isObjective && !useCompositionAi
        }
        val aiEvaluationTag = question.reviewTag.takeIf {
            showAnswerEvaluation && !question.isObjective && useCompositionAi
        }
        // The returned flag adds a dp_6 top margin to the summary views when the evaluation view
        // is shown, and resets it to 0 otherwise.
        val hasEvaluation = binding.answerEvaluationView.render(evaluationTag)
        binding.aiAnswerEvaluationView.render(aiEvaluationTag)
        updateSummaryTopMargin(binding.objectiveAnswerView, hasEvaluation)
        updateSummaryTopMargin(binding.subjectiveReviewView, hasEvaluation)
    }

    private fun updateSummaryTopMargin(view: View, hasAnswerEvaluation: Boolean) {
        // Views whose params lack margins are left unchanged.
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.topMargin = if (hasAnswerEvaluation) {
            resources.getDimensionPixelSize(R.dimen.dp_6)
        } else {
            0
        }
        // Reassigning the params makes the view lay itself out again with the new margin.
        view.layoutParams = layoutParams
    }

    private fun HomeworkDetailBean.shouldShowCompositionAi(
        question: HomeworkDetailBean.QuestionBean
    ): Boolean {
        // A null extend makes both comparisons false. For example, useCompositionAiReview "1" on a
        // Chinese composition gives an entry, but the result is true only when trajectoryStatus is
        // also "1".
        val hasEntry =
            (extend?.useCompositionAiReview == "1" && question.isCompositionCN) ||
                (extend?.useWritingCompositionAiReview == "1" && question.isCompositionEN)
        return hasEntry && question.trajectoryStatus == "1"
    }

    private fun renderTopActions(
        homework: HomeworkDetailBean,
        question: HomeworkDetailBean.QuestionBean
    ) {
        binding.ivAiReview.setImageResource(
            if (SettingConfig.displayVip) {
                cn.com.dratavo.a_common.R.mipmap.ic_review_ai_vip
            } else {
                cn.com.dratavo.a_common.R.mipmap.ic_review_ai
            }
        )
        binding.ivAiReview.isVisible = question.aiSolveQuestion == "1"
        binding.ivAiReview.setOnClickListenerNoRepeat {
            val activity = hostActivity ?: return@setOnClickListenerNoRepeat
            // A non-empty parentId is used instead of the question's own id when opening the AI
            // review dialog.
            val parentId = question.parentId.toStringNotNull().takeIf { it.isNotEmpty() }
            AiReviewDialog.showDialog(
                activity.supportFragmentManager,
                homework.extend?.homeworkId.toStringNotNull(),
                parentId ?: question.questionId.toStringNotNull()
            )
            onRequestClose?.invoke()
        }

        // Hidden when the micro lecture list is null or empty.
        binding.tvMicroLesson.isVisible = question.microlectureList?.isNotEmpty() == true
        binding.tvMicroLesson.setOnClickListenerNoRepeat {
            VideoPlayActivity.launchByQuestion(context, question.questionId.toStringNotNull())
            onRequestClose?.invoke()
        }
        renderVariantTrain(homework, question)
    }

    private fun renderVariantTrain(
        homework: HomeworkDetailBean,
        question: HomeworkDetailBean.QuestionBean
    ) {
        val questionId = question.questionId.toStringNotNull()
        // Replaces the previous question's listener with a no-op while loading, so a click in that
        // time does not open training for the wrong question.
        binding.tvTrain.setOnClickListenerNoRepeat { }
        // A null base id is sent as an empty string. The callback shows the button only when
        // entryInfo.canTrain is true.
        variantTrainLoader.load(homework.base?.id.toStringNotNull(), questionId) { entryInfo ->
            binding.tvTrain.isVisible = entryInfo.canTrain
            // A non-empty diyHomeworkId means a training record already exists, so the button
            // opens that record rather than new training.
            binding.tvTrain.text = if (entryInfo.diyHomeworkId.isNotEmpty()) {
                "变式训练记录"
            } else {
                "变式训练"
            }
            binding.tvTrain.setOnClickListenerNoRepeat {
                // Set before navigating so that returning to the host reloads the entry state.
                refreshVariantTrainOnResume = true
                if (entryInfo.diyHomeworkId.isNotEmpty()) {
                    // Opens the existing record, passing a request bean of type "2" that carries
                    // the record's ids and this question's id.
                    ARouter.getInstance()
                        .build("/wrong/TrainAfterActivity")
                        .withSerializable(
                            "reqBean",
                            StudyTrainDetailReqBean(
                                "2",
                                entryInfo.diyHomeworkId,
                                entryInfo.diyInfoId,
                                entryInfo.questionIds,
                                hwQuestionId = questionId
                            )
                        )
                        .navigation()
                } else {
                    // Starts new training for this question.
                    ARouter.getInstance()
                        .build("/wrong/TrainActivity")
                        .withInt("diyType", DIY_TYPE_QUESTION)
                        .withString("hwQuestionId", questionId)
                        .navigation()
                }
                onRequestClose?.invoke()
            }
        }
    }

    companion object {
        /**
         * Sent as diyType when new variant training is started for a single question.
         */
        private const val DIY_TYPE_QUESTION = 2
    }
}
