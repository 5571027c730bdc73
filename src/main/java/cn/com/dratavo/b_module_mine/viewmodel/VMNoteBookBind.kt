/*
 * Loads the bind list for the class through selectListByClass. requestList posts the list response
 * into bindListLiveData for the screen to observe. No arguments are needed because the call
 * carries no filter.
 */
package cn.com.dratavo.b_module_mine.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.data.model.bean.NoteBookBindInfo
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 教辅作业绑定列表
 */
class VMNoteBookBind : BaseViewModel() {

    /**
     * 绑定列表
     */
    val bindListLiveData: MutableLiveData<HttpResponseListT<NoteBookBindInfo>> = MutableLiveData()

    /**
     * 获取本班教辅绑定列表
     */
    fun selectBindList() {
        requestList({ HttpRequestManger.apiService.selectListByClass() }, bindListLiveData)
    }
}
