/*
 * Runs the question screens' requests, each posting into its own LiveData: a cancellable paged
 * list, a detail that may be completed with its replies, deletes, and sending a question.
 */
package cn.com.dratavo.b_module_wrongquestion.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.requestPageList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.data.model.bean.AskItemBean
import cn.com.dratavo.a_common.data.model.bean.AskReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger.Companion.apiService
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmAsk : BaseViewModel() {

    val askListLiveData = MutableLiveData<HttpResponsePageListT<AskItemBean>>()
    val askDetailLiveData = MutableLiveData<HttpResponseObjT<AskItemBean>>()
    /**
     * delAsk posts here even when isReply deletes a reply, while delAskReply posts to the next
     * LiveData, so observers must watch the one matching the method called.
     */
    val delAskResultLiveData = MutableLiveData<HttpResponseObjT<String>>()
    val delAskReplyResultLiveData = MutableLiveData<HttpResponseObjT<String>>()
    val sendAskResultLiveData = MutableLiveData<HttpResponseObjT<String>>()
    private var askListJob: Job? = null

    /**
     * 提问列表
     * @param justNoReply 只看未回复
     */
    fun askList(pageIndex: Int, searchKey: String, justNoReply: Boolean) {
        // 连续查询（如输入搜索词）时只保留最后一次的结果
        askListJob?.cancel()
        askListJob = requestPageList({
            // With justNoReply, isReply is sent as "0"; otherwise an empty string is sent.
            apiService.getAskList(searchKey, isReply = if (justNoReply) "0" else "", pageIndex = pageIndex)
        }, askListLiveData)
    }

    /**
     * 提问详情，详情没带回复时再查回复列表
     */
    fun getAskDetail(askId: String) {
        // Both calls run one after the other inside a single request, and the detail response is
        // posted once, after any reply list has been added.
        requestObj({
            val detail = apiService.getAskDetail(askId)
            val askItem = detail.result
            // Replies are fetched only for a successful detail whose replyList is null. A non-null
            // list, even an empty one, is kept, and a failed reply request leaves it null without
            // failing the detail.
            if (detail.isSuccess && askItem != null && askItem.replyList == null) {
                val replyList = apiService.getAskReplyList(askId)
                if (replyList.isSuccess) {
                    askItem.replyList = replyList.result
                }
            }
            detail
        }, askDetailLiveData)
    }

    /**
     * 删除提问（isReply 时删除回复）
     */
    fun delAsk(id: String, isReply: Boolean = false) {
        requestObj({
            if (isReply) apiService.delAskReply(id) else apiService.delAsk(id)
        }, delAskResultLiveData)
    }

    /**
     * 删除回复
     */
    fun delAskReply(id: String) {
        requestObj({
            apiService.delAskReply(id)
        }, delAskReplyResultLiveData)
    }

    /**
     * 提问
     */
    fun sendAsk(req: AskReqBean) {
        requestObj({
            apiService.sendAsk(req)
        }, sendAskResultLiveData)
    }
}
