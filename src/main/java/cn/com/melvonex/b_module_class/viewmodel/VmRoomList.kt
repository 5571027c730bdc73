/*
 * Loads the list of classes a user can switch to. getClassRoomList builds the address from
 * HttpAPI.SWITCH_CLASS_LIST, runs it through requestList, and publishes the wrapped list response
 * in classRoomList for observers.
 */
package cn.com.melvonex.b_module_class.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.data.ebook.SwitchClassBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ebook.config.HttpAPI
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmRoomList : BaseViewModel() {
    //转班列表
    // The getter is renamed so it does not clash with getClassRoomList() on the JVM
    @get:JvmName("getClassRoomListLiveData")
    var classRoomList: MutableLiveData<HttpResponseListT<SwitchClassBean>> =
        MutableLiveData()

    /**
     * 转班列表
     */
    fun getClassRoomList() {
        // The template only turns the constant into a string, so every call asks the same address
        // with no paging or filter arguments.
        requestList(
            request = {
                "${HttpAPI.SWITCH_CLASS_LIST}"
                    .run { HttpRequestManger.apiService.classRoomList(this) }
            },
            result = classRoomList
        )
    }
}
