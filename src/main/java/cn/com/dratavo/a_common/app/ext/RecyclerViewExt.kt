/*
 * Reports whether a RecyclerView is anything other than idle, exposed both as a function and as a
 * property.
 */
package cn.com.dratavo.a_common.app.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表是否正在滚动（拖动或惯性滑动中）
 */
fun RecyclerView.isScrolling(): Boolean = scrollState != RecyclerView.SCROLL_STATE_IDLE

/**
 * 列表是否正在滚动（属性写法）
 */
val RecyclerView.isScrolling: Boolean
    /**
     * Without this JVM name, the property getter would compile to the same signature as the
     * isScrolling() function and clash with it.
     */
    @JvmName("isScrollingValue")
    get() = scrollState != RecyclerView.SCROLL_STATE_IDLE
