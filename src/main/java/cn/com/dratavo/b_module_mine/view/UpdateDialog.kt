/*
 * Version-update dialog. onCreate picks one of two layouts using DeviceHelper.isSpecialDevice and
 * fills either one with the same version text and notes. Every update button goes through
 * update(), which dismisses the dialog before calling onUpdate. After the content is set, the
 * window is given a transparent background and a capped width.
 */
package cn.com.dratavo.b_module_mine.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.data.model.bean.UpdateInfo
import cn.com.dratavo.b_module_mine.databinding.DialogUpdateBinding
import cn.com.dratavo.b_module_mine.databinding.DialogUpdateNormalBinding
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 版本更新弹窗：展示新版本号和更新内容，点击更新后关闭并回调
 * 特殊设备使用简洁样式 dialog_update_normal
 */
class UpdateDialog(
    context: Context,
    private val updateInfo: UpdateInfo,
    private val onUpdate: () -> Unit
) : Dialog(context, R.style.NormalDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        // For example, a versionName of "1.2" is shown as "V1.2".
        val version = "V${updateInfo.versionName}"
        // A null updateContent is shown as empty text.
        val content = updateInfo.updateContent.orEmpty()
        // Only tvUpdate triggers an update in this branch, while the default branch also wires
        // ivUpdate.
        if (DeviceHelper.isSpecialDevice()) {
            val binding = DialogUpdateNormalBinding.inflate(inflater)
            setContentView(binding.root)
            binding.tvUpdateVersion.text = version
            binding.tvUpdateContent.text = content
            binding.tvUpdate.setOnClickListenerNoRepeat { update() }
            binding.ivCancel.setOnClickListenerNoRepeat { dismiss() }
        } else {
            val binding = DialogUpdateBinding.inflate(inflater)
            setContentView(binding.root)
            binding.tvUpdateVersion.text = version
            binding.tvUpdateContent.text = content
            binding.tvUpdate.setOnClickListenerNoRepeat { update() }
            binding.ivUpdate.setOnClickListenerNoRepeat { update() }
            binding.ivCancel.setOnClickListenerNoRepeat { dismiss() }
        }
        // The back key closes the dialog, but touches outside it do not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width is 80% of the screen, capped at dp_520. For example, a 1080 px wide screen
            // gives 864 px, unless dp_520 resolves to fewer pixels, in which case that smaller
            // value is used. The height wraps the content.
            setLayout(
                (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
                    .coerceAtMost(context.resources.getDimensionPixelSize(R.dimen.dp_520)),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun update() {
        // Because dismiss runs first, the dialog is already closed even if onUpdate throws.
        dismiss()
        onUpdate()
    }
}
