package cn.com.dratavo.a_common.app.util

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

/**
 * 描述：应用信息工具类
 */
object AppUtils {

    /**
     * 获取版本号，获取失败返回 0
     */
    @JvmStatic
    fun getAppVersionCode(ctx: Context): Int {
        val info = getPackageInfo(ctx) ?: return 0
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            info.versionCode
        }
    }

    /**
     * 获取版本名，获取失败返回空串
     */
    @JvmStatic
    fun getAppVersionName(ctx: Context): String {
        return getPackageInfo(ctx)?.versionName.orEmpty()
    }

    private fun getPackageInfo(ctx: Context): PackageInfo? {
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        } catch (_: Exception) {
            null
        }
    }
}
