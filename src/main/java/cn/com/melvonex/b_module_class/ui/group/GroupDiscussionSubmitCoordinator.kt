/*
 * Sends one user's media for a group discussion topic to the server, merging bursts of changes
 * into as few requests as possible. Callers build a Snapshot with createSnapshot from picker
 * LocalMedia and the server's current entries, then pass it to submit, which runs at most one
 * coroutine at a time; that coroutine keeps taking the newest queued snapshot until none is left,
 * then reports the last one and its outcome through onSettled. An empty list deletes every server
 * entry owned by the user. Otherwise each item is resolved to a local file (downloaded from its
 * remote URL if none exists), dot-pen traces are uploaded first, and all files go out in one
 * multipart request. pendingSnapshot and submitJob are shared between submit and the running loop
 * with no locking.
 */
package cn.com.melvonex.b_module_class.ui.group

import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.widget.media.FileUploadHelper
import cn.com.dratavo.a_common.app.widget.media.OnlineHomeworkMediaHelper
import cn.com.dratavo.a_common.app.widget.media.isBoard
import cn.com.dratavo.a_common.app.widget.media.isDotPenBoard
import cn.com.dratavo.a_common.app.widget.media.isTextImage
import cn.com.dratavo.a_common.data.ebook.GroupResultBean
import cn.com.dratavo.a_common.data.model.bean.UploadFileBean
import cn.com.dratavo.a_common.data.model.bean.UploadFileResult
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ebook.config.HttpAPI

import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * onSettled runs once per drained loop, receiving only the last snapshot sent and its result;
 * results for earlier snapshots in the same loop are discarded.
 */
