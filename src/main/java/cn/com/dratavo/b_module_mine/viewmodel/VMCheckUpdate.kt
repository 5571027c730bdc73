/*
 * Fetches the app's version info and closes the account. Each task is one requestObj call whose
 * callback posts into a LiveData that the about screen observes. checkUpdate stores its manual
 * flag on the returned result, so a single observer can tell a user-started check from an
 * automatic one.
 */
package cn.com.dratavo.b_module_mine.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.UpdateInfo
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 关于页面：检查更新、注销账号
 */
class VMCheckUpdate : BaseViewModel() {

    /**
     * 版本更新检查结果，result.isManual 标记是否用户手动检查
     */
    val checkUpdateData: MutableLiveData<HttpResponseObjT<UpdateInfo>> = MutableLiveData()

    /**
     * 注销账号结果，成功为 true
     */
    val closeAccountResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 检查更新
     * @param isManual 是否用户手动检查
     */
    fun checkUpdate(isManual: Boolean) {
        requestObj({ HttpRequestManger.apiService.updateVersion() }, {
            // When result is null the flag is not set, but the response is still posted.
            it.result?.isManual = isManual
            checkUpdateData.value = it
        }, isManual)
    }

    /**
     * 注销账号
     */
    fun closeAccount() {
        requestObj({ HttpRequestManger.apiService.mockCloseAccount() }, {
            closeAccountResult.value = it.isSuccess
        }, true)
    }
}
