package cn.com.dratavo.a_common.ui.file

import android.app.Activity
import android.content.Context

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.pic.GlideEngine
import cn.com.dratavo.a_common.app.pic.MediaPreviewGsyPlayerEngine
import cn.com.dratavo.a_common.app.pic.MediaPreviewLayoutResourceListener
import cn.com.dratavo.a_common.app.widget.media.SelectMediaHelper
import cn.com.dratavo.a_common.data.model.bean.MediaPlayWrapperBean

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

/**
 * 使用 PictureSelector 只读预览图片、视频、音频，视频播放使用 GsyVideoPlayer。
 */
object MediaPreviewHelper {

    // 打开只读的图片、视频、音频预览
    fun openReadOnlyPreview(
        context: Context,
        mediaList: ArrayList<LocalMedia>,
        position: Int = 0,
    ) {
        // An empty list or a position outside its indices returns without opening anything, so
        // callers need no check of their own. Video autoplay, looping and full-screen preview are
        // off, the download entry is hidden, and layouts come from
        // MediaPreviewLayoutResourceListener.
        if (mediaList.isEmpty() || position !in mediaList.indices) return
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setVideoPlayerEngine(MediaPreviewGsyPlayerEngine())
            .isAutoVideoPlay(false)
            .isLoopAutoVideoPlay(false)
            .isPreviewFullScreenMode(false)
            .isVideoPauseResumePlay(true)
            .setInjectLayoutResourceListener(MediaPreviewLayoutResourceListener)
            .isHidePreviewDownload(true)
            .startActivityPreview(position, false, mediaList)
    }

    fun openMediaList(
        activity: Activity,
        media: MediaPlayWrapperBean,
    ) {
        // The index is checked against the converted list, not media.list, so an index out of
        // range after conversion opens nothing.
        val formatList = SelectMediaHelper.switchFile4HttpMedia(media.list)
        if (media.index in 0 until formatList.size) {
            openReadOnlyPreview(activity, formatList, media.index)
        }
    }


    fun openImageList(
        context: Context,
        imagePaths: List<String>,
        position: Int = 0,
    ) {
        // Every path goes through HttpConfig.fullUrl first. Each item is typed "image/jpeg"
        // whatever its real extension, and position is range-checked only later in
        // openReadOnlyPreview.
        val mediaList = imagePaths.map { imageUrl ->
            val fullUrl = HttpConfig.fullUrl(imageUrl)
            val localMedia = if (fullUrl.startsWith("http://") || fullUrl.startsWith("https://")) {
                LocalMedia.generateHttpAsLocalMedia(fullUrl)
            } else {
                LocalMedia.generateLocalMedia(context, fullUrl)
            }
            localMedia.mimeType = "image/jpeg"
            localMedia
        }.toCollection(ArrayList())
        openReadOnlyPreview(context, mediaList, position)
    }

    fun openSinglePreview(
        context: Context,
        fileName: String,
        fileUrl: String,
        mediaType: MediaType,
    ) {
        // Unlike openImageList, fileUrl is used as given without HttpConfig.fullUrl, so callers
        // must pass a complete URL, as FileOpenHelper does. The scheme check is case-sensitive.
        val localMedia = if (fileUrl.startsWith("http://") || fileUrl.startsWith("https://")) {
            LocalMedia.generateHttpAsLocalMedia(fileUrl)
        } else {
            LocalMedia.generateLocalMedia(context, fileUrl)
        }
        localMedia.fileName = fileName
        // IMAGE gets a full mime type, while VIDEO and AUDIO get only the top-level type. Only
        // AUDIO also sets chooseModel, to SelectMimeType.ofAudio().
        when (mediaType) {
            MediaType.IMAGE -> {
                localMedia.mimeType = "image/jpeg"
            }

            MediaType.VIDEO -> {
                localMedia.mimeType = "video"
            }

            MediaType.AUDIO -> {
                localMedia.mimeType = "audio"
                localMedia.chooseModel = SelectMimeType.ofAudio()
            }
        }
        openReadOnlyPreview(
            context = context,
            mediaList = ArrayList(listOf(localMedia)),
            position = 0
        )
    }

    /**
     * Chosen by the caller, not detected from fileUrl. FileOpenHelper passes IMAGE or AUDIO
     * according to the extension.
     */
    enum class MediaType {
        IMAGE, VIDEO, AUDIO
    }

}
