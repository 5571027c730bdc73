/*
 * Loads quiz pages and keyword searches into one shared list LiveData through the same testList
 * API call, and a quiz's result into its own LiveData. Each search cancels the previous search's
 * job. Plain page loads are not tracked, so nothing cancels a plain load that is still running
 * when a search starts.
 */
package cn.com.dratavo.b_module_home.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.requestPageList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.data.model.bean.TestDetailBean
import cn.com.dratavo.a_common.data.model.bean.TestListBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 功能：测验列表 / 测验搜索 / 测验结果
 */
class VmTest : BaseViewModel() {

    //测验列表
    var testListLiveData = MutableLiveData<HttpResponsePageListT<TestListBean>>()

    //测验结果
    var testDetailLiveData = MutableLiveData<HttpResponseObjT<TestDetailBean>>()

    fun testList(pageIndex: Int) {
        requestPageList({ HttpRequestManger.apiService.testList(pageIndex) }, testListLiveData)
    }

    private var searchJob: Job? = null

    fun searchTestList(pageIndex: Int, keyword: String) {
        // 输入过程中连续查询，只保留最后一次的结果
        searchJob?.cancel()
        searchJob = requestPageList({ HttpRequestManger.apiService.testList(pageIndex, keyword) }, testListLiveData)
    }

    /**
     * Each call starts a new request; earlier detail requests are not cancelled.
     */
    fun testDetail(quizId: String) {
        requestObj({ HttpRequestManger.apiService.testDetail(quizId) }, testDetailLiveData)
    }
}
