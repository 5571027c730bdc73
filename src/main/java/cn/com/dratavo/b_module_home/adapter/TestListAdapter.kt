/*
 * Lists the user's tests with paging through LoadMoreModule, marks one selected test and
 * highlights a search keyword in each test name. selectTest stores the chosen id and rebinds only
 * the rows of the old and the new selection. convert then works out the selected state and arrow
 * icon, the highlighted name, the comma-joined names of lessons whose isPublic is "1", and the
 * formatted test time. strContent holds the keyword, and because only convert reads it, rows must
 * be rebound after it changes.
 */
package cn.com.dratavo.b_module_home.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.data.model.bean.TestLessonBean
import cn.com.dratavo.a_common.data.model.bean.TestListBean
import cn.com.dratavo.b_module_home.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

/**
 * Description: 我的测验列表
 */
class TestListAdapter(data: MutableList<TestListBean>) :
    BaseQuickAdapter<TestListBean, BaseViewHolder>(R.layout.fragment_test_list_item, data), LoadMoreModule {

    /**
     * An empty string means no highlighting. Any other text is passed to matcherSearchText as the
     * keyword.
     */
    var strContent = ""

    /**
     * The private setter leaves selectTest as the only way to change the selection, so the old and
     * new rows are both refreshed.
     */
    var selectedTestId: String = ""
        private set

    fun selectTest(testId: String) {
        if (selectedTestId == testId) return
        // The old row's index must be found before the id is replaced, because afterwards it can
        // no longer be located. An id that matches no item gives -1, and that row is skipped
        // below.
        val oldIndex = data.indexOfFirst { it.id == selectedTestId }
        selectedTestId = testId
        val newIndex = data.indexOfFirst { it.id == selectedTestId }
        if (oldIndex >= 0) notifyItemChanged(oldIndex)
        if (newIndex >= 0) notifyItemChanged(newIndex)
    }

    override fun convert(holder: BaseViewHolder, item: TestListBean) {
        val isSelected = item.id == selectedTestId
        holder.itemView.isSelected = isSelected
        // The ?. skips the icon when the row layout has no iv_arrow view.
        holder.itemView.findViewById<ImageView>(R.id.iv_arrow)?.let {
            it.setImageResource(if (isSelected) R.mipmap.ic_arrow_report else R.mipmap.ic_arrow_study_dark)
        }
        if (strContent.isNotEmpty()) {
            val out = matcherSearchText(
                ContextCompat.getColor(context, R.color.color_38C3A1), item.quizName, strContent
            )
            holder.setText(R.id.tv_test_name, out)
        } else {
            holder.setText(R.id.tv_test_name, item.quizName)
        }
        // For example, lessons A, B and C with isPublic "1", "0" and "1" give the subject text "A,
        // C".
        val subjectList=ArrayList<TestLessonBean>().apply {
            item.quizLessonInfos.forEach {
                if(it.isPublic=="1"){
                    add(it)
                }
            }
        }
        holder.setText(
            R.id.tv_subject,
            subjectList.joinToString(", "){ it.lessonName.toStringNotNull() }
        )
        holder.setText(R.id.tv_date, "测验时间：".plus(DatetimeUtil.formatTime(item.quizTime, true)))
    }

    /**
     * Builds a copy of text with every occurrence of keyword coloured. Pattern.quote makes the
     * keyword literal, so characters such as "." or "+" are not read as regex, and (?i) makes the
     * match ignore case. Matches are found in a lowercased copy, and their start and end offsets
     * are used as span bounds on the original text.
     */
    private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
        val out = SpannableString(text)
        val pattern = Pattern.compile("(?i)" + Pattern.quote(keyword))
        val matcher = pattern.matcher(SpannableString(text.lowercase(Locale.getDefault())))
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            out.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return out
    }
}
