/*
 * Sets up the libraries the app needs once per process, in a fixed order: the key-value store
 * first, then routing, downloads, casting, loading the cached selection into memory and clearing
 * expired files.
 */
package cn.com.dratavo.a_common.app.application

import android.app.Application
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.util.CacheUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.dratavo.qlcast.QLCast
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.mmkv.MMKV

/**
 * 第三方库初始化，在Application.onCreate中执行
 */
class AppLaunchTask {

    fun init(app: Application) {
        //本地缓存，需在读取KvUtils之前初始化
        MMKV.initialize(app)
        //路由
        if (ENV.DEBUG) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(app)
        //文件下载
        FileDownloader.setup(app)
        //课堂投屏（摄像头/录屏推流）
        QLCast.getInstance().initAppContext(app)
        //读取缓存的课本选择
        CacheUtil.cacheToMemory()
        //清理过期的日志、轨迹等文件
        FilePathUtils.clearFileDir()
    }

    companion object {
        /**
         * Exposes INSTANCE as a plain static field, so Java callers read AppLaunchTask.INSTANCE
         * without a getter.
         */
        @JvmField
        val INSTANCE = AppLaunchTask()
    }
}
