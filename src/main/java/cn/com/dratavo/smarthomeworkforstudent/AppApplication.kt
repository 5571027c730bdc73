/*
 * Configures the app at startup. Fixed build values and style flags are written into ENV before
 * super.onCreate() runs, and device-dependent values are written after it. PROJECT_CODE is built
 * by appending suffixes in a fixed order: the style suffix first, then the pocket-phone suffix,
 * then the controlled-device suffix.
 */
package cn.com.dratavo.smarthomeworkforstudent

import android.text.TextUtils

import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.network.ApiService

import com.blankj.utilcode.util.AppUtils

class AppApplication: BaseApplication() {
    override fun onCreate() {

        setGlobalConfig()

        super.onCreate()

        setDeviceGlobalConfig()

    }

    /**
     * 配置全局参数
     */
    private fun setGlobalConfig() {
        ENV.STYLE = 0
        ENV.PROJECT_CODE = "qlschool_android_zhzystu"
        ENV.APPSTORE_TYPE = 10
        ENV.BUILD_TIME = "20260831_2259"
        ApiService.SERVER_URL_CLOUD = "https://api-cloud.example/"
        ENV.VERSION_CODE = AppUtils.getAppVersionCode().toString()
        ENV.FLAVOR = "channel_official_storeStyle0"
        ENV.DEBUG = false
        // This is true only when FLAVOR is non-empty and contains "channel_test", so it is false
        // with the flavor set above.
        ENV.DEBUG_TEST_CHANGE = !TextUtils.isEmpty(ENV.FLAVOR) && ENV.FLAVOR.contains("channel_test")
        // APPSTORE_TYPE is 10, so this is true. STYLE is 0, so neither style flag below is set and
        // neither suffix block runs.
        ENV.isAppStore = ENV.APPSTORE_TYPE >= 2
        ENV.isDzAiStyle = ENV.STYLE == 2
        ENV.isShangXiStyle = ENV.STYLE == 3

        /**
         * 以下为商店特殊风格配置
         */
        if (ENV.isDzAiStyle) {
            ENV.PROJECT_CODE = ENV.PROJECT_CODE + "_dzai"
            ENV.appName = "星辰课堂"
        }

        if (ENV.isShangXiStyle) {
            ENV.PROJECT_CODE = ENV.PROJECT_CODE + "_shangxi"
            ENV.appName = "明远题库"
        }
    }

    /**
     * 配置全局设备参数
     */
    private fun setDeviceGlobalConfig() {
        if (DeviceHelper.isPocketPhone) {
            // For example, with STYLE 0, a pocket phone that is also a controlled device ends up
            // with "qlschool_android_zhzystu_pocketlearning_control".
            ENV.PROJECT_CODE = ENV.PROJECT_CODE + "_pocketlearning"
        }
        if (DeviceHelper.isControlledDevice()) {
            // This appends, so the project code and any earlier suffixes are kept.
            ENV.PROJECT_CODE = ENV.PROJECT_CODE + "_control"
        }
        ENV.enableClass = DeviceHelper.isTablet
        if (ENV.DEBUG || ENV.DEBUG_TEST_CHANGE) {
        }
    }

}
