/*
 * Builds the score badge for a homework page. The badge shows either the earned score over the
 * full mark or a score rate followed by a percent sign, and the report's useScore flag chooses
 * which. The constructor renders once from the bean it receives, and updateTotal can be called
 * again with a newer bean, which replaces the stored one. getSeqLayoutParams supplies
 * ConstraintLayout params that pin the badge to its parent's top-end corner.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.ViewDotPreviewTotalBinding
import me.hgj.jetpackmvvm.ext.util.formatScore

/**
 * 作业第一页右上角的总分 / 得分率
 */
class DotTotalView(
    context: Context,
    var homeworkDetailBean: HomeworkDetailBean,
    private val contentViewportWidth: Int? = null
) : ConstraintLayout(context) {

    private val binding = ViewDotPreviewTotalBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        updateTotal(homeworkDetailBean)
    }

    fun updateTotal(bean: HomeworkDetailBean) {
        homeworkDetailBean = bean
        val reportInfo = bean.reportInfo
        // Only the exact string "1" selects score mode. A null reportInfo, a null flag or any
        // other value falls back to rate mode.
        val useScore = reportInfo?.useScore == "1"
        val score = if (useScore) reportInfo?.reviewScore else reportInfo?.rate
        // A null, empty or "-1" value counts as no score and shows as "--". For example, a rate of
        // "-1" shows 得分率 -- with the % hidden.
        val noScore = score.isNullOrEmpty() || score == "-1"
        // 分数：得分 + 满分；得分率：前缀 + 值 + %
        binding.llTotalScore.visibility = if (useScore) View.VISIBLE else View.GONE
        binding.tvTotalScoreLabel.visibility = binding.llTotalScore.visibility
        binding.tvTotalScore.visibility = binding.llTotalScore.visibility
        // The full-mark line is shown only in score mode, and only when extend has a non-empty
        // totalScore.
        binding.tvBottom.visibility = if (useScore && bean.extend?.totalScore.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        binding.llRightRate.visibility = if (useScore) View.GONE else View.VISIBLE
        binding.tvRightRatePrefix.visibility = binding.llRightRate.visibility
        binding.tvRightRate.visibility = binding.llRightRate.visibility
        binding.tvRightRateSuffix.visibility = if (useScore || noScore) View.GONE else View.VISIBLE

        binding.tvTotalScoreLabel.text = "得分"
        binding.tvTotalScore.text = if (noScore) "--" else score.formatScore()
        binding.tvBottom.text = "满分${bean.extend?.totalScore.formatScore()}"
        binding.tvRightRatePrefix.text = "得分率"
        binding.tvRightRate.text = if (noScore) "--" else score.formatScore()
        binding.tvRightRateSuffix.text = "%"
    }

    /**
     * 位于页面右上角
     */
    fun getSeqLayoutParams(): LayoutParams {
        // dp_20 is converted to pixels, truncated, and used as both the top margin and the end
        // margin.
        val margin = context.resources.getDimension(R.dimen.dp_20).toInt()
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topMargin = margin
            marginEnd = margin
        }
    }
}
