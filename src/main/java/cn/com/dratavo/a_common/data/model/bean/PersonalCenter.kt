/*
 * Profile data for the personal center: avatar, name, class names, and the bound phone and WeChat
 * details, which are nullable.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 个人中心信息
 */
class PersonalCenter : Serializable {
    //头像
    var photo: String? = ""
    var userName: String = ""
    //所在班级名称
    var studentClassNames: String = ""
    //绑定手机号
    var mobileNo: String? = ""
    //绑定的微信
    var unionId: String? = ""
    var wechatNickName: String? = ""
}
