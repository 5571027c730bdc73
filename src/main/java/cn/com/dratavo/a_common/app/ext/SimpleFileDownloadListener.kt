/*
 * Gives empty bodies for all seven FileDownloadListener callbacks, so a subclass overrides only
 * the events it needs and the others do nothing.
 */
package cn.com.dratavo.a_common.app.ext

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * 文件下载监听的空实现，按需重写回调
 */
abstract class SimpleFileDownloadListener : FileDownloadListener() {

    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun started(task: BaseDownloadTask) {
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    /**
     * Completion is ignored unless a subclass overrides this.
     */
    override fun completed(task: BaseDownloadTask) {
    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    /**
     * Errors are dropped here unless a subclass overrides this.
     */
    override fun error(task: BaseDownloadTask, e: Throwable) {
    }

    override fun warn(task: BaseDownloadTask) {
    }
}
