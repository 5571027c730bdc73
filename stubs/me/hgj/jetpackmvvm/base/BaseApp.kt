// Stand-in replacement for the JetpackMvvm library (not the library's code), written from the app's calls.
package me.hgj.jetpackmvvm.base

import android.app.Application
import me.hgj.jetpackmvvm.ext.lifecycle.KtxActivityManger

/**
 * Application 基类：注册 Activity 生命周期回调，让 KtxActivityManger 记录页面栈
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(KtxActivityManger.lifecycleCallbacks)
    }

    override fun onTerminate() {
        unregisterActivityLifecycleCallbacks(KtxActivityManger.lifecycleCallbacks)
        super.onTerminate()
    }
}
