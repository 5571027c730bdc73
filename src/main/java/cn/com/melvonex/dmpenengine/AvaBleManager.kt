// Stand-in for the pen engine SDK's entry point (the app maker's SDK is not in the tree), written from the app's calls.
package cn.com.melvonex.dmpenengine

import android.app.Application

/**
 * 点阵笔引擎入口：应用启动时 init，退出时 deInit
 */
object AvaBleManager {

    /**
     * init 传入的 Application，deInit 后为 null
     */
    @Volatile
    var application: Application? = null
        private set

    /**
     * 是否输出调试信息
     */
    @Volatile
    var isDebug: Boolean = false
        private set

    val isInitialized: Boolean
        get() = application != null

    /**
     * 初始化引擎，重复调用时以最后一次为准
     */
    @JvmStatic
    fun init(app: Application, debug: Boolean) {
        application = app
        isDebug = debug
    }

    /**
     * 释放 init 时保存的内容
     */
    @JvmStatic
    fun deInit() {
        application = null
        isDebug = false
    }
}
