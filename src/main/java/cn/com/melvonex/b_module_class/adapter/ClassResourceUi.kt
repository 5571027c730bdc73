/*
 * Describes how one resource row looks: its type label, fallback body text, icon, card background
 * and arrow, with defaults for the last three. The same instance also derives per-item texts from
 * the record, namely the status tags, the styled question counts and the body text. One resolved
 * ClassResourceUi therefore serves every text the adapter binds.
 */
package cn.com.melvonex.b_module_class.adapter

import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat

import cn.com.melvonex.b_module_class.R
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.data.ebook.ClassResourceItemBean

import com.blankj.utilcode.util.SpanUtils

import me.hgj.jetpackmvvm.ext.util.toStringOrZero

data class ClassResourceUi(
    val typeName: String,
    val fallbackContent: String,
    val iconRes: Int,
    val backgroundRes: Int = R.drawable.bg_class_default,
    val arrowRes: Int = R.mipmap.ic_class_file_arrow,
    val showArrow: Boolean = true
) {
    /**
     * Tags are collected in a fixed order and joined with one space. A grouped item with
     * batchPubStats "1" yields both tags, and an item matching neither yields an empty string.
     */
    fun titleStatus(item: ClassResourceItemBean): String {
        val status = mutableListOf<String>()
        if (item.isGroup || item.homeworkType == ClassResourceTypes.HOMEWORK_TYPE_32_GROUP_SCREENSHOT_QUESTION) {
            status += "分组"
        }
        if (item.batchPubStats == "1") {
            status += "部分习题"
        }
        return status.joinToString(" ")
    }

    /**
     * Text is built only for homework with at least one question; otherwise the builder stays
     * empty. With errQuesNum 3 and totalQuesNum 10 it reads 错题3/总题10, with the 3 in red, the 10 in
     * dark text and the labels grey. With no wrong answers only the total part appears. Colours
     * are read from the application context on each call.
     */
    fun rightTip(item: ClassResourceItemBean): SpannableStringBuilder = SpanUtils().apply {
        if (item.resType == ClassResourceTypes.RES_TYPE_2_HOMEWORK && item.totalQuesNum > 0) {
            val context = BaseApplication.app
            val textTipColor = ContextCompat.getColor(context, R.color.color_808080)
            val textRedColor = ContextCompat.getColor(context, R.color.color_red_f26363)
            val textBlackColor = ContextCompat.getColor(context, R.color.color_333)
            if (item.errQuesNum > 0) {
                append("错题").setForegroundColor(textTipColor)
                    .append(item.errQuesNum.toStringOrZero()).setForegroundColor(textRedColor)
                    .append("/").setForegroundColor(textTipColor)
            }
            append("总题").setForegroundColor(textTipColor)
                .append(item.totalQuesNum.toStringOrZero()).setForegroundColor(textBlackColor)
        }
    }.create()

    /**
     * resName wins when non-empty, then a non-empty lessonName, then the type's fallback text. A
     * group praise always shows its built text, which already holds resName as the group name.
     */
    fun content(item: ClassResourceItemBean): String {
        if (item.resType == ClassResourceTypes.RES_TYPE_7_INTERACTION && item.isGroup &&
            item.interactionType == ClassResourceTypes.INTERACTION_TYPE_18_PRAISE
        ) return fallbackContent
        return item.resName.takeIf { it.isNotEmpty() }
            ?: item.lessonName?.takeIf { it.isNotEmpty() }
            ?: fallbackContent
    }
}
