/*
 * Sizes and places a dialog window by device type and orientation. applyBottom pins the window to
 * the bottom edge and applyCenter centres it, and both return at once for a null window. On
 * landscape tablets the widths come from dimension resources, and elsewhere from the screen width.
 */
package cn.com.dratavo.a_common.app.widget.dialog

import android.content.res.Configuration
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.help.DeviceHelper

/**
 * 弹窗布局对齐助手
 */
object DialogWindowHelper {
    /**
     * The width is the full screen except on a landscape tablet, where it is
     * screen_content_max_width; the height defaults to wrap content.
     */
    fun applyBottom(window: Window?, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
        if (window == null) return

        // 获取屏幕的配置
        val configuration = window.context.resources.configuration

        // 检查是否是横屏
        val width = if (DeviceHelper.isTablet() && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.context.resources.getDimensionPixelSize(R.dimen.screen_content_max_width)
        } else ViewGroup.LayoutParams.MATCH_PARENT

        window.setLayout(width, height)
        window.setGravity(Gravity.BOTTOM)
    }

    /**
     * larger picks screen_content_max_width instead of screen_form_content_max_width, and it
     * matters only on landscape tablets.
     */
    fun applyCenter(window: Window?, larger: Boolean = false) {
        if (window == null) return

        val resources = window.context.resources
        val screenWidth = resources.displayMetrics.widthPixels
        val configuration = resources.configuration
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val width =
            if (DeviceHelper.isTablet() && isLandscape) {
                resources.getDimensionPixelSize(
                    if (larger) {
                        R.dimen.screen_content_max_width
                    } else {
                        R.dimen.screen_form_content_max_width
                    }
                )
            } else {
                // Other cases take a share of the current screen width: 0.6 on portrait tablets,
                // 0.4 on landscape phones and 0.8 on portrait phones. For example, a 1080 px
                // portrait phone gives 864 px, and a 2400 px landscape phone gives 960 px.
                val percent = if (DeviceHelper.isTablet()) {
                    0.6f
                } else if (isLandscape) {
                    0.4f
                } else {
                    0.8f
                }
                (screenWidth * percent).toInt()
            }

        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

}
