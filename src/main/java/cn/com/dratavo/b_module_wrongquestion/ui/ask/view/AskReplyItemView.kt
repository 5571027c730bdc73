/*
 * Inflates a reply row layout into this ConstraintLayout and fills it from one AskReplyItemBean
 * when init is called. init sets the avatar, name, text, time and media, and hides parts based on
 * the bean. The delete icon appears only on the current user's own replies, and tapping it runs
 * the caller's no-argument callback, so the caller decides what to remove.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.widget.media.ShowMediaView
import cn.com.dratavo.a_common.data.model.bean.AskReplyItemBean
import cn.com.dratavo.b_module_wrongquestion.databinding.ViewAskReplyItemBinding
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class AskReplyItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int? = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr!!) {
    /**
     * Inflating with attachToParent true makes the layout's views children of this view at
     * construction, so binding is usable immediately.
     */
    private val binding: ViewAskReplyItemBinding =
        ViewAskReplyItemBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Every visibility is set on each call, so a reused view does not keep a hidden or shown state
     * from a previous item.
     */
    fun init(item: AskReplyItemBean, clickCallback: (() -> Unit)) {
        binding.apply {
            // 回复人信息：头像、姓名
            ivAvatar.loadUrl(HttpConfig.fullUrl(item.photoUrl))
            tvName.text = item.userName
            // 文字
            tvContent.text = item.content
            tvContent.isGone = TextUtils.isEmpty(item.content)
            // 时间
            tvAskTime.text = DatetimeUtil.formatTime(item.createtime)
            // The media block is hidden when fileList is null or empty.
            llContent.isGone = item.fileList.isNullOrEmpty()
            // 多媒体
            selectMediaView.showImageList(
                item.fileList,
                horizontalMediaList = DeviceHelper.isTablet()
            )

            llAboutWeike.isGone = true
            // identity is compared as the string "3"; any other value, including null, hides the
            // label.
            tvUserType.isGone = item.identity != "3"
            // The delete icon is shown only when the reply's userId equals the cached user id.
            ivDel.isGone = item.userId != CacheUtil.userId
            ivDel.setOnClickListenerNoRepeat {
                clickCallback.invoke()
            }
        }
    }

}
