/*
 * A bottom panel that shows one question of a homework at a time, with previous/next navigation,
 * an answer area and shortcut buttons. The caller calls configure to set the host activity and
 * callbacks, then showQuestion. That snapshots the question list and renders through
 * updateQuestion, which prev/next clicks call again. Rendering picks one of three content views:
 * objective, AI composition report, or a subjective view backed by a lazily created MyWebView. The
 * web view lives until release destroys it, detachRetainedWebView hands it back to the caller, or
 * attachWebView swaps in one supplied from outside.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.content.MutableContextWrapper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.ext.setDrawableLeft
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.help.WebViewPool
import cn.com.dratavo.a_common.app.help.safeDestroyAndRemove
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.AiReviewDialog
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean.QuestionBean
import cn.com.dratavo.a_common.ui.video.VideoPlayActivity
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.ViewPopSeqBottomBinding
import cn.com.dratavo.b_module_home.ui.HomeworkSingleDetailActivity
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import kotlin.LazyThreadSafetyMode

class BottomSeqDetailPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated on first access and attached to this panel. The delegate itself is
     * kept so cancelPendingWork can ask isInitialized without forcing an inflation.
     */
    private val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) {
        ViewPopSeqBottomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: ViewPopSeqBottomBinding
        get() = bindingDelegate.value

    /**
     * Needed only for the AI review dialog's fragment manager; that click does nothing while this
     * is null.
     */
    private var hostActivity: FragmentActivity? = null
    private var homeworkDetailBean: HomeworkDetailBean? = null
    /**
     * Snapshot of the homework's questions, used only to find the neighbours of the current
     * question for previous/next.
     */
    private val questionList = arrayListOf<QuestionBean>()
    private var questionBean: QuestionBean? = null
    private var webView: MyWebView? = null
    private var onQuestionSelected: (QuestionBean) -> Unit = {}
    private var onRequestDismiss: () -> Unit = {}

    /**
     * Callbacks default to no-ops, so a panel shown without configure still renders but never
     * reports selection or dismissal.
     */
    fun configure(
        activity: FragmentActivity,
        showFooter: Boolean = true,
        onQuestionSelected: (QuestionBean) -> Unit = {},
        onRequestDismiss: () -> Unit = {}
    ) {
        hostActivity = activity
        binding.clFoot.visibility = if (showFooter) View.VISIBLE else View.GONE

        // The stretched layout applies only on tablets with the footer hidden; otherwise the
        // layout's own heights are kept.
        if (DeviceHelper.isTablet() && !showFooter) {
            configureTabletContentHeight()
        }

        this.onQuestionSelected = onQuestionSelected
        this.onRequestDismiss = onRequestDismiss
    }

    /**
     * Returns the cached view if there is one, so the page is loaded at most once per held view. A
     * new view wraps the application context rather than the host activity's context.
     */
    fun preLoadWebView(): MyWebView {
        webView?.let { return it }
        return MyWebView(MutableContextWrapper(BaseApplication.app)).apply {
            loadUrl(WebViewUtil.addCommonParams(WebViewConfig.getH5Url("/report/homework-modal")))
            webView = this
        }
    }

    /**
     * A null question list becomes empty, leaving both neighbours missing. dispatchSelection is
     * false, so the initial display does not fire onQuestionSelected; only prev/next navigation
     * does.
     */
    fun showQuestion(homeworkDetailBean: HomeworkDetailBean, questionBean: QuestionBean) {
        this.homeworkDetailBean = homeworkDetailBean
        questionList.clear()
        questionList.addAll(homeworkDetailBean.questionList.orEmpty())
        updateQuestion(questionBean, dispatchSelection = false)
        WebViewPool.preLoadWrongPage("/singleDetails")
    }

    /**
     * Cancels pending work before destroying the web view, then drops all references and
     * callbacks.
     */
    fun release() {
        cancelPendingWork()
        webView?.safeDestroyAndRemove()
        webView = null
        clearPanelState()
    }

    /**
     * Unlike release, the view is only removed from its parent, not destroyed; ownership passes to
     * the caller, and the result is null when no view was held.
     */
    fun detachRetainedWebView(): MyWebView? {
        cancelPendingWork()
        val currentWebView = webView
        (currentWebView?.parent as? ViewGroup)?.removeView(currentWebView)
        webView = null
        clearPanelState()
        return currentWebView
    }

    /**
     * Root, subjective and AI views fill their parent. The selection area gets height 0 with
     * weight 1, so it takes the space left over in its LinearLayout. That is applied only when its
     * params are LinearLayout.LayoutParams.
     */
    private fun configureTabletContentHeight() {
        binding.root.apply {
            layoutParams = layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        binding.llSelect.apply {
            (layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                params.height = 0
                params.weight = 1f
                layoutParams = params
            }
        }

        binding.llAnswerSubjectiveWeb.apply {
            layoutParams = layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        binding.llAnswerCompositionAi.apply {
            layoutParams = layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Guarded so releasing a panel that was never shown does not inflate the layout just to cancel
     * a request.
     */
    private fun cancelPendingWork() {
        if (bindingDelegate.isInitialized()) {
            binding.llAnswerCompositionAi.cancelPendingRequest()
        }
    }

    /**
     * Callbacks are reset to no-ops so stale click listeners cannot reach a released host.
     */
    private fun clearPanelState() {
        hostActivity = null
        homeworkDetailBean = null
        questionBean = null
        questionList.clear()
        onQuestionSelected = {}
        onRequestDismiss = {}
    }

    /**
     * Returns early when showQuestion has not supplied a homework. Example: a Chinese composition
     * with useCompositionAiReview "1" is AI-reviewed, and it has a report only if trajectoryStatus
     * is also "1".
     */
    private fun updateQuestion(questionBean: QuestionBean, dispatchSelection: Boolean) {
        val homeworkDetailBean = homeworkDetailBean ?: return
        this.questionBean = questionBean
        updatePreNext(questionBean)

        val isCompositionAI = (homeworkDetailBean.extend?.useCompositionAiReview == "1" && questionBean.isCompositionCN) ||
                (homeworkDetailBean.extend?.useWritingCompositionAiReview == "1" && questionBean.isCompositionEN)
        val hasAiReport = isCompositionAI && questionBean.trajectoryStatus == "1"

        binding.tvTitle.text = "题号：${questionBean.seqNumName}"
        binding.tvOptionalTag.visibility = if (questionBean.isOptionalQuestion) View.VISIBLE else View.GONE
        binding.tvDetail.text = if (hasAiReport) "完整AI报告" else "本题详情"
        // Listeners are set again on every update so each one captures the question now shown.
        binding.tvDetail.setOnClickListenerNoRepeat {
            toSingleDetailActivity()
        }

        val aiIcon = if (SettingConfig.displayVip) {
            R.mipmap.ic_review_ai_vip
        } else {
            R.mipmap.ic_review_ai
        }
        binding.ivAiReview.setImageResource(aiIcon)
        binding.ivAiReview.visibility = if (questionBean.aiSolveQuestion == "1") View.VISIBLE else View.GONE
        binding.ivAiReview.setOnClickListenerNoRepeat {
            val fragmentActivity = hostActivity ?: return@setOnClickListenerNoRepeat
            // A sub-question opens the AI review for its parent; a null or empty parentId falls
            // back to the question's own id.
            val questionId = questionBean.parentId?.takeIf { it.isNotEmpty() } ?: questionBean.questionId
            AiReviewDialog.showDialog(
                fragmentActivity.supportFragmentManager,
                homeworkDetailBean.extend?.homeworkId.toStringNotNull(),
                questionId
            )
            onRequestDismiss()
        }

        binding.ivWeiPlay.visibility = if (questionBean.microlectureList.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.ivWeiPlay.setOnClickListenerNoRepeat {
            VideoPlayActivity.launchByQuestion(context, questionBean.questionId)
            onRequestDismiss()
        }

        updateReviewTag(questionBean)
        renderQuestionContent(homeworkDetailBean, questionBean, hasAiReport)

        if (dispatchSelection) {
            onQuestionSelected(questionBean)
        }
    }

    /**
     * Any pending AI request is cancelled and all three views are hidden before exactly one is
     * shown. Objective questions win over hasAiReport, and the web view is created only when the
     * subjective branch needs it.
     */
    private fun renderQuestionContent(
        homeworkDetailBean: HomeworkDetailBean,
        questionBean: QuestionBean,
        hasAiReport: Boolean
    ) {
        binding.llAnswerCompositionAi.cancelPendingRequest()
        binding.llAnswerObjective.visibility = View.GONE
        binding.llAnswerSubjectiveWeb.visibility = View.GONE
        binding.llAnswerCompositionAi.visibility = View.GONE

        when {
            questionBean.isObjective -> {
                binding.llAnswerObjective.visibility = View.VISIBLE
                binding.llAnswerObjective.updateSeqUI(homeworkDetailBean, questionBean)
            }

            hasAiReport -> {
                binding.llAnswerCompositionAi.visibility = View.VISIBLE
                binding.llAnswerCompositionAi.updateSeqUI(homeworkDetailBean, questionBean)
            }

            else -> {
                binding.llAnswerSubjectiveWeb.visibility = View.VISIBLE
                binding.llAnswerSubjectiveWeb.updateSeqUI(
                    preLoadWebView(),
                    homeworkDetailBean,
                    questionBean
                )
            }
        }
    }

    /**
     * reviewTag "1" shows a green excellent-answer label and "0" a red typical-error label. Any
     * other value, and every objective question, hides the label.
     */
    private fun updateReviewTag(questionBean: QuestionBean) {
        if (questionBean.isObjective) {
            binding.llAnswerEvaluation.visibility = View.GONE
            return
        }

        val optimalLabelVisible = questionBean.reviewTag == "1" || questionBean.reviewTag == "0"
        binding.llAnswerEvaluation.visibility = if (optimalLabelVisible) View.VISIBLE else View.GONE
        if (!optimalLabelVisible) {
            return
        }

        val isCorrect = questionBean.reviewTag == "1"
        val iconRes = if (isCorrect) R.mipmap.ic_wall_item_right else R.mipmap.ic_wall_item_wrong
        val colorRes = if (isCorrect) R.color.color_38C3A1 else R.color.color_red_f26363
        binding.tvAnswerEvaluation.text = if (isCorrect) "优秀答案" else "典型错误"
        binding.tvAnswerEvaluation.setTextColor(ContextCompat.getColor(context, colorRes))
        binding.tvAnswerEvaluation.setDrawableLeft(iconRes)
    }

    private fun updatePreNext(questionBean: QuestionBean) {
        // Neighbours are found by questionId. For the list [A, B, C] with B current, the index is
        // 1, pre is A and next is C. They are fixed when rendering and captured by the click
        // listeners below, and each click re-renders and recomputes them.
        val questionIndex = questionList.indexOfFirst { it.questionId == questionBean.questionId }
        val preQuestion = questionList.getOrNull(questionIndex - 1)
        val nextQuestion = questionList.getOrNull(questionIndex + 1)

        binding.tvPre.setTextColor(
            ContextCompat.getColor(
                context,
                if (preQuestion != null) R.color.color_38C3A1 else R.color.color_38C3A1_50
            )
        )
        binding.tvNext.setTextColor(
            ContextCompat.getColor(
                context,
                if (nextQuestion != null) R.color.color_38C3A1 else R.color.color_38C3A1_50
            )
        )

        binding.tvPre.setOnClickListenerNoRepeat {
            preQuestion?.let { updateQuestion(it, dispatchSelection = true) } ?: ToastUtil.show("已经是第一题啦")
        }
        binding.tvNext.setOnClickListenerNoRepeat {
            nextQuestion?.let { updateQuestion(it, dispatchSelection = true) } ?: ToastUtil.show("已经是最后一题啦")
        }
    }

    /**
     * Builds three parallel lists with one entry per main question. The first question seen for a
     * main id sets its sub id and type.
     */
    private fun toSingleDetailActivity() {
        val homeworkDetailBean = homeworkDetailBean ?: return
        val currentQuestion = questionBean ?: return
        val subIdList = arrayListOf<String>()
        val mainIdList = arrayListOf<String>()
        val questionTypeList = arrayListOf<String>()

        // One entry per main question; sub-questions are grouped under their parent id
        homeworkDetailBean.questionList.orEmpty().forEach {
            // Example: for [A, B1 with parent B, B2 with parent B], mainIdList is [A, B],
            // subIdList is ["", B1], and types come from A and B1.
            val (mainId, subId) = if (!TextUtils.isEmpty(it.parentId)) {
                Pair(it.parentId, it.questionId)
            } else {
                Pair(it.questionId, "")
            }
            if (!mainIdList.contains(mainId)) {
                mainIdList.add(mainId)
                subIdList.add(subId)
                questionTypeList.add(it.questionType)
            }
        }

        // If the current question is B2 in that example, position 1 is found and subIdList[1]
        // becomes B2, so the detail screen opens on that sub-question.
        val mainPosition = if (!TextUtils.isEmpty(currentQuestion.parentId)) {
            mainIdList.indexOf(currentQuestion.parentId).also { position ->
                if (position >= 0) {
                    subIdList[position] = currentQuestion.questionId
                }
            }
        } else {
            mainIdList.indexOf(currentQuestion.questionId)
        }

        // If the current question matches no main entry, nothing is launched and the panel stays
        // open.
        if (mainPosition < 0) {
            return
        }

        HomeworkSingleDetailActivity.launch(
            context,
            homeworkDetailBean,
            mainIdList,
            subIdList,
            questionTypeList,
            mainPosition
        )
        onRequestDismiss()
    }

    /**
     * Stores a view supplied from outside, which preLoadWebView then returns instead of creating a
     * new one.
     */
    fun attachWebView(preloadedWebView: MyWebView) {
        webView = preloadedWebView
    }
}
