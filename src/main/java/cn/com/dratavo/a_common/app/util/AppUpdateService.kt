package cn.com.dratavo.a_common.app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.ext.SimpleFileDownloadListener
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

/**
 * 安装包下载服务：下载 APK（通知栏显示进度），完成后调起安装并结束服务
 */
class AppUpdateService : Service() {

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_FILE_NAME = "file_name"
        private const val CHANNEL_ID = "app_update"
        private const val NOTIFICATION_ID = 1001

        /**
         * 开始下载安装包
         * @param url 安装包地址
         * @param fileName 保存的文件名，为空时取地址中的文件名
         */
        fun start(context: Context, url: String, fileName: String?) {
            val intent = Intent(context, AppUpdateService::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_FILE_NAME, fileName)
            context.startService(intent)
        }
    }

    /**
     * 正在下载，避免重复下载
     */
    private var downloading = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(EXTRA_URL).orEmpty()
        if (url.isEmpty()) {
            if (!downloading) stopSelf()
            return START_NOT_STICKY
        }
        if (downloading) {
            ToastUtil.showShort("安装包正在下载中")
            return START_NOT_STICKY
        }
        download(url, intent?.getStringExtra(EXTRA_FILE_NAME))
        return START_NOT_STICKY
    }

    private fun download(url: String, fileName: String?) {
        downloading = true
        val name = fileName?.takeIf { it.isNotEmpty() }
            ?: url.substringBefore("?").substringAfterLast("/").takeIf { it.endsWith(".apk") }
            ?: "${ENV.PROJECT_CODE}.apk"
        val apkFile = File(FilePathUtils.getApkPath(this), name)
        if (apkFile.exists()) apkFile.delete()
        ToastUtil.showShort("开始下载安装包")
        showProgress(0)
        FileDownloader.setup(applicationContext)
        FileDownloader.getImpl().create(url).setPath(apkFile.absolutePath)
            .setListener(object : SimpleFileDownloadListener() {
                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    super.progress(task, soFarBytes, totalBytes)
                    if (totalBytes > 0) showProgress((soFarBytes * 100L / totalBytes).toInt())
                }

                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    cancelProgress()
                    install(apkFile)
                    finishService()
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    super.error(task, e)
                    cancelProgress()
                    ToastUtil.showShort("安装包下载失败，请稍后重试")
                    finishService()
                }

                override fun warn(task: BaseDownloadTask) {
                    super.warn(task)
                    //同一任务正在下载
                    finishService()
                }
            }).start()
    }

    /**
     * 调起系统安装
     */
    private fun install(apkFile: File) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(
                FileProviderUtils.getUriForFile(this, apkFile),
                "application/vnd.android.package-archive"
            )
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showShort("无法安装，请到设置中允许安装应用")
        }
    }

    private fun showProgress(progress: Int) {
        try {
            val manager = NotificationManagerCompat.from(this)
            if (!manager.areNotificationsEnabled()) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW)
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(channel)
            }
            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载${ENV.appName}")
                .setContentText("$progress%")
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build()
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: Exception) {
            //没有通知权限时不显示进度
            e.printStackTrace()
        }
    }

    private fun cancelProgress() {
        try {
            NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun finishService() {
        downloading = false
        stopSelf()
    }
}
