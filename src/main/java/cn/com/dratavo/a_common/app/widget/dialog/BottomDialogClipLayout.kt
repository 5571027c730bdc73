package cn.com.dratavo.a_common.app.widget.dialog

import android.content.Context
import android.graphics.Outline
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import com.blankj.utilcode.util.SizeUtils

/**
 * 底部弹窗容器（平板）：裁剪出圆角顶部
 *
 * The outline is taller than the view by the corner radius, so only the two top corners are
 * rounded and the bottom edge stays square.
 */
class BottomDialogClipLayout(context: Context) : FrameLayout(context) {

    private val cornerRadius = SizeUtils.dp2px(16f).toFloat()

    init {
        // Without clipToOutline the outline only shapes the shadow, and children would still draw
        // over the rounded corners.
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The bottom edge is pushed down by the radius, so the bottom corners fall outside
                // the view and are clipped off.
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height + cornerRadius.toInt(),
                    cornerRadius
                )
            }
        }
    }

    /**
     * 按内容视图自身的宽高生成布局参数，底部对齐
     *
     * Used by BaseBottomDialog while adding the content view (inside apply on this layout). A view
     * without layout params, as from inflate(id, null), gets match_parent x wrap_content.
     */
    internal fun toFrameLayoutParams(view: View): LayoutParams {
        val source: ViewGroup.LayoutParams? = view.layoutParams
        // Gravity.BOTTOM keeps content that is shorter than this layout against the bottom edge.
        return LayoutParams(
            source?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            source?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
    }
}
