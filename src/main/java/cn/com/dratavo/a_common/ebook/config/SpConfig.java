package cn.com.dratavo.a_common.ebook.config;

/**
 * 描述：存在SP中的常量集合
 */
public class SpConfig {
    /** 多WiFi记录之前连接过的WiFi **/
    public static String SP_USER_WIFI_URL = "SP_USER_WIFI_";
}
