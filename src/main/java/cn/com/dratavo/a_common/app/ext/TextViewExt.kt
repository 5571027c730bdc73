/*
 * Extensions for TextView that add a text watcher, swap a single compound drawable, toggle bold,
 * pick a text colour by selection state and size the view to its text.
 */
package cn.com.dratavo.a_common.app.ext

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 文本变化后回调
 */
fun TextView.afterTextChange(action: (Editable) -> Unit) {
    // Each call adds another watcher, and earlier watchers stay registered.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                action(s)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * 动态设置 TextView 右侧的 Drawable
 */
fun TextView.setDrawableRight(@DrawableRes drawableId: Int) {
    // A resource id of 0 clears the drawable. The other three sides are always set to null, so any
    // drawable already there is removed.
    val drawable = if (drawableId == 0) null else ContextCompat.getDrawable(this.context, drawableId)
    this.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

/**
 * 动态设置 TextView 左侧的 Drawable
 */
fun TextView.setDrawableLeft(@DrawableRes drawableId: Int) {
    // Same rule as setDrawableRight, applied to the left side.
    val drawable = if (drawableId == 0) null else ContextCompat.getDrawable(this.context, drawableId)
    this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

/**
 * 判断 TextView 的文本是否加粗；
 * 设置 TextView 的文本加粗或非加粗（true 表示加粗，false 表示正常）
 */
var TextView.isBold: Boolean
    get() = typeface?.style == Typeface.BOLD
    set(value) {
        // Both branches start from Typeface.DEFAULT, so a custom font family is replaced. The
        // getter matches BOLD exactly, so BOLD_ITALIC reads as false.
        typeface = if (value) {
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        } else {
            Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        }
    }

/**
 * 设置 TextView 的文本颜色为选中或未选中状态
 *
 * @param isSelect 是否选中状态
 * @param hoverColor 选中时的颜色资源 ID
 * @param norColor 未选中时的颜色资源 ID
 */
fun TextView.setSelectColor(isSelect: Boolean = false, @ColorRes hoverColor: Int, @ColorRes norColor: Int) {
    if (isSelect) {
        this.setTextColor(ContextCompat.getColor(context, hoverColor))
    } else {
        this.setTextColor(ContextCompat.getColor(context, norColor))
    }
}

/**
 * 自适应文本宽度
 */
fun TextView.adjustWidthByText() {
    // Text is measured with the current paint and truncated to whole pixels. For example, 30.7 px
    // of text with 8 px padding on each side gives 46. Compound drawables are not counted.
    val textWidth = paint.measureText(text?.toString() ?: "").toInt()
    val totalWidth = textWidth + paddingLeft + paddingRight  // 包括左右 padding
    val layoutParams = this.layoutParams
    layoutParams.width = totalWidth
    // Reassigning layoutParams makes the view request a new layout, so the new width takes effect.
    this.layoutParams = layoutParams
}
