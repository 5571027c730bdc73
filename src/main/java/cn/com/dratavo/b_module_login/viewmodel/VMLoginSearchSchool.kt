/*
 * Runs school searches through requestList and publishes each result list in searchSchoolData. It
 * keeps the running request's Job so that a newer search can cancel an older one.
 */
package cn.com.dratavo.b_module_login.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.dratavo.a_common.app.network.requestList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　:搜索学校viewModel
 */
class VMLoginSearchSchool : BaseViewModel() {

    /**
     * 学校列表
     */
    var searchSchoolData: MutableLiveData<HttpResponseListT<SchoolListBean>> = MutableLiveData()

    /**
     * Job of the latest search, or null before the first call.
     */
    private var searchJob: Job? = null

    /**
     * 按学校名称或授权学校参数查询学校
     */
    fun searchSchool(schoolName: String, schoolKey: String) {
        // 输入过程中连续查询，只保留最后一次的结果
        searchJob?.cancel()
        // Storing the returned Job is what lets the next call's cancel reach this request.
        searchJob = requestList({
            HttpRequestManger.apiService.searchSchool(schoolName, schoolKey)
        }, searchSchoolData)
    }
}
