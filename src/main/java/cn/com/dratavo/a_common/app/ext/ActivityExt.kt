/*
 * Routes to the main and login screens by ARouter path. Both public entry points pass through one
 * private helper. It builds the postcard, can clear the task and attach extras, navigates, can
 * finish the caller, and then applies a fade transition.
 */
package cn.com.dratavo.a_common.app.ext

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.ui.base.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter

private fun AppCompatActivity.navigate(
    routePath: String,
    bundle: Bundle? = null,
    clearTaskFlag: Boolean = false,
    finishCurrent: Boolean = false
) {
    val postcard = ARouter.getInstance().build(routePath)
    if (clearTaskFlag) {
        // Together these flags start the target in a fresh task and remove every activity already
        // in it.
        postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
    if (bundle != null) {
        postcard.with(bundle)
    }
    postcard.navigation()
    if (finishCurrent) finish()
    // This runs after navigation and any finish, so the fade applies to the transition just
    // started.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

/**
 * Both functions compile to a static method that takes one AppCompatActivity, so this one gets
 * another JVM name to avoid a signature clash.
 */
@JvmName("navMainActivityOf")
fun navMainActivity(activity: AppCompatActivity) = activity.navMainActivity()

/**
 * 这个地方做主界面跳转
 */
fun AppCompatActivity.navMainActivity() {
    val clearTask = ENV.isDzAiStyle
    if (this is BaseActivity<*>) {
        // BaseActivity subclasses call finishAfterNavigation before routing and tell navigate not
        // to finish, while other activities are finished by navigate.
        finishAfterNavigation()
        navigate("/main/MainActivity", bundle = null, clearTask, false)
    } else {
        navigate("/main/MainActivity", bundle = null, clearTask, true)
    }
}

/**
 * 这个地方做Login界面跳转
 */
fun AppCompatActivity.navLoginActivity(tokenOutCode: Int = 0) {
    val bundle = Bundle().apply {
        if (tokenOutCode > 0) {
            putInt("token_out", tokenOutCode)
        }
    }
    // Login always clears the task and finishes the caller.
    navigate("/login/LoginActivity", bundle, clearTaskFlag = true, finishCurrent = true)
}
