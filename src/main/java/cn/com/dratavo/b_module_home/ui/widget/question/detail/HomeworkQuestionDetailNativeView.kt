/*
 * Fills a vertical question detail panel from a homework and one of its questions. render decides
 * each section's visibility by whether its content is non-blank. The answer and analysis are also
 * hidden for a paper homework whose answers are unpublished. render can be called again for
 * another question, because the AI basis rows are cleared before new ones are added.
 */
package cn.com.dratavo.b_module_home.ui.widget.question.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.b_module_home.databinding.ViewHomeworkQuestionDetailNativeBinding
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 题目详情面板：正确答案、解析、难度、知识点、AI评价依据（原生渲染，支持 HTML 与公式）
 */
class HomeworkQuestionDetailNativeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewHomeworkQuestionDetailNativeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    /**
     * @param isPaperHomework 纸笔作业：未公布答案时不显示答案与解析
     */
    fun render(
        homework: HomeworkDetailBean,
        question: HomeworkDetailBean.QuestionBean,
        isPaperHomework: Boolean
    ) {
        // Answers are hidden only when both conditions hold: the homework is a paper homework and
        // unpublishedAnswer is true. A non-paper homework shows its answers even if they are
        // unpublished.
        val showAnswer = !(isPaperHomework && homework.unpublishedAnswer)

        //正确答案
        val answer = question.answer
        binding.llRightAnswer.isVisible = showAnswer && answer.isNotBlank()
        binding.rightAnswerView.isVisible = binding.llRightAnswer.isVisible
        // The rich renderer runs only for a visible section, so hidden or blank content is never
        // rendered.
        if (binding.rightAnswerView.isVisible) binding.rightAnswerView.render(answer)

        //解析
        val analyse = question.analyse.toStringNotNull()
        binding.llAnalysis.isVisible = showAnswer && analyse.isNotBlank()
        binding.analysisView.isVisible = binding.llAnalysis.isVisible
        if (binding.analysisView.isVisible) binding.analysisView.render(analyse)

        //难度
        val difficulty = question.difficultyRatioName.toStringNotNull()
        binding.llDifficulty.isVisible = difficulty.isNotBlank()
        binding.tvDifficulty.isVisible = difficulty.isNotBlank()
        binding.tvDifficulty.text = "难度：$difficulty"

        //知识点
        val topics = question.questionTopicList.orEmpty().map { it.topicName }.filter { it.isNotBlank() }
        binding.llTopics.isVisible = topics.isNotEmpty()
        binding.tvTopicContent.isVisible = topics.isNotEmpty()
        // Blank topic names are dropped before joining. For example, ["函数", "", "方程"] gives
        // 知识点：函数、方程.
        binding.tvTopicContent.text = "知识点：${topics.joinToString("、")}"

        //AI评价依据
        val aiComment = question.subAiComment
        val explain = aiComment?.explain.toStringNotNull()
        val details = aiComment?.explainDetails.orEmpty().map { it.childExplain.toStringNotNull() }.filter { it.isNotBlank() }
        binding.llAiBasis.isVisible = explain.isNotBlank() || details.isNotEmpty()
        // Clearing first stops rows from an earlier render from piling up when the panel is
        // reused.
        binding.llAiBasisContent.removeAllViews()
        binding.llAiBasisContent.isVisible = binding.llAiBasis.isVisible
        (listOf(explain) + details).filter { it.isNotBlank() }.forEach {
            binding.llAiBasisContent.addView(TextView(context).apply { text = it })
        }
    }
}
