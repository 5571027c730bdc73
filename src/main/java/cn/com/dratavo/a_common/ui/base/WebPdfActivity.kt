/*
 * Shows a PDF, given by URL in the launching intent, inside a WebView through an office-preview
 * web page, and lets the user download or share the file. launch packs the title and URL extras,
 * and initView reads them, builds the preview address and wires the share popup. Each popup action
 * sets toShareAction and then asks for storage permission; once granted, downloadVideo fetches the
 * file with FileDownloader, and on completion saveFileToDownload either opens a share chooser or
 * publishes the file to Downloads. toShareAction is the shared state that picks between those two
 * endings.
 */
package cn.com.dratavo.a_common.ui.base

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.ext.SimpleFileDownloadListener
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.permissions.PermissionsHelper
import cn.com.dratavo.a_common.app.util.File12Utils
import cn.com.dratavo.a_common.app.util.FileProviderUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.TitleBar
import cn.com.dratavo.a_common.app.widget.popup.SharePopupWindow
import cn.com.dratavo.a_common.databinding.ActivityWebPdfBinding
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class WebPdfActivity : BaseActivity<BaseViewModel>() {

    private lateinit var binding: ActivityWebPdfBinding

    /**
     * Subfolder under Downloads, used both as the pre-Q direct path and as the Q+ MediaStore
     * RELATIVE_PATH, so both API levels land in the same visible folder.
     */
    private val videoPath = "/${ENV.appName}/错题本"

    override fun createContentView(): View {
        binding = ActivityWebPdfBinding.inflate(layoutInflater);
        return binding.root
    }

    private var title: String = ""
    private var fileUrl: String = ""
    private lateinit var titleBar: TitleBar
    private lateinit var sharePopupWindow: SharePopupWindow

    /**
     * On denial nothing is downloaded; on grant the file is saved as "<title>.pdf", so an empty
     * title gives just ".pdf".
     */
    private fun download4Permissions() {
        PermissionsHelper.requestStorage(getMActivity(),
            object : PermissionsHelper.Callback {
                override fun onDenied(info: List<String>?) {
                    super.onDenied(info)
                }

                override fun onGranted(info: List<String>?) {
                    downloadVideo(getMActivity(), fileUrl, "$title.pdf")
                }
            }
        )
    }

    /**
     * Read only when a download completes, so whichever popup choice was made last decides whether
     * the finished file is shared or saved.
     */
    private var toShareAction: Boolean = false
    override fun initView(savedInstanceState: Bundle?) {
        title = intent?.getStringExtra("title") ?: ""
        fileUrl = intent?.getStringExtra("url") ?: ""
        titleBar = initTitleBar(title)
        // The first callback marks a share and the second a plain save, and both enter the same
        // permission and download path; the last one only closes the popup.
        sharePopupWindow = SharePopupWindow(getMActivity(), {
            toShareAction = true
            download4Permissions()
        }, {
            toShareAction = false
            download4Permissions()
        }) {
            sharePopupWindow.dismiss()
        }
        binding.ivMore.setOnClickListenerNoRepeat { sharePopupWindow.showPopupWindow(binding.ivMore) }

        // On pocket phones the more button is hidden, so neither download nor share can be reached
        // there.
        if (DeviceHelper.isPocketPhone()) {
            binding.ivMore.visibility=View.GONE
        }
        val b = fileUrl.startsWith("https://")
        val loadUrl = "${if (ENV.DEBUG) "https://devs.example/office-preview/" else if (ENV.DEBUG_TEST_CHANGE) "https://tests.example/office-preview/" else "http://officeweb.example/"}?n=${if (DeviceHelper.isPocketPhone()) 0 else 1}&ssl=${if (b) 1 else 0}&furl=${Uri.encode(fileUrl)}"

        binding.webView.loadUrl(loadUrl)

    }


    override fun layoutId() = 0
    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the base teardown so it stops loading once the activity
        // is gone.
        binding.webView.destroy()
    }

    fun downloadVideo(context: Context, videoUrl: String, fileName: String) {
        // From Q on, the file is first written to a path from FilePathUtils and copied into
        // MediaStore later; before Q it is written straight into the public Downloads subfolder.
        val videoFile =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File(FilePathUtils.getWrongPath(BaseApplication.app, true), fileName)
            } else {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + videoPath, fileName)
            }

        FileDownloader.setup(context)
        FileDownloader.getImpl().create(videoUrl).setPath(videoFile.absolutePath)
            .setListener(object : SimpleFileDownloadListener() {

                override fun started(task: BaseDownloadTask) {
                    super.started(task)
                    ToastUtil.showShort("开始下载")
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    super.error(task, e)
                    handlerError("下载失败，请稍后重试")
                }

                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    // Passes the same absolute path that the download was written to.
                    saveFileToDownload(context, videoFile.absolutePath, fileName)
                }
            }).start()
    }

    /**
     * 将文件存储至[MediaStore.Downloads]
     *
     * @param context     上下文
     * @param filePath    文件路径
     * @param fileName    文件名称
     */
    private fun saveFileToDownload(context: Context, filePath: String, fileName: String) {
        // Sharing returns early, so a shared file is not also inserted into MediaStore. The
        // FileProvider URI plus the read grant let the receiving app open the file, and any
        // exception, such as no matching app, ends in a toast.
        if (toShareAction) {
            try {
                val it = Intent(Intent.ACTION_SEND)
                it.type = "application/pdf"
                val uri =
                    FileProviderUtils.getUriForFile(getMActivity(), File(filePath))
                it.putExtra(Intent.EXTRA_STREAM, uri)
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // 读取Uri权限

                it.putExtra(Intent.EXTRA_SUBJECT, title) // 主题
                it.putExtra(Intent.EXTRA_TEXT, "$title.pdf") // 内容

                val intent = Intent.createChooser(it, "分享错题本")
                context.startActivity(intent)
            } catch (e: Exception) {
                handlerError("手机未安装相应应用")
            }
            return
        }
        // Before Q the download already sits in the public folder, so only the success toast is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            values.put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + videoPath)
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            val result = File12Utils.copySandFileToExternalUri(context, filePath, uri)
            if (result) {
                toastSaveSuccess()
            } else {
                handlerError("下载失败，请稍后重试")
            }
        } else {
            toastSaveSuccess()
        }
    }

    private fun handlerError(error: String) {
        ToastUtil.show(error)
    }

    private fun toastSaveSuccess() {
        ToastUtil.show("下载成功，保存路径为/“/Download/${ENV.appName}”")
    }

    companion object {
        /**
         * The extra keys must match the ones initView reads.
         */
        fun launch(context: Context, title: String, url: String) {
            val intent = Intent(context, WebPdfActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
