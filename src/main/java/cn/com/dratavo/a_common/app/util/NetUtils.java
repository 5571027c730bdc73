/*
 * Answers network questions for the app: whether Wi-Fi or any network is connected, what the
 * current Wi-Fi SSID is, and which host a URL names. getWifiSSIDName is the public SSID entry
 * point. It calls getWifiSSIDNameAllowNull, which picks a lookup by device brand and Android
 * version, then maps empty or placeholder results to UNKNOWN_WIFI_NAME through isUnknownSsid. The
 * connectivity checks are delegated to the NetworkUtils library.
 */
package cn.com.dratavo.a_common.app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;

import java.net.URL;
import java.util.List;

public class NetUtils {

    public static final String UNKNOWN_WIFI_NAME = "未知WIFI";

    public static boolean isWifiAvailable() {
        return NetworkUtils.isWifiConnected();
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }

    public static String getWifiSSIDName(Context context) {
        String networkName = null;
        // Any exception from the lookup leaves networkName null, which isUnknownSsid treats as
        // unknown, so the caller gets the fallback name instead of an exception.
        try {
            networkName = getWifiSSIDNameAllowNull(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isUnknownSsid(networkName)) {
            return UNKNOWN_WIFI_NAME;
        } else if (TextUtils.isEmpty(networkName)) {
            return "\"\"";
        }
        return networkName;
    }

    public static boolean isUnknownSsid(String name) {
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        // The comparison is on the trimmed text and ignores case, with or without surrounding
        // quotes, so "  <UNKNOWN SSID> " counts as unknown.
        String trimName = name.trim();
        if ("<unknown ssid>".equals(trimName) ||
                "<unknown ssid>".equalsIgnoreCase(trimName) ||
                "\"<unknown ssid>\"".equalsIgnoreCase(trimName)) {
            return true;
        }
        return false;
    }

    private static String getWifiSSIDNameAllowNull(Context context) {
        // Huawei devices and Android 9 and above use the configured-network lookup. Android 8.x
        // reads the active network's extra info, and older versions read the SSID straight from
        // WifiManager. Any of these branches can return null.
        if ("HUAWEI".equalsIgnoreCase(Build.BRAND)
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //华为及安卓9.0获取SSID的方式有变化
            return huaweiWifi(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null &&
                    !TextUtils.isEmpty(connectivityManager.getActiveNetworkInfo().getExtraInfo())) {
                return connectivityManager.getActiveNetworkInfo().getExtraInfo();
            } else {
                return null;
            }
        } else {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.getConnectionInfo() != null &&
                    !TextUtils.isEmpty(wifiManager.getConnectionInfo().getSSID())) {
                return wifiManager.getConnectionInfo().getSSID();
            } else {
                return null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static String huaweiWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }
        String ssid = wifiInfo.getSSID();
        // The network id ties the live connection to its saved configuration, and that
        // configuration's SSID is preferred when a matching id is found.
        int networkId = wifiInfo.getNetworkId();
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        // With no configured-network list, or no id match in the loop below, the SSID from the
        // connection info is returned as is.
        if (configuredNetworks == null) {
            return ssid;
        }
        for (WifiConfiguration network : configuredNetworks) {
            if (network.networkId == networkId) {
                ssid = network.SSID;
                break;
            }
        }
        return ssid;
    }

    public static String getDomainName(String url) {
        String domain = "";
        try {
            URL u = new URL(url);
            domain = u.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return domain;

    }
}
