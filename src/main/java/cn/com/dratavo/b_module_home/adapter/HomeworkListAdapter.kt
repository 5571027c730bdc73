/*
 * Binds one homework list row. The row shows the answer-sheet name, the homework name with matches
 * of strContent highlighted, the subject, the publish time, and a submit-status badge. It also
 * shows an open or closed label, a score or scoring rate, an appraisal level and a count of
 * questions awaiting correction. Most optional views are hidden or cleared first and shown only
 * when their conditions hold, so a reused row does not keep another item's values. strContent is
 * read only inside convert, so a new search term appears only on rows that are bound again.
 */
package cn.com.dratavo.b_module_home.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListBean
import cn.com.dratavo.b_module_home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 作业列表- Adapter
 */
class HomeworkListAdapter(data: MutableList<HomeWorkListBean>) :
    BaseQuickAdapter<HomeWorkListBean, BaseViewHolder>(R.layout.fragment_homework_list_item,data), LoadMoreModule {

    //搜索内容
    var strContent = ""

    override fun convert(holder: BaseViewHolder, item: HomeWorkListBean) {
        val answerSheet = item.answerSheet
        // A missing answer sheet or an empty setCodeName hides the label and clears its text.
        if (!TextUtils.isEmpty(answerSheet?.setCodeName)) {
            //答题卡名字
            holder.setVisible(R.id.tv_answer_sheet, true)
                .setText(
                    R.id.tv_answer_sheet,
                    item.answerSheet?.setCodeName
                )
        } else {
            holder.setGone(R.id.tv_answer_sheet, true)
                .setText(
                    R.id.tv_answer_sheet,
                    ""
                )
        }

        // A non-empty search term swaps the plain name for a span-highlighted one.
        if(strContent.isNotEmpty()){
            holder.setText(
                R.id.tv_homework_name,
                matcherSearchText(
                    ContextCompat.getColor(context, R.color.color_38C3A1),
                    item.name,
                    strContent
                )
            )
        }else{
            //作业名称
            holder.setText(R.id.tv_homework_name, item.name)
        }

        //科目名称
        holder.setText(R.id.tv_subject, item.lessonName)
        //日期
        holder.setText(R.id.tv_date, "布置时间：${DatetimeUtil.formatTime(item.publishTime, true)}")
        // "0" shows the uncommitted icon and "2" the partial one; any other status, including
        // null, hides the badge.
        when (item.submitStatus) {
            "0" -> {
                //未提交
                holder.setVisible(R.id.iv_uncommitted, true)
                    .setImageResource(R.id.iv_uncommitted, R.mipmap.ic_homework_uncommitted)
            }
            "2" -> {
                //部分提交
                holder.setVisible(R.id.iv_uncommitted, true)
                    .setImageResource(R.id.iv_uncommitted, R.mipmap.ic_homework_partial_uncommitted)
            }
            else -> {
                holder.setGone(R.id.iv_uncommitted, true)
            }
        }

        // publishAnswerStatus "1" shows a grey "已截止"; every other value shows a green "进行中".
        val textViewStatus = holder.getView<TextView>(R.id.tv_status)
        //publishAnswerStatus发布答案状态
        if (item.publishAnswerStatus == "1") {
            //状态  1：已截止  其他：进行中
            textViewStatus.text = "已截止"
            textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.color_808080))
        } else {
            textViewStatus.text = "进行中"
            textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.color_38C3A1))
        }
        // The score views are hidden first and shown only if every condition below holds.
        holder.setGone(R.id.img_percent, true)
        holder.setGone(R.id.tv_percent, true)
        //根据计分方式显示分数或得分率
        var scoringRate: String? = null
        // With useScore "1", the value is the formatted reviewScore and the unit is "分"; otherwise
        // the value is scoringRate and the unit is "%", so a rate of "85" shows as "85%".
        val decimalSetting =
            if (item.useScore == "1") {
                //按分计分
                scoringRate = item.reviewScore.formatScore()
                "分"
            } else {
                //按百分比计
                scoringRate = item.scoringRate
                "%"
            }
        // Scores apply only to homeworkType "2" or bizType "70" or "71".
        if (item.homeworkType == "2"
                        || item.bizType == "70"
                        || item.bizType == "71"
        ) {
            // The score also needs published answers, submitStatus "1", the display-score setting
            // turned on and a non-empty value.
            if (item.publishAnswerStatus == "1" && item.submitStatus == "1" && SettingConfig.getDisplayScore() && !TextUtils.isEmpty(
                    scoringRate
                )
            ) {
                holder.setVisible(R.id.img_percent, true)
                    .setVisible(R.id.tv_percent, true)
                    .setText(R.id.tv_percent, scoringRate + decimalSetting)
            }
        }
        // The appraisal views are hidden first, then shown only for published, fully submitted
        // homework with a level.
        holder.setGone(R.id.img_evaluate, true)
        holder.setGone(R.id.tv_evaluate, true)
        if (item.publishAnswerStatus == "1" && item.submitStatus == "1") {
            //有点评等级时显示点评结果
            if (!TextUtils.isEmpty(item.appraiseLevel)) {

                holder.setVisible(R.id.img_evaluate, true)
                    .setVisible(R.id.tv_evaluate, true)
                    .setText(R.id.tv_evaluate, item.appraiseLevel)

                // Ids "0" to "2" share one icon; any id not listed leaves the icon as the view
                // already had it.
                when (item.appraiseLevelId) {
                    "0", "1", "2" ->{
                        holder.setImageResource(R.id.img_evaluate, R.mipmap.operation_perfora)}
                    "3" -> holder.setImageResource(R.id.img_evaluate, R.mipmap.operation_perforb)
                    "4" -> holder.setImageResource(R.id.img_evaluate, R.mipmap.operation_perforc)
                    "5" -> holder.setImageResource(R.id.img_evaluate, R.mipmap.operation_perford)
                    "--" -> holder.setImageResource(R.id.img_evaluate, R.mipmap.operation_noperfor)
                    else -> {
                    }
                }
            }
        }
        // The count is turned into a string and then an int; a non-numeric value or a value of 0
        // or less hides the label, while "3" shows "3题待订正".
        val waitReviseQuestionNum = item.waitReviseQuestionNum.toStringNotNull()
        val wait =waitReviseQuestionNum.toIntOrNull()
        val hasWait = wait !=null && wait>0
        holder.setGone(R.id.tv_wait_revise, !hasWait)
            .setText(R.id.tv_wait_revise,if(hasWait) "${waitReviseQuestionNum}题待订正" else ""
            )
    }

    /**
     * Builds the spans over the original text but matches against a lowercased copy. The match
     * uses a case-insensitive pattern, and quoting the keyword makes regex characters match
     * literally.
     */
    private fun matcherSearchText(
        color: Int,
        text: String,
        keyword: String
    ): SpannableString {
        val ss = SpannableString(text)
        val pattern: Pattern =
            Pattern.compile("(?i)" + Pattern.quote(keyword))
        val matcher: Matcher = pattern
            .matcher(SpannableString(text.lowercase(Locale.getDefault())))
        // Each non-overlapping match gets its own span; the keyword "ab" in "Abcab" colors ranges
        // 0–2 and 3–5.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            ss.setSpan(
                ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ss
    }
}
