/*
 * Keeps the screen-on flag of the foreground activity's window in step with one shared boolean.
 * setKeepScreenOn stores the value and posts to the main thread, which lazily registers the global
 * callbacks. The posted work then applies the flag to the tracked resumed activity, or to the
 * manager's current activity. After that, every activity that resumes reapplies the current value,
 * so the flag follows navigation. Registration also adds an app-foreground listener that posts an
 * event bus notification.
 */
package cn.com.melvonex.b_module_class.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.eventbus.EventFactory
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import me.hgj.jetpackmvvm.ext.lifecycle.KtxActivityManger
import java.lang.ref.WeakReference

/**
 * 上课期间保持屏幕常亮的辅助类
 *
 * 只负责：
 * 1. 监听全局 Activity 生命周期
 * 2. 将 FLAG_KEEP_SCREEN_ON 应用到当前前台页面
 *
 * 上下课状态与悬浮按钮联动由 [ClassSessionStateCoordinator] 统一处理。
 */
object ClassScreenOnHelper {

    /**
     * Read by applyKeepScreenOn from both the posted block and onActivityResumed.
     */
    private var keepScreenOn: Boolean = false
    /**
     * Only read and written inside the main-thread post, so registration happens once without
     * locking.
     */
    private var isLifecycleRegistered: Boolean = false
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Held weakly so that a finished page is not retained by this object.
     */
    private var resumedActivity: WeakReference<Activity>? = null

    /**
     * 设置是否保持屏幕常亮，并应用到当前前台页面
     */
    fun setKeepScreenOn(keepScreenOn: Boolean) {
        this.keepScreenOn = keepScreenOn

        // The field is written before posting, so each posted block reads the latest value and the
        // last call wins.
        mainHandler.post {
            ensureActivityLifecycleCallbacks()
            // Before any resume has been recorded, the reference is null and the manager's current
            // activity is used instead.
            val activity = resumedActivity?.get() ?: KtxActivityManger.currentActivity
            if (activity != null) {
                applyKeepScreenOn(activity)
            }
        }
    }

    private fun ensureActivityLifecycleCallbacks() {
        if (isLifecycleRegistered) {
            return
        }

        // Set before registering so that re-entry cannot add a second set of callbacks.
        isLifecycleRegistered = true
        // 应用回到前台时通知课堂，补弹后台期间未能显示的悬浮窗权限弹窗
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                EventBusUtils.post(EventFactory.produce("cn.com.melvonex.common_module.app_back_front"))
            }

            override fun onBackground(activity: Activity?) = Unit
        })
        BaseApplication.getApp().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityResumed(activity: Activity) {
                resumedActivity = WeakReference(activity)
                // Pages that were flagged earlier and then left keep the flag until they resume,
                // at which point this clears or sets it to match.
                applyKeepScreenOn(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // The reference is cleared only when it points at this same activity, so a newer
                // resumed page is not forgotten.
                if (resumedActivity?.get() == activity) {
                    resumedActivity = null
                }
            }

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) {
                if (resumedActivity?.get() == activity) {
                    resumedActivity = null
                }
            }
        })
    }

    private fun applyKeepScreenOn(activity: Activity) {
        val window = activity.window
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
