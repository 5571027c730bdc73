/*
 * Downloads a batch of jobs to their local paths and calls back once on the main thread after
 * every started job has ended, by completion, error or warning. A shared atomic count of
 * unfinished jobs, decremented by each listener callback, decides when that single callback fires.
 */
package cn.com.dratavo.a_common.app.download

import android.os.Handler
import android.os.Looper
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.ext.SimpleFileDownloadListener
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * 批量下载文件到指定的本地路径，全部结束（成功或失败）后在主线程回调一次
 */
object DownloadUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * @param list 下载任务
     * @param forceReDownload 本地文件已存在时是否重新下载
     * @param onDone 全部下载结束后的回调（主线程）
     */
    fun startDownload(list: ArrayList<DownloadBean>, forceReDownload: Boolean, onDone: () -> Unit) {
        // Example: three jobs, one file already present and no forced re-download, leaves two
        // tasks and a count of 2.
        val tasks = list.filter { forceReDownload || !File(it.localPath).exists() }
        if (tasks.isEmpty()) {
            // Having nothing to download still yields the callback, posted to the main thread
            // rather than run inline.
            mainHandler.post { onDone() }
            return
        }
        FileDownloader.setup(BaseApplication.app)
        val remain = AtomicInteger(tasks.size)
        val finishOne = {
            if (remain.decrementAndGet() == 0) {
                // 调用方在回调里读取 View 尺寸，所以投递到主线程执行
                mainHandler.post { onDone() }
            }
        }
        tasks.forEach { bean ->
            File(bean.localPath).parentFile?.mkdirs()
            FileDownloader.getImpl().create(bean.url)
                .setPath(bean.localPath)
                .setForceReDownload(forceReDownload)
                .setListener(object : SimpleFileDownloadListener() {
                    override fun completed(task: BaseDownloadTask) {
                        finishOne()
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        finishOne()
                    }

                    // A warning ends the job too, so it must decrement the count or onDone would
                    // never fire.
                    override fun warn(task: BaseDownloadTask) {
                        finishOne()
                    }
                })
                .start()
        }
    }
}
