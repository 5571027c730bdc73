/*
 * Drives three answer editors and turns their output into LocalMedia handed back through
 * Host.onEditorResult: a whiteboard image, a text rendered to an image, and a dot-pen board. The
 * whiteboard bitmap is loaded from an existing board with Glide, or created blank, then cached
 * with its file path until the owner changes or the board is deleted. mediaOwnerKey is captured
 * before each async step and compared in every callback, so results for a previously bound owner
 * are dropped. Auto-open on dot-pen writing is registered only while attached to a window, the
 * host is active and the config asks for it.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils

import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardConfig
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardHelper
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardPageResult
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardReceiverHelper
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.ebook.util.ImageUtils
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewData
import cn.com.dratavo.a_common.ui.imageedit.ImageEditBean
import cn.com.dratavo.a_common.ui.imageedit.ImageEditCallback
import cn.com.dratavo.a_common.ui.imageedit.ImageEditHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

/**
 * Holds per-owner editor state and implements the dot-pen auto-open listener, so it is registered
 * with DotPenBoardReceiverHelper by updateDotPenAutoOpenRegistration.
 */
class SelectMediaAnswerEditorController(
    private val context: Context,
    private val host: Host
) : DotPenBoardReceiverHelper.AutoOpenListener {
    /**
     * Callbacks into the owning view: currentMedia is read, and in openDotPenBoard also mutated in
     * place, so it must return the live list; onExternalActivityChanged is called with true before
     * each editor launch and with false on cancel or complete.
     */
    interface Host {
        fun currentMedia(): ArrayList<LocalMedia>
        fun hasWindowFocus(): Boolean
        fun isDotPenActionAvailable(): Boolean
        fun onExternalActivityChanged(started: Boolean)
        fun onEditorResult(result: ArrayList<LocalMedia>)
    }

    private companion object {
        /**
         * 最多上传多少个画板
         */
        @Deprecated("")
        const val MAX_BOARD_COUNT = 1

        /**
         * 最多上传多少个文本
         */
        @Deprecated("")
        const val MAX_TEXT_IMAGE_COUNT = 1
    }

    /**
     * 是否可编辑之前，答题时手写创建的画板、填空答案，false:不可编辑，需删除原来的再进行上传
     */
    private var editExistingBoardOrText = true
    /**
     * Cached board bitmap reused by later openBoard calls; it is recycled and cleared by
     * removeBoardBitmap.
     */
    private var whiteBoardBitmap: Bitmap? = null
    /**
     * Empty until createBoardBitmapAndPath assigns a timestamped file, which every later board
     * edit overwrites.
     */
    private var whiteBoardBitmapPath = ""
    private var text4ImageBitmap: Bitmap? = null
    /**
     * Text last shown in or returned from the text editor; it seeds the next launchText call.
     */
    private var text4Image = ""
    private var text4ImageBitmapPath = ""
    /**
     * Identity of the bound answer; async callbacks compare their captured copy against it and do
     * nothing on mismatch.
     */
    private var mediaOwnerKey: String? = null
    private var dotPenBoardConfig: DotPenBoardConfig? = null
    private var questionPaperPreviewData: QuestionPaperPreviewData? = null
    /**
     * Set while the dot-pen board is open so repeated opens and write events don't launch a second
     * board; reset in both callbacks.
     */
    private var dotPenBoardOpening = false
    private var dotPenAutoOpenHostActive = true
    private var attachedToWindow = false

    /**
     * Sets both inputs together, then recomputes auto-open registration, because autoOpenOnWrite
     * may have changed.
     */
    fun configure(
        dotPenBoardConfig: DotPenBoardConfig?,
        questionPaperPreviewData: QuestionPaperPreviewData?
    ) {
        this.dotPenBoardConfig = dotPenBoardConfig
        this.questionPaperPreviewData = questionPaperPreviewData
        updateDotPenAutoOpenRegistration()
    }

    fun setDotPenBoardConfig(config: DotPenBoardConfig?) {
        dotPenBoardConfig = config
        updateDotPenAutoOpenRegistration()
    }

    /**
     * Returning on an unchanged value avoids an unnecessary unregister/register cycle.
     */
    fun setDotPenAutoOpenHostActive(active: Boolean) {
        if (dotPenAutoOpenHostActive == active) {
            return
        }
        dotPenAutoOpenHostActive = active
        updateDotPenAutoOpenRegistration()
    }

    fun onAttachedToWindow() {
        attachedToWindow = true
        updateDotPenAutoOpenRegistration()
    }

    /**
     * Unregisters directly rather than recomputing, since detached state always means no
     * registration.
     */
    fun onDetachedFromWindow() {
        attachedToWindow = false
        DotPenBoardReceiverHelper.unregisterAutoOpenListener(this)
    }

    /**
     * Rebinding the same key keeps the cached bitmaps; a new key recycles both and seeds
     * text4Image from the first text-image media, or empty text when there is none.
     */
    fun bindOwner(ownerKey: String, mediaList: List<LocalMedia>) {
        if (mediaOwnerKey == ownerKey) {
            return
        }
        mediaOwnerKey = ownerKey
        removeBoardBitmap()
        removeTextImageBitmap()
        text4Image = mediaList.firstOrNull { it.isTextImage() }?.let {
            OnlineHomeworkMediaHelper.getTextContent(it)
        }.orEmpty()
    }

    /**
     * A media item can match neither check, or both, and each match clears only its own cache.
     */
    fun onMediaDeleted(media: LocalMedia) {
        if (media.isBoard()) {
            removeBoardBitmap()
        }

        if (media.isTextImage()) {
            removeTextImageBitmap()
        }
    }

    /**
     * 在外部存在网络画板图片时，点击上传画板时，提前使用Glide加载图片，
     * @param imageUrl
     */
    fun preloadBoard(imageUrl: String) {
        // No onReady is passed, so this only fills whiteBoardBitmap for a later openBoard.
        createBoardBitmapIfNull(imageUrl)
    }

    /**
     * With add set and a board already present (limit 1), editing is enabled, so the call recurses
     * with add=false and edits the existing board instead; the recursion stops because the limit
     * check is skipped when add is false.
     */
    fun openBoard(add: Boolean = false) {
        val media = host.currentMedia()
        if (add && media.count { it.isBoard() } >= MAX_BOARD_COUNT) {
            if (editExistingBoardOrText) {
                openBoard(false)
            } else {
                ToastUtil.show("最多只能上传${MAX_BOARD_COUNT}个画板")
            }
            return
        }
        val ownerKey = mediaOwnerKey
        // On first open, the source is the existing board's realPath when non-empty, else its
        // path; with no board the path is empty and a blank canvas is created.
        if (whiteBoardBitmap == null) {
            val imagePath = media.firstOrNull { it.isBoard() }?.let {
                (it.realPath?.takeIf(String::isNotEmpty) ?: it.path).orEmpty()
            }
            var path = imagePath.orEmpty()
            createBoardBitmapIfNull(path, ownerKey) {
                // The load may finish after the owner changed, and then the editor must not open
                // for the wrong answer.
                if (ownerKey == mediaOwnerKey) {
                    launchBoardEditor(ownerKey)
                }
            }
            return
        }
        launchBoardEditor(ownerKey)
    }

    private fun launchBoardEditor(ownerKey: String?) {
        // Returns without launching if the bitmap was never created, for example when a stale
        // Glide result was ignored.
        val bitmap = whiteBoardBitmap ?: return
        val info = ImageEditBean(true, 0, arrayListOf(bitmap))
        host.onExternalActivityChanged(true)
        ImageEditHelper.launch(context, info, object : ImageEditCallback {
            override fun onCancel() {
                host.onExternalActivityChanged(false)
            }

            override fun onComplete(bitmap: Bitmap?, position: Int) {
                host.onExternalActivityChanged(false)
                if (ownerKey != mediaOwnerKey) {
                    return
                }
                whiteBoardBitmap = bitmap
                ImageUtils.writeToFile(whiteBoardBitmap, whiteBoardBitmapPath, 100)
                // Reuses the board already in the host list so only one board exists; a new
                // LocalMedia is generated from the file only when none is present.
                val boardMedia = requireNotNull(
                    host.currentMedia().firstOrNull { it.isBoard() }
                        ?: LocalMedia.generateLocalMedia(context, whiteBoardBitmapPath)
                )
                boardMedia.path = whiteBoardBitmapPath
                boardMedia.realPath = whiteBoardBitmapPath
                boardMedia.customData = ""
                // Board items get fixed id 4 and chooseModel 4, while text images use 5.
                boardMedia.id = 4L
                boardMedia.chooseModel = 4
                host.onEditorResult(arrayListOf(boardMedia))
            }
        })
    }

    fun openTextImage(add: Boolean = false) {
        val media = host.currentMedia()
        if (add && media.count { it.isTextImage() } >= MAX_TEXT_IMAGE_COUNT) {
            if (editExistingBoardOrText) {
                openTextImage(false)
            } else {
                ToastUtil.show("最多只能上传${MAX_TEXT_IMAGE_COUNT}个文本")
            }
            return
        }
        val ownerKey = mediaOwnerKey
        val text4ImageMedia = media.firstOrNull { it.isTextImage() }
        // When editing rather than adding, the text is reloaded from the existing text-image
        // media, so edits start from what is stored.
        if (!add) {
            text4Image = text4ImageMedia?.let { OnlineHomeworkMediaHelper.getTextContent(it) }.orEmpty()
        }
        // The output path is assigned once per owner, because removeTextImageBitmap clears it. In
        // add mode the text is reset only at that moment; if a path already exists, the previous
        // text is kept.
        if (TextUtils.isEmpty(text4ImageBitmapPath)) {
            if (add) {
                text4Image = ""
            }
            text4ImageBitmapPath = FilePathUtils.getBoardPath(BaseApplication.app) +
                File.separator + "text_" + System.currentTimeMillis() + ".jpg"
        }
        host.onExternalActivityChanged(true)
        ImageEditHelper.launchText(context, text4Image, questionPaperPreviewData, object : ImageEditCallback {
            override fun onCancel() {
                host.onExternalActivityChanged(false)
            }

            override fun onComplete4TextImage(bitmap: Bitmap?, text: String) {
                host.onExternalActivityChanged(false)
                if (ownerKey != mediaOwnerKey) {
                    return
                }
                text4Image = text
                text4ImageBitmap = bitmap
                ImageUtils.writeToFile(text4ImageBitmap, text4ImageBitmapPath, 100)
                val textMedia = requireNotNull(
                    host.currentMedia().firstOrNull { it.isTextImage() }
                        ?: LocalMedia.generateLocalMedia(context, text4ImageBitmapPath)
                )
                textMedia.path = text4ImageBitmapPath
                textMedia.realPath = text4ImageBitmapPath
                textMedia.customData = ""
                textMedia.id = 5L
                textMedia.chooseModel = 5
                // Stores the raw text on the media so bindOwner and openTextImage can recover it
                // through getTextContent.
                OnlineHomeworkMediaHelper.attachTextContent(textMedia, text)
                host.onEditorResult(arrayListOf(textMedia))
            }
        })
    }

    /**
     * Returns false only when no config is set; it returns true both when a board is already open
     * and when a new one is launched.
     */
    fun openDotPenBoard(initialPageIndex: Int = 0): Boolean {
        val config = dotPenBoardConfig ?: return false
        if (dotPenBoardOpening) {
            return true
        }
        dotPenBoardOpening = true
        val ownerKey = mediaOwnerKey
        val media = host.currentMedia()
        // Both dot-pen kinds are counted, but only trace boards supply trace sources, indexed by
        // their position among trace boards.
        val boards = media.filter {
            it.isDotPenBoard() || OnlineHomeworkMediaHelper.isDotPenImageOnly(it)
        }
        val dotBoards = boards.filter { it.isDotPenBoard() }
        val traceSources = ArrayList(dotBoards.mapIndexed { index, board ->
            OnlineHomeworkMediaHelper.getDotPenTraceSource(board, index)
        })
        host.onExternalActivityChanged(true)
        DotPenBoardHelper.launch(
            context,
            config,
            traceSources,
            initialPageIndex,
            questionPaperPreviewData,
            object : DotPenBoardHelper.Callback {
                override fun onCancel() {
                    dotPenBoardOpening = false
                    host.onExternalActivityChanged(false)
                }

                override fun onComplete(result: ArrayList<DotPenBoardPageResult>) {
                    dotPenBoardOpening = false
                    host.onExternalActivityChanged(false)
                    if (ownerKey != mediaOwnerKey) {
                        return
                    }
                    // Old dot-pen items are removed from the host's live list before the new pages
                    // are delivered, so the result replaces them rather than adding to them.
                    host.currentMedia().removeAll {
                        it.isDotPenBoard() || OnlineHomeworkMediaHelper.isDotPenImageOnly(it)
                    }
                    // Ids are baseId plus the page index; for example three pages at baseId 1000
                    // get 1000, 1001 and 1002.
                    val baseId = System.currentTimeMillis()
                    val result = ArrayList(result.mapIndexed { index, page ->
                        val board = LocalMedia.generateLocalMedia(context, page.imagePath)
                        board.id = index + baseId
                        board.path = page.imagePath
                        board.realPath = page.imagePath
                        board.fileName = File(page.imagePath).name
                        board.mimeType = "image/jpeg"
                        // generateTraceFile selects chooseModel 6 with attached trace data,
                        // otherwise chooseModel 1 with only the page index attached.
                        if (config.generateTraceFile) {
                            board.chooseModel = 6
                            OnlineHomeworkMediaHelper.attachDotPenTrace(board, page)
                        } else {
                            board.chooseModel = 1
                            OnlineHomeworkMediaHelper.attachDotPenImageOnly(board, page.pageIndex)
                        }
                        board
                    })
                    host.onEditorResult(result)
                }
            }
        )
        return true
    }

    /**
     * Returning true while a board is already open reports the write as handled without opening
     * another one.
     */
    override fun onDotBoardWriteStarted(): Boolean {
        if (dotPenBoardOpening) {
            return true
        }

        val config = dotPenBoardConfig ?: return false
        // Auto-open requires the config flag, an active host, a connected pen, window focus and
        // the host allowing dot-pen actions.
        if (config.autoOpenOnWrite &&
            dotPenAutoOpenHostActive &&
            PenInfoHelper.getPenInfo().isConnected &&
            host.hasWindowFocus() &&
            host.isDotPenActionAvailable()
        ) {
            return openDotPenBoard(0)
        }
        return false
    }

    private fun updateDotPenAutoOpenRegistration() {
        // Unregistering first makes the call idempotent, so repeated updates never leave two
        // registrations.
        DotPenBoardReceiverHelper.unregisterAutoOpenListener(this)
        if (attachedToWindow && dotPenAutoOpenHostActive && dotPenBoardConfig?.autoOpenOnWrite == true) {
            DotPenBoardReceiverHelper.registerAutoOpenListener(this)
        }
    }

    private fun removeBoardBitmap() {
        whiteBoardBitmap?.recycle()
        whiteBoardBitmap = null
        whiteBoardBitmapPath = ""
    }

    private fun removeTextImageBitmap() {
        text4ImageBitmap?.recycle()
        text4ImageBitmap = null
        text4ImageBitmapPath = ""
        text4Image = ""
    }

    /**
     * Does nothing when a bitmap is already cached, and in that case onReady is not invoked.
     */
    private fun createBoardBitmapIfNull(
        imageUrl: String = "",
        expectedOwnerKey: String? = mediaOwnerKey,
        onReady: (() -> Unit)? = null
    ) {
        if (whiteBoardBitmap != null) {
            return
        }

        if (TextUtils.isEmpty(imageUrl)) {
            createBoardBitmapAndPath(null)
            onReady?.invoke()
            return
        }

        // Both caches are skipped so each load reads the current image rather than a cached copy.
        val options = RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(context)
            .asBitmap()
            .apply(options)
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // For a stale owner the result is dropped and onReady is not called, so no
                    // editor opens.
                    if (expectedOwnerKey == mediaOwnerKey) {
                        // Keeps a mutable ARGB_8888 copy owned here for the editor, so the recycle
                        // in removeBoardBitmap acts on this copy and not on the bitmap Glide
                        // delivered.
                        createBoardBitmapAndPath(resource.copy(Bitmap.Config.ARGB_8888, true))
                        onReady?.invoke()
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (expectedOwnerKey == mediaOwnerKey) {
                        createBoardBitmapAndPath(null)
                        onReady?.invoke()
                    }
                }

                // Nothing needs releasing here, because only the copy made above is kept.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * A blank canvas uses the A4 ratio with integer division: portrait width 1080 gives
     * 1080*297/210 = 1527, and landscape width 2340 gives 2340*210/297 = 1654.
     */
    private fun createBoardBitmapAndPath(bitmap: Bitmap?) {
        if (bitmap == null) {
            val width = context.resources.displayMetrics.widthPixels
            val height = if (context.resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            ) {
                width * 210 / 297
            } else {
                width * 297 / 210
            }
            val whiteBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.RGB_565
            )
            whiteBitmap.eraseColor(Color.WHITE)
            whiteBoardBitmap = whiteBitmap
        } else {
            whiteBoardBitmap = bitmap
        }
        // Each creation gets a new timestamped file, and the initial bitmap is written at once, so
        // the path points to an existing image even before any edit.
        whiteBoardBitmapPath = FilePathUtils.getBoardPath(BaseApplication.app) +
            File.separator + "board_" + System.currentTimeMillis() + ".jpg"
        ImageUtils.writeToFile(whiteBoardBitmap, whiteBoardBitmapPath, 100)
    }

    /**
     * Reports whether configure or setDotPenBoardConfig supplied a non-null config, which
     * openDotPenBoard needs.
     */
    val isDotPenConfigured: Boolean
        get() = dotPenBoardConfig != null
}