class GroupDiscussionSubmitCoordinator(
    private val scope: CoroutineScope,
    private val onSettled: (Snapshot, Boolean) -> Unit
) {
    /**
     * localCandidatePaths are tried in order. localStorageValue holds text content for text
     * images, a trace URL for dot-pen boards, and otherwise the server's stored local URL.
     */
    data class MediaSnapshot(
        val fileName: String,
        val applyType: Int,
        val localCandidatePaths: List<String>,
        val localStorageValue: String,
        val traceLocalPath: String,
        val remoteUrl: String
    )

    data class Snapshot(
        val groupId: String,
        val topicId: String,
        val userId: String,
        val mediaList: List<MediaSnapshot>
    )

    /**
     * Output of prepareMedia: a file known to exist, plus the value sent for it in localUrls.
     */
    private data class PreparedMedia(
        val file: File,
        val fileName: String,
        val applyType: Int,
        val localStorageValue: String
    )

    /**
     * Holds only the newest unsent snapshot, so calling submit several times while a request is in
     * flight skips every intermediate state.
     */
    private var pendingSnapshot: Snapshot? = null
    private var submitJob: Job? = null

    fun submit(snapshot: Snapshot) {
        pendingSnapshot = snapshot
        // The new snapshot is stored before this check, so a running loop picks it up on its next
        // pass instead of a second loop starting.
        if (submitJob?.isActive == true) return
        submitJob = scope.launch {
            // Example: submit(A), then submit(B) and submit(C) while A is sending; the loop sends
            // A, then C, and calls onSettled(C, result of C).
            var lastSnapshot = snapshot
            var lastSuccess = false
            // Keep submitting until no newer snapshot was queued while the previous one was in flight.
            while (true) {
                val nextSnapshot = pendingSnapshot ?: break
                pendingSnapshot = null
                lastSnapshot = nextSnapshot
                // Any thrown exception counts as failure, so the loop continues and onSettled is
                // still reached.
                lastSuccess = runCatching { submitSnapshot(nextSnapshot) }.getOrDefault(false)
            }
            onSettled(lastSnapshot, lastSuccess)
        }
    }

    /**
     * Runs on the IO dispatcher because prepareMedia can block on a Glide download.
     */
    private suspend fun submitSnapshot(snapshot: Snapshot): Boolean = withContext(Dispatchers.IO) {
        if (snapshot.mediaList.isEmpty()) {
            // With nothing to upload, no multipart save is made; the user's existing server
            // entries are deleted one by one instead.
            return@withContext deleteAllServerMedia(snapshot)
        }

        // The non-local return inside the inline map aborts the whole snapshot on the first item
        // that cannot be prepared, so nothing is sent.
        val preparedMediaList = snapshot.mediaList.map { prepareMedia(it) ?: return@withContext false }

        // List parameters are comma-joined in the same order as the file parts, one position per
        // file; two items of type image and board give ids "," and applyTypes "2,3".
        val params = hashMapOf<String, RequestBody>().apply {
            put("isClear", requestBody("1"))
            // One empty id per uploaded file.
            put("ids", requestBody(List(preparedMediaList.size) { "" }.joinToString(",")))
            put("applyTypes", requestBody(preparedMediaList.joinToString(",") { it.applyType.toString() }))
            put("localUrls", requestBody(preparedMediaList.joinToString(",") { it.localStorageValue }))
            put("groupId", requestBody(snapshot.groupId))
            put("discussTopicId", requestBody(snapshot.topicId))
            put("userId", requestBody(snapshot.userId))
        }

        // The part name falls back to the file's own name when the picker gave no fileName.
        val files = preparedMediaList.map { prepared ->
            MultipartBody.Part.createFormData(
                "files",
                prepared.fileName.ifEmpty { prepared.file.name },
                RequestBody.create(MULTIPART_MEDIA_TYPE, prepared.file)
            )
        }

        HttpRequestManger.apiService.groupPhotoSave(HttpAPI.getGROUP_DISCUSSION_SAVE(), params, files).isSuccess
    }

    /**
     * Candidates are tried as compressed path, real path, available path, path, then the stored
     * value; blank and http-prefixed entries are skipped and the first existing regular file wins.
     * If none exists the remote URL is downloaded, and null is returned if that also fails.
     */
    private suspend fun prepareMedia(mediaSnapshot: MediaSnapshot): PreparedMedia? {
        // For text images the stored value is text content, not a path.
        val storedPath = mediaSnapshot.localStorageValue.takeIf { mediaSnapshot.applyType != APPLY_TYPE_TEXT_IMAGE } ?: ""
        val file = (mediaSnapshot.localCandidatePaths + storedPath)
            .asSequence()
            .filter { it.isNotBlank() && !it.startsWith("http", ignoreCase = true) }
            .map(::File)
            .firstOrNull { it.exists() && it.isFile }
            ?: downloadHistoryFile(mediaSnapshot.remoteUrl)
            ?: return null

        val localStorageValue = when (mediaSnapshot.applyType) {
            APPLY_TYPE_TEXT_IMAGE -> mediaSnapshot.localStorageValue
            // A dot-pen board with no resolvable trace URL makes the item, and so the whole
            // snapshot, fail.
            APPLY_TYPE_DOT_PEN_BOARD -> resolveDotPenTraceUrl(mediaSnapshot) ?: return null
            else -> file.absolutePath
        }

        return PreparedMedia(
            file = file,
            fileName = mediaSnapshot.fileName,
            applyType = mediaSnapshot.applyType,
            localStorageValue = localStorageValue
        )
    }

    /**
     * Without a local trace file the existing remote trace URL is reused (null if blank);
     * otherwise the trace is uploaded and the returned URL used, with errors and blank URLs giving
     * null.
     */
    private suspend fun resolveDotPenTraceUrl(mediaSnapshot: MediaSnapshot): String? {
        val localTraceFile = mediaSnapshot.traceLocalPath.takeIf { it.isNotBlank() }?.let(::File)
        if (localTraceFile == null || !localTraceFile.exists() || !localTraceFile.isFile) {
            return mediaSnapshot.localStorageValue.takeIf { it.isNotBlank() }
        }

        // Bridges the callback upload into a suspension; the isActive checks prevent resuming a
        // cancelled or already resumed continuation.
        return suspendCancellableCoroutine<String?> { continuation ->
            FileUploadHelper().uploadFile(
                UploadFileBean(localTraceFile.absolutePath, localTraceFile.name),
                false,
                object : FileUploadHelper.UploadCallback {
                    override fun onSuccess(result: UploadFileResult) {
                        if (continuation.isActive) {
                            continuation.resume(result.fileUrl.toStringNotNull())
                        }
                    }

                    override fun onError(errorMsg: String) {
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }
                },
                true
            )
        }?.takeIf { it.isNotBlank() }
    }

    /**
     * Blocks the calling thread on Glide's future; any exception, or a result that is not an
     * existing regular file, gives null.
     */
    private fun downloadHistoryFile(remoteUrl: String): File? {
        val resolvedUrl = HttpConfig.fullUrl(remoteUrl).takeIf { it.isNotBlank() } ?: return null
        return runCatching {
            Glide.with(BaseApplication.app).downloadOnly().load(resolvedUrl).submit().get()
        }.getOrNull()?.takeIf { it.exists() && it.isFile }
    }

    /**
     * Only entries whose userId matches case-insensitively are deleted, in list order; the first
     * failed delete returns false and leaves earlier deletions in place. With no matching entries
     * it returns true.
     */
    private suspend fun deleteAllServerMedia(snapshot: Snapshot): Boolean {
        val currentList = HttpRequestManger.apiService.groupPhotoList(
            HttpAPI.getGROUP_DISCUSSION_LIST(),
            snapshot.groupId,
            snapshot.topicId,
            snapshot.userId
        )
        if (!currentList.isSuccess) return false

        val deleteIds = currentList.result
            .filter { snapshot.userId.equals(it.userId, ignoreCase = true) }
            .map { it.id.toStringNotNull() }
            .filter { it.isNotEmpty() }

        deleteIds.forEach { deleteId ->
            val result = HttpRequestManger.apiService.groupPhotoDel(
                HttpAPI.getGROUP_DISCUSSION_DELETE(),
                deleteId,
                snapshot.userId
            )
            if (!result.isSuccess) return false
        }
        return true
    }

    companion object {
        /**
         * Used both for the plain text parameters and for the file parts.
         */
        private val MULTIPART_MEDIA_TYPE = MediaType.parse("multipart/form-data")
        private const val APPLY_TYPE_PAPER_DOT_PEN = 1
        private const val APPLY_TYPE_IMAGE = 2
        private const val APPLY_TYPE_BOARD = 3
        private const val APPLY_TYPE_TEXT_IMAGE = 5
        private const val APPLY_TYPE_DOT_PEN_BOARD = 6
        /**
         * A server fileUrlType is trusted only if it is in this set; any other value falls back to
         * image.
         */
        private val SUPPORTED_APPLY_TYPES = setOf(
            APPLY_TYPE_PAPER_DOT_PEN,
            APPLY_TYPE_IMAGE,
            APPLY_TYPE_BOARD,
            APPLY_TYPE_TEXT_IMAGE,
            APPLY_TYPE_DOT_PEN_BOARD
        )

        private fun requestBody(value: String): RequestBody = RequestBody.create(MULTIPART_MEDIA_TYPE, value)

        fun createSnapshot(
            groupId: String,
            topicId: String,
            userId: String,
            mediaList: List<LocalMedia>,
            serverMediaList: List<GroupResultBean.DataEntity>
        ): Snapshot {
            // Each LocalMedia's customData is looked up as a server id; entries with null ids are
            // keyed by toStringNotNull's result.
            val serverMediaById = serverMediaList.associateBy { it.id.toStringNotNull() }
            return Snapshot(
                groupId = groupId,
                topicId = topicId,
                userId = userId,
                mediaList = mediaList.map { media ->
                    // Match by id first, then fall back to comparing full URLs.
                    val serverMedia = serverMediaById[media.customData ?: ""] ?: serverMediaList.firstOrNull {
                        HttpConfig.fullUrl(it.path.toStringNotNull()) == HttpConfig.fullUrl(media.path ?: "")
                    }
                    val traceSource = if (isDotPenBoard(media)) {
                        OnlineHomeworkMediaHelper.getDotPenTraceSource(media, 0)
                    } else {
                        null
                    }
                    MediaSnapshot(
                        fileName = media.fileName ?: "",
                        applyType = when {
                            isDotPenBoard(media) -> APPLY_TYPE_DOT_PEN_BOARD
                            isBoard(media) -> APPLY_TYPE_BOARD
                            isTextImage(media) -> APPLY_TYPE_TEXT_IMAGE
                            serverMedia != null && serverMedia.fileUrlType in SUPPORTED_APPLY_TYPES -> serverMedia.fileUrlType
                            else -> APPLY_TYPE_IMAGE
                        },
                        localCandidatePaths = listOf(
                            if (media.isCompressed) media.compressPath ?: "" else "",
                            media.realPath ?: "",
                            media.availablePath ?: "",
                            media.path ?: ""
                        ),
                        localStorageValue = when {
                            isTextImage(media) -> OnlineHomeworkMediaHelper.getTextContent(media)
                            isDotPenBoard(media) -> traceSource?.traceRemoteUrl ?: ""
                            else -> serverMedia?.localStorageFileUrl.toStringNotNull()
                        },
                        traceLocalPath = traceSource?.traceLocalPath ?: "",
                        remoteUrl = serverMedia?.path.toStringNotNull().ifEmpty { media.path ?: "" }
                    )
                }
            )
        }
    }
}
