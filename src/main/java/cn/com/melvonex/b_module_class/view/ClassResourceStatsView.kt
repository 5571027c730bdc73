/*
 * Fills a four-figure stats panel and a class-time line from a ClassStatsBean. render formats each
 * figure, then buildStatsText styles the number and unit as one span. The time line prefers the
 * caller's strings and falls back to the bean's beginTime. The binding is attached once at
 * construction, so render can run repeatedly.
 */
package cn.com.melvonex.b_module_class.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.melvonex.b_module_class.databinding.ViewClassResourceStatsBinding
import cn.com.dratavo.a_common.data.ebook.ClassStatsBean

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils

import java.util.Locale

import kotlin.math.roundToInt

class ClassResourceStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewClassResourceStatsBinding.inflate(LayoutInflater.from(context), this, true)

    fun render(
        stats: ClassStatsBean,
        recordDate: String = "",
        timeScope: String = "",
        beginTime: String = "",
        endTime: String = ""
    ) {
        binding.tvPraiseValue.text = buildStatsText(
            value = stats.praiseNum.toString(),
            unit = "次"
        )
        binding.tvInteractionValue.text = buildStatsText(
            value = formatNumber(stats.interactionNum.toDouble()),
            unit = "次"
        )
        binding.tvSubmitValue.text = buildStatsText(
            value = stats.submitQuesNum.toString(),
            unit = "题"
        )
        // Rates from 0 to 1 are treated as fractions, so 0.856 shows as 85.6 and 1.0 as 100. Other
        // values are shown unchanged, so 92.0 shows as 92.
        val scoreValue = if (stats.scoreRate in 0.0..1.0) {
            stats.scoreRate * 100
        } else {
            stats.scoreRate
        }
        binding.tvScoreValue.text = buildStatsText(
            value = formatNumber(scoreValue),
            unit = "%"
        )
        binding.tvClassTime.text = buildClassTime(stats.beginTime, recordDate, timeScope, beginTime, endTime)
    }

    private fun buildClassTime(
        apiBeginTime: String,
        recordDate: String,
        timeScope: String,
        beginTime: String,
        endTime: String
    ): String {
        // Without recordDate, the date is the API begin time up to its first space, or the whole
        // string if it has no space.
        val date = recordDate.ifEmpty { apiBeginTime.substringBefore(" ") }
        // A non-empty timeScope is used as given. Otherwise a begin of "X 16:00:00" with an empty
        // endTime yields "16:00" and no dash.
        val timeRange = timeScope.ifEmpty {
            listOf(
                extractHourMinute(beginTime.ifEmpty { apiBeginTime }),
                extractHourMinute(endTime)
            )
                .filter { it.isNotEmpty() }
                .joinToString("-")
        }
        val value = listOf(date, timeRange).filter { it.isNotEmpty() }.joinToString(" ")
        // When both parts are empty, a dash placeholder is shown.
        return if (value.isEmpty()) "上课时间：--" else "上课时间：$value"
    }

    private fun extractHourMinute(value: String): String {
        // 上课详情偏好展示 16:00-17:00 这种短时间，不拖出整串日期。
        if (value.isEmpty()) {
            return ""
        }
        val timeText = value.substringAfterLast(" ")
        // "16:00:00" becomes "16:00", while "9:30" has no colon at index 2 and is kept whole.
        return if (timeText.length >= 5 && timeText[2] == ':') {
            timeText.take(5)
        } else {
            timeText
        }
    }

    private fun formatNumber(value: Double): String {
        // 整数值不带小数，其余保留一位小数。
        return if (value % 1.0 == 0.0) {
            value.roundToInt().toString()
        } else {
            String.format(Locale.CHINA, "%.1f", value)
        }
    }

    /**
     * SpanUtils applies each setter to the last appended piece, so bold goes to the value, and the
     * colour and 16dp size go to the unit.
     */
    private fun buildStatsText(value: String, unit: String): CharSequence {
        // 数字加粗，单位用次色和较小字号。
        return SpanUtils()
            .append(value)
            .setBold()
            .append(" ")
            .append(unit)
            .setForegroundColor(Color.parseColor("#B3FFFFFF"))
            .setFontSize(SizeUtils.dp2px(16f))
            .create()
    }
}
