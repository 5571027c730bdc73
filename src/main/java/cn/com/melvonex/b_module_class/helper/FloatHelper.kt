/*
 * Keeps one class button per activity in step with two global flags. showFloatClass and
 * setExternalClassPageVisible write the flags and post a refresh to the main thread. The first
 * showFloatClass also registers lifecycle callbacks, after which each resumed activity is recorded
 * and re-evaluated. updateFloat creates the button lazily inside the activity's content frame and
 * afterwards only toggles its visibility, with floatViews mapping each activity to its button.
 */
package cn.com.melvonex.b_module_class.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.ebook.router.ClazzResourceRouter
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.melvonex.b_module_class.databinding.ViewFloatClassBinding
import me.hgj.jetpackmvvm.ext.lifecycle.KtxActivityManger
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 课中悬浮按钮
 *
 * 上课期间显示在每个前台页面的内容区域中，点击进入本节课的课堂资源；
 * 页面的 [BaseActivity.shouldHideClassFloat] 为 true，或课堂流程打开了外部页面（相机、选图、画板）时隐藏。
 */
object FloatHelper {

    /**
     * Set by showFloatClass. The button can appear only while this is true.
     */
    private var showClass: Boolean = false
    private var externalClassPageVisible: Boolean = false
    private var isLifecycleRegistered: Boolean = false
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The last resumed activity, held weakly so this reference alone does not keep the page in
     * memory. It is cleared on pause or destroy.
     */
    private var resumedActivity: WeakReference<Activity>? = null
    /**
     * Weak keys let a button go away with its activity. onActivityDestroyed also removes the entry
     * explicitly.
     */
    private val floatViews = WeakHashMap<Activity, View>()

    /**
     * 上课显示、下课隐藏
     */
    fun showFloatClass(show: Boolean) {
        showClass = show
        // Posting keeps view changes and callback registration on the main thread, whatever thread
        // calls this.
        mainHandler.post {
            ensureActivityLifecycleCallbacks()
            refreshCurrent()
        }
    }

    /**
     * 课堂流程中的外部页面（相机、选图、画板）是否在前台，在前台时隐藏悬浮按钮
     */
    fun setExternalClassPageVisible(visible: Boolean) {
        externalClassPageVisible = visible
        mainHandler.post { refreshCurrent() }
    }

    private fun refreshCurrent() {
        // When no activity has been recorded as resumed, as on the first call before callbacks
        // exist, this falls back to the activity manager's current activity. With neither, nothing
        // is refreshed.
        val activity = resumedActivity?.get() ?: KtxActivityManger.currentActivity ?: return
        updateFloat(activity)
    }

    private fun updateFloat(activity: Activity) {
        val visible = showClass && !externalClassPageVisible &&
            !(activity is BaseActivity<*> && activity.shouldHideClassFloat())
        val floatView = floatViews[activity]
        // An existing button is only shown or hidden, never re-created, so its click listener and
        // position persist.
        if (floatView != null) {
            floatView.isVisible = visible
            return
        }
        // No view is created while the button should be hidden, so pages visited outside class
        // never get one.
        if (!visible) return
        // android.R.id.content is a FrameLayout, which is why FrameLayout.LayoutParams are used
        // below.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = ViewFloatClassBinding.inflate(LayoutInflater.from(activity)).root
        view.setOnClickListenerNoRepeat {
            ClazzResourceRouter.launchResourceMain(true)
        }
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // 默认在右侧偏上，避开笔迹上传悬浮球
            gravity = Gravity.END or Gravity.BOTTOM
            // The bottom margin is half the screen height. On a display 1920 pixels tall, the
            // button's bottom edge sits 960 pixels above the bottom of the content frame.
            bottomMargin = activity.resources.displayMetrics.heightPixels / 2
        }
        content.addView(view, lp)
        floatViews[activity] = view
    }

    private fun ensureActivityLifecycleCallbacks() {
        // Registration happens once per process; later calls return here.
        if (isLifecycleRegistered) {
            return
        }
        isLifecycleRegistered = true
        BaseApplication.getApp().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityResumed(activity: Activity) {
                resumedActivity = WeakReference(activity)
                // Each resumed page gets the current state applied. A page opened after class
                // starts receives its button, and a page returning to the front picks up changes
                // made while it was paused.
                updateFloat(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // Clears only when the paused page is the one recorded, so a newer record stays
                // intact.
                if (resumedActivity?.get() == activity) {
                    resumedActivity = null
                }
            }

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) {
                floatViews.remove(activity)
                if (resumedActivity?.get() == activity) {
                    resumedActivity = null
                }
            }
        })
    }
}
