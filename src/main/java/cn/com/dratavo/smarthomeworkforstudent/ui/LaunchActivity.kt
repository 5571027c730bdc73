/*
 * Start-up screen that decides where a launch goes. On first install, initView shows
 * ProtocolDialog and waits for the user. Otherwise startCountDown handles launch parameters on
 * Pocket devices and then picks one of three paths: launch at once when cancelLogin returns true,
 * run the view model's auto login when a login is cached, or wait one second. launch closes this
 * screen and opens MainActivity when logged in, and otherwise opens the login screen with a
 * status.
 */
package cn.com.dratavo.smarthomeworkforstudent.ui

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.pocket.PocketHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.app.widget.dialog.ProtocolDialog
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_login.ui.activity.LoginFragmentActivity
import cn.com.dratavo.b_module_main.ui.activity.MainActivity
import cn.com.dratavo.smarthomeworkforstudent.R

import com.jeremyliao.liveeventbus.LiveEventBus

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

open class LaunchActivity<VM : BaseViewModel> : BaseActivity<VMLaunch>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        //设置支持显示到刘海里位置
        if (Build.VERSION.SDK_INT >= 28) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.setAttributes(lp)
        } else {
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The flag defaults to true, so it reads true on a fresh install. Only the dialog's second
        // button writes false, so leaving through the first button shows the dialog again next
        // time.
        val isFirstInstall = KvUtils.getValueBool("first_install", true)
        if (isFirstInstall) {
            ProtocolDialog(
                this, {
                    this.finish()
                }, {
                    KvUtils.setValue("first_install", false)
                    finishAfterNavigation()
                    navActivity(LoginFragmentActivity::class.java)
                }
            ).show()
        } else {
            //不是第一次打开，直接执行启动流程
            startCountDown()
        }
    }

    private fun startCountDown() {
        // Parameters are handled only here, so the first-install dialog path skips them.
        if (DeviceHelper.isPocketPhone()) {
            //Pocket设备处理彩蛋参数
            handlerEggParam()
        }
        if (cancelLogin()) {
            launch()
        } else {
            if (CacheUtil.isLogin()) {
                //检查自动登录状态
                mViewModel.loginData.observe(this) { result ->
                    if (result.isSuccess) {
                        launch()
                    } else {
                        launch(result.status)
                    }
                }
                mViewModel.autoLogin()
            } else {
                //未登陆，延迟1秒跳转登陆页
                Handler(Looper.getMainLooper()).postDelayed({
                    launch()
                }, 1000)
            }
        }
    }

    /**
     * httpStatus keeps its default of 0 on every path except a failed auto login.
     */
    private fun launch(httpStatus: Int = 0) {
        finishAfterNavigation()
        if (CacheUtil.isLogin()) {
            navActivity(MainActivity::class.java)
        } else {
            val bundle = Bundle()
            bundle.putInt("token_out", httpStatus)
            navActivity(LoginFragmentActivity::class.java, bundle)
        }
    }

    override fun allowReconstruction(): Boolean {
        return true
    }

    override fun finish() {
        super.finish()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
        )
    }

    override fun layoutId() = R.layout.activity_launch

    /**
     * 取消登陆
     */
    protected open fun cancelLogin(): Boolean {
        return false
    }

    /**
     * 处理pocket彩蛋启动参数
     * */
    private fun handlerEggParam() {
        // Reads type from the launch URI query. Null intent data throws and is caught. A missing
        // or non-numeric value becomes 0 through toString and toIntOrNull.
        var type = try {
            intent.data!!.getQueryParameter("type")
                .toString()
                .toIntOrNull() ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
        // Falls back to the intent extra and then resets it to 0, so a later read of the same
        // intent gets 0.
        if (type == 0) {
            type = intent?.getIntExtra("type", 0) ?: 0
            intent?.putExtra("type", 0)
        }
        // Example mapping: 10 posts the pen dialog event after 500 ms and becomes 1; 2 calls
        // setReport4Pocket(0) and becomes 1; 5 becomes 2; any other value passes through. The
        // result is posted after 200 ms and stored as ENV.defaultMainIndex. Zero and negative
        // values do nothing.
        if (type > 0) {
            var tempType = type
            if (tempType == 10) {
                LiveEventBus.get<Boolean>("common_pen_dialog_show")
                    .postDelay(true, 500)
                tempType = 1
            }
            if (tempType == 2) {
                PocketHelper.INSTANCE.setReport4Pocket(0)
                tempType = 1
            }
            if (tempType == 5) {
                tempType = 2
            }
            LiveEventBus.get<Int>("common_egg_launch_type")
                .postDelay(tempType, 200)
            ENV.defaultMainIndex = tempType
        }
    }
}
