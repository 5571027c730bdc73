package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 版本更新信息
 */
data class UpdateInfo(
    var upgrade: String = "", //0 有新版本，显示红点标记 1 需要弹框升级 2 当前版本过高
    var versionCode: String? = "",
    var versionName: String = "",
    var saveAddress: String? = "", //安装包下载地址
    var updateContent: String? = "", //更新内容
) : Serializable {
    /**
     * 是否用户手动检查更新
     */
    var isManual: Boolean = false
}
