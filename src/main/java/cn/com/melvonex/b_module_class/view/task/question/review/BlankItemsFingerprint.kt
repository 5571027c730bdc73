/*
 * Builds a text key joining a question's small answer question id and review right-wrong value
 * with a colon, e.g. id 5 and "1" give "5:1".
 */
package cn.com.melvonex.b_module_class.view.task.question.review

import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

internal object BlankItemsFingerprint : (HomeworkDetailBean.QuestionBean) -> CharSequence {
    override fun invoke(it: HomeworkDetailBean.QuestionBean): CharSequence =
        "${it.smallAnswerQuestionId}:${it.reviewRightWrong.toStringNotNull()}"

}
