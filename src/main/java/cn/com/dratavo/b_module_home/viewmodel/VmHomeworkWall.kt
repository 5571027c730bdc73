/*
 * Loads the answer wall of a homework. homeworkWallList hands requestObj the API call together
 * with the homeWorkWallData LiveData, and observers of that LiveData receive the wrapped response.
 */
package cn.com.dratavo.b_module_home.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.HomeWorkWallBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 功能：作业答案墙
 */
class VmHomeworkWall : BaseViewModel() {

    //答案墙
    var homeWorkWallData = MutableLiveData<HttpResponseObjT<HomeWorkWallBean>>()

    fun homeworkWallList(homeworkId: String) {
        requestObj({ HttpRequestManger.apiService.homeworkWallList(homeworkId) }, homeWorkWallData)
    }
}
