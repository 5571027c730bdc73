/*
 * Converts online-homework answers between server beans, PictureSelector LocalMedia objects and
 * submit beans, keeping the business fields as an OnlineHomeworkMediaMeta JSON in each
 * LocalMedia's customData. The restore methods build LocalMedia lists from history, and the attach
 * methods rewrite customData for dot-pen traces, image-only pages and text answers. uploadMedia
 * converts the media through SelectMediaHelper and uploads them, then uploads new dot-pen trace
 * files, and only then writes the merged fields back into customData. That customData is the
 * shared state, so a trace must be attached before uploadMedia runs for it to be uploaded.
 */
package cn.com.dratavo.a_common.app.widget.media

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardPageResult
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenTraceSource
import cn.com.dratavo.a_common.data.ebook.ImageItem
import cn.com.dratavo.a_common.data.model.bean.OnlineHomeworkReviseFileBean
import cn.com.dratavo.a_common.data.model.bean.UploadFileBean
import cn.com.dratavo.a_common.data.model.bean.UploadFileResult
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.data.model.bean.req.OnlineHomeworkSubmitContentBean

import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * Holds no fields; every method works only on the LocalMedia and lists passed in.
 */
object OnlineHomeworkMediaHelper {

    /**
     * onUploadStart and onUploading have empty default bodies, so implementers only need
     * onUploadResult; on failure it always receives an empty list.
     */
    interface UploadCallback {
        fun onUploadResult(isSuccess: Boolean, submitContents: ArrayList<OnlineHomeworkSubmitContentBean>)
        fun onUploadStart() {}
        fun onUploading(successNum: Int, totalNum: Int) {}
    }

    /**
     * 将接口返回的历史作答恢复为 PictureSelector 的 LocalMedia，同时把业务字段写入 customData。
     */
    fun restoreHistoryMedia(detailList: List<HomeworkDetailBean.QuestionBean.OnlineSubmitDetailBean>): ArrayList<LocalMedia> {
        // One timestamp is shared by the whole call so fallback ids stay distinct by adding the
        // index. localFileType falls back to 1 when it is missing, zero or negative, e.g. "" gives
        // 0 and then 1.
        val currentTimeMillis = System.currentTimeMillis()
        // The index counts every entry, including skipped ones, so pageIndex keeps the position in
        // detailList.
        return detailList.mapIndexedNotNull { index, bean ->
            val meta = OnlineHomeworkMediaMeta(
                answerFileId = bean.answerFileId.toStringNotNull(),
                questionAnswerId = bean.questionAnswerId.toStringNotNull(),
                fileId = bean.fileId.toStringNotNull(),
                fileUrl = bean.fileUrl.toStringNotNull(),
                localFileType = bean.localFileType.toStringNotNull().toIntOrZero().takeIf { it > 0 } ?: 1,
                localStorageFileUrl = bean.localStorageFileUrl.toStringNotNull(),
                suffix = bean.suffix.toStringNotNull(),
                playTime = bean.playTime.toStringNotNull().toIntOrZero(),
                fileName = bean.fileName.toStringNotNull(),
                pageIndex = index
            )

            // An entry with no fileUrl is dropped even if it has an onlineCommentUrl.
            if (meta.fileUrl.isEmpty()) {
                return@mapIndexedNotNull null
            }
            // The shown URL prefers onlineCommentUrl, but meta keeps fileUrl, so submit fields
            // still point to the answer file.
            LocalMedia.generateHttpAsLocalMedia(
                HttpConfig.fullUrl(bean.onlineCommentUrl.toStringNotNull().ifEmpty { meta.fileUrl })
            ).apply {
                // A non-numeric or empty fileId falls back to timestamp plus index, e.g. index 2
                // gives t + 2.
                id = meta.fileId.toLongOrNull() ?: (currentTimeMillis + index)
                // Types 4, 5 and 6 are stored as their raw codes; type 1 and unknown codes become
                // an image.
                chooseModel = when (meta.localFileType) {
                    2 -> SelectMimeType.ofAudio()
                    3 -> SelectMimeType.TYPE_VIDEO
                    4 -> 4
                    5 -> 5
                    6 -> 6
                    else -> SelectMimeType.TYPE_IMAGE
                }
                if (meta.localFileType == 2) {
                    mimeType = "audio"
                }
                // playTime is taken as seconds, e.g. 15 gives a duration of 15000 ms.
                duration = meta.playTime * 1000L
                fileName = meta.fileName
                // Later methods read this JSON back, so the field names in OnlineHomeworkMediaMeta
                // must stay stable.
                customData = GsonUtils.toJson(meta)
            }
        }.let { ArrayList(it) }
    }

