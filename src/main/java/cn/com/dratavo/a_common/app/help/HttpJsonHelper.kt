/*
 * Keeps recent JSON strings in memory by log id, dropping the least recently used entry once more
 * than 20 are held.
 */
package cn.com.dratavo.a_common.app.help

object HttpJsonHelper {

    private const val MAX_JSON_LOG_SIZE = 20//最大JSON记录条数
    const val HEAD_SAVE_JSON = "head_save_json"
    //【LRU】
    private val jsonLogs = object : LinkedHashMap<String, String>(MAX_JSON_LOG_SIZE, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
            return size > MAX_JSON_LOG_SIZE
        }
    }

    //保存JSON
    fun saveJson(logId: String, json: String) {
        jsonLogs[logId] = json
    }

    //获取JSON
    fun getJson(logId: String): String? {
        return jsonLogs[logId]
    }

    //清空JSON
    fun clear() {
        jsonLogs.clear()
    }
}
