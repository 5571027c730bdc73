/*
 * A small state view that covers a content area with empty, retry or loading content, or hides
 * itself on success. Each show method first calls hideItem to reset every state widget, then turns
 * on only what its state needs, so the methods can be called in any order. It starts hidden
 * because init ends with showSuccess.
 */
package cn.com.dratavo.a_common.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.dratavo.a_common.R

import com.airbnb.lottie.LottieAnimationView

class MiniEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var root: ConstraintLayout
    private var ivIcon: ImageView
    private var ivTips: TextView
    private var tvRetry: TextView
    private var lottieView: LottieAnimationView
    private var processBar: ProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_load_sir_mini, this, true)
        root = findViewById(R.id.root)
        ivIcon = findViewById(R.id.iv_load_icon_mini)
        ivTips = findViewById(R.id.tv_load_tips_mini)
        tvRetry = findViewById(R.id.tv_load_retry_mini)
        lottieView = findViewById(R.id.load_lottie_mini)
        processBar = findViewById(R.id.load_progressBar_mini)
        showSuccess()
    }

    /**
     * Pads the inner root, not this view; any side left out is set to 0 rather than kept.
     */
    fun setViewPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        root.setPadding(left, top, right, bottom)
    }

    fun setViewBackgroundColor(color: Int) {
        root.setBackgroundColor(color)
    }

    /**
     * The icon goes INVISIBLE rather than GONE, so it keeps its space in the layout during
     * loading. The animation is cancelled so a hidden loader stops running.
     */
    private fun hideItem() {
        lottieView.visibility = View.GONE
        lottieView.cancelAnimation()
        processBar.visibility = View.GONE
        ivIcon.visibility = View.INVISIBLE
        tvRetry.visibility = View.GONE
    }

    fun showEmpty(tips: String = "暂无数据", iconRes: Int = 0) {
        visibility = View.VISIBLE
        hideItem()

        ivIcon.visibility = View.VISIBLE
        // A zero iconRes leaves whatever image the icon already shows.
        if (iconRes != 0) {
            ivIcon.setImageResource(iconRes)
        }
        ivTips.text = tips
    }

    fun showRetry(
        tips: String = "请求失败",
        iconRes: Int = 0,
        retryText: String = "重试",
        retryAction: (() -> Unit)? = null
    ) {
        showEmpty(tips, iconRes)
        tvRetry.text = retryText
        tvRetry.visibility = View.VISIBLE
        // Replaces any earlier listener on each call; with a null action, a tap does nothing.
        tvRetry.setOnClickListener {
            retryAction?.invoke()
        }
    }

    fun showLoading(tips: String = "加载中···", isLottieAnimation: Boolean = true) {
        visibility = View.VISIBLE
        hideItem()
        if (isLottieAnimation) {
            lottieView.visibility = View.VISIBLE
            lottieView.playAnimation()
        } else {
            processBar.visibility = View.VISIBLE
        }
        ivTips.text = tips
    }

    fun showSuccess() {
        visibility = View.GONE
        hideItem()
    }

    /**
     * A size of zero or below shows the default empty state; a positive size hides the view.
     */
    fun handlerResult(size: Int = 0) {
        if (size > 0) {
            showSuccess()
        } else {
            showEmpty()
        }
    }
}
