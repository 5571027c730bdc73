/*
 * Converts between picker entries (LocalMedia) and the app's ImageItem records, and uploads lists
 * of ImageItem. switchFile turns selected media into ImageItems, carrying over server fields
 * stored as JSON in customData, and switchFile4HttpMedia turns remote ImageItems back into
 * LocalMedia for display. uploadFile uploads every item that has no id. For type 6 items it then
 * uploads a trace file through uploadDotPenTraceIfNeeded. A shared counter and a one-shot flag
 * make sure onUploadResult fires only once per call.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.text.TextUtils

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.data.ebook.ImageItem
import cn.com.dratavo.a_common.data.model.bean.UploadFileBean
import cn.com.dratavo.a_common.data.model.bean.UploadFileResult

import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

object SelectMediaHelper {

    /**
     * Builds one ImageItem per entry, in input order, starting at type 1. Duration, then
     * chooseModel, then customData and the dot pen checks may each overwrite fields set before
     * them.
     */
    fun switchFile(result: ArrayList<LocalMedia>): ArrayList<ImageItem> {
        val list = arrayListOf<ImageItem>()
        result.forEachIndexed { index, localMedia ->
            val path = if (localMedia.isCompressed && !TextUtils.isEmpty(localMedia.compressPath)) {
                localMedia.compressPath
            } else {
                localMedia.realPath
            }
            val item = ImageItem(1, path, localMedia.fileName)
            //判断选择的数据是音频还是视频
            if (isAudio(localMedia)) {
                item.type = 2
                item.duration = localMedia.duration
                // Duration is in milliseconds and playTime is whole seconds, truncated: 65400 ms
                // gives 65.
                item.playTime = (localMedia.duration / 1000).toInt()
            } else if (localMedia.duration > 0) {
                //是视频
                item.type = 3
                item.duration = localMedia.duration
                item.playTime = (localMedia.duration / 1000).toInt()
            }
            // These checks run after the audio and video branch, so chooseModel 4, 5 or 6 replaces
            // type 2 or 3 while keeping duration and playTime.
            if (localMedia.chooseModel == 4) {
                item.type = 4
            }
            if (localMedia.chooseModel == 5) {
                item.type = 5
            }
            if (localMedia.chooseModel == 6) {
                item.type = 6
            }
            // When customData parses and its id is non-empty, the server-side path, thumbnail,
            // name and timing replace the local values. uploadFile then skips re-uploading this
            // item because it already has an id.
            val bean = GsonUtils.jsonToBean(localMedia.customData, ImageItem::class.java)
            if (bean != null) {
                //是编辑之后的替换之前的
                item.localStorageFileUrl = bean.localStorageFileUrl
                val beanId = bean.id.toStringNotNull()
                if (beanId.isNotEmpty()) {
                    //已经上传过了
                    item.id = beanId
                    item.path = bean.path
                    item.thumbFileId = bean.thumbFileId
                    item.thumbUrl = bean.thumbUrl
                    item.name = bean.name
                    item.duration = bean.duration
                    item.playTime = bean.playTime
                }
            }
            // Runs after the customData copy, so the trace source's remote URL replaces any
            // localStorageFileUrl taken from the bean.
            if (isDotPenBoard(localMedia)) {
                val dotPenSource = OnlineHomeworkMediaHelper.getDotPenTraceSource(localMedia, index)
                item.dotPenTraceLocalPath = dotPenSource.traceLocalPath
                item.localStorageFileUrl = dotPenSource.traceRemoteUrl
            }
            list.add(item)
        }
        return list
    }

    /**
     * A null list yields an empty list. Types other than 2 to 6 fall through to a plain JPEG
     * image.
     */
    fun switchFile4HttpMedia(httpResult: ArrayList<ImageItem>?): ArrayList<LocalMedia> {
        val list = arrayListOf<LocalMedia>()
        if (null != httpResult) {
            httpResult.forEach {
                // Type 4 shows its non-empty thumbUrl instead of path. Whichever is chosen goes
                // through HttpConfig.fullUrl.
                val path = if (it.type == 4 && it.thumbUrl != null && it.thumbUrl.isNotEmpty()) {
                    it.thumbUrl
                } else null
                val localMedia = LocalMedia.generateHttpAsLocalMedia(HttpConfig.fullUrl(path ?: it.path)).apply {
                    if (it.type == 3) {
                        mimeType = "video"
                        // playTime in seconds becomes milliseconds: "12" gives 12000. The value
                        // passes through toIntOrZero before multiplying.
                        duration = it.playTime.toIntOrZero() * 1000L
                        videoThumbnailPath = it.thumbUrl
                        fileName = it.name
                    } else if (it.type == 2) {
                        mimeType = "audio"
                        duration = it.playTime.toIntOrZero() * 1000L
                        chooseModel = SelectMimeType.ofAudio()
                    } else if (it.type == 4) {
                        mimeType = "image/jpeg"
                        chooseModel = 4
                    } else if (it.type == 5) {
                        mimeType = "image/jpeg"
                        chooseModel = 5
                    } else if (it.type == 6) {
                        mimeType = "image/jpeg"
                        chooseModel = 6
                    } else {
                        mimeType = "image/jpeg"
                    }
                }
                list.add(localMedia)
            }
        }
        return list
    }


    /**
     * Within one uploadFile call, onUploadStart comes first, then onUploading once per finished
     * item, then a single onUploadResult.
     */
    interface UploadCallback {
        fun onUploadStart()

        fun onUploadResult(isSuccess: Boolean)

        fun onUploading(successNum: Int, totalNum: Int)
    }

    /**
     * With no callback nothing is uploaded at all. An empty or null list reports success without
     * onUploadStart.
     */
    fun uploadFile(
        answerImageList: ArrayList<ImageItem>?,
        uploadCallback: UploadCallback? = null,
        isInClass: Boolean = false,
        uploadDotPenTrace: Boolean = true
    ) {
        if (null == uploadCallback) {
            return
        }
        if (answerImageList.isNullOrEmpty()) {
            uploadCallback.onUploadResult(true)
            return
        }
        val total = answerImageList.size
        var successNum = 0
        // Once set, every later completion or error is ignored, so a failure followed by late
        // successes cannot also report success.
        var resultCallback = false

        // Counts one finished item. When uploadDotPenTrace is on, the item counts only after its
        // trace step succeeds; a failed trace ends the whole upload as failed.
        fun completeOne(imageItem: ImageItem) {
            if (resultCallback) {
                return
            }
            if (!uploadDotPenTrace) {
                successNum++
                uploadCallback.onUploading(successNum, total)
                if (successNum >= total) {
                    resultCallback = true
                    uploadCallback.onUploadResult(true)
                }
                return
            }
            uploadDotPenTraceIfNeeded(imageItem, isInClass) { isSuccess ->
                if (resultCallback) {
                    return@uploadDotPenTraceIfNeeded
                }
                if (!isSuccess) {
                    resultCallback = true
                    uploadCallback.onUploadResult(false)
                    return@uploadDotPenTraceIfNeeded
                }
                successNum++
                uploadCallback.onUploading(successNum, total)
                if (successNum >= total) {
                    resultCallback = true
                    uploadCallback.onUploadResult(true)
                }
            }
        }
        uploadCallback.onUploadStart()
        answerImageList.forEach { itemImg ->
            if (!TextUtils.isEmpty(itemImg.id)) {
                completeOne(itemImg)
            } else {
                // Each item gets its own helper, and the item is mutated in place on success, so
                // callers see server ids and URLs in their own list.
                FileUploadHelper().uploadFileBySwitch(itemImg, object : FileUploadHelper.UploadCallback {
                    override fun onSuccess(uploadFileResult: UploadFileResult) {
                        itemImg.apply {
                            name = uploadFileResult.name
                            id = uploadFileResult.id
                            path = uploadFileResult.fileUrl
                            // For these image types the uploaded file also serves as its own
                            // thumbnail.
                            if (type == 1 || type == 4 || type == 5 || type == 6) {
                                thumbFileId = uploadFileResult.id
                                thumbUrl = uploadFileResult.fileUrl
                            }
                        }
                        completeOne(itemImg)
                    }

                    // Only the first error is reported. The other uploads are not cancelled, but
                    // their results are then dropped.
                    override fun onError(errorMsg: String) {
                        if (!resultCallback) {
                            resultCallback = true
                            uploadCallback.onUploadResult(false)
                        }
                    }
                }, isInClass)
            }
        }
    }

    /**
     * Any type other than 6 succeeds immediately with no upload.
     */
    private fun uploadDotPenTraceIfNeeded(
        imageItem: ImageItem,
        isInClass: Boolean,
        callback: (Boolean) -> Unit
    ) {
        if (imageItem.type != 6) {
            callback(true)
            return
        }
        val traceLocalPath = imageItem.dotPenTraceLocalPath.toStringNotNull()
        // With no local trace, success depends only on whether a remote trace URL is already
        // stored.
        if (traceLocalPath.isEmpty()) {
            callback(imageItem.localStorageFileUrl.toStringNotNull().isNotEmpty())
            return
        }
        val traceFile = File(traceLocalPath)
        if (!traceFile.exists() || !traceFile.isFile) {
            callback(false)
            return
        }
        FileUploadHelper().uploadFile(
            UploadFileBean(traceFile.absolutePath, traceFile.name),
            uploadCallback = object : FileUploadHelper.UploadCallback {
                override fun onSuccess(uploadFileResult: UploadFileResult) {
                    imageItem.localStorageFileUrl = uploadFileResult.fileUrl.toStringNotNull()
                    // Clearing the local path means a repeat call takes the branch above and
                    // succeeds on the stored URL without uploading again.
                    imageItem.dotPenTraceLocalPath = ""
                    callback(imageItem.localStorageFileUrl.isNotEmpty())
                }

                override fun onError(errorMsg: String) {
                    callback(false)
                }
            },
            isInClass = isInClass
        )
    }
}
