/*
 * Screen state for a study summary page. Each public method hands one apiService call to
 * requestObj. The first three also pass their own LiveData field, so a page observes
 * updateTimeLiveData, wrongOverviewLiveData and weakTopicResultLiveData and then triggers the
 * loads. The methods are independent and can be called in any order.
 */
package cn.com.dratavo.b_module_wrongquestion.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.WeakTopicResult
import cn.com.dratavo.a_common.data.model.bean.WrongOverview
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger.Companion.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmStudyMain : BaseViewModel() {

    val updateTimeLiveData = MutableLiveData<HttpResponseObjT<String>>()
    val wrongOverviewLiveData = MutableLiveData<HttpResponseObjT<WrongOverview>>()
    val weakTopicResultLiveData = MutableLiveData<HttpResponseObjT<WeakTopicResult>>()

    /**
     * 数据更新时间
     */
    fun getStudyUpdateTime() {
        requestObj({
            apiService.getStudyUpdateTime()
        }, updateTimeLiveData)
    }

    /**
     * 错题概览
     */
    fun getWrongOverview() {
        requestObj({
            apiService.getWrongOverview()
        }, wrongOverviewLiveData)
    }

    /**
     * 薄弱知识点前三个
     */
    fun getWeakTopOverview() {
        requestObj({
            // The page size is fixed here, so callers cannot ask for more than three topics
            // through this method.
            apiService.getWeakTopicList(pageSize = 3)
        }, weakTopicResultLiveData)
    }

    //问答消息
    fun readMsg4Question() {
        // No LiveData is passed here, so no field of this class receives the outcome of marking
        // these messages read.
        requestObj({
            apiService.readMsg("1")
        })
    }

    //分享消息
    fun readMsg4Share() {
        requestObj({
            apiService.readMsg("2")
        })
    }
}
