/*
 * Fills the top stats card of a homework report with a level line, a score or score-rate line, and
 * a time-spent line. buildStatsText turns each line into one styled span: a dark label, a bold
 * green value, then a dark suffix. Empty values and "-1" count as missing. For level and score a
 * missing value shows "--". For time, the line and its divider are hidden instead. Every call to
 * render sets the visibility of all three lines, so it can be called again with new data.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.ViewHomeworkReportStatsBinding
import com.blankj.utilcode.util.SpanUtils
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 作业报告页顶部统计卡片。
 * 这一块只负责等级、得分、作业用时的统计展示，
 * 不承担 Tab 切换，也不承担题号导航或单题内容展示。
 */
class HomeworkReportStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewHomeworkReportStatsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun render(homework: HomeworkDetailBean) {
        // 等级无论是否展示得分，都保留在顶部。
        binding.tvLevel.text = buildStatsText(
            label = "作业等级",
            value = formatStatsValue(homework.appraise?.appraiseInfo?.levelName.toStringNotNull())
        )

        // The score is hidden for study tasks, or when SettingConfig.displayScore is false. The
        // divider after the level line follows the same rule.
        val showScore = homework.isStudyTask.not() && SettingConfig.displayScore
        binding.tvScore.isVisible = showScore
        binding.dividerLevelScore.isVisible = showScore

        if (showScore) {
            // When useScore is "1", the line uses reviewScore with the unit 分. Any other value
            // uses rate with %.
            val useScoreFormat = homework.reportInfo?.useScore.toStringNotNull() == USE_SCORE
            val scoreValue = if (useScoreFormat) {
                homework.reportInfo?.reviewScore
            } else {
                homework.reportInfo?.rate
            }.formatScore()
            // The unit is added only to a valid value. If formatScore gives "85", the line reads
            // 得分 85分. If it gives "-1", it reads 得分 -- with no unit.
            val validValue = isValidStatsValue(scoreValue)
            binding.tvScore.text = buildStatsText(
                label = if (useScoreFormat) "得分" else "得分率",
                value = formatStatsValue(scoreValue),
                suffix = if (validValue) {
                    if (useScoreFormat) "分" else "%"
                } else {
                    ""
                }
            )
        }

        // The time value goes through the same formatScore and validity check as the score. An
        // invalid value hides the line and its divider and clears the text.
        val costTimeValue = homework.reportInfo?.costTime.formatScore()
        val showCostTime = isValidStatsValue(costTimeValue)
        binding.tvTime.isVisible = showCostTime
        binding.dividerScoreTime.isVisible = showCostTime
        binding.tvTime.text = if (showCostTime) {
            buildStatsText(
                label = "作业用时",
                value = costTimeValue,
                suffix = "min"
            )
        } else {
            ""
        }
    }

    /**
     * Colors are resolved on every call, and the label always gets one trailing space before the
     * value.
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

    /**
     * Only the level and score lines use this fallback. The time line is hidden instead.
     */
    private fun formatStatsValue(value: String): String {
        return if (isValidStatsValue(value)) value else "--"
    }

    private fun isValidStatsValue(value: String): Boolean {
        return value.isNotEmpty() && value != INVALID_STATS_VALUE
    }

    private companion object {
        /**
         * Treated the same as an empty value, so it is never shown as a real number.
         */
        const val INVALID_STATS_VALUE = "-1"
        const val USE_SCORE = "1"
    }
}
