/*
 * Fills an answer panel for one question from a homework detail. The top line shows the student's
 * answer, or a status label if the task is unsubmitted, the answer is empty or it is "-1", or the
 * answer is flagged non-standard. The answer label gets a warning icon when the question is
 * flagged. The bottom line shows the correct answer, or a not-yet-published label, each in its own
 * colour.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.app.ext.setDrawableRight
import cn.com.dratavo.a_common.app.util.QuestionUtils
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.ViewPopSeqBottomObjectiveBinding

open class BottomContentView01 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr!!) {

    private val binding: ViewPopSeqBottomObjectiveBinding =
        ViewPopSeqBottomObjectiveBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateSeqUI(
        dialogHomeworkDetailBean: HomeworkDetailBean,
        dialogQuestionBean: HomeworkDetailBean.QuestionBean
    ) {
        // Reset to 16 on every call so that a size set by an earlier call does not carry over;
        // only the answered branch below changes it again.
        binding.tvAnswer.setTextSize(16f)
        // The task-level submitStatus "0" takes precedence over anything stored on the question
        // itself.
        if ("0" == dialogHomeworkDetailBean.taskInfo?.submitStatus) {
            binding.tvAnswer.setText("未提交")
        } else {
            if (TextUtils.isEmpty(dialogQuestionBean.submitAnswer)) {
                binding.tvAnswer.setText("未作答")
            } else if ("-1" == dialogQuestionBean.submitAnswer) {
                binding.tvAnswer.setText("未识别")
            } else {
                // Judge answers are rendered with QuestionUtils.supportIconFont at 20f, and all
                // other answers at 18f.
                if (dialogQuestionBean.isJudge) {
                    QuestionUtils.supportIconFont(context, binding.tvAnswer, 20f)
                } else {
                    binding.tvAnswer.setTextSize(18f)
                }
                binding.tvAnswer.setText(dialogQuestionBean.applyAnswerName)
            }
        }
        // Runs after the branches above, so this label overrides any text they set, including the
        // unsubmitted label.
        if (dialogQuestionBean.notStandard()) {
            binding.tvAnswer.setText("作答不规范")
        }
        if (dialogQuestionBean.isWarning()) {
            binding.tvAnswerLabel.setDrawableRight(R.mipmap.ic_warn_tips3)
        } else {
            // Passing 0 clears the icon, so a warning from a previously shown question does not
            // remain.
            binding.tvAnswerLabel.setDrawableRight(0)
        }

        if (dialogHomeworkDetailBean.unpublishedAnswer) {
            binding.tvRightAnswer.setText("暂未公布")
            binding.tvRightAnswer.setTextColor(ContextCompat.getColor(context, R.color.color_333))
        } else {
            if (dialogQuestionBean.isJudge)
                QuestionUtils.supportIconFont(context, binding.tvRightAnswer, 20f)
            // QuestionUtils.switchAnswerName receives the raw answer and the isJudge flag, and the
            // same flag decides the icon font above.
            binding.tvRightAnswer.setText(
                QuestionUtils.switchAnswerName(
                    dialogQuestionBean.answer,
                    dialogQuestionBean.isJudge
                )
            )
            binding.tvRightAnswer.setTextColor(ContextCompat.getColor(context, R.color.color_38C3A1))
        }
    }
}
