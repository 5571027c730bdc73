/*
 * Shows the full AI report for one composition question of a homework. Callers check canOpen and
 * then start the screen through launch, which puts the homework id, the question id (the parent id
 * if there is one) and the question type into the intent. initView reads them back, finishes at
 * once if either id is empty, configures the report panel and requests that question's detail from
 * the view model. createObserver renders the result into the panel or toasts the error. The panel
 * is released in onDestroy.
 */
package cn.com.dratavo.b_module_home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_home.databinding.ActivityHomeworkCompositionAiReportBinding
import cn.com.dratavo.b_module_home.viewmodel.VmHomeworkDetail

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

class HomeworkCompositionAiReportActivity : BaseActivity<VmHomeworkDetail>() {

    /**
     * Because this is lateinit, any access before createContentView assigns it throws.
     */
    private lateinit var binding: ActivityHomeworkCompositionAiReportBinding
    private var homeworkId: String = ""
    private var questionId: String = ""
    private var questionType: String = ""

    override fun createContentView(): View {
        binding = ActivityHomeworkCompositionAiReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        homeworkId = intent.getStringExtra(EXTRA_HOMEWORK_ID).toStringNotNull()
        questionId = intent.getStringExtra(EXTRA_QUESTION_ID).toStringNotNull()
        questionType = intent.getStringExtra(EXTRA_QUESTION_TYPE).toStringNotNull()
        initTitleBar("完整AI报告")

        // Without both ids no request can be made, so the screen closes before configuring the
        // panel or loading anything.
        if (homeworkId.isEmpty() || questionId.isEmpty()) {
            finish()
            return
        }

        // question type "16" switches the panel to English writing mode
        binding.aiReportPanel.configure(
            this,
            homeworkId,
            questionId,
            questionType == "16"
        )
        // The answer comes back through singleQuestionDetailLiveData, which is observed in
        // createObserver.
        mViewModel.getSingleQuestionDetail(homeworkId, questionId)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.singleQuestionDetailLiveData.observe(this) { result ->
            val singleQuestion = result.result
            // A successful result with a null payload is handled as a failure and shows errorMsg.
            if (result.isSuccess && singleQuestion != null) {
                binding.aiReportPanel.render(singleQuestion)
            } else {
                ToastUtil.show(result.errorMsg)
            }
        }
    }

    override fun onDestroy() {
        // The panel set up in configure is released before the base class finishes its own
        // teardown.
        binding.aiReportPanel.release()
        super.onDestroy()
    }

    /**
     * The content view comes from the binding in createContentView, so no layout resource id is
     * given here.
     */
    override fun layoutId(): Int = 0

    companion object {
        private const val EXTRA_HOMEWORK_ID = "homeworkId"
        private const val EXTRA_QUESTION_ID = "questionId"
        private const val EXTRA_QUESTION_TYPE = "questionType"

        /**
         * For these bizType values the report may open whatever the question's trajectoryStatus
         * is.
         */
        private val DAILY_HOMEWORK_BIZ_TYPES = setOf(
            "70",
            "71"
        )

        /**
         * Two checks must pass. First, the homework must turn on the review that fits the
         * question: useCompositionAiReview "1" with isCompositionCN, or
         * useWritingCompositionAiReview "1" with isCompositionEN. Second, the bizType must be "70"
         * or "71", or trajectoryStatus must be "1". For example, an isCompositionEN question with
         * writing review on, bizType "12" and trajectoryStatus "0" returns false.
         */
        fun canOpen(homework: HomeworkDetailBean, question: HomeworkDetailBean.QuestionBean): Boolean {
            val extend = homework.extend
            val compositionAllowed = extend?.useCompositionAiReview.toStringNotNull() == "1" &&
                question.isCompositionCN
            val writingCompositionAllowed = extend?.useWritingCompositionAiReview.toStringNotNull() == "1" &&
                question.isCompositionEN
            if (!compositionAllowed && !writingCompositionAllowed) {
                return false
            }
            return homework.base?.bizType.toStringNotNull() in DAILY_HOMEWORK_BIZ_TYPES ||
                question.trajectoryStatus.toStringNotNull() == "1"
        }

        fun launch(
            context: Context,
            homework: HomeworkDetailBean,
            question: HomeworkDetailBean.QuestionBean
        ) {
            // A non-empty parentId is sent as the question id, so a sub-question opens the report
            // of its parent. Otherwise the question's own questionId is sent.
            val parentId = question.parentId.toStringNotNull()
            context.startActivity(
                Intent(context, HomeworkCompositionAiReportActivity::class.java).apply {
                    putExtra(EXTRA_HOMEWORK_ID, homework.base?.id.toStringNotNull())
                    putExtra(EXTRA_QUESTION_ID, parentId.ifEmpty { question.questionId.toStringNotNull() })
                    putExtra(EXTRA_QUESTION_TYPE, question.questionType.toStringNotNull())
                }
            )
        }
    }
}
