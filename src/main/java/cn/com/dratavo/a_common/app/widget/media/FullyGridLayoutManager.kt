/*
 * A GridLayoutManager that only adds two constructors and turns on auto-measure, so a wrap_content
 * RecyclerView is sized from all of its laid-out rows.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 按全部行的高度测量的网格布局（RecyclerView 为 wrap_content 时不截断，嵌在滚动布局内使用）
 */
class FullyGridLayoutManager : GridLayoutManager {

    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(
        context,
        spanCount,
        orientation,
        reverseLayout
    )

    /**
     * Runs after either constructor's super call, so both get auto-measure.
     */
    init {
        // 自动测量：wrap_content 时先布局出全部子项再确定自身尺寸
        isAutoMeasureEnabled = true
    }
}
