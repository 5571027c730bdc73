/*
 * Shows a task's question paper in a preview panel and a tip view, both from the inflated binding.
 * renderTask indexes the task's questions by id and hands the preview panel the question list only
 * when linkage applies. A question-number click comes back as an id, is looked up in that index,
 * scrolled to, and then passed to the listener set through setOnQuestionClickListener. The index
 * is rebuilt on every render and emptied on detach, so clicks find nothing until renderTask has
 * run.
 */
package cn.com.melvonex.b_module_class.view.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.com.melvonex.b_module_class.databinding.ViewClassQuestionPaperPanelBinding
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewData

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

class ClassQuestionPaperPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        // 作业卡题号联动开关。
        private const val ENABLE_ONLINE_HOMEWORK_QUESTION_LINKAGE = true

        // 启用题号联动的作业业务类型。
        private val ONLINE_HOMEWORK_BIZ_TYPES = setOf("70", "71")
    }

    private val binding = ViewClassQuestionPaperPanelBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )
    /**
     * Empty until renderTask runs; associateBy keeps the last question when two share an id.
     */
    private var questionsById: Map<String, HomeworkDetailBean.QuestionBean> = emptyMap()
    /**
     * May be null, in which case a click still scrolls to the question.
     */
    private var questionClickListener: ((HomeworkDetailBean.QuestionBean) -> Unit)? = null

    val isQuestionLinkageEnabled: Boolean
        get() = binding.questionPaperPreviewPanel.isQuestionLinkageEnabled

    // 渲染作业卡预览；点击题号时定位到该题并通知监听器。
    fun renderTask(task: HomeworkDetailBean) {
        val questionList = task.questionList.orEmpty()
        questionsById = questionList.associateBy { it.questionId.toStringNotNull() }
        binding.questionPaperPreviewPanel.renderPaper(
            data = QuestionPaperPreviewData.forTask(
                task = task,
                questions = if (task.shouldEnableQuestionLinkage()) {
                    questionList
                } else {
                    emptyList()
                },
            ),
            onQuestionClick = { questionId ->
                questionsById[questionId]?.let { question ->
                    locateQuestion(question)
                    questionClickListener?.invoke(question)
                }
            },
        )
    }

    /**
     * Only the false branch sets visibility; when show is true this method leaves visibility to
     * the tip view's renderTask.
     */
    fun renderReportTip(task: HomeworkDetailBean, show: Boolean) {
        if (show) {
            binding.taskTipViewAfter.renderTask(task)
        } else {
            binding.taskTipViewAfter.visibility = View.GONE
        }
    }

    fun locateQuestion(question: HomeworkDetailBean.QuestionBean) {
        binding.questionPaperPreviewPanel.locateQuestionById(question.questionId.toStringNotNull())
    }

    // 仅指定业务类型、非学习任务且题目多于一道时启用题号联动。
    private fun HomeworkDetailBean.shouldEnableQuestionLinkage(): Boolean {
        if (!ENABLE_ONLINE_HOMEWORK_QUESTION_LINKAGE ||
            base?.bizType.toStringNotNull() !in ONLINE_HOMEWORK_BIZ_TYPES ||
            isStudyTask
        ) {
            return false
        }
        // A single question or no questions turns linkage off.
        return questionList.orEmpty().size > 1
    }

    override fun onDetachedFromWindow() {
        // After this, clicks are ignored until the next renderTask.
        questionsById = emptyMap()
        super.onDetachedFromWindow()
    }

    fun setOnQuestionClickListener(listener: (HomeworkDetailBean.QuestionBean) -> Unit) {
        questionClickListener = listener
    }
}
