/*
 * Formats class times and record dates for display on the tablet. formatRecordTime uses the
 * record's time scope when it is present. Otherwise it builds a begin–end range through
 * formatClassTime, which tries a standard date-time string first and then an epoch-millisecond
 * value.
 */
package cn.com.melvonex.b_module_class.adapter

import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.data.model.bean.StudentClassRecordBean
import com.blankj.utilcode.util.TimeUtils

/**
 * 平板课堂上课时间与记录日期的格式化工具。
 */
object TabletClassTimeFormatter {

    /**
     * 将标准日期时间字符串或毫秒时间戳格式化为 HH:mm，无法解析时返回空串。
     */
    fun formatClassTime(time: String): String {
        val formattedText = DatetimeUtil.formatTime(time, DatetimeUtil.DATE_STANDARD, "HH:mm")
        // An unchanged result is treated as a failed parse, so the text is retried as a
        // millisecond timestamp.
        if (formattedText != time) {
            return formattedText
        }

        // Text that is not numeric, or that is zero or negative, yields an empty string.
        val millis = time.toLongOrNull()?.takeIf { it > 0L }
            ?: return ""
        return runCatching {
            TimeUtils.millis2String(millis, TimeUtils.getSafeDateFormat("HH:mm"))
        }.getOrDefault("")
    }

    fun formatRecordDate(recordDate: String): String {
        if (recordDate.isBlank()) {
            return "--"
        }
        // Keeps at most the first ten characters so that any trailing time part is dropped before
        // parsing with the day pattern.
        val datePart = recordDate.trim().take(10)
        return DatetimeUtil.formatTime(datePart, DatetimeUtil.DATE_STANDARD_DAY, "MM-dd（E）")
    }

    fun formatRecordTime(record: StudentClassRecordBean): String {
        if (record.timeScope.isNotBlank()) {
            // Prevents a doubled prefix when the scope already starts with the label.
            return record.timeScope.takeIf { it.startsWith("上课时间") }
                ?: "上课时间：${record.timeScope}"
        }
        val begin = formatApiClassTime(record.beginTime)
        val end = formatApiClassTime(record.endTime)
        // An end time without a begin time still falls through to the placeholder.
        return when {
            begin.isNotEmpty() && end.isNotEmpty() -> "上课时间：${begin}-$end"
            begin.isNotEmpty() -> "上课时间：${begin}开始"
            else -> "上课时间：--"
        }
    }

    private fun formatApiClassTime(time: String): String {
        return formatClassTime(time)
    }

}
