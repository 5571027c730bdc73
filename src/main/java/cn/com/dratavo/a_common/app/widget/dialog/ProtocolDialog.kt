/*
 * Builds a centered dialog that cannot be cancelled. Its protocol line holds two tappable links
 * that open a web page with a title. Its two buttons close the dialog and hand control to the
 * caller's exit or continue action. The link text is assembled once in init as a spannable string;
 * onCreate adjusts the window.
 */
package cn.com.dratavo.a_common.app.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.databinding.DialogProtocolBinding
import cn.com.dratavo.a_common.ui.base.WebViewActivity

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 用户协议与隐私政策弹窗（首次启动时显示）
 *
 * Agree runs onLoginListener, disagree runs onExitListener; the dialog is closed before either
 * runs. It cannot be closed by back or an outside tap, so the user must choose one of the two.
 */
class ProtocolDialog(
    context: Context,
    private val onExitListener: () -> Unit,
    private val onLoginListener: () -> Unit
) : Dialog(context, R.style.NormalDialog) {

    private val binding = DialogProtocolBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Lets the long protocol body scroll inside its own TextView.
        binding.tvProtocolContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvProtocol.text = buildProtocolText()
        // LinkMovementMethod makes the two ClickableSpans respond to taps.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // Without this, a tapped link would flash the default highlight background.
        binding.tvProtocol.highlightColor = Color.TRANSPARENT

        binding.btnAgree.setOnClickListenerNoRepeat {
            // Closing comes first, so the callback starts from a screen without the dialog.
            dismiss()
            onLoginListener()
        }
        binding.tvDisagree.setOnClickListenerNoRepeat {
            dismiss()
            onExitListener()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, once the dialog's window is set up.
        DialogWindowHelper.applyCenter(window)
    }

    /**
     * 《用户协议》《隐私政策》两处可点击，打开对应 H5 页面
     */
    private fun buildProtocolText(): CharSequence {
        val builder = SpannableStringBuilder("请阅读并同意")
        appendLink(builder, "《用户协议》", "用户协议", WebViewConfig.URL_USER_AGREEMENT)
        builder.append("和")
        appendLink(builder, "《隐私政策》", "隐私政策", WebViewConfig.URL_PRIVACY_POLICY)
        builder.append("，点击“同意”即表示您已阅读并同意全部条款。")
        return builder
    }

    private fun appendLink(builder: SpannableStringBuilder, text: String, title: String, url: String) {
        // The span range comes from the builder length before and after the append, so it covers
        // only the link text. Example: "请阅读并同意" is 6 characters and "《用户协议》" is 6, so the span is
        // [6, 12).
        val start = builder.length
        builder.append(text)
        // Resolved once per link, outside the span, so drawing does not look it up again.
        val linkColor = ContextCompat.getColor(context, R.color.color_38C3A1)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.launch(context, title, url)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Replaces the default link color and removes the underline.
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside the link.
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
