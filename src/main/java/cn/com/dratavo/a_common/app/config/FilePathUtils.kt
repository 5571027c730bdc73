/*
 * Gives each kind of local file its own folder and cleans out old files. Every public getter
 * passes a fixed folder name to createFolder. createFolder joins it to the root from
 * getRootFileDir and makes the folder on demand, so any call may touch the disk. clearFileDir()
 * runs nine of these getters, which also creates those folders if they are missing, and deletes
 * files in each that are older than an age limit.
 */
package cn.com.dratavo.a_common.app.config

import android.content.Context
import android.os.Environment
import cn.com.dratavo.a_common.app.application.BaseApplication
import java.io.File

/**
 * 文件路径相关文件的管理
 */
object FilePathUtils {

    /**
     * 获取日志文件路径
     */
    fun getLogPath(context: Context): String =createFolder(context,PATH_LOG)

    /**
     * 获取错误信息路径
     */
    fun getCrashPath(context: Context): String = createFolder(context, PATH_CRASH)

    /**
     * 获取压缩文件路径
     */
    fun getCompressPath(context: Context): String = createFolder(context, PATH_COMPRESS)
    /**
     * 获取轨迹文件路径
     */
    fun getTrajectoryPath(context: Context): String = createFolder(context, PATH_TRAJECTORY)
    /**
     * 获取直播轨迹文件路径
     */
    fun getLiveTrajectoryPath(context: Context): String = createFolder(context, PATH_TRAJECTORY_LIVE)
    /**
     * 获取点阵图片文件路径
     */
    fun getDotBitmapPath(context: Context): String = createFolder(context, PATH_DOT_BITMAP)

    /**
     * 获取板书文件路径
     */
    fun getBoardPath(context: Context): String = createFolder(context, PATH_BOARD)
    /**
     * 获取音频文件路径
     */
    fun getAudioPath(context: Context): String = createFolder(context, PATH_AUDIO)
    /**
     * 获取安装包文件路径
     */
    fun getApkPath(context: Context): String = createFolder(context, PATH_APK)
    /**
     * 获取错题文件路径
     */
    fun getWrongPath(context: Context,downloadSuccess:Boolean =false): String = createFolder(context, if (downloadSuccess) PATH_WRONG else "")
    /**
     * 获取资源文件路径
     */
    fun getResourceFilePath(context: Context): String = createFolder(context, PATH_RESOURCE_FILE)

    private const val PATH_LOG = "log"
    private const val PATH_CRASH = "crashInfo"
    private const val PATH_COMPRESS = "compress"
    private const val PATH_TRAJECTORY = "trajectory"
    private const val PATH_DOT_BITMAP = "dotBitmap"
    private const val PATH_BOARD = "board"
    private const val PATH_RESOURCE_FILE = "resourceFile"
    private const val PATH_AUDIO = "audio"
    private const val PATH_APK = "apk"
    private const val PATH_WRONG = "wrongPdf"
    private const val PATH_TRAJECTORY_LIVE = "trajectoryLive"

    /**
     * Returns root + separator + name even if mkdirs fails, because its result is ignored. For
     * example, getWrongPath with its default false passes "", which gives the bare root with a
     * trailing separator. If any exception is thrown, the result is the internal filesDir with no
     * subfolder.
     */
    private fun createFolder(context: Context, folderName: String): String {
        return try {
            var folderPath = "${getRootFileDir(context).absolutePath}${File.separator}${folderName}"
            var file = File(folderPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            folderPath
        } catch (e: Exception) {
            context.filesDir.absolutePath
        }
    }

    /**
     * Uses the app's external files directory only while storage is mounted. getExternalFilesDir
     * may still return null, in which case it falls back to the internal filesDir.
     */
    private fun getRootFileDir(context: Context): File {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            return context.getExternalFilesDir(null) ?: context.filesDir
        } else {
            return context.filesDir
        }
    }

    /**
     * Needs BaseApplication.app to be set already. Board and audio files are kept for 1 day; the
     * other seven folders keep files for LOG_SAVE_DAYS, which is 10.
     */
    fun clearFileDir() {
        clearFileDir(File(getCrashPath(BaseApplication.app)), ENV.LOG_SAVE_DAYS)
        clearFileDir(File(getLogPath(BaseApplication.app)), ENV.LOG_SAVE_DAYS)
        clearFileDir(File(getTrajectoryPath(BaseApplication.app)), ENV.LOG_SAVE_DAYS)
        clearFileDir(File(getCompressPath(BaseApplication.app)), ENV.LOG_SAVE_DAYS)
        clearFileDir(File(getLiveTrajectoryPath(BaseApplication.app)), ENV.LOG_SAVE_DAYS)
        clearFileDir(File(getDotBitmapPath(BaseApplication.app)), ENV.LOG_SAVE_DAYS)
        clearFileDir(File(getApkPath(BaseApplication.app)), ENV.LOG_SAVE_DAYS)
        clearFileDir(File(getBoardPath(BaseApplication.app)), 1)
        clearFileDir(File(getAudioPath(BaseApplication.app)), 1)
    }

    /**
     * Only top-level regular files are deleted; subdirectories are neither entered nor removed.
     */
    private fun clearFileDir(dir: File, days: Int) {
        //清除本地文件
        try {
            // listFiles returns null for a non-directory or on an I/O error. It is called again on
            // the next line, so the list used may differ from the one checked here.
            if (days > 0 && dir.exists() && dir.isDirectory && dir.listFiles() != null && dir.listFiles().size > 0) {
                val files = dir.listFiles()
                for (file in files) {
                    // A lastModified time in the future gives a negative diff, which the diff >= 0
                    // check skips.
                    val diff = System.currentTimeMillis() - file.lastModified()
                    // This is Int arithmetic. For 10 days the limit is 1000*3600*24*10 =
                    // 864,000,000 ms, and for 1 day it is 86,400,000 ms.
                    if (diff > (1000 * 3600 * 24 * days) && diff >= 0 && file.isFile) {
                        // The result of delete is ignored, so a file that cannot be deleted stays
                        // where it is.
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            // An exception ends the loop for this folder only. Each folder is cleared by its own
            // call, so the remaining folders are still processed.
            e.printStackTrace()
        }
    }
}
