/*
 * A popup with share and download actions, shown under an anchor with its right edge lined up to
 * the anchor's. Each action closes the popup and then runs its callback. onDismiss runs whenever
 * the popup closes, including after an action or an outside tap.
 */
package cn.com.dratavo.a_common.app.widget.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.com.dratavo.a_common.databinding.ActivityWebPdfSharePopBinding
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 分享/下载弹窗：点击分享或下载后关闭并回调，点击外部关闭
 */
class SharePopupWindow(
    activity: Activity,
    private val onShare: () -> Unit,
    private val onDownload: () -> Unit,
    private val onDismiss: () -> Unit
) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    private val binding = ActivityWebPdfSharePopBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root
        // Focusable plus outside-touchable with a background set lets a tap outside, or back,
        // close the popup.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.llShare.setOnClickListenerNoRepeat {
            dismiss()
            onShare()
        }
        binding.llDownload.setOnClickListenerNoRepeat {
            dismiss()
            onDownload()
        }
        // Registered once here, so onDismiss also runs for the dismiss() calls inside the two
        // actions.
        setOnDismissListener { onDismiss() }
    }

    /**
     * 在锚点下方右对齐展示
     */
    fun showPopupWindow(anchor: View) {
        // A second call while the popup is showing is ignored.
        if (isShowing) return
        // Measured with no limits to get its natural width. xOff = anchor width − popup width
        // lines up the right edges. Example: a 300px anchor and a 200px popup give an offset of
        // 100.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val xOff = anchor.width - contentView.measuredWidth
        showAsDropDown(anchor, xOff, 0)
    }
}
