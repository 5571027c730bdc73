/*
 * Renders the header row of one homework question: a title, an optional-question tag, a colored
 * status text, a detail indicator and an optional click action. The render method is the entry
 * point. It builds the title from the question's sequence name, type code and score. It maps the
 * UI state's status to a text and color pair held in QuestionHeaderState. Each call resets every
 * child view and listener it touches, so one instance can be rebound to a different question.
 */
package cn.com.melvonex.b_module_class.view.task.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ViewClassTaskQuestionHeaderBinding
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskQuestionStatus
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskQuestionUiState
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean

import java.math.BigDecimal

import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 在线作业题目头部视图。
 */
class ClassTaskQuestionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The binding is inflated with attachToRoot set to true, so the layout's views become children
     * of this FrameLayout as soon as it is constructed.
     */
    private val binding = ViewClassTaskQuestionHeaderBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    fun render(
        question: HomeworkDetailBean.QuestionBean,
        useScore: Boolean,
        isAnswerableStudyTask: Boolean,
        questionUiState: ClassTaskQuestionUiState,
        onQuestionClick: (() -> Unit)?,
    ) {
        val status = questionHeaderState(question, questionUiState)
        binding.tvQuestionTitle.text = questionTitle(question, useScore, isAnswerableStudyTask)
        binding.tvOptionalTag.visibility = if (question.isOptionalQuestion()) VISIBLE else GONE
        binding.tvQuestionStatus.text = status.text
        binding.tvQuestionStatus.setTextColor(ContextCompat.getColor(context, status.colorRes))
        // For HIDDEN the status label is still set, to an empty text, but the view is removed from
        // layout.
        binding.tvQuestionStatus.visibility = if (questionUiState.status != ClassTaskQuestionStatus.HIDDEN) VISIBLE else GONE
        val shouldShowDetail = questionUiState.allowDetail
        binding.tvQuestionDetail.visibility = if (shouldShowDetail) VISIBLE else GONE
        // The old listener is cleared first so a reused view does not keep a previous question's
        // callback. With a null callback the header is not clickable.
        setOnClickListener(null)
        isClickable = onQuestionClick != null
        if (isClickable) {
            setOnClickListenerNoRepeat { onQuestionClick?.invoke() }
        }
    }

    private fun questionTitle(
        question: HomeworkDetailBean.QuestionBean,
        useScore: Boolean,
        isAnswerableStudyTask: Boolean,
    ): String {
        // Study tasks replace the whole title with a fixed label, so score and type are ignored.
        if (isAnswerableStudyTask) {
            return "学习任务"
        }
        // If formatScore gives a non-empty string, it is wrapped in full-width parentheses with
        // the score unit. An empty result, or useScore set to false, adds no suffix.
        val score = if (useScore) {
            formatScore(question.score)
                .takeIf { it.isNotEmpty() }
                ?.let { "（${it}分）" }
                .orEmpty()
        } else {
            ""
        }
        // The title is the sequence name, a dot, the type label, then the optional score suffix.
        return "${question.seqNumName.toStringNotNull()}.${questionTypeName(question.questionType.toStringNotNull())}$score"
    }

    private fun questionHeaderState(
        question: HomeworkDetailBean.QuestionBean,
        questionUiState: ClassTaskQuestionUiState,
    ): QuestionHeaderState = when (questionUiState.status) {
        ClassTaskQuestionStatus.HIDDEN -> QuestionHeaderState("", R.color.color_808080)
        ClassTaskQuestionStatus.PENDING_SUBMIT -> QuestionHeaderState("未提交", R.color.color_808080)
        ClassTaskQuestionStatus.PENDING_REVIEW -> QuestionHeaderState("待判分", R.color.color_808080)
        ClassTaskQuestionStatus.NOT_ANSWERED -> QuestionHeaderState("未作答", R.color.color_808080)
        ClassTaskQuestionStatus.PENDING_REVISION -> QuestionHeaderState("待订正", R.color.color_FF9900)
        ClassTaskQuestionStatus.REVISED -> QuestionHeaderState("已订正", R.color.color_333)
        ClassTaskQuestionStatus.CORRECT -> QuestionHeaderState("正确", R.color.color_38C3A1)
        ClassTaskQuestionStatus.WRONG -> QuestionHeaderState("错误", R.color.color_red_f26363)
        ClassTaskQuestionStatus.HALF_RIGHT -> QuestionHeaderState("半对", R.color.color_FF9900)
        // The reviewed score falls back to "0" when formatting yields an empty string. Its color
        // comes from questionScoreColor.
        ClassTaskQuestionStatus.SCORE -> QuestionHeaderState(
            "${formatScore(question.reviewScore).ifEmpty { "0" }}分",
            questionScoreColor(question),
        )
    }

    private fun questionScoreColor(question: HomeworkDetailBean.QuestionBean): Int {
        // A missing or unparseable reviewScore counts as zero, which always gives the red color.
        // compareTo ignores scale, so a reviewScore of "5.0" against a score of "5" counts as full
        // marks. A reviewScore of "2" gives the last color.
        val score = question.reviewScore.toStringNotNull().toBigDecimalOrNull() ?: BigDecimal.ZERO
        val fullScore = question.score.toStringNotNull().toBigDecimalOrNull()
        return when {
            score.signum() == 0 -> R.color.color_red_f26363
            fullScore != null && score.compareTo(fullScore) == 0 -> R.color.color_13B08A
            else -> R.color.color_FF9900
        }
    }

    /**
     * Any code not listed, including an empty string, falls through to the default label.
     */
    private fun questionTypeName(type: String): String = when (type) {
        "1" -> "单选题"
        "2" -> "多选题"
        "3" -> "判断题"
        "9", "11" -> "填空题"
        "12" -> "作文题"
        "13" -> "投票-单选"
        "14" -> "投票-多选"
        "15" -> "投票-判断"
        "16" -> "英语作文题"
        else -> "解答题"
    }
}
