package cn.com.dratavo.a_common.app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 描述：软键盘工具类
 */
object SoftInputUtils {

    /**
     * 隐藏软键盘
     */
    @JvmStatic
    fun hideSoftInput(ctx: Context, view: View) {
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 显示软键盘
     */
    @JvmStatic
    fun showSoftInput(ctx: Context, view: View) {
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
