/*
 * Shows an answer card: a title line above a list of questions whose rows are built by
 * ClassTaskAnswerAdapter. renderTask picks the title from score and report flags, then passes the
 * task, answer states and actions to the adapter. The other public methods forward selection,
 * scrolling and lock state to the same adapter. Opening a dot-pen board for a row that is not on
 * screen is deferred: the question id is stored, the list jumps to the row, and the click is
 * retried after the next frame and on every child attach until the adapter reports success.
 */
package cn.com.melvonex.b_module_class.view.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ViewClassTaskAnswerCardPanelBinding
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskUiState
import cn.com.melvonex.b_module_class.view.task.question.ClassTaskAnswerAdapter
import cn.com.melvonex.b_module_class.viewmodel.ClassTaskAnswerState
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import com.blankj.utilcode.util.SpanUtils
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

class ClassTaskAnswerCardPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewClassTaskAnswerCardPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private val answerAdapter = ClassTaskAnswerAdapter()
    /**
     * Empty means no board open is waiting. It is set only when a deferred open is queued, and
     * cleared on success, on renderTask, or when interaction is locked.
     */
    private var pendingDotPenQuestionId: String = ""

    init {
        binding.recyclerQuestions.adapter = answerAdapter
        binding.recyclerQuestions.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                // Each newly attached row triggers a retry, so the board opens as soon as the
                // target row's view exists after the jump.
                override fun onChildViewAttachedToWindow(view: View) {
                    performPendingDotPenBoardClick()
                }

                override fun onChildViewDetachedFromWindow(view: View) = Unit
            }
        )
    }

    /** 入参：task 当前作业详情；taskUiState 展示状态；answerStates 题号到答案状态映射；actions 答卷动作回调。出参：无。执行过程：刷新答题卡标题并把题目渲染交给答题卡 Adapter。 */
    fun renderTask(
        task: HomeworkDetailBean,
        taskUiState: ClassTaskUiState,
        answerStates: Map<String, ClassTaskAnswerState>,
        actions: ClassTaskAnswerActions,
    ) {
        // Drops any board open still waiting from the previous data, so it is not retried against
        // the new rows.
        pendingDotPenQuestionId = ""
        binding.tvAnswerCardTitle.text = answerCardTitle(task, taskUiState)
        answerAdapter.submitTask(
            task = task,
            taskUiState = taskUiState,
            answerStates = answerStates,
            actions = actions
        )
    }

    /**
     * Without score mode the title is plain. With it, a reviewed task whose answers are published
     * shows the student's score over the total; any other case shows only the full mark.
     */
    private fun answerCardTitle(task: HomeworkDetailBean, taskUiState: ClassTaskUiState): CharSequence {
        if (!taskUiState.useScore) {
            return "答题卡"
        }
        val totalScoreText = formatScore(task.extend?.totalScore)
        // Requires all of these: the homework report is hidden, the card is outside the class
        // scene or in report mode, answers are published, and reviewStatus is "1".
        if (
            !taskUiState.showHomeworkReport &&
            (!taskUiState.isInClassScene || taskUiState.reportMode) &&
            taskUiState.answersPublished &&
            task.taskInfo?.reviewStatus.toStringNotNull() == REVIEWED
        ) {
            val studentScoreText = formatScore(task.reportInfo?.reviewScore)
            return SpanUtils()
                .append("答题卡：")
                .append(studentScoreText)
                .setForegroundColor(studentScoreColor(studentScoreText, totalScoreText))
                .append("/${totalScoreText}分")
                .create()
        }
        return "答题卡（满分：${totalScoreText}分）"
    }

    /**
     * Full marks use color_13B08A, a score of "0" uses red, and anything else uses color_FF9900.
     * For example, 10 of 10 is full marks, 0 of 10 is red, and 7 of 10 is orange. The non-empty
     * check stops two blank score texts from counting as full marks.
     */
    private fun studentScoreColor(studentScoreText: String, totalScoreText: String): Int {
        return when {
            studentScoreText.isNotEmpty() && studentScoreText == totalScoreText ->
                ContextCompat.getColor(context, R.color.color_13B08A)
            studentScoreText == ZERO_SCORE ->
                ContextCompat.getColor(context, R.color.color_red_f26363)
            else -> ContextCompat.getColor(context, R.color.color_FF9900)
        }
    }

    /** 入参：questionId 当前详情选中的题号。出参：无。执行过程：把详情大图选中态同步给答题卡 Adapter。 */
    fun setDetailSelectedQuestion(questionId: String?) {
        answerAdapter.setDetailSelectedQuestion(questionId)
    }

    /** 入参：question 详情大图中当前题。出参：无。执行过程：查找对应答题卡位置并平滑滚动。 */
    fun locateQuestion(question: HomeworkDetailBean.QuestionBean) {
        val position = answerAdapter.findQuestionPosition(question.questionId.toStringNotNull())
        // A negative position means the question is not in the adapter, so the list does not
        // scroll.
        if (position >= 0) {
            binding.recyclerQuestions.smoothScrollToPosition(position)
        }
    }

    /** 入参：questionId 需要打开板书编辑的点阵笔简答题；返回：当前调用是否已经接管点击。执行过程：找不到目标题就返回 false；命中目标时优先在复用 ViewHolder 中立即打开板书，离屏时先定位再在子 View attach 后补打开。 */
    fun performDotPenBoardClick(questionId: String): Boolean {
        val targetPosition = answerAdapter.findEditableDotPenQuestionPosition(questionId)
        // False is returned only when no editable dot-pen question matches the id. In every other
        // case the call handles the click, even if the open happens later.
        if (targetPosition < 0) {
            return false
        }
        // Succeeds when the row's ViewHolder is already bound, so no scrolling is needed.
        if (answerAdapter.performDotPenBoardClick(questionId)) {
            return true
        }
        pendingDotPenQuestionId = questionId
        // Stops any smooth scroll in progress, such as one started by locateQuestion, so it cannot
        // carry the list away from the jump target.
        binding.recyclerQuestions.stopScroll()
        binding.recyclerQuestions.scrollToPosition(targetPosition)
        // Covers the case where the row was already attached, so no attach event would fire to
        // trigger the retry.
        binding.recyclerQuestions.post { performPendingDotPenBoardClick() }
        return true
    }

    private fun performPendingDotPenBoardClick() {
        val questionId = pendingDotPenQuestionId.takeIf { it.isNotEmpty() } ?: return
        if (answerAdapter.performDotPenBoardClick(questionId)) {
            // The id is cleared only on success. A failed retry leaves it in place for the next
            // child attach.
            pendingDotPenQuestionId = ""
        }
    }

    /** 入参：locked 是否禁用答题卡交互。出参：无。执行过程：锁定时清空待打开的板书题号，并把锁状态转交给答题卡 Adapter。 */
    fun setInteractionLocked(locked: Boolean) {
        if (locked) {
            // Locking cancels a deferred board open. Unlocking does not bring it back.
            pendingDotPenQuestionId = ""
        }
        answerAdapter.setInteractionLocked(locked)
    }

    private companion object {
        /**
         * Compared with reviewStatus after it is converted to a string. ZERO_SCORE is compared
         * with the formatted student score.
         */
        const val REVIEWED = "1"
        const val ZERO_SCORE = "0"
    }
}
