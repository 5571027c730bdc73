/*
 * Binds a question's options as a list where each row shows its answer state and, when editable,
 * lets the user toggle choices. The selected answer string is split into the shared selectedValues
 * set. resolveOptionStatus turns that set plus the review fields into a status number, and bind
 * draws the row from it. Each click edits the set, rebinds every row and reports the new answer
 * back through onAnswerChanged.
 */
package cn.com.melvonex.b_module_class.view.task.question

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ItemClassTaskOptionBinding
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

internal class ClassTaskOptionAdapter(
    private val question: HomeworkDetailBean.QuestionBean,
    selectedAnswer: String,
    private val editable: Boolean,
    private val isVoteQuestion: Boolean,
    private val revealQuestionResult: Boolean,
    private val onAnswerChanged: (String) -> Unit,
) : RecyclerView.Adapter<ClassTaskOptionAdapter.OptionViewHolder>() {
    private val options = question.options.orEmpty()
    /**
     * The input is comma-separated and empty pieces are skipped, so "" gives an empty set and
     * "A,,B" gives {A, B}.
     */
    private val selectedValues = selectedAnswer
        .split(",")
        .filter { it.isNotEmpty() }
        .toMutableSet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(ItemClassTaskOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) =
        holder.bind(options[position])

    override fun getItemCount(): Int = options.size

    /**
     * 将“未选择”“已选择”“正确”“错误”等展示语义映射为统一的状态值。
     */
    private fun resolveOptionStatus(value: String): Int {
        val selected = selectedValues.contains(value)
        // While editable, no result is shown, only selected or normal.
        if (editable) return if (selected) STATUS_SELECTED else STATUS_NORMAL
        // When results are not revealed or not yet reviewed, and always for vote questions, only
        // the selection is shown.
        if (!revealQuestionResult || isVoteQuestion || question.reviewStatus != REVIEWED) {
            return if (selected) STATUS_SELECTED_NO_REVIEW else STATUS_NOT_SELECTED
        }
        if (!selected) return STATUS_NOT_SELECTED
        // A selected option takes the grade of the whole question, so every selected option of a
        // wrong answer is STATUS_WRONG; half right counts only for multiple choice.
        return when (question.reviewRightWrong.toStringNotNull()) {
            REVIEW_RIGHT -> STATUS_RIGHT
            REVIEW_WRONG -> STATUS_WRONG
            REVIEW_HALF_RIGHT -> if (question.isMultipleChoice) STATUS_RIGHT_HALF else STATUS_SELECTED_NO_REVIEW
            else -> STATUS_SELECTED_NO_REVIEW
        }
    }

    /**
     * Any selected-type status, graded or not, is active and gets white text and the selected
     * judge icon.
     */
    private fun isActiveStatus(status: Int): Boolean =
        status != STATUS_NORMAL && status != STATUS_NOT_SELECTED

    inner class OptionViewHolder(
        private val binding: ItemClassTaskOptionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(option: HomeworkDetailBean.QuestionBean.OptionBean) {
            val value = option.value.toStringNotNull()
            val optionStatus = resolveOptionStatus(value)
            val isJudgeQuestion = question.isJudge
            val isActive = isActiveStatus(optionStatus)
            // Judge questions show an image instead of the option text.
            binding.tvOption.visibility = if (isJudgeQuestion) View.GONE else View.VISIBLE
            binding.ivOption.visibility = if (isJudgeQuestion) View.VISIBLE else View.GONE
            binding.tvOption.text = option.name.toStringNotNull()
            binding.tvOption.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (isActive) R.color.white else R.color.color_333
                ),
            )
            val optionView: View = if (isJudgeQuestion) binding.ivOption else binding.tvOption
            optionView.setBackgroundResource(
                if (question.isMultipleChoice) R.drawable.bg_item_mc else R.drawable.bg_item_sc,
            )
            // The status number becomes the background drawable's level, so these values must
            // match what the chosen drawable expects for each state.
            optionView.background.level = optionStatus
            if (isJudgeQuestion) {
                binding.ivOption.setImageResource(judgeIcon(value, isActive))
            }
            // Rows are recycled, so the old listener is cleared before a new one is set for
            // editable rows.
            binding.root.setOnClickListener(null)
            binding.root.isClickable = editable
            if (editable) {
                binding.root.setOnClickListener {
                    if (question.isMultipleChoice) {
                        // Multiple choice toggles: add fails when the value is already present,
                        // and the value is then removed.
                        if (!selectedValues.add(value)) {
                            selectedValues.remove(value)
                        }
                    } else {
                        // Single choice keeps at most one value; tapping the selected option again
                        // clears the answer.
                        val alreadySelected = selectedValues.contains(value)
                        selectedValues.clear()
                        if (!alreadySelected) selectedValues.add(value)
                    }
                    // Every row is rebound because a single-choice tap can deselect another row.
                    notifyDataSetChanged()
                    // The answer follows option order, not click order: with options A, B and C,
                    // tapping C then A gives "A,C".
                    onAnswerChanged(options.map { it.value.toStringNotNull() }.filter(selectedValues::contains).joinToString(","))
                }
            }
        }

        /**
         * Only JUDGE_RIGHT_VALUE gets the right icon; any other value shows the wrong icon.
         */
        private fun judgeIcon(value: String, isActive: Boolean): Int =
            when {
                value == JUDGE_RIGHT_VALUE && isActive -> R.mipmap.ic_class_task_judge_right_selected
                value == JUDGE_RIGHT_VALUE -> R.mipmap.ic_class_task_judge_right_normal
                isActive -> R.mipmap.ic_class_task_judge_wrong_selected
                else -> R.mipmap.ic_class_task_judge_wrong_normal
            }
    }

    companion object {
        private const val REVIEWED = 1
        private const val REVIEW_RIGHT = "1"
        private const val REVIEW_WRONG = "0"
        private const val REVIEW_HALF_RIGHT = "2"
        private const val JUDGE_RIGHT_VALUE = "1"
        private const val STATUS_NORMAL = 0
        private const val STATUS_SELECTED = 1
        private const val STATUS_NOT_SELECTED = 10
        private const val STATUS_RIGHT = 11
        private const val STATUS_WRONG = 12
        private const val STATUS_RIGHT_HALF = 13
        private const val STATUS_SELECTED_NO_REVIEW = 20
    }
}
