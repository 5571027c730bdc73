// Stand-in replacement for the JetpackMvvm library (not the library's code), written from the app's calls.
package me.hgj.jetpackmvvm.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * 网络状态工具
 */
object NetworkUtil {

    /**
     * 当前是否有可用的网络连接（需要 ACCESS_NETWORK_STATE 权限，没有权限时返回 false）
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        val appContext = context.applicationContext ?: context
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = manager.activeNetwork ?: return false
                val capabilities = manager.getNetworkCapabilities(network)
                if (capabilities != null) {
                    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }
            // 低版本或取不到能力信息时按 activeNetworkInfo 判断
            @Suppress("DEPRECATION")
            manager.activeNetworkInfo?.isConnected == true
        } catch (e: SecurityException) {
            false
        }
    }
}
