package cn.com.dratavo.a_common.app.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.help.DeviceHelper

import com.airbnb.lottie.LottieAnimationView

/**
 * 加载中弹窗
 *
 * Pocket phones get the ProgressBar layout, other devices the Lottie one, the same split as
 * BaseCallback. The dialog cannot be cancelled by back or outside taps; it is closed by dismiss().
 */
class LoadingDialog(private val activity: Context, message: String) : Dialog(activity, R.style.NormalDialog) {

    /**
     * Chosen once per dialog, so the layout and the Lottie view always match.
     */
    private val usesLottie = !DeviceHelper.isPocketPhone()

    private val rootView: View = LayoutInflater.from(activity).inflate(
        if (usesLottie) R.layout.dialog_loading else R.layout.dialog_loading_progress,
        null
    )

    private val tipsView: TextView = rootView.findViewById<TextView>(R.id.loading_tips)!!

    /**
     * Null for the ProgressBar layout, so the animation calls below do nothing there.
     */
    private val lottieView: LottieAnimationView? =
        if (usesLottie) rootView.findViewById<LottieAnimationView>(R.id.loading_lottie) else null

    init {
        setContentView(rootView)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setMessage(message)
    }

    /**
     * 更新提示文字；为空时隐藏文字
     */
    fun setMessage(message: String) {
        tipsView.text = message
        tipsView.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 以指定文字显示；已显示时只更新文字
     */
    fun show(message: String) {
        setMessage(message)
        show()
    }

    override fun show() {
        // A destroyed or finishing host cannot take a window; showing then would throw.
        val host = activity
        if (host is Activity && (host.isFinishing || host.isDestroyed)) {
            return
        }
        // Calling show again while it is showing skips super.show and only updates the text and
        // animation.
        if (!isShowing) {
            super.show()
        }
        lottieView?.playAnimation()
    }

    override fun dismiss() {
        // The animation is cancelled even when the dialog is not showing.
        lottieView?.cancelAnimation()
        if (isShowing) {
            super.dismiss()
        }
    }
}
