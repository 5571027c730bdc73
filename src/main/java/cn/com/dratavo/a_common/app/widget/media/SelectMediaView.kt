/*
 * Shows the user's own attached media in a RecyclerView, and optionally other people's media,
 * above an action bar that starts photo, gallery, video, audio, drawing-board, text-image and
 * dot-pen flows. Two lazily built controllers do the work: the picker controller handles camera,
 * gallery, preview and audio, and the answer editor controller handles the board, text-image and
 * dot-pen editors. Both read the adapter's list through their Host objects and send changes back
 * into handlerSelectResults or handlerDelete. Each list change ends on the UI thread with a
 * refresh, a visibility update and, unless suppressed, Callback.onMediaResult. init must run
 * first, because it sets the callback, the layout manager and every click listener.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.permissions.PermissionsHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardConfig
import cn.com.dratavo.a_common.data.ebook.ImageItem
import cn.com.dratavo.a_common.databinding.ViewSelectMediaBinding
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewData
import cn.com.dratavo.a_common.ui.file.MediaPreviewHelper
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.thread.PictureThreadUtils
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 多媒体选择的View
 */
class SelectMediaView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int? = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr!!) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view as
     * soon as it is constructed.
     */
    private val binding: ViewSelectMediaBinding = ViewSelectMediaBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * The adapter's data list is the one list of the user's own media. Both controllers read it,
     * and every add, merge and remove in this class changes it in place.
     */
    private val mAdapter = BottomLocalMediaAdapter(context)
    /**
     * Built on first use. Picker results go to handlerSelectResults with clearUnselected passed
     * through, so a pick can also drop items no longer selected. A delete from the preview screen
     * takes the same path as a delete from the list.
     */
    private val pickerController by lazy {
        SelectMediaPickerController(context, object : SelectMediaPickerController.Host {
            override fun currentMedia(): ArrayList<LocalMedia> {
                return mAdapter.data
            }

            override fun onMediaResult(result: ArrayList<LocalMedia>, clearUnselected: Boolean) {
                handlerSelectResults(result, clearUnSelectData = clearUnselected)
            }

            override fun onPreviewDelete(position: Int) {
                handlerDelete(position)
            }

            override fun onExternalActivityChanged(started: Boolean) {
                callback?.startMediaActivity(started)
            }

            override fun onSystemCameraChanged(started: Boolean) {
                callback?.startSystemCameraActivity(started)
            }

            // Camera-created files are only recorded here. saveLocalFiles keeps them only on
            // pocket phones, and cleanupLocalFiles deletes them later.
            override fun onCameraLocalFilesCreated(result: ArrayList<LocalMedia>) {
                saveLocalFiles(result)
            }
        })
    }
    /**
     * Editor results are merged with the default clearUnSelectData of false, so nothing already in
     * the list is dropped. The dot-pen check needs the button to be both shown, meaning it and all
     * its ancestors are visible, and enabled.
     */
    private val answerEditorController by lazy {
        SelectMediaAnswerEditorController(context, object : SelectMediaAnswerEditorController.Host {
            override fun currentMedia(): ArrayList<LocalMedia> {
                return mAdapter.data
            }

            override fun onEditorResult(result: ArrayList<LocalMedia>) {
                handlerSelectResults(result)
            }

            override fun onExternalActivityChanged(started: Boolean) {
                callback?.startMediaActivity(started)
            }

            override fun hasWindowFocus(): Boolean {
                return this@SelectMediaView.hasWindowFocus()
            }

            override fun isDotPenActionAvailable(): Boolean {
                return binding.tvActionDotPenBoard.isShown && binding.tvActionDotPenBoard.isEnabled
            }
        })
    }

    /**
     * Stays null until init. Every use is null-safe, so list changes made before init update the
     * view but notify no one.
     */
    private var callback: Callback? = null
    /**
     * Picks the layout of the own-media list. It also decides whether other people's media share
     * that list through a ConcatAdapter or use the separate otherRecyclerView.
     */
    private var horizontalMediaList: Boolean = false
    /**
     * Set only by showOtherImage in horizontal mode. updateMediaRecyclerVisibility counts its
     * items.
     */
    private var otherAdapter: BottomOtherMediaAdapter? = null
    /**
     * A set, so a path recorded twice is deleted once. saveLocalFiles fills it and
     * cleanupLocalFiles empties it.
     */
    private val localFilePathsToDelete = mutableSetOf<String>()

    /**
     * @param hideText 是否隐藏文本图片生成器
     * @param hideVideo 是否隐藏视频
     * @param hideBoard 是否隐藏画板
     */
    fun init(
        hideVideo: Boolean = true,
        hideText: Boolean = true,
        hideBoard: Boolean = true,
        callback: Callback,
        horizontalMediaList: Boolean = false,
        hideAudio: Boolean = true,
        dotPenBoardConfig: DotPenBoardConfig? = null,
        questionPaperPreviewData: QuestionPaperPreviewData? = null,
        hidePhoto: Boolean = false,
        showDeleteIcon: Boolean = true,
    ) {
        this.callback = callback
        this.horizontalMediaList = horizontalMediaList
        // Configured before anything else so that updateDotPenBoardVisibility at the end of init
        // reads the new dot-pen config.
        answerEditorController.configure(dotPenBoardConfig, questionPaperPreviewData)

        // Board, text-image and dot-pen items reopen their editor for editing. Any other item
        // opens the picker's preview at that position.
        mAdapter.setOnItemClickListener(object :BottomLocalMediaAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                when {
                    mAdapter.data[position].isBoard() -> {
                        answerEditorController.openBoard(false)
                    }
                    mAdapter.data[position].isTextImage() -> {
                        answerEditorController.openTextImage(add = false)
                    }
                    mAdapter.data[position].isDotPenBoard() -> {
                        // The ordinal counts dot-pen items before this one. For example, with
                        // [photo, dotpen, board, dotpen], tapping position 3 gives take(3) with
                        // one dot-pen item, so the ordinal is 1. The helper turns the item and
                        // ordinal into a page index.
                        val dotPenOrdinal = mAdapter.data.take(position).count { it.isDotPenBoard() }
                        val source = OnlineHomeworkMediaHelper.getDotPenTraceSource(mAdapter.data[position], dotPenOrdinal)
                        answerEditorController.openDotPenBoard(source.pageIndex)
                    }
                    else -> pickerController.openPreview(position)
                }
            }

            override fun onItemRemove(v: View?, position: Int) {
                handlerDelete(position)
            }
        })

        mAdapter.setShowDeleteIcon(showDeleteIcon)
        // Runs before the adapter is attached because it sets the adapter's item size and the
        // layout manager the list needs.
        setupMediaRecyclerView()
        binding.mediaRecyclerView.adapter = mAdapter
        mAdapter.notifyDataSetChanged()

        // 下面是底部活动区域的功能实现，可以通过参数动态控制显示哪些功能
        binding.tvActionPhoto.setOnClickListenerNoRepeat {
            // The photo action starts only in onGranted. If permission is denied, nothing happens
            // here.
            PermissionsHelper.requestCamera(context, object : PermissionsHelper.Callback {
                override fun onGranted(info: MutableList<String>) {
                    pickerController.takePhoto()
                }
            })
        }
        binding.tvActionGallery.setOnClickListenerNoRepeat {
            PermissionsHelper.requestStorage(context, object : PermissionsHelper.Callback {
                override fun onGranted(info: MutableList<String>) {
                    // The same hideVideo flag that hides the video button is passed to the
                    // gallery.
                    pickerController.openGallery(hideVideo)
                }
            })
        }

        binding.tvActionVideo.setOnClickListenerNoRepeat {
            PermissionsHelper.requestCamera(context, object : PermissionsHelper.Callback {
                override fun onGranted(info: MutableList<String>) {
                    // The video button reuses takePhoto, passing true.
                    pickerController.takePhoto(true)
                }
            })
        }
        binding.tvActionAudio.setOnClickListenerNoRepeat {
            // Checked before the permission request, so if the controller refuses, no permission
            // dialog appears.
            if (!pickerController.canRecordAudio()) {
                return@setOnClickListenerNoRepeat
            }
            PermissionsHelper.requestRecord(context,
                object : PermissionsHelper.Callback {
                    override fun onGranted(info: MutableList<String>) {
                        pickerController.recordAudio()
                    }
                },
                "${ENV.appName}需要使用录音，用于语音作答"
            )
        }
        binding.tvActionBoard.setOnClickListenerNoRepeat {
            answerEditorController.openBoard(true)
        }
        binding.tvActionText.setOnClickListenerNoRepeat {
            answerEditorController.openTextImage(add = true)
        }
        binding.tvActionDotPenBoard.setOnClickListenerNoRepeat {
            answerEditorController.openDotPenBoard()
        }
        // Except for audio, buttons are only ever set to GONE here. Calling init again with a
        // false flag does not bring back a button hidden by an earlier call.
        if (hidePhoto) {
            binding.tvActionPhoto.visibility = GONE
        }
        if (hideVideo) {
            binding.tvActionVideo.visibility = GONE
        }
        if (hideAudio) {
            binding.tvActionAudio.visibility = GONE
        } else {
            binding.tvActionAudio.visibility = VISIBLE
        }
        if (hideText) {
            binding.tvActionText.visibility = GONE
        }
        if (hideBoard) {
            binding.tvActionBoard.visibility = GONE
        }
        updateDotPenBoardVisibility()
        // On pocket phones the gallery button is hidden whatever the parameters say.
        if (DeviceHelper.isPocketPhone()) {
            binding.tvActionGallery.visibility = GONE
        }
    }

    /**
     * A preset: horizontal list, text and board shown, video hidden. Audio stays hidden and photo
     * stays shown through init's defaults.
     */
    fun initClassGroupDiscussion(
        callback: Callback,
        dotPenBoardConfig: DotPenBoardConfig? = null,
    ) {
        init(
            hideVideo = true,
            hideText = false,
            hideBoard = false,
            callback = callback,
            horizontalMediaList = true,
            dotPenBoardConfig = dotPenBoardConfig
        )
    }

    fun setDotPenBoardConfig(config: DotPenBoardConfig?) {
        answerEditorController.setDotPenBoardConfig(config)
        // Visibility depends on the config, so it is recomputed after every change.
        updateDotPenBoardVisibility()
    }

    fun setDotPenAutoOpenHostActive(active: Boolean) {
        answerEditorController.setDotPenAutoOpenHostActive(active)
    }

    /**
     * Shown only when dot-pen is configured and PenInfoHelper.macList is non-empty. In debug
     * builds the macList check is dropped and only the config counts.
     */
    private fun updateDotPenBoardVisibility() {
        binding.tvActionDotPenBoard.visibility =
            if (answerEditorController.isDotPenConfigured && PenInfoHelper.macList.isNotEmpty()) VISIBLE
            else GONE
        if (ENV.DEBUG) {
            binding.tvActionDotPenBoard.visibility =
                if (answerEditorController.isDotPenConfigured) VISIBLE else GONE
        }
    }

    /**
     * Returns false without opening anything when dot-pen is not configured or the button is
     * hidden or disabled. Otherwise it returns whatever openDotPenBoard returns.
     */
    fun performDotPenBoardClick(): Boolean {
        if (answerEditorController.isDotPenConfigured &&
            binding.tvActionDotPenBoard.isShown &&
            binding.tvActionDotPenBoard.isEnabled
        ) {
            return answerEditorController.openDotPenBoard()
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The controller is attached after super here and detached before super below, so its
        // lifetime sits inside the view's own attach and detach.
        answerEditorController.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        answerEditorController.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    /**
     * Horizontal mode uses fixed 100dp items in a horizontal LinearLayoutManager. Grid mode uses
     * item size 0 and a 4-column grid with 8dp spacing. The decoration is added only when none
     * exists, so a second init does not stack the spacing.
     */
    private fun setupMediaRecyclerView() {
        if (horizontalMediaList) {
            mAdapter.setItemSizePx(SizeUtils.dp2px(100f))
            binding.mediaRecyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        } else {
            mAdapter.setItemSizePx(0)
            binding.mediaRecyclerView.layoutManager = FullyGridLayoutManager(context, 4, 1, false)
            if (binding.mediaRecyclerView.itemDecorationCount == 0) {
                binding.mediaRecyclerView.addItemDecoration(
                    GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 8f), false)
                )
            }
        }
    }

    private fun updateMediaRecyclerVisibility() {
        val hasSelfMedia = mAdapter.data.isNotEmpty()
        // In grid mode other people's media sit in otherRecyclerView, so they count toward this
        // list's visibility only in horizontal mode.
        val hasOtherMedia = horizontalMediaList && (otherAdapter?.itemCount ?: 0) > 0
        binding.mediaRecyclerView.isVisible = hasSelfMedia || hasOtherMedia
    }

    fun performClickTakePhoto(maxSelectImageNum:Int = 3) {
        // The limit is set first, then the button click is simulated, so the call still goes
        // through the permission request.
        pickerController.setMaxSelectImageNum(maxSelectImageNum)
        binding.tvActionPhoto.performClick()
    }

    fun performClickSelectImage(maxSelectImageNum:Int = 3) {
        pickerController.setMaxSelectImageNum(maxSelectImageNum)
        binding.tvActionGallery.performClick()
    }

    // 处理删除 将最新的结果更新
    fun handlerDelete(position: Int) {
        // The item is read before removal so the callback and the editor get the media being
        // removed. The position must be a valid index.
        val media = mAdapter.data[position]
        // A true result means the host removed the item from its own data, and onMediaResult is
        // then skipped. A missing callback counts as false.
        val shouldDeleteFromResult = callback?.onMediaDelete(media) ?: false
        answerEditorController.onMediaDeleted(media)
        // Removed from the data on the calling thread. Only the notify and the callback are posted
        // to the UI thread.
        mAdapter.remove(position)
        PictureThreadUtils.runOnUiThread {
            mAdapter.notifyItemRemoved(position)
            updateMediaRecyclerVisibility()
            // 外部未自行处理删除时，通知回调最新的数据
            if (!shouldDeleteFromResult) {
                callback?.onMediaResult(mAdapter.data)
            }
        }
    }

    /**
     *  处理多媒体选择的结果 并即时展示
     */
    fun handlerSelectResults(
        result: ArrayList<LocalMedia>,
        // 是否将没在 result 里的数据删除
        clearUnSelectData: Boolean = false,
        notifyCallback: Boolean = true
        ) {
        result.forEach { media ->
            // 获得尺寸
            if (media.width == 0 || media.height == 0) {
                when {
                    PictureMimeType.isHasImage(media.mimeType) -> {
                        val imageExtraInfo = MediaUtils.getImageSize(context, media.path)
                        media.width = imageExtraInfo.width
                        media.height = imageExtraInfo.height
                    }
                    PictureMimeType.isHasVideo(media.mimeType) -> {
                        val videoExtraInfo = MediaUtils.getVideoSize(context, media.path)
                        media.width = videoExtraInfo.width
                        media.height = videoExtraInfo.height
                    }
                }
            }
        }
        if (clearUnSelectData) {
            // Removes items whose id and path both appear nowhere in result. Board, text-image and
            // audio items are always kept.
            mAdapter.data.removeAll { media ->
                !media.isBoardOrTextImage()
                        && !media.isAudio() &&
                        result.none { it.id == media.id || it.path == media.path }
            }
        }

        // 只添加 mAdapter.data 里还没有的数据
        result.forEach { item ->
            if (mAdapter.data.none { old -> old.id == item.id || old.path == item.path }) {
                mAdapter.data.add(item)
            }
        }
        PictureThreadUtils.runOnUiThread {
            mAdapter.notifyDataSetChanged()
            updateMediaRecyclerVisibility()
            if (notifyCallback) {
                // Passes mAdapter.data itself, so the receiver gets the same list this view keeps
                // changing.
                callback?.onMediaResult(mAdapter.data)
            }
        }
    }



    // 展示历史图片
    fun showHistoryImage(fileList: ArrayList<ImageItem>, notifyCallback: Boolean = true) {
        // 将 ImageItem 转为 LocalMedia
        val list = arrayListOf<LocalMedia>()
        // Ids that are not numeric fall back to index plus this timestamp. With a timestamp of
        // 1000, the item at index 2 gets id 1002.
        val timestamp = System.currentTimeMillis()
        fileList.forEachIndexed { index, item ->
            val media = LocalMedia.generateHttpAsLocalMedia(HttpConfig.fullUrl(item.localOrRemotePath))
            // 使用自定义数据保存原始的 imageItem
            media.customData = GsonUtils.toJson(item)
            if (item.playTime > 0) {
                // playTime is multiplied by 1000 into duration, so 12 becomes 12000.
                media.duration = item.playTime * 1000L
            }
            media.id = (item.id.toLongOrNull()) ?: (index + timestamp)
            // Type 2 becomes audio with mimeType "audio". Types 3, 4 and 6 keep their number as
            // chooseModel, and all other types get 1. Type 4 also has its board preloaded from the
            // media path.
            when (item.type) {
                2 -> {
                    media.chooseModel = SelectMimeType.ofAudio()
                    media.mimeType = "audio"
                }
                3 -> {
                    media.chooseModel = 2
                }
                4 -> {
                    media.chooseModel = 4
                    answerEditorController.preloadBoard(media.path)
                }
                6 -> {
                    media.chooseModel = 6
                }
                else -> {
                    media.chooseModel = 1
                }
            }
            list.add(media)
        }
        // Merged, not replaced: items matching an existing id or path are skipped.
        handlerSelectResults(list, notifyCallback = notifyCallback)
    }

    fun showHistoryMedia(mediaList: ArrayList<LocalMedia>, notifyCallback: Boolean = true) {
        handlerSelectResults(mediaList, notifyCallback = notifyCallback)
    }

    fun replaceHistoryMedia(mediaList: ArrayList<LocalMedia>, notifyCallback: Boolean = true) {
        // Cleared without its own notify. The single refresh in handlerSelectResults covers both
        // the clear and the refill.
        mAdapter.data.clear()
        handlerSelectResults(mediaList, notifyCallback = notifyCallback)
    }

    fun bindOwnerMedia(ownerKey: String, mediaList: ArrayList<LocalMedia>, notifyCallback: Boolean = true) {
        // The owner is bound in the editor before the list is replaced.
        answerEditorController.bindOwner(ownerKey, mediaList)
        replaceHistoryMedia(mediaList, notifyCallback = notifyCallback)
    }

    /**
     * 展示除自己产生的之外的图片
     */
    fun showImageList(fileList: ArrayList<ImageItem>, hideAction:Boolean = false) {
        this.showOtherImage(SelectMediaHelper.switchFile4HttpMedia(fileList), hideAction,)
    }

    // 展示其他人的对应图片
    fun showOtherImage(
        localList: ArrayList<LocalMedia>?,
        hideAction:Boolean = false,
        showSenderName: Boolean = false
    ) {
        // 当用来展示 其他人发布的内容的时候，可以把 自己那一栏的操作功能全部隐藏
        if (hideAction) {
            // In horizontal mode, updateMediaRecyclerVisibility below can show mediaRecyclerView
            // again when other media exist.
            binding.llAction.visibility = GONE
            binding.mediaRecyclerView.visibility = GONE
        }
        if (horizontalMediaList) {
            binding.otherRecyclerView.visibility = GONE
            // Each call builds a new adapter that replaces the previous one. ConcatAdapter lists
            // own items first, then others. With no other items, the list falls back to mAdapter
            // alone.
            otherAdapter = BottomOtherMediaAdapter(context, localList, showSenderName, CacheUtil.getUserId())
            otherAdapter?.let {
                it.setItemSizePx(SizeUtils.dp2px(100f))
                // The preview opens the full URLs of all of localList, starting at the tapped
                // item's position.
                it.setOnItemClickListener { _, position ->
                    MediaPreviewHelper.openImageList(context, ArrayList(localList?.map { item -> HttpConfig.fullUrl(item.path) } ?: emptyList()), position)
                }
                binding.mediaRecyclerView.adapter = if (it.itemCount > 0) {
                    ConcatAdapter(mAdapter, it)
                } else {
                    mAdapter
                }
            }
            updateMediaRecyclerVisibility()
            otherAdapter?.notifyDataSetChanged()
            return
        }

        // Grid mode shows others in a separate 4-column list, visible only when localList is
        // non-empty.
        binding.otherRecyclerView.isVisible = !localList.isNullOrEmpty()
        binding.otherRecyclerView.layoutManager = FullyGridLayoutManager(context, 4, 1, false)
        if (binding.otherRecyclerView.itemDecorationCount == 0) {
            binding.otherRecyclerView.addItemDecoration(
                GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 8f), false)
            )
        }

        val adapter = BottomOtherMediaAdapter(context, localList, showSenderName, CacheUtil.getUserId())
        adapter.setOnItemClickListener { _, position ->
            MediaPreviewHelper.openImageList(context, ArrayList(localList?.map { item -> HttpConfig.fullUrl(item.path) } ?: emptyList()), position)
        }
        binding.otherRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * 保存本地文件路径
     */
    private fun saveLocalFiles(fileList: ArrayList<LocalMedia>) {
        // Nothing is recorded except on pocket phones. realPath is used when present, otherwise
        // path, and a compressed copy's path is recorded too.
        if (!DeviceHelper.isPocketPhone()) {
            return
        }
        try {
            fileList.forEach { file ->
                val filePath = file.realPath ?: file.path
                if (filePath.isNotEmpty()) {
                    localFilePathsToDelete.add(filePath)
                }
                // 压缩的图片路径也需要处理
                if (file.isCompressed && !TextUtils.isEmpty(file.compressPath)) {
                    localFilePathsToDelete.add(file.compressPath)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 在页面销毁或需要时调用，删除已保存的本地文件
     */
    fun cleanupLocalFiles() {
        if (!DeviceHelper.isPocketPhone()) {
            return
        }
        if (localFilePathsToDelete.isEmpty()) return

        // The set is copied and cleared before the async delete starts, so paths recorded later
        // are neither lost nor deleted twice.
        val pathsToDelete = ArrayList(localFilePathsToDelete)
        localFilePathsToDelete.clear()

        // A new MainScope is made on each call and is never cancelled, so the deletion runs on
        // after the view is gone.
        MainScope().launch {
            deleteLocalFiles(pathsToDelete)
        }
    }

    /**
     * 在 IO 线程删除本地文件，失败忽略
     */
    private suspend fun deleteLocalFiles(paths: List<String>) {
        withContext(Dispatchers.IO) {
            // Each delete is wrapped on its own, so one failure does not stop the rest.
            paths.forEach { path ->
                runCatching { File(path).delete() }
            }
        }
    }

    /**
     * 外部界面需要自己实现对应记录图片的功能
     */
    interface Callback {

        /**
         * Receives the view's live list after each change.
         */
        fun onMediaResult(result: ArrayList<LocalMedia>)

        fun startMediaActivity(start: Boolean) {}

        fun startSystemCameraActivity(start: Boolean) {
            // By default treated the same as any other external media activity.
            startMediaActivity(start)
        }

        /**
         * Return true when the host removes the item from its own result itself. Then no
         * onMediaResult follows the delete.
         */
        fun onMediaDelete(media: LocalMedia): Boolean = false
    }
}
