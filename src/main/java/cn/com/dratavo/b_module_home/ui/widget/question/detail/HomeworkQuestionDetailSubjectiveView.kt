/*
 * Shows the review result of one homework question as a coloured text, a coloured score or a
 * right/wrong icon. render picks one outcome from the homework's submit status and the question's
 * review fields in a fixed priority, and hands it to one of three private helpers that write into
 * the binding. The helpers only touch the views they need, so render resets visibility first and
 * the view can be rendered again for another question.
 */
package cn.com.dratavo.b_module_home.ui.widget.question.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.ViewHomeworkQuestionDetailSubjectiveBinding
import com.blankj.utilcode.util.SpanUtils
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 题目批阅结果展示视图。
 *
 * 页面只需要传入作业详情和当前题目数据，本视图会负责：
 * 1. 根据提交状态和阅卷状态判断应该展示什么结果；
 * 2. 题目有分数类型且已有得分时展示具体分数；
 * 3. 否则展示对错图标或“半对/待判分/--”等文本。
 */
class HomeworkQuestionDetailSubjectiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewHomeworkQuestionDetailSubjectiveBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * 渲染题目批阅结果。
     */
    fun render(
        homework: HomeworkDetailBean,
        question: HomeworkDetailBean.QuestionBean,
    ) {
        // Reset to the text-only state on every call, because showIconResult hides the text view
        // and the other two helpers rely on it being visible.
        binding.tvReviewResultTips.visibility = android.view.View.GONE
        binding.ivReviewResult.visibility = android.view.View.GONE
        binding.tvReviewResult.visibility = android.view.View.VISIBLE

        // Branches are checked top to bottom, so an unsubmitted homework shows "--" even for a
        // reviewed question, and an unreviewed question shows the pending text even when a score
        // exists.
        when {
            homework.taskInfo?.submitStatus.toStringNotNull() == NOT_SUBMITTED -> {
                showTextResult("--", R.color.color_333)
            }

            question.reviewStatus != REVIEWED -> {
                showTextResult("待判分", R.color.color_808080)
            }

            // A question with a score type and a non-empty review score shows the score, and its
            // right/wrong flag is not consulted.
            question.hasScoreType() && question.reviewScore.toStringNotNull().isNotEmpty() -> {
                showScoreResult(question)
            }

            question.reviewRightWrong.toStringNotNull() == REVIEW_RIGHT -> {
                showIconResult(cn.com.dratavo.a_common.R.mipmap.ic_ai_review_right, "正确")
            }

            question.reviewRightWrong.toStringNotNull() == REVIEW_WRONG -> {
                showIconResult(cn.com.dratavo.a_common.R.mipmap.ic_ai_review_wrong, "错误")
            }

            question.reviewRightWrong.toStringNotNull() == REVIEW_HALF_RIGHT -> {
                showTextResult("半对", R.color.color_FF9900)
            }

            else -> {
                showTextResult("--", R.color.color_333)
            }
        }
    }

    /**
     * 展示“得分 + 分”的分数文本，得分颜色按是否为 0 分或满分区分。
     */
    private fun showScoreResult(questionBean: HomeworkDetailBean.QuestionBean) {
        val formattedScore = questionBean.reviewScore.formatScore()
        // A value that does not parse as BigDecimal becomes null and skips every colour rule that
        // needs it, so an unparsable score always ends orange.
        val scoreValue = formattedScore.toBigDecimalOrNull()
        val scoreLimit = questionBean.score.toBigDecimalOrNull()
        val scoreColorRes = when {
            // 0 分优先按错误色展示。
            scoreValue != null && scoreValue.signum() == 0 -> R.color.color_red_f26363
            // compareTo ignores scale, so a score of "5.0" against a limit of "5" counts as full
            // and turns green, while "3" against "5" stays orange.
            scoreValue != null && scoreLimit != null && scoreValue.compareTo(scoreLimit) == 0 ->
                R.color.color_13B08A
            else -> R.color.color_FF9900
        }
        // Each part carries its own colour span, so the score and the "分" unit can differ in
        // colour.
        binding.tvReviewResult.text = SpanUtils()
            .append(formattedScore)
            .setForegroundColor(ContextCompat.getColor(context, scoreColorRes))
            .append("分")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_333))
            .create()
    }

    /**
     * 展示纯文本结果，如“半对”“待判分”“--”等纯文字信息。
     */
    private fun showTextResult(text: String, colorRes: Int) {
        binding.tvReviewResult.text = text
        binding.tvReviewResult.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * 展示纯图标结果，如正确/错误 icon。
     */
    private fun showIconResult(iconRes: Int, desc: String) {
        // This is the only helper that swaps the text for the image.
        binding.tvReviewResult.visibility = android.view.View.GONE
        binding.ivReviewResult.visibility = android.view.View.VISIBLE
        binding.ivReviewResult.setImageResource(iconRes)
        binding.ivReviewResult.contentDescription = desc
    }

    /**
     * Status codes are compared as strings, except the review status, which is compared with an
     * Int.
     */
    companion object {
        private const val NOT_SUBMITTED = "0"
        private const val REVIEWED = 1

        private const val REVIEW_RIGHT = "1"
        private const val REVIEW_WRONG = "0"
        private const val REVIEW_HALF_RIGHT = "2"
    }
}
