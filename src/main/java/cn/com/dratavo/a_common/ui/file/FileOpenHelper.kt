/*
 * Routes a file link to a viewer chosen by its extension. openFileUrl drops blank or blacklisted
 * links, then derives a display title and a full URL. It looks the extension up in four fixed sets
 * to pick the image or audio preview in MediaPreviewHelper, the video player or the document
 * viewer. Anything else goes to a system ACTION_VIEW intent. The blacklist is mutable state held
 * by this singleton and is read on every call.
 */
package cn.com.dratavo.a_common.ui.file

import android.app.Activity
import android.content.Intent
import android.net.Uri

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.ui.base.WebPdfActivity
import cn.com.dratavo.a_common.ui.video.VideoPlayActivity

import com.blankj.utilcode.util.ToastUtils

import org.json.JSONObject

object FileOpenHelper {

    /**
     * Shared by every caller of this singleton; isMachBlack scans it on each openFileUrl call.
     */
    private val blackList = mutableListOf<String>()

    /***图片*/
    private val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "gif", "bmp", "webp")

    /***视频*/
    private val VIDEO_EXTENSIONS = setOf(
        "mp4",
        "3gp",
        "mov",
        "m4v",
        "mkv",
        "avi",
        "flv",
        "rmvb",
        "wmv"
    )

    /***音频*/
    private val AUDIO_EXTENSIONS = setOf("mp3", "m4a", "aac", "wav", "ogg", "wma")

    /***文档*/
    private val DOCUMENT_EXTENSIONS =
        setOf("pdf", "doc", "docx", "ppt", "pptx", "pps", "ppsx", "xls", "xlsx", "wps")

    /**
     * The title comes from the raw fileUrl, while the extension is read first from the full URL
     * and then from the title. So a link whose last path segment has no dot, given fileName
     * "Plan.DOCX", still opens in the document viewer as "docx".
     */
    fun openFileUrl(activity: Activity, fileName: String? = "", fileUrl: String) {
        if (fileUrl.isBlank()) {
            return
        }
        if (isMachBlack(fileUrl)) {
            return
        }
        val fileTitle = resolveFileTitle(fileName, fileUrl)
        val url = HttpConfig.fullUrl(fileUrl.removePrefix("file://"))
        val extension = resolveFileExtension(url, fileTitle)
        when (extension) {
            in IMAGE_EXTENSIONS -> {
                MediaPreviewHelper.openSinglePreview(
                    activity,
                    fileTitle,
                    url,
                    MediaPreviewHelper.MediaType.IMAGE
                )
            }

            in VIDEO_EXTENSIONS -> {
                VideoPlayActivity.launch(activity, fileTitle, url)
            }

            in AUDIO_EXTENSIONS -> {
                MediaPreviewHelper.openSinglePreview(
                    activity,
                    fileTitle,
                    url,
                    MediaPreviewHelper.MediaType.AUDIO
                )
            }

            in DOCUMENT_EXTENSIONS -> {
                WebPdfActivity.launch(activity, fileTitle, url)
            }

            else -> openBySystem(activity, url)
        }
    }

    private fun openBySystem(activity: Activity, url: String) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is set on the intent. Any exception from startActivity, such
            // as no installed app handling the URI, is caught and only shown as a toast, so the
            // caller gets no signal.
            activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } catch (e: Exception) {
            ToastUtils.showLong("未找到能打开该文件的应用程序！")
        }
    }

    // 文件名为空时取链接最后一段路径作为标题
    private fun resolveFileTitle(fileName: String?, fileUrl: String): String {
        return fileName?.takeIf { it.isNotBlank() } ?: Uri.parse(fileUrl).lastPathSegment.orEmpty()
    }

    // 优先按链接识别扩展名，识别不了再按文件名识别
    private fun resolveFileExtension(url: String, fileName: String): String {
        val byUrl = extractFileExtension(url)
        // The URL's extension wins only when it belongs to a known set. For example
        // ".../get.php?id=3" gives "php", which is in no set, so the title "scan.JPG" decides and
        // yields "jpg". The union set is rebuilt on each call.
        if (byUrl in (IMAGE_EXTENSIONS + VIDEO_EXTENSIONS + AUDIO_EXTENSIONS + DOCUMENT_EXTENSIONS)) {
            return byUrl
        }
        return extractFileExtension(fileName)
    }

    /**
     * Query and fragment are cut first, so "a.pdf?v=2#p" yields "pdf". Only the last path segment
     * is then kept, so dots in folder names are ignored. The text after the last dot is
     * lowercased, and a segment with no dot gives "", which matches no set.
     */
    private fun extractFileExtension(value: String): String {
        val path = value
            .substringBefore('?')
            .substringBefore('#')
            .substringAfterLast('/')

        return path.substringAfterLast('.', "").lowercase()
    }

    fun updateBlackList() {
        blackList.isEmpty()
    }

    private fun handlerBackList(respStr: String) {
        try {
            val resp = JSONObject(respStr)
            val status = resp.getInt("status")
            val result = resp.optJSONArray("result")
            if (status == 0 && result != null) {
                blackList.clear()
                for (i in 0 until result.length()) {
                    blackList.add(result.opt(i).toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when url contains any blacklist entry as a plain, case-sensitive substring. With an
     * empty list the result is false and openFileUrl carries on.
     */
    private fun isMachBlack(url: String): Boolean {
        var match = false
        blackList.forEach {
            if (url.contains(it)) {
                match = true
                return@forEach
            }
        }
        return match
    }

}
