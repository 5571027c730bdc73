package cn.com.dratavo.a_common.app.util

import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * 描述：键值存储工具类（基于 MMKV 默认实例）
 * MMKV.initialize 需在 AppLaunchTask 中先执行，未初始化时读取返回默认值、写入被忽略
 */
object KvUtils {

    /**
     * 获取默认的 MMKV 实例，未初始化时返回 null
     */
    fun getKv(): MMKV? {
        return try {
            MMKV.defaultMMKV()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 是否存在该 key
     */
    fun contains(key: String): Boolean {
        return getKv()?.containsKey(key) ?: false
    }

    /**
     * 读取对象（以 Gson JSON 存储），不存在或解析失败时返回 null
     */
    fun <T> getObj(key: String, cls: Class<T>): T? {
        val json = getValueString(key)
        if (json.isEmpty()) {
            return null
        }
        return GsonUtils.jsonToBean(json, cls)
    }

    /**
     * 保存对象（转为 Gson JSON 存储）
     */
    fun setObj(key: String, obj: Any?) {
        getKv()?.encode(key, GsonUtils.toJson(obj))
    }

    /**
     * 读取字符串
     */
    fun getValueString(key: String, default: String = ""): String {
        return getKv()?.decodeString(key, default) ?: default
    }

    /**
     * 读取布尔值
     */
    fun getValueBool(key: String, default: Boolean = false): Boolean {
        return getKv()?.decodeBool(key, default) ?: default
    }

    /**
     * 保存基本类型的值：String/Boolean/Int，null 时移除该 key
     */
    fun setValue(key: String, value: Any?) {
        val kv = getKv() ?: return
        when (value) {
            null -> kv.removeValueForKey(key)
            is String -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
        }
    }

    /**
     * 读取字符串列表（以 JSON 数组存储），返回 java.util.ArrayList，不存在时为空列表
     */
    fun getListString(key: String): MutableList<String> {
        val json = getValueString(key)
        if (json.isEmpty()) {
            return ArrayList()
        }
        val list = GsonUtils.jsonToList<ArrayList<String>>(
            json,
            object : TypeToken<ArrayList<String>>() {}.type
        )
        return list ?: ArrayList()
    }

    /**
     * 保存字符串列表（以 JSON 数组存储）
     */
    fun setStringList(key: String, list: MutableList<String>) {
        getKv()?.encode(key, GsonUtils.toJson(ArrayList(list)))
    }

    /**
     * 移除该 key
     */
    fun remove(key: String) {
        getKv()?.removeValueForKey(key)
    }
}