    /**
     * 修订模式下，将接口返回的修订会话图片恢复为 PictureSelector 的 LocalMedia。
     */
    fun restoreRevisionHistoryMedia(fileList: List<OnlineHomeworkReviseFileBean>): ArrayList<LocalMedia> {
        // Works like restoreHistoryMedia, with a shared timestamp for fallback ids.
        val currentTimeMillis = System.currentTimeMillis()
        return fileList.mapIndexedNotNull { index, bean ->
            if (bean.fileUrl.toStringNotNull().isEmpty()) {
                // The check runs before the meta is built; unlike the history restore, no
                // pageIndex or localStorageFileUrl is copied.
                return@mapIndexedNotNull null
            }
            val meta = OnlineHomeworkMediaMeta(
                answerFileId = bean.answerFileId.toStringNotNull(),
                questionAnswerId = bean.questionAnswerId.toStringNotNull(),
                fileId = bean.fileId.toStringNotNull(),
                fileUrl = bean.fileUrl.toStringNotNull(),
                localFileType = bean.localFileType.toStringNotNull().toIntOrZero().takeIf { it > 0 } ?: 1,
                suffix = bean.suffix.toStringNotNull(),
                playTime = bean.playTime.toStringNotNull().toIntOrZero(),
                fileName = bean.fileName.toStringNotNull()
            )
            // Only fileUrl is shown here; there is no onlineCommentUrl preference.
            LocalMedia.generateHttpAsLocalMedia(HttpConfig.fullUrl(meta.fileUrl)).apply {
                // Non-numeric fileId falls back to timestamp plus index.
                id = meta.fileId.toLongOrNull() ?: (currentTimeMillis + index)
                chooseModel = when (meta.localFileType) {
                    2 -> SelectMimeType.ofAudio()
                    3 -> SelectMimeType.TYPE_VIDEO
                    4 -> 4
                    5 -> 5
                    6 -> 6
                    else -> SelectMimeType.TYPE_IMAGE
                }
                if (meta.localFileType == 2) {
                    mimeType = "audio"
                }
                // Seconds to milliseconds, as in the history restore.
                duration = meta.playTime * 1000L
                fileName = meta.fileName
                customData = GsonUtils.toJson(meta)
            }
        }.let { ArrayList(it) }
    }

