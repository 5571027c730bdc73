/*
 * Drives the wrong-question detail screen. It loads the detail and the revision detail, removes a
 * question from the wrong book, sets its grasp status and submits a revision. Each method hands
 * one API call to requestObj along with its own LiveData, which the screen observes for that
 * action's outcome. The calls share no state.
 */
package cn.com.dratavo.b_module_wrongquestion.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.WrongDetailBean
import cn.com.dratavo.a_common.data.model.bean.WrongReviseDetailBean
import cn.com.dratavo.a_common.data.model.bean.req.FixWrongReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger.Companion.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VMWrongDetail : BaseViewModel() {

    val wrongDetailLiveData = MutableLiveData<HttpResponseObjT<WrongDetailBean>>()
    val removeWrongResultLiveData = MutableLiveData<HttpResponseObjT<String>>()
    val graspWrongResultLiveData = MutableLiveData<HttpResponseObjT<String>>()
    val reviseDetailResultLiveData = MutableLiveData<HttpResponseObjT<WrongReviseDetailBean>>()
    val reviseWrongResultLiveData = MutableLiveData<HttpResponseObjT<String>>()

    /**
     * 错题详情
     */
    fun getWrongDetail(homeworkId: String, questionId: String) {
        requestObj({
            apiService.getWrongDetail(homeworkId, questionId)
        }, wrongDetailLiveData)
    }

    /**
     * 移出错题本
     */
    fun removeWrong(wrongQuestionId: String) {
        requestObj({
            apiService.removeWrong(wrongQuestionId)
        }, removeWrongResultLiveData)
    }

    /**
     * 掌握标记，结果为新的掌握状态
     */
    fun setWrongGrasp(wrongQuestionId: String, graspStatus: String) {
        requestObj({
            apiService.setWrongGrasp(wrongQuestionId, graspStatus).apply {
                // The fill-in happens inside the request block, before requestObj posts. So on
                // success observers always find a status in result: sending "1" with an empty
                // reply still delivers "1".
                if (isSuccess && result.isNullOrEmpty()) {
                    result = graspStatus
                }
            }
        }, graspWrongResultLiveData)
    }

    /**
     * 订正详情
     */
    fun getReviseDetail(wrongQuestionId: String) {
        requestObj({
            apiService.getReviseDetail(wrongQuestionId)
        }, reviseDetailResultLiveData)
    }

    /**
     * 订正错题
     */
    fun reviseWrong(req: FixWrongReqBean) {
        requestObj({
            apiService.reviseWrong(req)
        }, reviseWrongResultLiveData)
    }
}
