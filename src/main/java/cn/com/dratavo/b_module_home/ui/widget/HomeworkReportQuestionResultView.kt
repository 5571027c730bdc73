/*
 * Shows a horizontal strip of question dots for a homework report and keeps one question
 * highlighted. render stores the homework and hides the strip for study tasks or empty question
 * lists. Otherwise it builds a fresh DotPreVieHeaderAdapter that carries the submit,
 * answer-publish and late flags. selectQuestion remembers the chosen id so a later render
 * reapplies it to the new adapter. Taps go to the listener from setOnQuestionClickListener, which
 * is read at tap time, so it may be set before or after render.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.adapter.DotPreVieHeaderAdapter
import cn.com.dratavo.b_module_home.databinding.ViewHomeworkReportQuestionResultBinding
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 作业报告页的头部题目结果面板，横向展示题号导航。
 */
class HomeworkReportQuestionResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewHomeworkReportQuestionResultBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Last rendered homework. selectQuestion finds scroll positions in its question list, so
     * before the first render nothing scrolls.
     */
    private var homework: HomeworkDetailBean? = null
    private var adapter: DotPreVieHeaderAdapter? = null
    /**
     * Kept across renders so the highlight can be restored on each newly built adapter.
     */
    private var selectedQuestionId: String? = null
    private var onQuestionClick: ((HomeworkDetailBean.QuestionBean) -> Unit)? = null

    init {
        binding.recyclerQuestion.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerQuestion.itemAnimator = null
    }

    fun render(homework: HomeworkDetailBean) {
        this.homework = homework
        val questions = homework.questionList

        // Hidden when questionList is null or empty, or when isStudyTask is true. For example, 5
        // questions on a non-study task shows the strip.
        val shouldShow = questions.isNullOrEmpty().not() && !homework.isStudyTask
        visibility = if (shouldShow) View.VISIBLE else View.GONE

        if (!shouldShow) {
            // With no adapter, a later selectQuestion only stores the id until the next visible
            // render.
            adapter = null
            binding.recyclerQuestion.adapter = null
            return
        }

        // shouldShow already guarantees a non-null list here.
        val questionList = questions ?: return
        adapter = DotPreVieHeaderAdapter(
            questionList,
            R.layout.item_dot_pre_header_item_side
        ).apply {
            homeworkSubmitStatus = homework.taskInfo?.submitStatus.toStringNotNull()
            homeworkPublishAnswerStatus = homework.taskInfo?.publishAnswerStatus.toStringNotNull()
            homeworkIsAfter = homework.isAfter || homework.mockAfter
            // A tap with no listener set falls to the empty lambda and does nothing. A position
            // outside the list also does nothing.
            setOnItemClickListener { _, _, position ->
                questionList.getOrNull(position)?.let(onQuestionClick ?: {})
            }
        }
        binding.recyclerQuestion.adapter = adapter

        // Reapplies the remembered selection, because the adapter was just replaced.
        selectedQuestionId?.let { selectQuestion(it) }
    }

    /**
     * 选中对应题目，并滚动到可见位置
     */
    fun selectQuestion(questionId: String) {
        selectedQuestionId = questionId
        // adapter 根据 questionId 选中对应item
        adapter?.selectQuestion(questionId)
        // This is -1 when the id is not in the list and null before any render. Only a real index
        // scrolls, though the adapter is still asked to highlight.
        val position = homework?.questionList?.indexOfFirst { it.questionId == questionId }
        if (position != null && position >= 0) {
            binding.recyclerQuestion.smoothScrollToPosition(position)
        }
    }

    fun setOnQuestionClickListener(listener: (HomeworkDetailBean.QuestionBean) -> Unit) {
        onQuestionClick = listener
    }
}
