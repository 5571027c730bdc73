// Stand-in replacement for the JetpackMvvm library (not the library's code), written from the app's calls.
package me.hgj.jetpackmvvm.ext.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity 栈管理，按创建顺序记录存活的页面；由 BaseApp 注册的生命周期回调维护
 */
object KtxActivityManger {

    private val activityStack = ArrayList<Activity>()

    /**
     * 栈顶（最后创建且未在结束中）的 Activity，没有时为 null
     */
    @get:JvmName("currentActivityValue")
    val currentActivity: Activity?
        get() = synchronized(activityStack) {
            activityStack.lastOrNull { !it.isFinishing } ?: activityStack.lastOrNull()
        }

    fun getCurrentActivity(): Activity? = currentActivity

    fun pushActivity(activity: Activity) {
        synchronized(activityStack) {
            activityStack.remove(activity)
            activityStack.add(activity)
        }
    }

    fun popActivity(activity: Activity) {
        synchronized(activityStack) {
            activityStack.remove(activity)
        }
    }

    /**
     * 关闭在 activity 之后打开的所有页面；activity 不在栈中时不做处理
     */
    fun finishActivitiesAbove(activity: Activity) {
        val above = synchronized(activityStack) {
            val index = activityStack.indexOf(activity)
            if (index < 0) emptyList() else activityStack.subList(index + 1, activityStack.size).toList()
        }
        above.asReversed().forEach { if (!it.isFinishing) it.finish() }
    }

    /**
     * 关闭除 activity 之外的所有页面
     */
    fun finishAllActivityExclude(activity: Activity) {
        val others = synchronized(activityStack) { activityStack.filter { it !== activity } }
        others.asReversed().forEach { if (!it.isFinishing) it.finish() }
    }

    internal val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                pushActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                popActivity(activity)
            }
        }
}
