/*
 * Fetches, for one homework question, whether corrective variant training can be opened and the
 * ids needed to open it, then reports the result through a callback. Each load cancels the
 * previous request, and a request key kept in a field makes late answers for an older question
 * drop silently. release also cancels the scope and belongs at the end of the owner's life.
 */
package cn.com.dratavo.b_module_home.ui.widget.question.detail

import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 负责处理“我要订正 / 变式训练”数据请求。
 *
 * 它的唯一职责是：
 * 1. 调用接口获取当前题目是否允许进入订正训练；
 * 2. 返回是否已存在订正作业、对应的跳转参数。
 */
class HomeworkQuestionVariantTrainLoader {

    private val requestScope = MainScope()
    private var requestJob: Job? = null
    /**
     * Holds "homeworkId#questionId" for the request in flight, for example "h1#q7". It is cleared
     * on cancel, so no finished coroutine can still match it.
     */
    private var requestedKey: String = ""

    /**
     * 请求当前题目的“我要订正”信息。
     */
    fun load(
        homeworkId: String,
        questionId: String,
        callback: (HomeworkQuestionVariantTrainInfo) -> Unit
    ) {
        cancelRequest()
        // Missing ids answer at once, synchronously, with the default info whose canTrain is
        // false.
        if (homeworkId.isEmpty() || questionId.isEmpty()) {
            callback.invoke(HomeworkQuestionVariantTrainInfo())
            return
        }

        val requestKey = "$homeworkId#$questionId"
        this.requestedKey = requestKey
        requestJob = requestScope.launch {
            val response = runCatching {
                // The network call runs on IO while the coroutine resumes on the main dispatcher
                // of MainScope, so the callback runs on the main thread.
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.getQuestionVariantInfo(homeworkId, questionId)
                }
            }

            if (response.isSuccess && this@HomeworkQuestionVariantTrainLoader.requestedKey == requestKey) {
                val body = response.getOrNull()
                val diyHomeworkId = body?.result?.diyHomeworkId.toStringNotNull()
                val diyInfoId = body?.result?.diyInfoId.toStringNotNull()
                val questionIds = arrayListOf<String>().apply {
                    addAll(body?.result?.questionIds ?: emptyList())
                }

                // canTrain needs a successful body with a result, plus either authority "1" or an
                // existing diy homework id. The ids are passed on even when canTrain is false.
                callback.invoke(
                    HomeworkQuestionVariantTrainInfo(
                        canTrain = body?.isSuccess == true && body.result != null && (
                            // 有变式题权限，或已存在订正作业时，允许进入训练。
                            body.result!!.variantQuestionAuthority == VARIANT_AUTHORIZED ||
                                diyHomeworkId.isNotEmpty()
                            ),
                        diyHomeworkId = diyHomeworkId,
                        diyInfoId = diyInfoId,
                        questionIds = questionIds
                    )
                )
            } else if (response.isFailure && response.exceptionOrNull() !is CancellationException &&
                this@HomeworkQuestionVariantTrainLoader.requestedKey == requestKey
            ) {
                // Other failures report the default info. Cancellation and stale keys report
                // nothing, so a cancelled caller never hears back.
                callback.invoke(HomeworkQuestionVariantTrainInfo())
            }
        }
    }

    fun cancelRequest() {
        requestedKey = ""
        requestJob?.cancel()
        requestJob = null
    }

    fun release() {
        cancelRequest()
        requestScope.cancel()
    }

    companion object {
        private const val VARIANT_AUTHORIZED = "1"
    }
}
