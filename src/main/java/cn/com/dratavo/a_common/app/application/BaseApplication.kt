/*
 * Base application that stores itself in a static holder, then starts launch tasks, the Bluetooth
 * manager and device info, in that order.
 */
package cn.com.dratavo.a_common.app.application

import androidx.multidex.MultiDex
import cn.com.melvonex.dmpenengine.AvaBleManager
import cn.com.dratavo.a_common.app.help.DeviceHelper
import me.hgj.jetpackmvvm.base.BaseApp

abstract class BaseApplication : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        // Set before the init calls so they can reach the app. Calling getApp earlier throws,
        // since app is lateinit.
        app = this
        MultiDex.install(this)
        //需在Application中执行第三方初始化时，在AppLaunchTask中添加更合理
        AppLaunchTask.INSTANCE.init(this)
        //初始化蓝牙连接器
        AvaBleManager.init(this, false)
        //设备信息
        DeviceHelper.init(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        AvaBleManager.deInit()
    }

    companion object {
        /**
         * 隐式创建的companion object只是为了存储类的静态对象，这里为了方便直接获取上下文，因此提前创建
         */
        @get:JvmName("appValue")
        lateinit var app: BaseApplication

        fun getApp(): BaseApplication = app
    }
}