    /**
     * 上传在线作答媒体文件，并把服务端返回的提交字段回写到 LocalMedia 的 customData。
     */
    fun uploadMedia(mediaList: ArrayList<LocalMedia>, callback: UploadCallback, isInClass: Boolean = false,) {
        // The loop below reads mediaList by the index of list, so switchFile must return items in
        // the same order and count.
        val list = SelectMediaHelper.switchFile(mediaList)
        list.forEachIndexed { index, item ->
            val meta = GsonUtils.jsonToBean(mediaList[index].customData, OnlineHomeworkMediaMeta::class.java)
            item.apply {
                // An item with no id takes the fileId, URL and name from meta, but only when meta
                // holds a fileId.
                if (id.isNullOrEmpty()){
                    if (!meta?.fileId.isNullOrEmpty()){
                        id = meta?.fileId.orEmpty()
                        path = meta?.fileUrl.orEmpty()
                        name = meta?.fileName.orEmpty()
                    }
                }

                // The type chosen here is written into the submit bean as localFileType.
                type = toOnlineHomeworkMediaType(mediaList[index])
            }
        }

        SelectMediaHelper.uploadFile(list, object : SelectMediaHelper.UploadCallback {
            override fun onUploadStart() {
                callback.onUploadStart()
            }

            override fun onUploading(successNum: Int, totalNum: Int) {
                callback.onUploading(successNum, totalNum)
            }

            // Metas are parsed again here, index-aligned with list, so the upload results are
            // merged with the fields held before this upload.
            override fun onUploadResult(isSuccess: Boolean) {
                // On failure customData is left untouched.
                if (!isSuccess) {
                    callback.onUploadResult(false, arrayListOf())
                    return
                }
                val oldMetas = mediaList.map { GsonUtils.jsonToBean(it.customData, OnlineHomeworkMediaMeta::class.java) }
                val submitContentList = ArrayList(list.mapIndexed { uploadIndex, uploadedFile ->
                    toSubmitContent(uploadedFile, oldMetas[uploadIndex])
                })
                // Trace files upload before customData is rewritten, so a trace failure leaves
                // every media as it was.
                uploadDotPenTraceFiles(mediaList, submitContentList, oldMetas, isInClass) { traceUploaded ->
                    if (!traceUploaded) {
                        callback.onUploadResult(false, arrayListOf())
                        return@uploadDotPenTraceFiles
                    }
                    // Writing the server fields back lets a later getSubmitContents return them
                    // without uploading again.
                    submitContentList.forEachIndexed { submitIndex, submitContent ->
                        mediaList[submitIndex].customData = GsonUtils.toJson(
                            toMediaMeta(submitContent, list[submitIndex].name, oldMetas[submitIndex])
                        )
                    }
                    callback.onUploadResult(true, submitContentList)
                }
            }
        }, isInClass,false,)
    }

    /**
     * 点阵笔保存草迹后，把本地草迹路径写入对应媒体对象。
     */
    fun attachDotPenTrace(media: LocalMedia, result: DotPenBoardPageResult) {
        // A null or unparsable customData starts from a default meta.
        val oldMeta = GsonUtils.jsonToBean(media.customData, OnlineHomeworkMediaMeta::class.java)
        // The earlier meta fields are kept, and only the type, the local trace path and the page
        // index are replaced. Any earlier remote trace URL in localStorageFileUrl is cleared so the
        // new local trace is uploaded on the next submit.
        media.customData = GsonUtils.toJson(
            (oldMeta ?: OnlineHomeworkMediaMeta()).copy(
                localFileType = 6,
                localStorageFileUrl = "",
                traceLocalPath = result.traceLocalPath,
                pageIndex = result.pageIndex
            )
        )
    }

    /**
     * 点阵页仅作为图片提交：只记录页码和仅图片标记。
     */
    fun attachDotPenImageOnly(media: LocalMedia, pageIndex: Int) {
        // Replaces the whole meta, so any earlier fileId, URL or trace path on this media is
        // dropped.
        val meta = OnlineHomeworkMediaMeta(
            localFileType = 1,
            pageIndex = pageIndex,
            dotPenImageOnly = true
        )
        media.customData = GsonUtils.toJson(meta)
    }

    fun isDotPenImageOnly(media: LocalMedia): Boolean {
        // Only strings that look like a JSON object are parsed; null or other text returns false.
        val raw = (media.customData ?: "").trim()
        if (!raw.startsWith("{")) return false
        val meta = GsonUtils.jsonToBean(raw, OnlineHomeworkMediaMeta::class.java)
        return meta?.dotPenImageOnly == true
    }

    /**
     * 回显历史草迹时，只记录草迹远程地址和对应页码。
     */
    fun attachDotPenTraceRemote(media: LocalMedia, traceRemoteUrl: String, pageIndex: Int) {
        // Replaces the whole meta; every field other than type, remote URL and page index gets the
        // meta defaults.
        media.customData = GsonUtils.toJson(
            OnlineHomeworkMediaMeta(
                localFileType = 6,
                localStorageFileUrl = traceRemoteUrl,
                pageIndex = pageIndex
            )
        )
    }

