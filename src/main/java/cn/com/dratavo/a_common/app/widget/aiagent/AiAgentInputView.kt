/*
 * Provides an input bar for the AI agent page that collects trimmed text, up to three images and,
 * when enabled, speech-to-text, and reports a send or a stop request through Callback. The host
 * drives it with setPageReady, setSending and setAgentRequesting, and calls clearInput after a
 * send. Every setter, text change, media change and speech state change ends in updateUiState,
 * which recomputes all visibility, enabled and alpha flags from the fields alone. Images come from
 * a popup above the camera button or the adapter's add cell, then a permission request, then a
 * PictureSelector camera or gallery result stored in selectedMedias and redrawn by renderMedias.
 * onDetachedFromWindow dismisses the popup, stops the duration timer and releases the recognizer.
 */
package cn.com.dratavo.a_common.app.widget.aiagent

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.permissions.PermissionsHelper
import cn.com.dratavo.a_common.app.pic.GlideEngine
import cn.com.dratavo.a_common.app.pic.ImageFileCompressEngine
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.databinding.ViewAiAgentInputBinding
import cn.com.dratavo.a_common.databinding.ViewAiAgentMediaActionBinding

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.Locale

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * Native input surface for the AI agent page.
 */
class AiAgentInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Implemented by the host: onSend receives the trimmed text and a new list built from the
     * selected images, and onStopAgent is called from the send button instead of onSend while
     * agentRequesting is true.
     */
    interface Callback {
        fun onSend(text: String, images: ArrayList<LocalMedia>)

        fun onStopAgent()
    }

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's only child and
     * every view is reached through binding.
     */
    private val binding = ViewAiAgentInputBinding.inflate(LayoutInflater.from(context), this, true)
    private val imageEngine = GlideEngine.createGlideEngine()
    private val compressEngine = ImageFileCompressEngine()
    /**
     * The list behind both the adapter and the picker results. Adapter positions index straight
     * into it. Its size stays within MAX_IMAGE_COUNT because showMediaAction refuses to open when
     * it is full and both result handlers cut what they add.
     */
    private val selectedMedias = ArrayList<LocalMedia>()
    private val mediaAdapter = AiAgentMediaAdapter(object : AiAgentMediaAdapter.Callback {
        override fun onAdd(anchorView: View) {
            clearSpeechFailure()
            showMediaAction(anchorView)
        }

        override fun onPreview(position: Int) {
            openPreview(position)
        }

        override fun onDelete(position: Int) {
            // Positions reported by the adapter may be out of date, so a position outside the list
            // is ignored rather than throwing.
            if (position in selectedMedias.indices) {
                selectedMedias.removeAt(position)
                renderMedias()
            }
        }
    })

    /**
     * Set only by the host through setSending; while true, sending, media changes, preview and
     * speech buttons are blocked.
     */
    private var sending = false
    /**
     * When true, the send button turns into a stop button that calls onStopAgent.
     */
    private var agentRequesting = false
    private var pageReady = false
    private var keyboardVisible = false
    private var speechRecognitionFailed = false
    /**
     * Mirrors the last state reported by the recognizer helper; any value other than IDLE blocks
     * typing, sending and the media popup.
     */
    private var speechRecognitionState: AiAgentSpeechRecognizerHelper.State =
        AiAgentSpeechRecognizerHelper.State.IDLE
    private var speechRecordingStartedAt = 0L
    /**
     * Ticks once per second while LISTENING to refresh the duration label, and calls finish on the
     * helper once two minutes have passed. A later state change stops the ticks.
     */
    private val speechDurationRunnable = object : Runnable {
        override fun run() {
            if (speechRecognitionState != AiAgentSpeechRecognizerHelper.State.LISTENING) return
            val elapsedMillis = SystemClock.elapsedRealtime() - speechRecordingStartedAt
            updateSpeechDuration(elapsedMillis)
            if (elapsedMillis >= MAX_SPEECH_DURATION_MILLIS) {
                speechRecognizerHelper?.finish()
                return
            }
            // Aligns the next tick to the next whole second: at 2350 ms elapsed the delay is 1000
            // - 350 = 650 ms, so the label next updates at 3000 ms.
            binding.tvSpeechDuration.postDelayed(this, 1000L - elapsedMillis % 1000L)
        }
    }
    private var callback: Callback? = null
    /**
     * Only one popup is tracked. The anchor and the dismiss time let showMediaAction tell a second
     * tap on the same anchor apart from a tap on the other anchor.
     */
    private var mediaActionPopupWindow: PopupWindow? = null
    private var mediaActionAnchorView: View? = null
    /**
     * Set when the tracked popup dismisses. A tap that lands on the same anchor within
     * POPUP_REOPEN_BLOCK_DURATION_MS does not reopen it, which covers the case where the same tap
     * first closed the outside-touchable popup.
     */
    private var mediaActionDismissTime = 0L

    /**
     * Speech input exists only when ENV.DEBUG is true and the helper reports it is available.
     * Otherwise the helper is null and every ?. call on it does nothing.
     */
    private val speechRecognitionEnabled = ENV.DEBUG &&
        AiAgentSpeechRecognizerHelper.isAvailable(context)
    private val speechRecognizerHelper: AiAgentSpeechRecognizerHelper? =
        if (speechRecognitionEnabled) {
            AiAgentSpeechRecognizerHelper(context, object : AiAgentSpeechRecognizerHelper.Callback {
                override fun onStateChanged(state: AiAgentSpeechRecognizerHelper.State) {
                    speechRecognitionState = state
                    when (state) {
                        // Entering LISTENING clears any failure view, closes the media popup and
                        // the keyboard, then starts the wave animation and the duration timer from
                        // 00:00.
                        AiAgentSpeechRecognizerHelper.State.LISTENING -> {
                            speechRecognitionFailed = false
                            mediaActionPopupWindow?.dismiss()
                            KeyboardUtils.hideSoftInput(binding.etContent)
                            binding.etContent.clearFocus()
                            binding.voiceWaveView.startWave()
                            startSpeechDurationTimer()
                        }

                        // The timer stops here, so the label keeps the last recorded duration
                        // while the result is pending.
                        AiAgentSpeechRecognizerHelper.State.RECOGNIZING -> {
                            stopSpeechDurationTimer()
                            binding.voiceWaveView.stopWave()
                        }

                        AiAgentSpeechRecognizerHelper.State.IDLE -> {
                            stopSpeechDurationTimer()
                            binding.voiceWaveView.stopWave()
                        }
                    }
                    updateUiState()
                }

                override fun onRmsChanged(rmsDb: Float) {
                    binding.voiceWaveView.updateRms(rmsDb)
                }

                // A result is appended to the current text, not substituted for it, and is limited
                // by appendSpeechResult.
                override fun onResult(text: String) {
                    speechRecognitionFailed = false
                    appendSpeechResult(text)
                }

                // With showFailureState the speech row stays visible with the failure view until
                // the user clears it. Otherwise only a toast appears and the state is left to
                // onStateChanged.
                override fun onError(message: String, showFailureState: Boolean) {
                    if (showFailureState) {
                        speechRecognitionFailed = true
                        updateUiState()
                    } else {
                        ToastUtil.show(message)
                    }
                }
            })
        } else {
            null
        }

    init {
        binding.mediaRecyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.mediaRecyclerView.adapter = mediaAdapter
        // No item animator, so resubmitting the list after each add or delete redraws without
        // change animations.
        binding.mediaRecyclerView.itemAnimator = null

        // clearSpeechFailure runs first so a tap also dismisses a visible failure view, even when
        // the popup is then blocked.
        binding.ivCamera.setOnClickListenerNoRepeat {
            clearSpeechFailure()
            if (!sending) showMediaAction(binding.ivCamera)
        }
        // The same button sends or stops, depending on agentRequesting at click time.
        binding.ivSend.setOnClickListenerNoRepeat {
            clearSpeechFailure()
            if (agentRequesting) {
                callback?.onStopAgent()
            } else {
                trySend()
            }
        }
        binding.ivVoice.setOnClickListenerNoRepeat {
            clearSpeechFailure()
            speechRecognizerHelper?.start()
        }
        // In the failure state the cancel button only closes the failure view. Otherwise it
        // cancels the running recognition.
        binding.ivSpeechCancel.setOnClickListenerNoRepeat {
            if (speechRecognitionFailed) {
                clearSpeechFailure()
            } else {
                speechRecognizerHelper?.cancel()
            }
        }
        binding.ivSpeechConfirm.setOnClickListenerNoRepeat {
            speechRecognizerHelper?.finish()
        }
        binding.speechFailedView.setOnClickListenerNoRepeat {
            clearSpeechFailure()
        }
        // The keyboard's send action goes through the same trySend guards as the button. Other
        // actions are not consumed.
        binding.etContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                trySend()
                true
            } else {
                false
            }
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Refreshes the send button's enabled state on every edit, since it depends on whether
            // the trimmed text is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateUiState()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        // Starts with the media row hidden and the buttons in their initial states.
        renderMedias()
        updateUiState()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setPageReady(ready: Boolean) {
        pageReady = ready
        updateUiState()
    }

    /**
     * Turning sending on cancels any recognition first, so no speech result arrives while a
     * message is being sent.
     */
    fun setSending(sending: Boolean) {
        if (sending) speechRecognizerHelper?.cancel()
        this.sending = sending
        updateUiState()
    }

    fun setAgentRequesting(requesting: Boolean) {
        agentRequesting = requesting
        updateUiState()
    }

    fun setKeyboardVisible(visible: Boolean) {
        // Repeated reports of the same keyboard visibility skip the UI refresh.
        if (keyboardVisible == visible) return
        keyboardVisible = visible
        updateUiState()
    }

    fun dismissKeyboard() {
        KeyboardUtils.hideSoftInput(binding.etContent)
        binding.etContent.clearFocus()
    }

    /**
     * Used after a successful send. setText fires the text watcher, and renderMedias hides the
     * empty media row and refreshes the buttons again.
     */
    fun clearInput() {
        selectedMedias.clear()
        clearSpeechFailure()
        binding.etContent.setText("")
        renderMedias()
    }

    /**
     * The guards run in order. While busy or in speech mode it returns silently, when the page is
     * not ready it shows a toast, and with whitespace-only text and no images it shows another
     * toast. The input is left as is, because clearing it is the host's job.
     */
    private fun trySend() {
        if (
            sending ||
            agentRequesting ||
            speechRecognitionState != AiAgentSpeechRecognizerHelper.State.IDLE
        ) return
        if (!pageReady) {
            ToastUtil.show("页面加载中，请稍后")
            return
        }
        val text = binding.etContent.text?.toString()?.trim().orEmpty()
        if (text.isEmpty() && selectedMedias.isEmpty()) {
            ToastUtil.show("请输入问题内容")
            return
        }
        callback?.onSend(text, ArrayList(selectedMedias))
    }

    /**
     * Tapping the same anchor while its popup shows closes the popup (a toggle). A tap on the
     * other anchor closes the old popup and opens a new one.
     */
    private fun showMediaAction(anchorView: View) {
        if (sending || speechRecognitionState != AiAgentSpeechRecognizerHelper.State.IDLE) return
        if (selectedMedias.size >= MAX_IMAGE_COUNT) {
            ToastUtil.show("最多只能上传${MAX_IMAGE_COUNT}个图片")
            return
        }
        if (mediaActionPopupWindow?.isShowing == true && mediaActionAnchorView === anchorView) {
            mediaActionPopupWindow?.dismiss()
            return
        }
        if (
            mediaActionAnchorView === anchorView &&
            SystemClock.elapsedRealtime() - mediaActionDismissTime < POPUP_REOPEN_BLOCK_DURATION_MS
        ) {
            return
        }
        mediaActionPopupWindow?.dismiss()
        showMediaActionPopupWindow(anchorView)
    }

    /**
     * The popup is not focusable and uses INPUT_METHOD_NOT_NEEDED with SOFT_INPUT_ADJUST_NOTHING,
     * so opening it does not move or fight the keyboard.
     */
    private fun showMediaActionPopupWindow(anchorView: View) {
        val actionBinding = ViewAiAgentMediaActionBinding.inflate(LayoutInflater.from(context))
        val popupWidth = SizeUtils.dp2px(MEDIA_POPUP_WIDTH_DP)
        val popupWindow = PopupWindow(
            actionBinding.root,
            popupWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            isOutsideTouchable = true
            isTouchable = true
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_ai_agent_input
                )
            )
            elevation = SizeUtils.dp2px(MEDIA_POPUP_ELEVATION_DP).toFloat()
            // The identity check keeps the dismiss of an older popup from clearing the reference
            // to, or the block time of, a newer one.
            setOnDismissListener {
                if (mediaActionPopupWindow === this) {
                    mediaActionPopupWindow = null
                    mediaActionDismissTime = SystemClock.elapsedRealtime()
                }
            }
        }
        bindMediaActions(actionBinding) { popupWindow.dismiss() }
        // Measured before showing at the fixed width so its height is known and the popup can be
        // placed above the anchor.
        actionBinding.root.measure(
            MeasureSpec.makeMeasureSpec(popupWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val margin = SizeUtils.dp2px(MEDIA_POPUP_MARGIN_DP)
        val location = IntArray(2)
        val visibleFrame = Rect()
        anchorView.getLocationOnScreen(location)
        binding.root.getWindowVisibleDisplayFrame(visibleFrame)
        // Centres the popup on the anchor, clamped inside the visible frame with margins. If 120
        // dp is 360 px, an anchor at x 500 and 100 px wide gives 500 + 50 - 180 = 370 before
        // clamping.
        val x = (location[0] + anchorView.width / 2 - popupWidth / 2)
            .coerceIn(
                visibleFrame.left + margin,
                visibleFrame.right - popupWidth - margin
            )
        // Placed one margin above the anchor, but never above the top of the visible frame plus
        // the margin.
        val y = (location[1] - actionBinding.root.measuredHeight - margin)
            .coerceAtLeast(visibleFrame.top + margin)
        mediaActionAnchorView = anchorView
        // Resets the block time, because dismissing the previous popup in showMediaAction has just
        // set it.
        mediaActionDismissTime = 0L
        mediaActionPopupWindow = popupWindow
        popupWindow.showAtLocation(
            binding.root,
            Gravity.NO_GRAVITY,
            x,
            y
        )
    }

    private fun bindMediaActions(
        actionBinding: ViewAiAgentMediaActionBinding,
        dismiss: () -> Unit
    ) {
        actionBinding.tvTakePhoto.setOnClickListenerNoRepeat {
            dismiss()
            requestCamera()
        }
        actionBinding.tvGallery.setOnClickListenerNoRepeat {
            dismiss()
            requestGallery()
        }
    }

    /**
     * The camera opens only from the granted callback. Nothing here reacts to a denial.
     */
    internal fun requestCamera() {
        PermissionsHelper.requestCamera(context, object : PermissionsHelper.Callback {
            override fun onGranted(info: MutableList<String>?) {
                openCamera()
            }
        })
    }

    /**
     * Asks for storage permission and opens the gallery only once it is granted.
     */
    internal fun requestGallery() {
        PermissionsHelper.requestStorage(context, object : PermissionsHelper.Callback {
            override fun onGranted(info: MutableList<String>?) {
                openGallery()
            }
        })
    }

    private fun openCamera() {
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setCompressEngine(compressEngine)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Adds only what still fits: with two images selected, at most one photo from
                    // the result is kept.
                    selectedMedias.addAll(result.take(MAX_IMAGE_COUNT - selectedMedias.size))
                    renderMedias()
                }

                override fun onCancel() = Unit
            })
    }

    private fun openGallery() {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(imageEngine)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setCompressEngine(compressEngine)
            .isMaxSelectEnabledMask(true)
            .isGif(false)
            .isDisplayCamera(false)
            .setMaxSelectNum(MAX_IMAGE_COUNT)
            .setSelectedData(ArrayList(selectedMedias))
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // The picker was given the current selection as preselected data, so its
                    // result replaces the list. Non-image entries are dropped and the rest is cut
                    // to MAX_IMAGE_COUNT.
                    selectedMedias.clear()
                    selectedMedias.addAll(
                        result.filter { PictureMimeType.isHasImage(it.mimeType) }
                            .take(MAX_IMAGE_COUNT)
                    )
                    renderMedias()
                }

                override fun onCancel() = Unit
            })
    }

    private fun openPreview(position: Int) {
        // Does nothing while sending or for a position outside the list.
        if (sending || position !in selectedMedias.indices) return
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(imageEngine)
            .isAutoVideoPlay(false)
            .isLoopAutoVideoPlay(false)
            .isPreviewFullScreenMode(false)
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                // Deleting inside the preview removes the same index from selectedMedias, with the
                // same range check as the adapter's delete.
                override fun onPreviewDelete(position: Int) {
                    if (position in selectedMedias.indices) {
                        selectedMedias.removeAt(position)
                        renderMedias()
                    }
                }

                // Returning false leaves long-press handling to the picker.
                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }

            })
            .startActivityPreview(position, true, ArrayList(selectedMedias))
    }

    /**
     * The media row and its divider show only when images are selected. The live list goes to the
     * adapter, then the buttons are refreshed.
     */
    private fun renderMedias() {
        val hasMedia = selectedMedias.isNotEmpty()
        binding.mediaRecyclerView.isVisible = hasMedia
        binding.mediaDivider.isVisible = hasMedia
        mediaAdapter.submitMedias(selectedMedias)
        updateUiState()
    }

    /**
     * Appends no more than the room left under MAX_TEXT_LENGTH: with 190 characters present, a
     * 15-character result adds only its first 10. When full, nothing is added and a toast appears.
     */
    private fun appendSpeechResult(text: String) {
        val availableCount = MAX_TEXT_LENGTH - binding.etContent.length()
        if (availableCount <= 0) {
            ToastUtil.show("输入内容已达到上限")
            return
        }
        binding.etContent.append(text.take(availableCount))
        // Moves the cursor to the end so further typing follows the appended text.
        binding.etContent.setSelection(binding.etContent.length())
    }

    private fun startSpeechDurationTimer() {
        speechRecordingStartedAt = SystemClock.elapsedRealtime()
        binding.tvSpeechDuration.text = "00:00"
        // Removing a pending tick first keeps a restart from running two tick chains at once.
        binding.tvSpeechDuration.removeCallbacks(speechDurationRunnable)
        binding.tvSpeechDuration.post(speechDurationRunnable)
    }

    private fun stopSpeechDurationTimer() {
        binding.tvSpeechDuration.removeCallbacks(speechDurationRunnable)
    }

    private fun updateSpeechDuration(elapsedMillis: Long) {
        // Caps the time at two minutes and truncates it to whole seconds: 125400 ms is capped to
        // 120000 and shown as 02:00, and 65900 ms shows as 01:05.
        val totalSeconds = elapsedMillis
            .coerceAtMost(MAX_SPEECH_DURATION_MILLIS)
            .div(1000L)
            .coerceAtLeast(0L)
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        binding.tvSpeechDuration.text = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            minutes,
            seconds
        )
    }

    private fun clearSpeechFailure() {
        // A no-op when no failure is shown, so the many callers do not trigger needless refreshes.
        if (!speechRecognitionFailed) return
        speechRecognitionFailed = false
        updateUiState()
    }

    private fun updateUiState() {
        // Whitespace-only text counts as no text, matching trySend.
        val hasText = !binding.etContent.text?.toString()?.trim().isNullOrEmpty()
        val hasMedia = selectedMedias.isNotEmpty()
        // The speech row replaces the normal row while recognition is in progress or a failure is
        // shown.
        val speechActive =
            speechRecognitionState != AiAgentSpeechRecognizerHelper.State.IDLE ||
                speechRecognitionFailed
        val stopMode = agentRequesting
        val canSend = pageReady && !sending && (hasText || hasMedia)

        binding.normalInputRow.isVisible = !speechActive
        binding.speechInputRow.isVisible = speechActive
        binding.speechRecordingContent.isVisible =
            speechRecognitionState == AiAgentSpeechRecognizerHelper.State.LISTENING
        binding.speechRecognizingContent.isVisible =
            speechRecognitionState == AiAgentSpeechRecognizerHelper.State.RECOGNIZING
        binding.speechFailedView.isVisible = speechRecognitionFailed
        binding.ivCamera.isVisible = true
        binding.ivVoice.isVisible = speechRecognitionEnabled
        binding.ivVoice.isEnabled = !sending
        binding.ivVoice.alpha = if (binding.ivVoice.isEnabled) 1f else DISABLED_ALPHA
        binding.ivVoice.contentDescription = "语音输入"
        binding.ivSend.setImageResource(
            if (stopMode) R.mipmap.ic_ai_agent_stop else R.mipmap.ic_ai_agent_send
        )
        binding.ivSend.contentDescription = if (stopMode) "停止回答" else "发送"
        // In stop mode the button stays enabled unless sending. In send mode it needs a ready
        // page, no send in progress and text or images.
        binding.ivSend.isEnabled = if (stopMode) !sending else canSend
        binding.ivSend.alpha = if (binding.ivSend.isEnabled) 1f else DISABLED_ALPHA
        binding.ivSpeechCancel.isEnabled = speechActive && !sending
        binding.ivSpeechCancel.alpha = if (binding.ivSpeechCancel.isEnabled) 1f else DISABLED_ALPHA
        // Hidden with isInvisible rather than gone, so the row keeps its layout when confirm is
        // not offered.
        binding.ivSpeechConfirm.isInvisible =
            speechRecognitionState != AiAgentSpeechRecognizerHelper.State.LISTENING
        binding.ivSpeechConfirm.isEnabled =
            speechRecognitionState == AiAgentSpeechRecognizerHelper.State.LISTENING && !sending
        binding.ivSpeechConfirm.alpha = if (binding.ivSpeechConfirm.isEnabled) 1f else DISABLED_ALPHA

        // Typing, the camera button and adapter interaction are allowed only when not sending and
        // speech is IDLE.
        val inputEnabled = !sending && speechRecognitionState == AiAgentSpeechRecognizerHelper.State.IDLE
        binding.etContent.isEnabled = inputEnabled
        binding.ivCamera.isEnabled = inputEnabled
        binding.ivCamera.alpha = if (inputEnabled) 1f else DISABLED_ALPHA
        mediaAdapter.setInteractionEnabled(inputEnabled)
    }

    /**
     * Cleans up before detaching so no popup, timer tick or recognizer outlives the view.
     */
    override fun onDetachedFromWindow() {
        mediaActionPopupWindow?.dismiss()
        mediaActionPopupWindow = null
        mediaActionAnchorView = null
        mediaActionDismissTime = 0L
        stopSpeechDurationTimer()
        speechRecognizerHelper?.release()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * In this class it bounds only the text appended from speech results.
         */
        private const val MAX_TEXT_LENGTH = 200
        private const val MAX_IMAGE_COUNT = 3
        private const val DISABLED_ALPHA = 0.35f
        private const val HIDE_CAMERA_AND_VOICE_WHEN_KEYBOARD_VISIBLE = false
        /**
         * Two minutes. The timer finishes recognition at this point and the label never shows
         * more.
         */
        private const val MAX_SPEECH_DURATION_MILLIS = 2 * 60 * 1000L
        private const val MEDIA_POPUP_ELEVATION_DP = 10f
        private const val MEDIA_POPUP_WIDTH_DP = 120f
        private const val MEDIA_POPUP_MARGIN_DP = 8f
        private const val POPUP_REOPEN_BLOCK_DURATION_MS = 300L
    }
}
