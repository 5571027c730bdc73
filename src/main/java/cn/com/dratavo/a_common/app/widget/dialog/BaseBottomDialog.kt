/*
 * Base class for dialogs anchored at the bottom of the screen. A subclass supplies the content
 * view and may override the config. onCreate wraps the content in BottomDialogClipLayout on
 * tablets, then applies the cancel and soft-input settings. onStart places the window with
 * DialogWindowHelper.applyBottom and, on tablets, lifts it above the navigation bar.
 * configureNavigationBar runs in both onCreate and onStart, so the white navigation bar styling is
 * applied last.
 */
package cn.com.dratavo.a_common.app.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.help.DeviceHelper

import com.blankj.utilcode.util.SizeUtils

abstract class BaseBottomDialog(
    context: Context,
    theme: Int = R.style.NormalDialog,
) : Dialog(context, theme) {

    /**
     * By default the dialog is cancelable by back press and by an outside touch, and the
     * soft-input mode is left unchanged.
     */
    protected open fun dialogConfig(): BottomDialogConfig = BottomDialogConfig()

    protected abstract fun createContentView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = dialogConfig()
        if (DeviceHelper.isTablet()) {
            val contentView = createContentView()
            val container = BottomDialogClipLayout(context).apply {
                addView(contentView, toFrameLayoutParams(contentView))
            }
            setContentView(container)
        } else {
            setContentView(createContentView())
        }
        setCancelable(config.cancelable)
        setCanceledOnTouchOutside(config.canceledOnTouchOutside)
        // A null mode keeps the window's existing soft-input mode.
        config.softInputMode?.let { window?.setSoftInputMode(it) }
        configureNavigationBar()
    }

    override fun onStart() {
        super.onStart()
        DialogWindowHelper.applyBottom(window)
        applyNavigationBarWindowOffset(resolveNavigationBarOverlapBeforeShow())
        configureNavigationBar()
    }

    private fun configureNavigationBar() {
        val window = window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(
            (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        )
        window.navigationBarColor = Color.WHITE
        // Only the hide-navigation layout flag is cleared; all other visibility flags are kept.
        val currentVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv()
        window.decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, the light-navigation flag gives dark icons on the white bar.
            currentVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            currentVisibility
        }
    }

    private fun applyNavigationBarWindowOffset(navigationBarOverlap: Int) {
        val window = window ?: return
        val attributes = window.attributes
        attributes.y = navigationBarOverlap
        window.attributes = attributes
    }

    /**
     * Phones get 0. On tablets the result is the bottom stable inset plus a 20dp gap; for example,
     * a 126px inset and a 60px gap at density 3 give 186.
     */
    private fun resolveNavigationBarOverlapBeforeShow(): Int {
        if (!DeviceHelper.isTablet()) {
            return 0
        }
        val safeGapPx = SizeUtils.dp2px(20f)
        findActivity(context)?.window?.decorView?.let { decorView ->
            val insets = decorView.rootWindowInsets
            // rootWindowInsets is null until the decor view is attached, so the system dimension
            // is used instead.
            if (insets != null) {
                val bottomInset = insets.stableInsetBottom
                return bottomInset + safeGapPx
            }
        }
        val navigationBarHeightId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // A missing resource id of 0 gives 0, so no offset is applied.
        val navigationBarOverlap = navigationBarHeightId
            .takeIf { it > 0 }
            ?.let { context.resources.getDimensionPixelSize(it) + safeGapPx }
            ?: 0
        return navigationBarOverlap
    }

    private fun findActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> context.baseContext.takeIf { it !== context }?.let { findActivity(it) }
            else -> null
        }
    }
}
