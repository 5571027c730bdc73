/*
 * Keeps the personal-centre info for the mine screens in one LiveData. The class is open, so
 * VMModifyPswAndPhone inherits the field and the refresh.
 */
package cn.com.dratavo.b_module_mine.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.data.model.bean.PersonalCenter
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 「我的」模块 ViewModel
 */
open class VMMine : BaseViewModel() {

    /**
     * 个人中心信息，只发送请求成功且有数据的结果
     */
    val personalCenterInfoLiveData = MutableLiveData<PersonalCenter>()

    /**
     * 刷新个人中心信息
     */
    fun updatePersonalCenter() {
        requestObj({ HttpRequestManger.apiService.getLogonInfoForPersonalCenter() }, {
            // A failed or empty response posts nothing, so observers keep the last value they
            // received.
            if (it.isSuccess) it.result?.let { pc -> personalCenterInfoLiveData.value = pc }
        })
    }
}
