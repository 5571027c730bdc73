/*
 * Shows a like message with an animation in a floating window tagged LIKE_WINDOW_TAG. A handler on
 * the main looper removes the window after 2.5 seconds. Before showing, each call clears any
 * pending removal and any window under the same tag.
 */
package cn.com.dratavo.a_common.ebook.helper

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.data.ebook.LikeBean
import cn.com.dratavo.a_common.databinding.LikesViewBinding

import com.hjq.window.EasyWindow
import com.hjq.window.EasyWindowManager

/**
 * 课堂点赞动画
 * 悬浮窗展示，一段时间后自动消失
 */
object LikeHelper {

    /**
     * 点赞悬浮窗 tag
     */
    const val LIKE_WINDOW_TAG = "tag_like_view"

    /**
     * 展示时长
     */
    private const val SHOW_DURATION = 2500L

    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { EasyWindowManager.cancelWindowByTag(LIKE_WINDOW_TAG) }

    fun showLikesView(bean: LikeBean) {
        // 连续点赞只保留最新一个窗口，并重新计时
        handler.removeCallbacks(dismissRunnable)
        EasyWindowManager.cancelWindowByTag(LIKE_WINDOW_TAG)

        val binding = LikesViewBinding.inflate(LayoutInflater.from(BaseApplication.app))
        binding.tvLike.text = likeText(bean)
        EasyWindow.with(BaseApplication.app)
            .setWindowTag(LIKE_WINDOW_TAG)
            .setWindowSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setContentView(binding.root)
            .setOutsideTouchable(true)
            .show()
        binding.lottie.playAnimation()
        // Posted after show, so the 2500 ms count starts once the window is up.
        handler.postDelayed(dismissRunnable, SHOW_DURATION)
    }

    /**
     * 个人：你收到点赞+1；小组：<组名>收到点赞+1
     */
    private fun likeText(bean: LikeBean): String {
        return if (bean.isGroup) {
            // A group with a null or empty name shows the fallback 小组, e.g. a null name gives
            // "小组收到点赞+1".
            bean.groupName.orEmpty().ifEmpty { "小组" } + "收到点赞+1"
        } else {
            "你收到点赞+1"
        }
    }
}