    /**
     * 从媒体对象解析点阵笔需要的底图、草迹和页码信息。
     */
    fun getDotPenTraceSource(media: LocalMedia, fallbackIndex: Int): DotPenTraceSource {
        // The remote trace URL is read from localStorageFileUrl. fallbackIndex is used only when
        // no meta parses, not when the stored pageIndex is a default.
        val meta = GsonUtils.jsonToBean(media.customData, OnlineHomeworkMediaMeta::class.java)
        return DotPenTraceSource(
            imagePath = media.availablePath,
            traceLocalPath = meta?.traceLocalPath.orEmpty(),
            traceRemoteUrl = meta?.localStorageFileUrl.orEmpty(),
            pageIndex = meta?.pageIndex ?: fallbackIndex
        )
    }

    /**
     * 从媒体列表中提取在线作答提交字段。
     */
    fun getSubmitContents(mediaList: List<LocalMedia>): ArrayList<OnlineHomeworkSubmitContentBean> {
        // Media whose customData does not parse are skipped, so the result can be shorter than
        // mediaList and indexes may not line up.
        return mediaList.mapNotNull { media ->
            GsonUtils.jsonToBean(media.customData, OnlineHomeworkMediaMeta::class.java)
                ?.let { toSubmitContent(it) }
        }.let { ArrayList(it) }
    }

    /**
     * 文字作答：类型记为 5，文字内容存放在 localStorageFileUrl 中。
     */
    fun attachTextContent(media: LocalMedia, text: String) {
        // Other meta fields are kept; only the type and the text slot change.
        val oldMeta = GsonUtils.jsonToBean(media.customData, OnlineHomeworkMediaMeta::class.java)
        media.customData = GsonUtils.toJson(
            (oldMeta ?: OnlineHomeworkMediaMeta()).copy(
                localFileType = 5,
                localStorageFileUrl = text
            )
        )
    }

    fun getTextContent(media: LocalMedia): String {
        val oldMeta = GsonUtils.jsonToBean(media.customData, OnlineHomeworkMediaMeta::class.java)
        // Returns an empty string for any media whose type is not 5, including media with no meta.
        return if (oldMeta?.localFileType == 5) oldMeta.localStorageFileUrl else ""
    }

    /**
     * 根据 PictureSelector 媒体类型推导在线作答提交类型。
     */
    private fun toOnlineHomeworkMediaType(media: LocalMedia): Int {
        // Order matters: the board, text and dot-pen checks come before audio and duration, so a
        // board with a duration still maps to 4. Video is recognised only by duration > 0.
        return when {
            media.isBoard() -> 4
            media.isTextImage() -> 5
            media.isDotPenBoard() -> 6
            media.isAudio() -> 2
            media.duration > 0 -> 3
            else -> 1
        }
    }

    /**
     * 将上传结果与旧媒体上的业务字段合并，生成提交接口使用的数据结构。
     */
    private fun toSubmitContent(
        item: ImageItem,
        oldMeta: OnlineHomeworkMediaMeta?
    ): OnlineHomeworkSubmitContentBean {
        // fileId, fileUrl, type and playTime come from the upload item, and the answer ids and
        // localStorageFileUrl from the old meta. The suffix falls back to the file name's
        // extension, e.g. "a.mp3" gives "mp3" and "a" gives "".
        return OnlineHomeworkSubmitContentBean(
            answerFileId = oldMeta?.answerFileId.orEmpty(),
            questionAnswerId = oldMeta?.questionAnswerId.orEmpty(),
            fileId = item.id.orEmpty(),
            fileUrl = item.path.orEmpty(),
            localFileType = item.type,
            localStorageFileUrl = oldMeta?.localStorageFileUrl.orEmpty(),
            suffix = oldMeta?.suffix.orEmpty().ifEmpty { item.name.orEmpty().substringAfterLast('.', "") },
            playTime = item.playTime
        )
    }

