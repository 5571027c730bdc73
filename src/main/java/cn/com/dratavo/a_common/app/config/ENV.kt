/*
 * Holds process-wide mutable settings in one singleton: style and build flags, debug switches, the
 * app name, pen and version constants, and the current class record, video and live-room state
 * that other code reads and writes at runtime.
 */
package cn.com.dratavo.a_common.app.config

import android.text.TextUtils
import cn.com.dratavo.a_common.data.model.bean.ClassRecordBean
import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean

object ENV {
    /**
     * A property named isShangXiStyle already gets a JVM getter called isShangXiStyle(), which
     * would clash with the function below, so these annotations rename the accessors.
     */
    @get:JvmName("isShangXiStyleValue") @set:JvmName("isShangXiStyleValueSet")
    var isShangXiStyle = false
    fun isShangXiStyle() = isShangXiStyle
    @get:JvmName("isDzAiStyleValue") @set:JvmName("isDzAiStyleValueSet")
    var isDzAiStyle = false
    fun isDzAiStyle() = isDzAiStyle
    var isAppStore = false
    var isBigSize = false
    var enableClass = false //是否允许定时上下课
    var pocketPhoneHideTab = true //口袋手机hide Tab
    var classRecord: ClassRecordBean?= null
    var PROJECT_CODE = "zhzystudent"
    var VERSION_CODE = ""
    var DEBUG = false
    var DEBUG_TEST_CHANGE = false
    var DEBUG_TEST_CHANGE_IP_VALUE = ""
    var BUILD_TIME = ""
    var FLOAT_UPLOADING = false
    /**
     * FilePathUtils.clearFileDir uses this as the age limit in days for most cache folders.
     */
    const val LOG_SAVE_DAYS = 10
    var baiduStatService = false
    var STYLE = 0
    var FLAVOR = ""
    var APPSTORE_TYPE = 1
    var appName = "示例应用"
    var videoPlayBean: VideoPlayWrapperBean? = null
    var bigSize = 2f

    val wxAppId = "YOUR_WX_APP_ID"

    var defaultMainIndex =1
    /**
     * With the empty default group id this returns false.
     */
    fun isClassLiveRoom() = !TextUtils.isEmpty(classLiveSocketGroupId)
    /**
     * 畅图笔MAC 前缀
     */
    const val PREFIX_18_11_71 = "18:11:71"
    const val PREFIX_A8_90_42 = "A8:90:42"
    val PEN_SUPPORT_PREFIXES = listOf(PREFIX_18_11_71, PREFIX_A8_90_42)

    /**
     * 非专业版本：前2位：00-03
     */
    val NON_PRO_SEGMENTS = setOf("00", "01", "02", "03")

    var pagePlayUrl: String? = ""

    var classLiveSocketGroupId = ""
}
