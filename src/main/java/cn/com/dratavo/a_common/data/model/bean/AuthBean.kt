package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 三方授权登录（单点登录）
 */
data class AuthBean(
    var thirdPartyName: String = "", //三方名称
    var iconUrl: String = "", //图标
    var ssoLoginUrl: String = "", //授权登录地址
) : Serializable
