package cn.com.dratavo.a_common.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 点阵题目区域的缩放容器：在 ZoomLayout 的缩放、拖动之上，子视图高度不受本视图限制，
 * 超出部分通过纵向滚动查看
 */
open class DotZoomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZoomLayout(context, attrs) {

    //子视图按本视图宽度排版，高度不限
    private var fitWidth = false

    /**
     * 子视图宽度随本视图，高度按内容测量（可纵向滚动）
     */
    fun updateSizeMode() {
        fitWidth = true
        requestLayout()
    }

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        if (!fitWidth) {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
            return
        }
        val lp = child.layoutParams as MarginLayoutParams
        val childWidthMeasureSpec = getChildMeasureSpec(
            parentWidthMeasureSpec,
            paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed,
            lp.width
        )
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * 纵向滚动到 y，横向保持不变
     */
    fun scrollTo(y: Int) = scrollTo(scrollX, y)
}
