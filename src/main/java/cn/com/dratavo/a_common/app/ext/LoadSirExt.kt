/*
 * Configures and shows LoadSir status pages. Each show function first registers a transport
 * through setCallBack, which writes text, icon or colours into that callback's view, and only then
 * calls showCallback, so the page appears already filled in. Network errors and request failures
 * share ErrorCallback, so the most recent call decides its text and icon.
 */
package cn.com.dratavo.a_common.app.ext

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.ErrorCallback
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.LoadingCallback
import com.airbnb.lottie.LottieAnimationView
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService

fun LoadService<*>.showSuccess() {
    showSuccess()
}

fun LoadService<*>.setCallbackBackground(
    callbackClass: Class<out Callback>,
    @ColorRes backgroundColorRes: Int
) {
    // The background stays unchanged when the context or the view is null.
    setCallBack(callbackClass) { context: Context?, view: View? ->
        if (context != null && view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
        }
    }
}

fun LoadService<*>.showNetError(
    error: String = "当前网络不可用，请检查你的网络设置"
) {
    // Views are looked up by id, and each step is skipped when the view is null or an id is
    // absent, so the page still shows without tv_load_tips or iv_load_icon.
    setCallBack(ErrorCallback::class.java) { _: Context?, view: View? ->
        (view?.findViewById(R.id.tv_load_tips) as TextView?)?.text = error
        (view?.findViewById(R.id.iv_load_icon) as ImageView?)?.setImageResource(R.mipmap.loading_net_error)
    }
    showCallback(ErrorCallback::class.java)
}

fun LoadService<*>.showError(
    error: String = "请求失败"
) {
    setCallBack(ErrorCallback::class.java) { _: Context?, view: View? ->
        (view?.findViewById(R.id.tv_load_tips) as TextView?)?.text = error
        (view?.findViewById(R.id.iv_load_icon) as ImageView?)?.setImageResource(R.mipmap.loading_empty_error)
    }
    showCallback(ErrorCallback::class.java)
}

fun LoadService<*>.showEmpty(
    tips: String = "暂无数据",
    @DrawableRes iconRes: Int? = R.mipmap.loading_empty_error,
    @ColorRes backgroundColorRes: Int? = null
) {
    setCallBack(EmptyCallback::class.java) { context: Context?, view: View? ->
        (view?.findViewById(R.id.tv_load_tips) as TextView?)?.text = tips
        // A null icon keeps whatever icon the empty page last had, and a null colour leaves the
        // background as it was.
        if (iconRes != null) {
            (view?.findViewById(R.id.iv_load_icon) as ImageView?)?.setImageResource(iconRes)
        }
        if (context != null && backgroundColorRes != null && view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
        }
    }
    showCallback(EmptyCallback::class.java)
}

fun LoadService<*>.showLoading(
    tips: String = "加载中···",
    isLottieAnimation: Boolean? = true
) {
    setCallBack(LoadingCallback::class.java) { context: Context?, view: View? ->
        (view?.findViewById(R.id.tv_load_tips) as TextView?)?.text = tips
        // Lottie plays only when isLottieAnimation is exactly true and DeviceHelper.isPocketPhone
        // is false, so null or false falls back to the ProgressBar. INVISIBLE keeps the hidden
        // view's space, so the layout does not shift when switching.
        if (isLottieAnimation == true && !DeviceHelper.isPocketPhone) {
            (view?.findViewById(R.id.load_progressBar) as ProgressBar?)?.visibility = View.INVISIBLE
            (view?.findViewById(R.id.load_lottie) as LottieAnimationView?)?.visibility =
                View.VISIBLE
            (view?.findViewById(R.id.load_lottie) as LottieAnimationView?)?.playAnimation()
        } else {
            (view?.findViewById(R.id.load_progressBar) as ProgressBar?)?.visibility = View.VISIBLE
            (view?.findViewById(R.id.load_lottie) as LottieAnimationView?)?.cancelAnimation()
            (view?.findViewById(R.id.load_lottie) as LottieAnimationView?)?.visibility =
                View.INVISIBLE
        }
    }
    showCallback(LoadingCallback::class.java)
}
