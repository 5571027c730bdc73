package cn.com.dratavo.a_common.app.widget.recyclerview

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * 测量出全部子项高度的 RecyclerView（用于嵌套在滚动视图中）
 *
 * With a wrap_content height every item is laid out, so the outer scroll view scrolls the list as
 * a whole; an exact height is kept as given.
 */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // AT_MOST and UNSPECIFIED heights are both replaced, so a parent's AT_MOST limit is
        // ignored and the list takes its full content height.
        val expandSpec = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
            heightSpec
        } else {
            // The largest size a MeasureSpec can carry, so the layout manager lays out every item.
            MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, expandSpec)
    }
}
