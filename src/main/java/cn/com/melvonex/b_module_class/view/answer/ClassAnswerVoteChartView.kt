/*
 * Vertical list of vote rows, each with an option name, a progress bar from 0 to 100 and the vote
 * count. setVoteOptions rebuilds all the rows.
 */
package cn.com.melvonex.b_module_class.view.answer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import cn.com.melvonex.b_module_class.databinding.ViewPopDotBottomContentVoteItemBinding

/**
 * 投票结果条形图：每个选项一行（选项、占比进度条、票数）
 */
class ClassAnswerVoteChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * @param options 选项名称与票数
     * @param total 投票总人数，为 0 时按各选项票数之和计算占比
     */
    fun setVoteOptions(options: List<Pair<String, Int>>, total: Int) {
        // Old rows are removed, so repeated calls replace the rows rather than add to them.
        removeAllViews()
        val sum = if (total > 0) total else options.sumOf { it.second }
        options.forEach { (name, count) ->
            val item = ViewPopDotBottomContentVoteItemBinding.inflate(LayoutInflater.from(context), this, true)
            item.tvOption.text = name
            item.progressBar.max = 100
            // The percentage uses integer division and truncates. One vote out of 3 gives 33, and
            // with a total of 10 a count of 3 gives 30. A zero sum gives 0 instead of dividing by
            // zero.
            item.progressBar.progress = if (sum > 0) count * 100 / sum else 0
            item.tvCount.text = "${count}票"
        }
    }
}
