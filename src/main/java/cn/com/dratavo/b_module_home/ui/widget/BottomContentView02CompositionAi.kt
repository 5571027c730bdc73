/*
 * Shows the AI review of one composition question in a bottom panel: a score line, then either a
 * Chinese comment and suggestions block or three English comment items. updateSeqUI stores the
 * homework and question, then either shows a placeholder without any request or starts a coroutine
 * that fetches the AI report on the IO dispatcher and renders it on the main thread. Only one
 * request job is kept at a time, and each new start cancels the previous one. A late result is
 * dropped unless its homework id and question id still match the stored beans. Failures show a
 * retry button that either fetches the report again or asks the server to rerun the review and
 * then fetches.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.ViewPopSeqBottomCompositionAiBinding
import com.blankj.utilcode.util.SpanUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 作文模块 AI 点评弹窗
 */
class BottomContentView02CompositionAi @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int? = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr!!) {

    /**
     * Set only by updateSeqUI, so reading it earlier throws; isCurrentQuestion checks
     * isInitialized first for that reason.
     */
    private lateinit var dialogHomeworkDetailBean: HomeworkDetailBean

    private lateinit var dialogQuestionBean: HomeworkDetailBean.QuestionBean

    /**
     * MainScope runs launched coroutines on the main dispatcher under a SupervisorJob, so one
     * failed child does not cancel the scope.
     */
    private val requestScope = MainScope()

    /**
     * The single pending fetch or retry coroutine; cancelPendingRequest cancels it and clears the
     * field.
     */
    private var requestJob: Job? = null

