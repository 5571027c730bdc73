package cn.com.dratavo.a_common.app.util

/**
 * 描述：手机号校验工具类
 */
object PhoneRegexUtils {

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    private val PHONE_REGEX = Regex("^1[3-9]\\d{9}$")

    /**
     * 是否为大陆手机号
     */
    @JvmStatic
    fun isPhoneNumber(phone: String?): Boolean {
        if (phone.isNullOrEmpty()) {
            return false
        }
        return PHONE_REGEX.matches(phone.trim())
    }
}
