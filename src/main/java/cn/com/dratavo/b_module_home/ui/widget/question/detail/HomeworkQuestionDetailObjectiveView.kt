/*
 * Shows a question's objective answer inside the detail panel by reusing the bottom-sheet content
 * view. render only forwards the homework and question to the inherited updateSeqUI, so all layout
 * comes from that parent class.
 */
package cn.com.dratavo.b_module_home.ui.widget.question.detail

import android.content.Context
import android.util.AttributeSet
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.b_module_home.ui.widget.BottomContentView01

/**
 * 题目详情面板：客观题的作答与正确答案，与底部弹窗的客观题视图相同
 */
class HomeworkQuestionDetailObjectiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomContentView01(context, attrs, defStyleAttr) {

    fun render(homework: HomeworkDetailBean, question: HomeworkDetailBean.QuestionBean) =
        updateSeqUI(homework, question)
}
