package cn.com.dratavo.a_common.app.util

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import cn.com.dratavo.a_common.R

/**
 * 描述：题目相关工具类
 */
object QuestionUtils {

    /**
     * 图标字体文件（assets 下），不存在时使用默认字体
     */
    private const val ICON_FONT_PATH = "fonts/iconfont.ttf"

    private var iconTypeface: Typeface? = null

    /**
     * 让 TextView 支持图标字体（判断题的对/错标记），同时设置字号（sp）与是否加粗
     */
    fun supportIconFont(ctx: Context, tv: TextView, size: Float, bold: Boolean = false) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        val base = loadIconTypeface(ctx) ?: Typeface.DEFAULT
        tv.typeface = Typeface.create(base, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * 答案值转显示名称：选择题 "1,3" -> "AC"；判断题 "1" -> 对，其他 -> 错
     */
    fun switchAnswerName(answer: String?, isJudge: Boolean): String {
        if (answer.isNullOrEmpty()) {
            return ""
        }
        val result = StringBuilder()
        answer.split(",").forEach {
            val item = it.trim()
            if (item.isNotEmpty()) {
                result.append(if (isJudge) num2CharByJudge(item) else num2Char(item))
            }
        }
        return result.toString()
    }

    /**
     * 数字转字母（1 -> A），超出 1-26 或非数字时原样返回
     */
    private fun num2Char(num: String): String {
        val value = num.toIntOrNull() ?: return num
        if (value < 1 || value > 26) {
            return num
        }
        return ('A' + value - 1).toString()
    }

    /**
     * 判断题：1 -> 对，其他 -> 错
     */
    private fun num2CharByJudge(num: String): String {
        return try {
            val ctx = cn.com.dratavo.a_common.app.application.BaseApplication.app
            ctx.getString(if ("1" == num) R.string.answer_judge_right else R.string.answer_judge_error)
        } catch (_: Exception) {
            if ("1" == num) "对" else "错"
        }
    }

    private fun loadIconTypeface(ctx: Context): Typeface? {
        iconTypeface?.let { return it }
        return try {
            Typeface.createFromAsset(ctx.assets, ICON_FONT_PATH).also { iconTypeface = it }
        } catch (_: Exception) {
            null
        }
    }
}
