/*
 * Shows the revision area under a question only when its revise status is pending or submitted,
 * and otherwise hides the panel. A pending question gets just the action button. A submitted one
 * also shows a label, tags, a description and the media restored from the submitted revision. Tags
 * are rebuilt as TextViews inside a FlexboxLayout on every render.
 */
package cn.com.melvonex.b_module_class.view.task.question

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ViewClassTaskQuestionRevisionPanelBinding
import cn.com.dratavo.a_common.app.widget.media.OnlineHomeworkMediaHelper
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean

import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout

import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 在线作业题目订正面板。
 */
class ClassTaskQuestionRevisionPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewClassTaskQuestionRevisionPanelBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    fun render(
        question: HomeworkDetailBean.QuestionBean,
        tags: List<String> = emptyList(),
        description: String = "",
        onReviseClick: (HomeworkDetailBean.QuestionBean) -> Unit,
    ) {
        // Any status other than the two constants hides the panel and returns early, leaving the
        // children exactly as the last visible render left them.
        val reviseStatus = question.reviseStatus.toStringNotNull()
        val isSubmitted = reviseStatus == REVISE_SUBMITTED
        visibility = if (isSubmitted || reviseStatus == REVISE_PENDING) VISIBLE else GONE
        if (visibility != VISIBLE) {
            return
        }

        binding.tvRevisionLabel.visibility = if (isSubmitted) VISIBLE else GONE
        binding.tvRevisionAction.visibility = VISIBLE
        binding.tvRevisionAction.text = if (isSubmitted) "重新订正" else "我要订正"
        // The callback receives the same question object that was passed to render.
        binding.tvRevisionAction.setOnClickListenerNoRepeat { onReviseClick(question) }
        // Tags are passed through only when the revision is submitted. For pending, takeIf gives
        // null, orEmpty turns it into an empty list, and that hides the tag row.
        renderTags(tags.takeIf { isSubmitted }.orEmpty())
        binding.tvRevisionDescription.text = description
        binding.tvRevisionDescription.visibility = if (isSubmitted && description.isNotEmpty()) VISIBLE else GONE
        // The pending branch passes an empty list so media from an earlier render is cleared. A
        // null submit-detail list is treated as empty.
        val mediaList = if (isSubmitted) {
            OnlineHomeworkMediaHelper.restoreHistoryMedia(question.onlineReviseSubmitDetailList ?: emptyList())
        } else {
            arrayListOf()
        }
        binding.showRevisionMedia.showMediaList(mediaList, 3, false)
    }

    private fun renderTags(tags: List<String>) {
        // Empty strings are dropped. If none remain, the tag container is hidden.
        val safeTags = tags.filter { it.isNotEmpty() }
        // Existing tags are removed before adding new ones, so repeated renders do not stack
        // duplicates.
        binding.flexRevisionTags.removeAllViews()
        binding.flexRevisionTags.visibility = if (safeTags.isEmpty()) GONE else VISIBLE
        safeTags.forEach { item ->
            val tv = TextView(context).apply {
                text = item
                setTextColor(ContextCompat.getColor(context, R.color.color_red_f26363))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                // Padding is 8dp horizontally and 3dp vertically, converted to pixels.
                setPadding(SizeUtils.dp2px(8f), SizeUtils.dp2px(3f), SizeUtils.dp2px(8f), SizeUtils.dp2px(3f))
                setBackgroundResource(R.drawable.bg_class_task_revision_tag)
            }
            val params = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                // These margins leave a 6dp gap after each tag and below each wrapped row.
                marginEnd = SizeUtils.dp2px(6f)
                bottomMargin = SizeUtils.dp2px(6f)
            }
            tv.layoutParams = params
            binding.flexRevisionTags.addView(tv)
        }
    }

    companion object {
        /**
         * These values are compared against the question's reviseStatus string.
         */
        private const val REVISE_PENDING = "0"
        private const val REVISE_SUBMITTED = "1"
    }
}
