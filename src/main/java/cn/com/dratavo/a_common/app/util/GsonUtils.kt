package cn.com.dratavo.a_common.app.util

import cn.com.dratavo.a_common.data.ebook.BaseChooseBean
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * 描述：Gson 工具类
 */
object GsonUtils {

    private val gson: Gson by lazy { Gson() }

    /**
     * 对象转 JSON 字符串，null 转为 "null"
     */
    fun toJson(any: Any?): String {
        return gson.toJson(any)
    }

    /**
     * JSON 字符串转对象，为空或解析失败时返回 null
     */
    fun <T> jsonToBean(json: String?, cls: Class<T>): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * JSON 字符串按 type 解析（一般为列表类型，如 TypeToken<ArrayList<X>>），为空或解析失败时返回 null
     */
    fun <T> jsonToList(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将题目选项 JSON 转为选项列表
     * 支持：[{"name":"A","value":"1"},...]、["选项1","选项2",...]、{"A":"选项1","B":"选项2"}
     * 未给出的 name 按顺序取 A、B、C…，未给出的 value 按顺序取 1、2、3…
     */
    fun switchChooseList(options: String): List<BaseChooseBean> {
        val list = ArrayList<BaseChooseBean>()
        val root: JsonElement = JsonParser.parseString(options)
        when {
            root.isJsonArray -> {
                root.asJsonArray.forEachIndexed { index, element ->
                    if (element.isJsonObject) {
                        val obj = element.asJsonObject
                        val name = obj.stringOrNull("name") ?: optionName(index)
                        val value = obj.stringOrNull("value") ?: (index + 1).toString()
                        val questionType = obj.stringOrNull("questionType") ?: ""
                        list.add(BaseChooseBean(name, value, questionType))
                    } else if (!element.isJsonNull) {
                        list.add(BaseChooseBean(optionName(index), (index + 1).toString(), ""))
                    }
                }
            }
            root.isJsonObject -> {
                root.asJsonObject.entrySet().forEachIndexed { index, entry ->
                    list.add(BaseChooseBean(entry.key, (index + 1).toString(), ""))
                }
            }
        }
        return list
    }

    private fun optionName(index: Int): String = ('A' + index).toString()

    private fun com.google.gson.JsonObject.stringOrNull(key: String): String? {
        val element = get(key) ?: return null
        return if (element.isJsonNull) null else element.asString
    }
}
