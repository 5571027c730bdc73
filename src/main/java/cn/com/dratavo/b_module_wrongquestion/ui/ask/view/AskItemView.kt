/*
 * Fills one Q&A discussion entry from an AskItemBean in either a list style or a detail style. The
 * caller picks the style through init, which stores it in mListStyle and then passes the bean to
 * updateItem. updateItem reads mListStyle to choose colours, bold text, icons, the reply divider
 * and whether the linked-question row is handled at all. Visibility of the wrapper rows is worked
 * out from the bean's content, so empty sections collapse.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.ext.setBold
import cn.com.dratavo.a_common.app.ext.setDrawableLeft
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.widget.media.ShowMediaView
import cn.com.dratavo.a_common.data.model.bean.AskItemBean
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.databinding.ViewAskItemBinding
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 答疑讨论列表item
 */
class AskItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr!!) {

    /**
     * Inflating with attachToParent true places the layout's views inside this ConstraintLayout,
     * so the view needs no separate setContentView step.
     */
    private val binding = ViewAskItemBinding.inflate(LayoutInflater.from(context),this, true)

    /** 是否是列表样式*/
    var mListStyle = true

    /**
     * @param item
     * @param clickCallback 删除点击事件
     */
    fun init(item: AskItemBean, isListStyle: Boolean = true, clickCallback: () -> Unit) {
        // The style must be stored before updateItem runs, because every style-dependent line in
        // updateItem reads this field.
        mListStyle = isListStyle
        updateItem(item)
        // 删除点击事件
        binding.ivDel.setOnClickListenerNoRepeat { clickCallback.invoke() }
    }

    /**
     * Safe to call again with a new bean: each visibility and text is set outright rather than
     * toggled.
     */
    private fun updateItem(item: AskItemBean) {
        binding.ivAvatar.loadUrl(HttpConfig.fullUrl(item.photoUrl))
        binding.tvName.text = item.userName
        binding.tvContent.text = item.content
        binding.tvContent.isVisible = !item.content.isNullOrEmpty()
        // createtime is passed straight to DatetimeUtil, so its accepted format is whatever that
        // helper expects.
        binding.tvAskTime.text = DatetimeUtil.formatTime(item.createtime)
        binding.tvAskReplyNum.text = "回复(${item.replyNum})"
        binding.tvAskReplyNum.setTextColor(ContextCompat.getColor(context, if (mListStyle) R.color.color_808080 else R.color.color_333))
        binding.tvAskReplyNum.setBold(!mListStyle)
        // The divider under the reply count shows only in detail style.
        binding.lineAskReply.isGone = mListStyle

        // 关联题目-详情样式才显示
        if (!mListStyle) {
            // This row is handled only in detail style; in list style its visibility is left as
            // the layout or an earlier bind set it.
            binding.tvAboutQuestion.isVisible = !item.questionId.isNullOrEmpty()
            binding.tvAboutQuestion.text = "关联题目：详细"
            binding.tvAboutQuestion.setOnClickListenerNoRepeat { updateItemClick(item, this) }
        }

        // 关联的知识点
        binding.tvAboutTopic.isVisible = !item.topicDtoList.isNullOrEmpty()
        // Names are joined with "、", and a null name becomes empty; topics named A and B give
        // "关联知识点：A、B". The row is hidden above when the list is null or empty.
        binding.tvAboutTopic.text = "关联知识点：" + (item.topicDtoList?.joinToString("、") { it.name.orEmpty() })
        binding.tvAboutTopic.setTextColor(ContextCompat.getColor(context, if (mListStyle) R.color.color_808080 else R.color.color_38C3A1))
        binding.tvAboutTopic.setDrawableLeft(if (mListStyle) R.mipmap.ic_study_ask_about_gray else R.mipmap.ic_study_ask_about)
        binding.tvAboutTopic.setOnClickListenerNoRepeat {
            // In list style a tap on the topic row does nothing; only detail style opens
            // LessonTopicDialog.
            if (mListStyle) return@setOnClickListenerNoRepeat
            item.topicDtoList?.let { topicDtoList ->
                LessonTopicDialog(context, topicDtoList).show()
            }
        }
        // Example: list style, questionId set, no topics gives false, because the question row
        // counts only in detail style.
        val isShowAbout = (!mListStyle && !item.questionId.isNullOrEmpty()) || !item.topicDtoList.isNullOrEmpty()
        binding.llAboutSpace.isVisible = isShowAbout

        // The content block stays visible if there are attached files or any linked row, and hides
        // only when both are absent.
        binding.llContent.isVisible = !item.fileList.isNullOrEmpty() || isShowAbout
        binding.selectMediaView.showImageList(item.fileList, horizontalMediaList = DeviceHelper.isTablet())
    }
}
