package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 学校信息
 */
data class SchoolListBean(
    var schoolId: String = "",
    var schoolName: String = "",
    //学校服务器地址
    var serverUrl: String = ""
) : Serializable {
    /**
     * 登录方式页签：0 = 验证码登录，1 = 账号密码登录
     */
    var loginTab: Int = 0

    /**
     * 是否选中
     */
    var isSelect: Boolean = false
}
