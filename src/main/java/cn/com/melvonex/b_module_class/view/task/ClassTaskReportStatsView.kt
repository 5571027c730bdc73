/*
 * Shows three homework report stats from a HomeworkDetailBean: the level, then either the score or
 * the score rate, then the time spent. Each stat is a span with a plain label and a bold coloured
 * value. The public method renderTask sends each raw value through isValidStatsValue, which treats
 * null, empty and "-1" as missing. A missing level or score shows "--", while a missing time hides
 * its row and the divider before it. The score row also depends on a global display setting, which
 * is read on each call.
 */
package cn.com.melvonex.b_module_class.view.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ViewClassTaskReportStatsBinding
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import com.blankj.utilcode.util.SpanUtils
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

class ClassTaskReportStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with attachToParent set to true, so the layout's views become
     * children of this FrameLayout.
     */
    private val binding = ViewClassTaskReportStatsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun renderTask(task: HomeworkDetailBean) {
        // A null level name becomes an empty string through orEmpty, and formatStatsValue then
        // turns it into "--".
        binding.tvLevel.text = buildStatsText(
            label = "作业等级",
            value = formatStatsValue(task.appraise?.appraiseInfo?.levelName.orEmpty())
        )

        // The setting is read on every render, so a changed setting takes effect on the next
        // renderTask call. The level/score divider hides together with the score.
        val showScore = SettingConfig.getDisplayScore()
        binding.tvScore.isVisible = showScore
        binding.dividerLevelScore.isVisible = showScore
        if (showScore) {
            // Score mode is chosen only when the string form of useScore equals "1". Any other
            // result falls through to the rate fields.
            val useScore = task.reportInfo?.useScore.toStringNotNull() == USE_SCORE
            val rawValue = if (useScore) task.reportInfo?.reviewScore else task.reportInfo?.rate
            val value = rawValue.formatScore()
            binding.tvScore.text = buildStatsText(
                label = if (useScore) "得分" else "得分率",
                value = formatStatsValue(value),
                suffix = when {
                    // The suffix is dropped for a missing value, so the row shows "--" and not
                    // "--分". For example, a rate of "85" renders as "85%".
                    !isValidStatsValue(value) -> ""
                    useScore -> "分"
                    else -> "%"
                }
            )
        }

        // Unlike level and score, the time has no "--" fallback. An empty or "-1" value hides the
        // row, and the text is cleared so no earlier value remains.
        val costTime = task.reportInfo?.costTime.formatScore()
        val showCostTime = isValidStatsValue(costTime)
        binding.tvTime.isVisible = showCostTime
        binding.dividerScoreTime.isVisible = showCostTime
        binding.tvTime.text = if (showCostTime) {
            buildStatsText(label = "作业用时", value = costTime, suffix = "min")
        } else {
            ""
        }
    }

    /**
     * The label and a trailing space take the label colour, the value is bold in the value colour,
     * and the suffix returns to the label colour. Colours are resolved from the context on each
     * call.
     */
    private fun buildStatsText(
        label: String,
        value: String,
        suffix: String = ""
    ): CharSequence {
        val labelColor = ContextCompat.getColor(context, R.color.color_333)
        val valueColor = ContextCompat.getColor(context, R.color.color_38C3A1)
        return SpanUtils()
            .append("$label ")
            .setForegroundColor(labelColor)
            .append(value)
            .setForegroundColor(valueColor)
            .setBold()
            .append(suffix)
            .setForegroundColor(labelColor)
            .create()
    }

    private fun formatStatsValue(value: String): String {
        return if (isValidStatsValue(value)) value else "--"
    }

    private fun isValidStatsValue(value: String?): Boolean {
        return !value.isNullOrEmpty() && value != INVALID_STATS_VALUE
    }

    companion object {
        private const val USE_SCORE = "1"
        /**
         * This sentinel counts as no data, just like null or empty.
         */
        private const val INVALID_STATS_VALUE = "-1"
    }
}