    // 初始化子布局文件
    private val binding = ViewPopSeqBottomCompositionAiBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * On tablets only the height of the existing root layout params is changed, so the panel fills
     * its parent vertically.
     */
    init {
        if (DeviceHelper.isTablet()) {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * The old request is cancelled before the beans are replaced, so a response for the previous
     * question cannot be rendered against the new one.
     */
    fun updateSeqUI(dialogHomeworkDetailBean: HomeworkDetailBean, dialogQuestionBean: HomeworkDetailBean.QuestionBean) {
        cancelPendingRequest()
        this.dialogHomeworkDetailBean = dialogHomeworkDetailBean
        this.dialogQuestionBean = dialogQuestionBean
        updateReviewResult()
    }

    fun cancelPendingRequest() {
        requestJob?.cancel()
        requestJob = null
    }

    /**
     * 智能批改
     */
    private fun updateReviewResult() {
        // Resets state left by the previous question; the score tips stay hidden until an English
        // report supplies a scoreCalculation.
        binding.emptyView.showSuccess()
        binding.llReview.visibility = VISIBLE
        binding.tvReviewResultTips.visibility = GONE
        // When submitStatus equals "0", the score shows "--" with the placeholder, and no request
        // is made.
        if (dialogHomeworkDetailBean.taskInfo?.submitStatus == "0") {
            binding.tvReviewResult.text = "--"
            showEmptyContent()
            return
        }
        val questionBean = dialogQuestionBean
        // When autoAIReview equals "4", a red "0分" is shown with the placeholder, and no request
        // is made.
        if (questionBean.autoAIReview == "4") {
            SpanUtils.with(binding.tvReviewResult)
                .append("0").setForegroundColor(ContextCompat.getColor(context, R.color.color_red_f26363))
                .append("分").create()
            showEmptyContent()
            return
        }
        reqHttp()
    }

    /**
     * Placeholder state: only the Chinese block shows, with "略" as its text. updateTextCommentItem
     * makes the hidden labels visible again on a later successful render.
     */
    private fun showEmptyContent() {
        binding.llCommentCn.visibility = VISIBLE
        binding.llCommentEn.visibility = GONE
        binding.tvCompositionAiComment.text = "略"
        binding.labelCompositionAiComment.visibility = GONE
        binding.labelCompositionAiSuggestions.visibility = GONE
        binding.tvCompositionAiSuggestions.visibility = GONE
    }

    private fun reqHttp() {
        requestAiReport()
    }

    private fun requestAiReport() {
        val homeworkDetailBean = dialogHomeworkDetailBean
        val questionBean = dialogQuestionBean
        // These ids are captured before launch, then compared with the current beans when the
        // result arrives.
        val homeworkId = toStringNotNull(homeworkDetailBean.base?.id)
        val questionId = questionBean.questionId
        cancelPendingRequest()

        binding.emptyView.showLoading("正在加载AI点评内容...")
        // runCatching also catches cancellation, which is why onFailure filters
        // CancellationException explicitly.
        requestJob = requestScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.getCompositionAiReport(
                        homeworkId, questionId, if (questionBean.isCompositionEN) "3" else "1"
                    )
                }
            }.onSuccess { baseResponse ->
                if (!isCurrentQuestion(homeworkId, questionId)) return@onSuccess

                val reportBean = baseResponse.result
                if (!baseResponse.isSuccess || reportBean == null) {
                    showRequestFail()
                    return@onSuccess
                }
                // alarmStatus "4" is checked before status "5". The first case offers a retry that
                // reruns the review; the second only shows a generating message, with no retry or
                // polling.
                if (reportBean.alarmStatus == "4") {
                    showAiReviewFail()
                    return@onSuccess
                } else if (reportBean.status == "5") {
                    binding.emptyView.showEmpty("正在生成AI点评内容...", R.mipmap.ic_empty_ai)
                    return@onSuccess
                } else {
                    binding.emptyView.showSuccess()
                }
                val entity = questionBean
                // The score text and colour come from the question bean, not the report. For
                // example, reviewScore "0" or an unparsable value gives 0f and the red colour,
                // while "85.5" gives the 13B08A colour.
                val score = entity.reviewScore.toFloatOrZero()
                SpanUtils.with(binding.tvReviewResult).append(entity.reviewScore.formatScore())
                    .setForegroundColor(
                        ContextCompat.getColor(
                            context, if (score == 0f) {
                                R.color.color_red_f26363
                            } else {
                                R.color.color_13B08A
                            }
                        )
                    ).append("分").create()
                // The VIP label is re-evaluated on every successful render, so a change to
                // SettingConfig.displayVip shows up on the next load.
                binding.ivVipLabel.visibility = if (SettingConfig.displayVip) VISIBLE else GONE

                val isEnglish = entity.isCompositionEN
                val aiData = reportBean.analysisResult?.score
                binding.llCommentCn.visibility = if (isEnglish) GONE else VISIBLE
                binding.llCommentEn.visibility = if (isEnglish) VISIBLE else GONE
                if (isEnglish) {
                    updateEnglishCommentItem(
                        binding.labelCompositionEn01, binding.tvCompositionEn01, aiData?.content?.comment
                    )
                    updateEnglishCommentItem(
                        binding.labelCompositionEn02, binding.tvCompositionEn02, aiData?.vocabularyGrammar?.comment
                    )
                    updateEnglishCommentItem(
                        binding.labelCompositionEn03, binding.tvCompositionEn03, aiData?.structure?.comment
                    )
                } else {
                    updateTextCommentItem(
                        binding.labelCompositionAiComment, binding.tvCompositionAiComment, aiData?.comment
                    )
                    updateTextCommentItem(
                        binding.labelCompositionAiSuggestions, binding.tvCompositionAiSuggestions, aiData?.suggestions
                    )
                }

                // 英文作文显示计算详情
                val scoreCalculation = toStringNotNull(aiData?.scoreCalculation)
                // The tips text is always assigned but is visible only for an English composition
                // with a non-empty scoreCalculation, so a Chinese report never shows it.
                binding.tvReviewResultTips.visibility = if (isEnglish && scoreCalculation.isNotEmpty()) {
                    VISIBLE
                } else {
                    GONE
                }
                binding.tvReviewResultTips.text = scoreCalculation

            }.onFailure { error ->
                if (error is CancellationException) return@onFailure
                if (!isCurrentQuestion(homeworkId, questionId)) return@onFailure
                showRequestFail(error.message ?: "请求失败")
            }
        }
    }

    /**
     * Asks the server to rerun the AI review for the question id, then loads the report through
     * requestAiReport.
     */
    private fun retryCompositionAiReview() {
        val homeworkId = toStringNotNull(dialogHomeworkDetailBean.base?.id)
        val questionId = dialogQuestionBean.questionId
        cancelPendingRequest()

        binding.emptyView.showLoading("正在智能批改...")
        requestJob = requestScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.retryCompositionAiReview(questionId)
                }
            }.onSuccess { baseResponse ->
                if (!isCurrentQuestion(homeworkId, questionId)) return@onSuccess
                if (!baseResponse.isSuccess) {
                    showAiReviewFail(baseResponse.errorMsg.ifBlank { "AI批改失败" })
                    return@onSuccess
                }
                // The field is cleared first because requestAiReport calls cancelPendingRequest,
                // which would otherwise cancel this still-running coroutine.
                requestJob = null
                requestAiReport()
            }.onFailure { error ->
                if (error is CancellationException) return@onFailure
                // A failure that arrives after the question changed is dropped, so it cannot
                // replace the newer question's view.
                if (!isCurrentQuestion(homeworkId, questionId)) return@onFailure
                showAiReviewFail(error.message ?: "AI批改失败")
            }
        }
    }

    private fun isCurrentQuestion(homeworkId: String, questionId: String): Boolean {
        return ::dialogHomeworkDetailBean.isInitialized && ::dialogQuestionBean.isInitialized && toStringNotNull(dialogHomeworkDetailBean.base?.id) == homeworkId && dialogQuestionBean.questionId == questionId
    }

    override fun onDetachedFromWindow() {
        cancelPendingRequest()
        // Only the running children are cancelled here, so the scope stays usable for requests
        // started after the view is attached again.
        requestScope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    /**
     * This retry only fetches the report again; it does not rerun the review.
     */
    private fun showRequestFail(tips: String = "请求失败") {
        binding.emptyView.showRetry(
            tips,
            R.mipmap.loading_empty_error2,
            "重试"
        ) {
            requestAiReport()
        }
    }

    /**
     * This retry goes through retryCompositionAiReview, so the server reruns the review before the
     * report is fetched.
     */
    private fun showAiReviewFail(tips: String = "AI批改失败") {
        binding.emptyView.showRetry(
            tips,
            R.mipmap.loading_empty_error2,
            "重试"
        ) {
            retryCompositionAiReview()
        }
    }

    /**
     * English items are rendered exactly like the Chinese items.
     */
    private fun updateEnglishCommentItem(labelView: View, commentView: TextView, comment: String?) {
        updateTextCommentItem(labelView, commentView, comment)
    }

    /**
     * A null or blank comment is shown as "略". The label and text are forced visible, which undoes
     * any hiding done by showEmptyContent.
     */
    private fun updateTextCommentItem(labelView: View, commentView: TextView, comment: String?) {
        val safeComment = toStringNotNull(comment)
        labelView.visibility = VISIBLE
        commentView.visibility = VISIBLE
        commentView.text = if (safeComment.isBlank()) "略" else safeComment
    }

}
