/*
 * Handles a setting-info response: only on success, it stores the result in SettingConfig before
 * posting true on the refresh event, so listeners read the updated settings.
 */
package cn.com.dratavo.b_module_main.viewmodel

import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.SettingInfo

val VMMainFragmentGetSettingInfo2 : (HttpResponseObjT<SettingInfo>)->Unit = {

    if (it.isSuccess){
        SettingConfig.setSettingInfo(it.result)
        LiveBus.get().postEvent("common_setting_info_refresh",true)
    }

}
