/*
 * Shows an evaluation label for a homework answer, chosen from a review tag. The view inflates its
 * own layout and attaches it to itself, and render sets both the label and the view's own
 * visibility. Tag "1" shows the good-answer label with the color_38C3A1 colour and the right icon.
 * Tag "0" shows the typical-error label with the red colour and the wrong icon. Any other tag
 * hides the view.
 */
package cn.com.dratavo.b_module_home.ui.widget.question.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.ext.setDrawableLeft
import cn.com.dratavo.b_module_home.databinding.ViewHomeworkAnswerEvaluationBinding

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

class HomeworkAnswerEvaluationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewHomeworkAnswerEvaluationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns true only when a label is shown, so a caller can learn whether the view is visible.
     * For example, tag "2" sets GONE and returns false.
     */
    fun render(reviewTag: String?): Boolean {
        val type = reviewTag.toStringNotNull()
        val evaluationText = when (type) {
            REVIEW_TAG_GOOD -> "优秀答案"
            REVIEW_TAG_TYPICAL_ERROR -> "典型错误"
            else -> ""
        }
        val isVisible = evaluationText.isNotEmpty()
        visibility = if (isVisible) View.VISIBLE else View.GONE
        // Returns before touching the text, colour or icon, so a hidden view keeps whatever it
        // last showed.
        if (!isVisible) {
            return false
        }
        // Only tags "1" and "0" reach this line, so not good here always means the typical-error
        // tag.
        val good = type == REVIEW_TAG_GOOD
        binding.tvAnswerEvaluation.text = evaluationText
        binding.tvAnswerEvaluation.setTextColor(
            ContextCompat.getColor(context, if (good) R.color.color_38C3A1 else R.color.color_red_f26363)
        )
        binding.tvAnswerEvaluation.setDrawableLeft(if (good) R.mipmap.ic_wall_item_right else R.mipmap.ic_wall_item_wrong)
        return true
    }

    private companion object {
        const val REVIEW_TAG_GOOD = "1"
        const val REVIEW_TAG_TYPICAL_ERROR = "0"
    }
}
