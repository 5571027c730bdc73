/*
 * Listens for Wi-Fi state and network-state broadcasts and calls onWifiChanged only when a derived
 * label changes. The label is the no-network text, the SSID, or an unknown-Wi-Fi text. start
 * records the current label before registering, so broadcasts that leave the label unchanged never
 * fire. stop unregisters and clears that label. The isRegistered flag makes repeated start or stop
 * calls do nothing.
 */
package cn.com.melvonex.b_module_class.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import cn.com.dratavo.a_common.app.util.NetUtils
import com.dratavo.socketmodule.util.SocketLogUtils

class WifiChangeObserver(
    context: Context,
    private val onWifiChanged: () -> Unit
) {
    /**
     * Registration uses the application context, so it is not tied to the lifetime of the context
     * passed in.
     */
    private val appContext = context.applicationContext

    private var isRegistered = false
    /**
     * Null before start and after stop, and logged as unknown when null.
     */
    private var lastWifiState: String? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                WifiManager.WIFI_STATE_CHANGED_ACTION,
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> notifyWifiChanged()
            }
        }
    }

    fun start() {
        if (isRegistered) return
        lastWifiState = currentWifiState()
        val filter = IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
        appContext.registerReceiver(receiver, filter)
        isRegistered = true
    }

    fun stop() {
        if (!isRegistered) return
        appContext.unregisterReceiver(receiver)
        isRegistered = false
        lastWifiState = null
    }

    private fun notifyWifiChanged() {
        val currentState = currentWifiState()
        val previousState = lastWifiState
        // Broadcasts that do not change the label are ignored, so the callback runs once per
        // actual change.
        if (currentState == previousState) return

        SocketLogUtils.log("【课堂WiFi变化】${previousState ?: "未知"} -> $currentState")
        lastWifiState = currentState
        onWifiChanged()
    }

    private fun currentWifiState(): String {
        if (!NetUtils.isWifiAvailable()) return "无网络"
        // Surrounding quotes are stripped, so "\"Room1\"" becomes Room1. A blank name maps to the
        // unknown-Wi-Fi label.
        return NetUtils.getWifiSSIDName(appContext)
            .orEmpty()
            .trim()
            .removeSurrounding("\"")
            .ifEmpty { "未知WIFI" }
    }
}
