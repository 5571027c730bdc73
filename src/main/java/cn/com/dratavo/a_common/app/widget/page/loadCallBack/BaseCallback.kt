/*
 * A LoadSir page state that inflates layout_load_sir and, after inflation, shows either a loading
 * indicator or a status icon, plus optional tip text. Subclasses pass nullable settings, and each
 * null falls back to its field default.
 */
package cn.com.dratavo.a_common.app.widget.page.loadCallBack

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.help.DeviceHelper
import com.airbnb.lottie.LottieAnimationView
import com.kingja.loadsir.callback.Callback

open class BaseCallback(
    iconRes: Int?,
    tipsStr: String?,
    isLoading: Boolean?,
    isLottieAnimation: Boolean?
) : Callback() {

    //默认为失败的占位图
    private var iconRes: Int = 0
    private var tipsStr: String = ""
    private var isLoading = false
    private var isLottieAnimation = false

    /**
     * A null argument keeps the field default. For example, BaseCallback(null, "Loading", true,
     * null) leaves isLottieAnimation false, so a progress bar is shown instead of the Lottie view.
     */
    init {
        if (iconRes != null) this.iconRes = iconRes
        if (tipsStr != null) this.tipsStr = tipsStr
        if (isLoading != null) this.isLoading = isLoading
        if (isLottieAnimation != null) this.isLottieAnimation = isLottieAnimation
    }

    override fun onCreateView(): Int {
        return R.layout.layout_load_sir
    }

    override fun onViewCreate(context: Context?, view: View?) {
        if (isLoading) {
            // The Lottie animation is used only when it is requested and
            // DeviceHelper.isPocketPhone() is false; every other loading case shows the
            // ProgressBar.
            if (isLottieAnimation && !DeviceHelper.isPocketPhone()) {
                view?.findViewById<LottieAnimationView>(R.id.load_lottie)?.visibility = View.VISIBLE
                view?.findViewById<LottieAnimationView>(R.id.load_lottie)?.playAnimation()

            } else {
                view?.findViewById<ProgressBar>(R.id.load_progressBar)?.visibility = View.VISIBLE
            }
        } else {
            view?.findViewById<ImageView>(R.id.iv_load_icon)?.visibility = View.VISIBLE
            // An iconRes of 0 or below, including the default when null was passed, shows
            // loading_empty_error.
            view?.findViewById<ImageView>(R.id.iv_load_icon)
                ?.setImageResource(if (iconRes > 0) iconRes else R.mipmap.loading_empty_error)
        }

        // An empty tipsStr leaves tv_load_tips with whatever the layout already holds.
        if (tipsStr.length > 0) {
            view?.findViewById<TextView>(R.id.tv_load_tips)?.text = tipsStr
        }

    }

}
