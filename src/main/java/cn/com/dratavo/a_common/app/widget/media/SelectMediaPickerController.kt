/*
 * Drives the picture-selector library for four actions (camera capture, gallery picking, audio
 * recording and preview), while a Host owns the media list. Each action reads host.currentMedia()
 * to check limits for each kind of media, then launches the library and hands results back through
 * host.onMediaResult. Camera, gallery and preview calls set onSystemCameraChanged or
 * onExternalActivityChanged to true before launch and back to false in their result, cancel or
 * destroy callbacks, so the host can tell when another screen is on top. maxSelectImageNum is the
 * only mutable limit; setMaxSelectImageNum must be called before a picker opens for the new value
 * to apply.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.pic.GlideEngine
import cn.com.dratavo.a_common.app.pic.ImageFileCompressEngine
import cn.com.dratavo.a_common.app.pic.MediaPreviewGsyPlayerEngine
import cn.com.dratavo.a_common.app.pic.MediaPreviewLayoutResourceListener
import cn.com.dratavo.a_common.app.util.ToastUtil

import com.luck.picture.lib.basic.IBridgeViewLifecycle
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.VideoPlayerEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.io.File

/**
 * 图片和视频选择
 */
class SelectMediaPickerController(
    private val context: Context,
    private val host: Host
) {

    // 使用Glide引擎来加载图片
    private val imageEngine: ImageEngine = GlideEngine.createGlideEngine()

    // 使用MediaPreviewGsyPlayerEngine引擎来加载视频播放器
    private val videoPlayerEngine: VideoPlayerEngine<*> = MediaPreviewGsyPlayerEngine()

    // 图片视频压缩引擎
    private val imageFileCompressEngine = ImageFileCompressEngine()

    // 图片默认最多3张
    private var maxSelectImageNum = 3

    // 视频默认1个
    private val maxSelectVideoNum = 1

    // 音频默认1个
    private val maxSelectAudioNum = 1


    // 视频最大时长默认600s
    private var maxSelectVideoSecond = 600

    /**
     * 拍照或者拍摄视频
     * 默认拍照
     */
    fun takePhoto(isVideo: Boolean = false) {
        // Counts are taken fresh on each call, so the check reflects media added or deleted since
        // the last capture.
        val existingMedia = host.currentMedia()

        // 统计现有视频（排除不合法的MimeType，如板书默认MimeType）
        val existingVideoCount = existingMedia.count { localMedia ->
            // 确保MimeType是合法的（包含视频关键字）
            PictureMimeType.isHasVideo(localMedia.mimeType)
        }

        // 统计现有图片（排除板书/文字图片）
        val existingImageCount = existingMedia.count { localMedia ->
            // 确保MimeType是合法的（包含图片关键字）
            val isImage = PictureMimeType.isHasImage(localMedia.mimeType)
            // 排除板书/文字图片
            isImage && !isBoardOrTextImage(localMedia)
        }

        // 新增视频，如果视频数量已经达到上限，不能拍照
        if (isVideo && existingVideoCount >= maxSelectVideoNum) {
            // Example with the limit of 1: one video already present and isVideo true shows the
            // toast and returns before onSystemCameraChanged, so no false signal is needed to pair
            // with it.
            ToastUtil.show("最多只能上传${maxSelectVideoNum}个视频")
            return
        }

        // 新增图片，检查数量上限（已经排除了板书/文字图片）
        if (!isVideo && existingImageCount >= maxSelectImageNum) {
            // With a limit of 3, three ordinary images plus one image accepted by
            // isBoardOrTextImage count as 3, so the photo is refused; those board images never use
            // up the quota.
            ToastUtil.show("最多只能上传${maxSelectImageNum}个图片")
            return
        }
        // The started flag is raised before the camera opens; both onResult and onCancel below
        // lower it again.
        host.onSystemCameraChanged(started = true)
        // No image engine is set on the camera path; only the compress engine is applied to the
        // captured file.
        PictureSelector.create(context)
            .openCamera(if (isVideo) SelectMimeType.ofVideo() else SelectMimeType.ofImage()) // 拍照或摄像
            .setRequestedOrientation(DeviceHelper.deviceOrientation())
            .setRecordVideoMaxSecond(maxSelectVideoSecond) // 录制视频秒数
            .setCompressEngine(imageFileCompressEngine) // 图片或者视频压缩引擎
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 不清空其他图片，因为这是在已有选择的基础上添加
                    host.onMediaResult(result)
                    // This runs after onMediaResult, so the host still sees the camera as started
                    // while it takes in the new media.
                    host.onSystemCameraChanged(started = false)
                    // Only the camera path calls this, passing the same list, so the host can tell
                    // which files the capture itself created.
                    host.onCameraLocalFilesCreated(result)
                }


                override fun onCancel() {
                    // Cancel only lowers the flag; the host's media list is not touched.
                    host.onSystemCameraChanged(started = false)
                }
            })
    }

    /**
     * 录音
     */
    fun recordAudio() {
        // canRecordAudio shows its own toast when it refuses, so this returns silently.
        if (!canRecordAudio()) return
        // The callback builds a LocalMedia by hand from the returned file path: path and realPath
        // get the same value, mimeType is the literal "audio" and duration is widened to Long. The
        // single-item list goes out with the default clearUnselected of false, unlike the gallery
        // result.
        OnlineHomeworkAudioRecorderDialog(context, onRecorded = { path, duration ->
            val localMedia = LocalMedia.generateLocalMedia(context, path)
            localMedia.path = path
            localMedia.realPath = path
            localMedia.fileName = File(path).name
            localMedia.mimeType = "audio"
            localMedia.chooseModel = SelectMimeType.ofAudio()
            localMedia.duration = duration.toLong()
            host.onMediaResult(arrayListOf(localMedia))
        }).show()
    }

    /**
     * 录音之前, 检查是否音频数量已达最大上限
     */
    fun canRecordAudio(): Boolean {
        // With the limit of 1, one existing clip accepted by isAudio makes every later recording
        // attempt fail here.
        val existingMedia = host.currentMedia()

        // 统计现有音频
        val existingAudioCount = existingMedia.count { localMedia ->
            isAudio(localMedia)
        }
        if (existingAudioCount < maxSelectAudioNum) {
            return true
        } else {
            ToastUtil.show("最多只能上传${maxSelectAudioNum}条语音")
            return false
        }
    }

    /**
     * 在已存在图片/视频的情况下，再次打开选择器
     * 确保新选择的图片/视频添加到现有选择中，而不是替换
     */
    fun openGallery(hideVideo: Boolean = false) {
        // 如果hideVideo为true，只能选择图片；否则可以选择图片和视频
        val maxSelectNum = if (hideVideo) maxSelectImageNum else maxSelectImageNum + maxSelectVideoNum
        // ofAll shows both images and videos. With hideVideo true only images are offered, and
        // maxSelectNum is just the image limit, for example 3 instead of 3 + 1 = 4.
        val mimeType = if (hideVideo) SelectMimeType.ofImage() else SelectMimeType.ofAll()
        val isWithVideoImage = !hideVideo

        // 获取当前已选择的图片/视频列表（排除板书/文字图片）
        val existingMedia = host.currentMedia()

        // 关键：将已选择的图片/视频传递给图片选择器，这样在预览页任意位置点选都能生效
        // 复制列表以避免直接修改原列表
        val selectedMediaList = ArrayList<LocalMedia>().apply {
            // Media accepted by isBoardOrTextImage or isAudio are left out of the pre-selection,
            // so the picker counts only the images and videos it shows.
            existingMedia.forEach { localMedia ->
                // 排除板书/文字图片，因为它们不能被选择器管理
                if (!isBoardOrTextImage(localMedia) && !isAudio(localMedia)) {
                    add(localMedia)
                }
            }
        }

        // Lowered again in both onResult and onCancel below.
        host.onExternalActivityChanged(started = true)
        // setMaxSelectNum caps images plus video together and setMaxVideoSelectNum caps videos on
        // their own; the image-only limit is checked in the tips listener and again in onResult.
        PictureSelector.create(context)
            .openGallery(mimeType)
            .setImageEngine(imageEngine)
            .setRequestedOrientation(DeviceHelper.deviceOrientation())
            .setVideoPlayerEngine(videoPlayerEngine)
            .setCompressEngine(imageFileCompressEngine) // 图片或者视频压缩引擎
            .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
            .isDirectReturnSingle(false) // 单选时是否立即返回
            .isGif(false) // 是否可选gif图片
            .isWebp(false) // 是否显示webp资源
            .isBmp(false) // 是否显示bmp资源
            .isDisplayCamera(false) // 是否显示拍照按钮
            .setMaxSelectNum(maxSelectNum) // 最大图片选择数量
            .setMaxVideoSelectNum(maxSelectVideoNum) // 视频最大选择数量
            .setSelectMaxDurationSecond(maxSelectVideoSecond) // 选择视最最大时长
            .setRecyclerAnimationMode(-1) // 列表动画效果
            // 关键：添加已选择的图片/视频到选择器中，确保在预览页任意位置点选都能生效
            .setSelectedData(selectedMediaList)
            // 关键：设置否可以同时选择图片和视频
            .isWithSelectVideoImage(isWithVideoImage)
            // 限制提示监听
            .setSelectLimitTipsListener { context, media, _, limitType ->
                // limitType=4 表示达到最大选择数量
                if (limitType == 4) {
                    // 判断是图片还是视频达到限制
                    val isImage = PictureMimeType.isHasImage(media?.mimeType)
                    // A media that is neither image nor video under limit type 4 falls through to
                    // the later checks.
                    val isVideo = PictureMimeType.isHasVideo(media?.mimeType)
                    if (isImage) {
                        // 图片达到上限
                        ToastUtil.show("最多只能上传${maxSelectImageNum}个图片")
                        return@setSelectLimitTipsListener true // 阻止保存和提示
                    } else if (isVideo) {
                        // 视频达到上限
                        ToastUtil.show("最多只能上传${maxSelectVideoNum}个视频")
                        return@setSelectLimitTipsListener true // 阻止保存和提示
                    }
                }
                // 检查视频数量限制（limitType=6 表示视频数量达到上限）
                if (limitType == 6) {
                    ToastUtil.show("最多只能上传${maxSelectVideoNum}个视频")
                    return@setSelectLimitTipsListener true // 阻止保存和提示
                }
                // 检测到选中视频时间已达上限（limitType=8）
                if (limitType == 8) {
                    // Example: 600 / 60 gives 10 minutes; integer division drops the remainder, so
                    // 90 seconds would read as 1 minute.
                    ToastUtil.show("最多只能上传${maxSelectVideoSecond / 60}分钟视频")
                    return@setSelectLimitTipsListener true // 阻止保存和提示
                }
                // For any other limit type the library keeps its own default handling.
                false // 不拦截，允许正常操作
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The returned list already includes the pre-selected media, so it is the complete
                // selection; this is why clearUnselected is true.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 媒体数量达到图片与视频上限之和时，若全部是图片，说明图片超出上限
                    val totalSelectNum = maxSelectImageNum + maxSelectVideoNum
                    // With the defaults the total is 4; four items that are all images means one
                    // more than the image limit of 3.
                    if (result.size >= totalSelectNum) {
                        // 存在非图片（可能是视频）时直接回传结果
                        if (result.any { !PictureMimeType.isHasImage(it.mimeType) }) {
                            // If any item is not an image, the list is passed on unchanged.
                            host.onMediaResult(result, clearUnselected = true)
                            host.onExternalActivityChanged(started = false)
                            return
                        }
                        // 全部是图片，移除下标为 maxSelectImageNum 的多余图片
                        ToastUtil.show("最多只能上传${maxSelectImageNum}个图片")
                        // Example: four images with a limit of 3 removes index 3, the last one,
                        // leaving three.
                        result.removeAt(maxSelectImageNum)
                    }

                    // 选择器已包含原有选择，直接回传结果
                    host.onMediaResult(result, clearUnselected = true)
                    host.onExternalActivityChanged(started = false)
                }

                override fun onCancel() {
                    // Cancel leaves the host's media unchanged.
                    host.onExternalActivityChanged(started = false)
                }
            })
    }

    /**
     * 处理预览图片
     */
    fun openPreview(position: Int) {
        // Preview gives no result callback, so the flag is lowered in the attached fragment's
        // onDestroy instead.
        host.onExternalActivityChanged(started = true)
        // Unlike openGallery, the preview gets the host's full current list, including audio and
        // board images, and position indexes into that list.
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(imageEngine)
            .setVideoPlayerEngine(videoPlayerEngine)
            .isAutoVideoPlay(false) // 是否自动播放视频
            .isLoopAutoVideoPlay(false) //视频结束后，不循环播放
            .isPreviewFullScreenMode(false) // 开启预览按宽高全屏与否
            .isVideoPauseResumePlay(true) // 视频播放时是否可以暂停/继续
            .setInjectLayoutResourceListener(MediaPreviewLayoutResourceListener) // 注入自定义预览的图片资源和交互事件
            .setAttachViewLifecycle(object : IBridgeViewLifecycle {
                // Left empty because only the preview closing matters here.
                override fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {
                }

                // 预览页关闭
                override fun onDestroy(fragment: Fragment) {
                    host.onExternalActivityChanged(started = false)
                }
            })
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                    // The host is handed the index and removes the item from its own list.
                    host.onPreviewDelete(position)
                }

                override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
                    return false
                }
            })
            .startActivityPreview(position, true, host.currentMedia())
    }

    fun setMaxSelectImageNum(maxSelectImageNum: Int) {
        // No range check is made. The value is read on the next takePhoto or openGallery call and
        // inside the limit toasts.
        this.maxSelectImageNum = maxSelectImageNum
    }

    private companion object {
        // 相册默认配置，不随内部列表变化而变化
        @Deprecated(
            "内部读取为默认值",
            level = DeprecationLevel.HIDDEN
        )
        const val DEFAULT_MAX_IMAGE_COUNT = 3
        @Deprecated(
            "内部读取为默认值",
            level = DeprecationLevel.HIDDEN
        )
        const val DEFAULT_MAX_VIDEO_COUNT = 1

        @Deprecated(
            "内部读取为默认值",
            level = DeprecationLevel.HIDDEN
        )
        const val DEFAULT_MAX_AUDIO_COUNT = 1
        @Deprecated(
            "内部读取为默认值",
            level = DeprecationLevel.HIDDEN
        )
        const val DEFAULT_MAX_VIDEO_SECONDS = 600
    }

    /**
     * The host owns the media list. This controller only reads it through currentMedia and reports
     * changes through the remaining callbacks.
     */
    interface Host {
        fun currentMedia(): ArrayList<LocalMedia>
        /**
         * clearUnselected is true only from the gallery result, where the returned list is the
         * complete selection; other callers use the default.
         */
        fun onMediaResult(result: ArrayList<LocalMedia>, clearUnselected: Boolean = false)
        /**
         * Covers only the camera flow; gallery and preview report through
         * onExternalActivityChanged.
         */
        fun onSystemCameraChanged(started: Boolean)
        fun onExternalActivityChanged(started: Boolean)
        fun onPreviewDelete(position: Int)
        fun onCameraLocalFilesCreated(result: ArrayList<LocalMedia>)
    }
}
