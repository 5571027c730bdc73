/*
 * Builds an "id:value" key from a request small question's id and right-wrong value, the same form
 * as BlankItemsFingerprint.
 */
package cn.com.melvonex.b_module_class.view.task.question.review

import cn.com.dratavo.a_common.data.model.bean.req.StudentSelfReviewReqBean

internal object SubmitBlankItemsFingerprint : (StudentSelfReviewReqBean.SmallQuestion) -> CharSequence {
    override fun invoke(it: StudentSelfReviewReqBean.SmallQuestion): CharSequence =
        "${it.smallAnswerQuestionId}:${it.reviewRightWrong}"

}
