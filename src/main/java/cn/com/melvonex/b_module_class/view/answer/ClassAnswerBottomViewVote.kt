/*
 * Bottom panel that fetches and shows the vote results for one question. showTaskVote cancels any
 * running request, resets the panel to loading, and launches the fetch on a main-thread scope with
 * the network call on IO. On success, renderVote merges the server counts with the question's
 * options and hands them to the vote chart. Otherwise the empty view offers a retry that repeats
 * the same call.
 */
package cn.com.melvonex.b_module_class.view.answer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cn.com.melvonex.b_module_class.databinding.ViewPopDotBottomContentVoteBinding
import cn.com.dratavo.a_common.data.ebook.HomeworkVoteResultBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ebook.config.HttpAPI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 投票题的投票结果：我的投票和各选项票数
 */
class ClassAnswerBottomViewVote @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPopDotBottomContentVoteBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A main-dispatcher scope, so code after withContext can touch views directly.
     */
    private val scope = MainScope()
    private var voteJob: Job? = null

    fun setOnCloseClickListener(listener: () -> Unit) {
        binding.ivClose.setOnClickListenerNoRepeat { listener() }
    }

    fun showTaskVote(homeworkId: String, question: HomeworkDetailBean.QuestionBean) {
        // Cancelling first stops an earlier question's response from overwriting this one.
        cancelRequest()
        // seqNumName is preferred, and seqNum is used when it is empty.
        binding.tvTitle.text = "第${question.seqNumName.ifEmpty { question.seqNum }}题 投票结果"
        binding.tvMyVote.text = ""
        binding.voteChartView.removeAllViews()
        binding.emptyView.showLoading()
        voteJob = scope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.getBankQuestionClassAfterVote(
                        HttpAPI.getGet_BankQuestion_CLASS_AFTER_VOTE(),
                        homeworkId,
                        question.questionId
                    )
                }
            }.onSuccess {
                val result = it.result
                // Success needs both the success flag and a non-null result; a success without a
                // result goes to retry.
                if (it.isSuccess() && result != null) {
                    renderVote(question, result)
                } else {
                    // An empty server message falls back to a generic failure text. Retry calls
                    // showTaskVote again with the same arguments.
                    binding.emptyView.showRetry(it.errorMsg.ifEmpty { "请求失败" }) { showTaskVote(homeworkId, question) }
                }
            }.onFailure {
                // Thrown errors, such as network failures, show retry without a message argument.
                binding.emptyView.showRetry { showTaskVote(homeworkId, question) }
            }
        }
    }

    /**
     * Called by showTaskVote, and also available to the host to drop a request still in flight.
     */
    fun cancelRequest() {
        voteJob?.cancel()
        voteJob = null
    }

    private fun renderVote(question: HomeworkDetailBean.QuestionBean, result: HomeworkVoteResultBean) {
        val questionOptions = question.options.orEmpty()
        // 以题目选项为准列出全部选项，没有人投的选项为 0 票
        val counts = result.optionList.orEmpty().associate { it.option to it.count }
        // Counts are keyed by option value. With question options A, B and C and server counts A 3
        // and C 1, the rows are A 3, B 0 and C 1. If a value repeats in the server list, its last
        // count wins.
        val options = if (questionOptions.isNotEmpty()) {
            questionOptions.map { optionName(it) to (counts[it.value] ?: 0) }
        } else {
            // Without question options, the server list is shown in the order it arrives.
            result.optionList.orEmpty().map { it.option to it.count }
        }
        // Splits the comma-separated vote, drops blank parts and maps each value to its option
        // name. For example, A,C becomes the two names joined with 、, and values that match no
        // option are shown as they are.
        val myVote = result.myVote.orEmpty().split(",").filter { it.isNotBlank() }.joinToString("、") { value ->
            questionOptions.firstOrNull { it.value == value }?.let { optionName(it) } ?: value
        }
        binding.tvMyVote.text = if (myVote.isEmpty()) "我的投票：未投票" else "我的投票：$myVote"
        // The my-vote line is already filled, so it stays visible even when there are no options.
        if (options.isEmpty()) {
            binding.emptyView.showEmpty("暂无投票")
            return
        }
        binding.emptyView.showSuccess()
        binding.voteChartView.setVoteOptions(options, result.totalNum)
    }

    private fun optionName(option: HomeworkDetailBean.QuestionBean.OptionBean): String {
        return option.name.ifEmpty { option.value }
    }
}
