package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 帮助
 */
data class HelpInfo(
    var pageTitle: String = "", //标题
    var pageUrl: String = "", //页面地址
) : Serializable
