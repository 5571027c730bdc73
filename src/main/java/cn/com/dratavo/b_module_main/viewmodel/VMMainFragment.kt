/*
 * Shared view model for the main screens, with three independent jobs. It prepares a log
 * directory, fetches school settings into VMMainFragmentGetSettingInfo2, and checks for an app
 * update into checkUpdateData.
 */
package cn.com.dratavo.b_module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.UpdateInfo
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import com.dratavo.socketmodule.util.SocketLogUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.io.File

/**
 * 主页（手机/平板主页、平板「我的」页）共用 ViewModel
 */
class VMMainFragment : BaseViewModel() {

    /**
     * 版本更新检查结果
     */
    val checkUpdateData = MutableLiveData<HttpResponseObjT<UpdateInfo>>()

    /**
     * 初始化 SDK 日志目录：目录不存在时创建，日志写入失败不影响启动
     * @param logPath 日志目录
     */
    fun initSDKLog(logPath: String) {
        // An empty path returns before any file work, so nothing is logged.
        if (logPath.isEmpty()) return
        try {
            val dir = File(logPath)
            // mkdirs also creates missing parent directories. Its boolean result is ignored, so
            // the log line runs whether or not creation succeeded.
            if (!dir.exists()) dir.mkdirs()
            SocketLogUtils.log("---SDK日志目录：$logPath---")
        } catch (e: Exception) {
            // Any Exception from the file calls or the logger is printed and swallowed, so the
            // caller continues.
            e.printStackTrace()
        }
    }

    /**
     * 获取学校配置信息，结果由 [VMMainFragmentGetSettingInfo2] 保存并通知刷新
     */
    fun getSettingInfo() {
        // The result target is VMMainFragmentGetSettingInfo2 rather than a field of this view
        // model.
        requestObj({ HttpRequestManger.apiService.getClientSettingInfo() }, VMMainFragmentGetSettingInfo2)
    }

    /**
     * 检查版本更新
     */
    fun checkUpdate() {
        // The outcome lands in checkUpdateData for the fragment to observe.
        requestObj({ HttpRequestManger.apiService.updateVersion() }, checkUpdateData)
    }
}
