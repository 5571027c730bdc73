/*
 * Picks one tip for a homework task and shows it in this text view, hiding the view when the tip
 * is empty. renderTask chooses the stage, in-class first and then the task's submitStatus, and
 * hands the task to one builder. The builders share questionNames to turn question lists into
 * seqNumName labels joined by "、".
 */
package cn.com.melvonex.b_module_class.view.task

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 将任务状态差异收敛到单个提示视图，根据不同提交阶段生成提示文案。
 */
class ClassTaskTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    fun renderTask(
        task: HomeworkDetailBean,
        isInClass: Boolean = false,
    ) {
        // Order matters: isInClass wins over any submitStatus, and any status other than
        // SUBMIT_ALL or SUBMIT_PARTIAL, null included, falls to the before-submit tip.
        val message = when {
            isInClass -> buildInClassTip(task)
            task.taskInfo?.submitStatus.toStringNotNull() == SUBMIT_ALL -> buildSubmittedTip(task, includeUnsubmitted = false)
            task.taskInfo?.submitStatus.toStringNotNull() == SUBMIT_PARTIAL -> buildSubmittedTip(task, includeUnsubmitted = true)
            else -> buildBeforeSubmitTip(task)
        }
        text = message
        // An empty tip removes the view from layout with GONE instead of leaving a blank line.
        visibility = if (message.isEmpty()) GONE else VISIBLE
    }

    private fun buildInClassTip(task: HomeworkDetailBean): String {
        // Non-layered tasks show nothing in class, so the whole view is hidden.
        if (!task.isLayer) return ""
        val names = questionNames(task.questionList.orEmpty())
        return if (names.isNotEmpty()) "你需要完成以下试题：${names.joinToString("、")}" else ""
    }

    private fun buildBeforeSubmitTip(task: HomeworkDetailBean): String {
        val messages = mutableListOf<String>()
        val endTime = task.taskInfo?.publishAnswerTime.toStringNotNull()
        // An empty or NO_DEADLINE time counts as unset; layered tasks then drop the deadline part
        // and show only the question list.
        if (endTime.isEmpty() || endTime == NO_DEADLINE) {
            if (!task.isLayer) messages += "作答截止时间：暂未设置"
        } else {
            messages += "作答截止时间：${DatetimeUtil.formatTime(endTime)}"
        }
        if (task.isLayer) {
            val names = questionNames(task.questionList.orEmpty())
            if (names.isNotEmpty()) messages += "你需要完成以下试题：${names.joinToString("、")}"
        }
        // Example: a layered task with a deadline and questions named 1 and 2 gives the formatted
        // deadline, then "，", then the list "1、2".
        return messages.joinToString("，")
    }

    private fun buildSubmittedTip(
        task: HomeworkDetailBean,
        includeUnsubmitted: Boolean,
    ): String {
        val messages = mutableListOf<String>()
        // ifEmpty turns an empty revise tip into null, so no empty segment is added before the "；"
        // join.
        val reviseTip = buildReviseTip(task).ifEmpty { null }
        if (reviseTip != null) messages += reviseTip
        if (includeUnsubmitted) {
            // Only questions whose submitType is empty or equals NO_DEADLINE's value count as
            // unsubmitted.
            val names = questionNames(task.questionList.orEmpty().filter { it.submitType.toStringNotNull() in UNSUBMITTED_TYPES })
            if (names.isNotEmpty()) messages += "你还有以下试题未提交：${names.joinToString("、")}"
        }
        return messages.joinToString("；")
    }

    private fun buildReviseTip(task: HomeworkDetailBean): String {
        val questions = task.questionList.orEmpty()
        val needRevise = questions.filter { it.reviseStatus.toStringNotNull() == REVISE_UNSUBMITTED }
        if (needRevise.isEmpty()) return ""

        // When every question needs revising, one summary replaces the list: 3 of 3 gives the
        // summary, while 2 of 3 lists those two names.
        return if (needRevise.size == questions.size) {
            "你需要订正全部试题"
        } else {
            "你需要订正以下试题：${questionNames(needRevise).joinToString("、")}"
        }
    }

    /**
     * Blank names are dropped, so the result can be shorter than the input list.
     */
    private fun questionNames(questions: List<HomeworkDetailBean.QuestionBean>): List<String> =
        questions
            .map { it.seqNumName.toStringNotNull() }
            .filter { it.isNotEmpty() }

    companion object {
        private const val NO_DEADLINE = "-1"
        private const val REVISE_UNSUBMITTED = "0"
        private const val SUBMIT_ALL = "1"
        private const val SUBMIT_PARTIAL = "2"
        private val UNSUBMITTED_TYPES = setOf("", NO_DEADLINE)
    }
}
