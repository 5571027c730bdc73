// Stand-in replacement for the JetpackMvvm library (not the library's code), written from the app's calls.
package me.hgj.jetpackmvvm.ext.view

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/**
 * 防重复点击：interval 毫秒内的再次点击被忽略
 */
fun View.setOnClickListenerNoRepeat(interval: Long = 500, listener: (View) -> Unit) {
    setOnClickListener(NoRepeatClickListener(interval, listener))
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * 文本变化后回调当前文字
 */
fun TextView.afterTextChange(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            action(s?.toString().orEmpty())
        }
    })
}

/**
 * 去掉首尾空白后的文字
 */
fun TextView.textStringTrim(): String = text?.toString()?.trim().orEmpty()

/**
 * 记录上次点击时间的点击监听；-1 表示还没点过，第一次点击总是生效
 */
internal class NoRepeatClickListener(
    private val interval: Long,
    private val listener: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = -1L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime >= 0 && now - lastClickTime < interval) {
            return
        }
        lastClickTime = now
        listener(v)
    }
}
