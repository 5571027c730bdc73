/*
 * Holds network state for revising one homework question. Each method runs its request through
 * requestObj and delivers the wrapped response to its own LiveData for the screen to observe. The
 * two calls are independent, and neither one triggers the other.
 */
package cn.com.melvonex.b_module_class.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.OnlineHomeworkReviseDetailBean
import cn.com.dratavo.a_common.data.model.bean.req.OnlineHomeworkReviseReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmClassTaskRevision : BaseViewModel() {
    val revisionDetailLiveData: MutableLiveData<HttpResponseObjT<OnlineHomeworkReviseDetailBean>> =
        MutableLiveData()
    val revisionSubmitLiveData: MutableLiveData<HttpResponseObjT<String>> = MutableLiveData()

    /**
     * The homeworkId and questionId pair picks the question whose revise detail is loaded into
     * revisionDetailLiveData.
     */
    fun loadRevisionDetail(homeworkId: String, questionId: String) {
        requestObj(
            request = { HttpRequestManger.apiService.getOnlineHomeworkReviseDetail(homeworkId, questionId) },
            result = revisionDetailLiveData
        )
    }

    /**
     * The whole request bean is passed through as is. A successful submit does not refresh
     * revisionDetailLiveData.
     */
    fun submitRevision(reqBean: OnlineHomeworkReviseReqBean) {
        requestObj(
            request = { HttpRequestManger.apiService.submitOnlineHomeworkRevise(reqBean) },
            result = revisionSubmitLiveData
        )
    }
}