    /**
     * 将提交时回填的字段继续合并回媒体对象的自定义元数据。
     */
    private fun toMediaMeta(
        content: OnlineHomeworkSubmitContentBean,
        fileName: String?,
        oldMeta: OnlineHomeworkMediaMeta?
    ): OnlineHomeworkMediaMeta {
        // traceLocalPath, pageIndex and dotPenImageOnly are not in the submit bean, so they are
        // carried over from the old meta; pageIndex is 0 when there is none.
        return OnlineHomeworkMediaMeta(
            answerFileId = content.answerFileId,
            questionAnswerId = content.questionAnswerId,
            fileId = content.fileId,
            fileUrl = content.fileUrl,
            localFileType = content.localFileType,
            localStorageFileUrl = content.localStorageFileUrl,
            suffix = content.suffix,
            playTime = content.playTime,
            fileName = fileName.orEmpty(),
            traceLocalPath = oldMeta?.traceLocalPath.orEmpty(),
            pageIndex = oldMeta?.pageIndex ?: 0,
            dotPenImageOnly = oldMeta?.dotPenImageOnly == true
        )
    }

    /**
     * 直接从在线作答自定义元数据恢复提交字段。
     */
    private fun toSubmitContent(meta: OnlineHomeworkMediaMeta): OnlineHomeworkSubmitContentBean {
        // Copies stored fields only and contacts no server, so values are whatever the last upload
        // or restore left.
        return OnlineHomeworkSubmitContentBean(
            answerFileId = meta.answerFileId,
            questionAnswerId = meta.questionAnswerId,
            fileId = meta.fileId,
            fileUrl = meta.fileUrl,
            localFileType = meta.localFileType,
            localStorageFileUrl = meta.localStorageFileUrl,
            suffix = meta.suffix,
            playTime = meta.playTime
        )
    }

    /**
     * 上传所有新的点阵草迹文件，并把远端草迹地址合并回提交字段。
     */
    private fun uploadDotPenTraceFiles(
        mediaList: List<LocalMedia>,
        submitContents: ArrayList<OnlineHomeworkSubmitContentBean>,
        oldMetaList: List<OnlineHomeworkMediaMeta?>,
        isInClass: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // Picks dot-pen boards with a local trace and no remote URL yet; a remote trace that was
        // restored stays as it is, while attachDotPenTrace clears the URL so a new trace
        // qualifies.
        val dotPenIndexList = mediaList.indices.filter { index ->
            if (!mediaList[index].isDotPenBoard()) return@filter false
            val oldMeta = oldMetaList[index]
            oldMeta?.traceLocalPath.orEmpty().isNotEmpty() &&
                submitContents[index].localStorageFileUrl.isEmpty()
        }
        // With nothing to upload the caller continues straight away with success.
        if (dotPenIndexList.isEmpty()) {
            callback(true)
            return
        }

        // Both counters are shared by the async callbacks; isDone makes sure the callback fires
        // once.
        var successCount = 0
        var isDone = false
        dotPenIndexList.forEach { index ->
            val tracePath = oldMetaList[index]?.traceLocalPath
            val traceFile = tracePath?.takeIf { it.isNotEmpty() }?.let { File(it) }
            // A missing file reports failure once, but the loop still starts the remaining
            // uploads, whose results are then ignored.
            if (traceFile == null || !traceFile.exists()) {
                if (!isDone) {
                    isDone = true
                    callback(false)
                }
                return@forEach
            }

            // Each trace gets its own helper and the uploads run at the same time.
            FileUploadHelper().uploadFile(
                UploadFileBean(traceFile.absolutePath, traceFile.name),
                false,
                object : FileUploadHelper.UploadCallback {
                    override fun onSuccess(uploadFileResult: UploadFileResult) {
                        if (isDone) return
                        // The URL goes into the submit bean at the same index as the media.
                        submitContents[index].localStorageFileUrl =
                            uploadFileResult.fileUrl.toStringNotNull()
                        // Success fires only when every trace is done, e.g. with 3 traces, after
                        // the third onSuccess.
                        successCount++
                        if (successCount == dotPenIndexList.size) {
                            isDone = true
                            callback(true)
                        }
                    }

                    // The first error reports failure, and later results are ignored.
                    override fun onError(errorMsg: String) {
                        if (!isDone) {
                            isDone = true
                            callback(false)
                        }
                    }
                },
                isInClass
            )
        }
    }
}
