package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 学校/用户的自定义配置
 */
class SettingInfo(
    //学校配置
    var bizSchCustomConfigs: List<ConfigItem>? = null,
    //用户配置
    var bizUserCustomConfigs: List<ConfigItem>? = null
) : Serializable {

    /**
     * 配置项：code 配置编码，codeName 配置值
     */
    class ConfigItem(
        var code: String = "",
        var codeName: String? = ""
    ) : Serializable
}
