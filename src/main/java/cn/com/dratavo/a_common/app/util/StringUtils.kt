package cn.com.dratavo.a_common.app.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * 描述：字符串工具类
 */
object StringUtils {

    /**
     * 搜索关键字高亮色
     */
    private val HIGHLIGHT_COLOR = Color.parseColor("#38C3A1")

    private val HTML_TAG_REGEX = Regex("<[^>]*>|&[a-zA-Z#0-9]+;")

    /**
     * 将 text 中出现的所有 key（忽略大小写）高亮显示
     */
    @JvmStatic
    fun findSearch(text: String?, key: String?): CharSequence {
        val content = text.orEmpty()
        if (content.isEmpty() || key.isNullOrEmpty()) {
            return content
        }
        val spannable = SpannableString(content)
        var start = content.indexOf(key, ignoreCase = true)
        while (start >= 0) {
            val end = start + key.length
            spannable.setSpan(
                ForegroundColorSpan(HIGHLIGHT_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = content.indexOf(key, end, ignoreCase = true)
        }
        return spannable
    }

    /**
     * 是否包含 HTML 标签或实体（如 <b>、&nbsp;）
     */
    @JvmStatic
    fun isHtml(str: String?): Boolean {
        if (str.isNullOrEmpty()) {
            return false
        }
        return HTML_TAG_REGEX.containsMatchIn(str)
    }

    /**
     * 是否至少包含两种字符类型（大写字母、小写字母、数字、其他符号）
     */
    @JvmStatic
    fun isHasTwoType(str: String?): Boolean {
        if (str.isNullOrEmpty()) {
            return false
        }
        var types = 0
        if (str.any { it in 'A'..'Z' }) types++
        if (str.any { it in 'a'..'z' }) types++
        if (str.any { it in '0'..'9' }) types++
        if (str.any { it !in 'A'..'Z' && it !in 'a'..'z' && it !in '0'..'9' }) types++
        return types >= 2
    }

    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        return str.isNullOrEmpty()
    }

    @JvmStatic
    fun isNotEmpty(str: String?): Boolean {
        return !str.isNullOrEmpty()
    }

    /**
     * 答案排序，如 "3,1" -> "1,3"，"C,A" -> "A,C"；数字按数值排序，去掉空项
     */
    @JvmStatic
    fun sortAnswer(answer: String?): String {
        if (answer.isNullOrEmpty()) {
            return ""
        }
        val items = answer.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val sorted = items.sortedWith(Comparator { a, b ->
            val na = a.toIntOrNull()
            val nb = b.toIntOrNull()
            if (na != null && nb != null) na.compareTo(nb) else a.compareTo(b)
        })
        return sorted.joinToString(",")
    }
}
