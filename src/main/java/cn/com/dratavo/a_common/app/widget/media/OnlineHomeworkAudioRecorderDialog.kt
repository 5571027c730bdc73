/*
 * Records microphone audio to an AAC file in an MPEG-4 container and passes the file path and
 * elapsed time to onRecorded. The confirm button toggles between the two steps: the first tap
 * calls startRecording and the next calls completeRecording. While recording, a runnable posted on
 * the root view refreshes the timer and wave view every 120 ms until stopProgress removes it.
 * Every exit ends in dismiss, whose listener releases the recorder and deletes the output unless
 * recordingCompleted was set. A companion weak reference tracks the shown instance so
 * dismissActive can close it from outside.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaRecorder
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.WindowManager
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.DialogWindowHelper
import cn.com.dratavo.a_common.databinding.DialogOnlineHomeworkAudioRecordBinding
import java.io.File
import java.lang.ref.WeakReference
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class OnlineHomeworkAudioRecorderDialog(
    context: Context,
    private val onRecorded: (filePath: String, durationMillis: Long) -> Unit
) : Dialog(context, R.style.NormalDialog) {

    companion object {
        /**
         * Ten minutes; passed to setMaxDuration as an Int and also used to cap the reported
         * duration.
         */
        private const val MAX_AUDIO_DURATION_MILLIS = 10 * 60 * 1000L
        private const val PROGRESS_INTERVAL_MILLIS = 120L
        private const val AUDIO_SAMPLING_RATE = 44100
        private const val AUDIO_ENCODING_BIT_RATE = 128_000
        private const val MAX_AMPLITUDE = 32767f
        private const val WAVE_MIN = -2f
        private const val WAVE_RANGE = 12f
        /**
         * Weak so a closed dialog is not kept alive; set in show and cleared in dismiss only while
         * it still points to that instance.
         */
        private var activeDialog: WeakReference<OnlineHomeworkAudioRecorderDialog>? = null

        fun dismissActive() {
            activeDialog?.get()?.dismiss()
            activeDialog = null
        }
    }

    private val binding = DialogOnlineHomeworkAudioRecordBinding.inflate(LayoutInflater.from(context))
    private var mediaRecorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var recordingStartedAt = 0L
    /**
     * Set only after a successful stop, so the dismiss listener keeps the file that was handed to
     * onRecorded.
     */
    private var recordingCompleted = false

    /**
     * Stops rescheduling itself once mediaRecorder is null; otherwise it reposts after each
     * PROGRESS_INTERVAL_MILLIS.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (mediaRecorder == null) return
            val duration = SystemClock.elapsedRealtime() - recordingStartedAt
            binding.tvDuration.text = formatDuration(duration)
            // Maps the recorder amplitude onto the wave view's level range
            val rmsDb = runCatching { (mediaRecorder?.maxAmplitude ?: 0) / MAX_AMPLITUDE * WAVE_RANGE + WAVE_MIN }
                .getOrDefault(WAVE_MIN)
            // The level runs from -2 to 10: an amplitude of 16383 gives about 16383/32767*12-2 ≈
            // 4, full scale gives 10, and silence or a throwing read gives -2.
            binding.voiceWaveView.updateRms(rmsDb)
            binding.root.postDelayed(this, PROGRESS_INTERVAL_MILLIS)
        }
    }

    init {
        setContentView(binding.root)
        // Back press and outside taps cannot close it, so only cancel, completion or failure end
        // the dialog.
        setCancelable(false)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply {
                dimAmount = 0.35f
            }
        }
        binding.tvCancel.setOnClickListenerNoRepeat {
            dismiss()
        }
        binding.tvConfirm.setOnClickListenerNoRepeat {
            // A null recorder means recording has not started yet.
            if (mediaRecorder == null) startRecording() else completeRecording()
        }
        setOnShowListener { DialogWindowHelper.applyCenter(window) }
        // Runs on every dismissal path, including dismissActive, so the recorder is always
        // released.
        setOnDismissListener { releaseRecorder(deleteOutput = recordingCompleted.not()) }
    }

    override fun show() {
        super.show()
        activeDialog = WeakReference(this)
    }

    override fun dismiss() {
        // The identity check keeps a newer dialog's reference intact when an older one is
        // dismissed.
        if (activeDialog?.get() === this) activeDialog = null
        super.dismiss()
    }

    private fun startRecording() {
        val file = File(FilePathUtils.getAudioPath(context), "audio_${System.currentTimeMillis()}.m4a")
        outputFile = file
        // Declared outside runCatching so a recorder whose setup call threw can still be released.
        var createdRecorder: MediaRecorder? = null
        runCatching {
            val recorder = MediaRecorder().also { createdRecorder = it }
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setAudioEncodingBitRate(AUDIO_ENCODING_BIT_RATE)
            recorder.setAudioSamplingRate(AUDIO_SAMPLING_RATE)
            recorder.setOutputFile(file.absolutePath)
            recorder.setMaxDuration(MAX_AUDIO_DURATION_MILLIS.toInt())
            recorder.setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) completeRecording()
            }
            recorder.prepare()
            recorder.start()
            // Assigned only after start succeeds, so on failure mediaRecorder stays null and
            // onFailure releases createdRecorder directly.
            mediaRecorder = recorder
            recordingStartedAt = SystemClock.elapsedRealtime()
            binding.tvRecordingTips.text = "正在录音，请完成后点击完成"
            binding.tvConfirm.text = "完成"
            binding.voiceWaveView.startWave()
            binding.root.post(progressRunnable)
        }.onFailure {
            if (mediaRecorder == null) createdRecorder?.release()
            // Deletes any partial file and stops progress; the dismiss that follows calls
            // releaseRecorder again, which then has nothing left to stop.
            releaseRecorder(deleteOutput = true)
            ToastUtil.show("录音失败，请重试")
            dismiss()
        }
    }

    private fun completeRecording() {
        val recorder = mediaRecorder ?: return
        // Measured before stop and clamped, so 600050 ms is reported as 600000.
        val duration = (SystemClock.elapsedRealtime() - recordingStartedAt).coerceAtMost(MAX_AUDIO_DURATION_MILLIS)
        val file = outputFile
        // stop can throw; the failure is recorded instead of propagated, and the file is then
        // treated as unusable.
        val stopSucceeded = runCatching { recorder.stop() }.isSuccess
        // Cleared before release so the progress runnable and the dismiss listener see no active
        // recorder.
        mediaRecorder = null
        recorder.release()
        stopProgress()
        // A missing or zero-length file also counts as a failed recording.
        if (!stopSucceeded || file == null || !file.exists() || file.length() == 0L) {
            file?.delete()
            ToastUtil.show("录音失败，请重试")
            dismiss()
            return
        }
        // Set before dismiss so the dismiss listener does not delete the delivered file.
        recordingCompleted = true
        onRecorded(file.absolutePath, duration)
        dismiss()
    }

    private fun releaseRecorder(deleteOutput: Boolean) {
        mediaRecorder?.apply {
            // stop errors are ignored so release still runs.
            runCatching { stop() }
            release()
        }
        mediaRecorder = null
        stopProgress()
        if (deleteOutput) outputFile?.delete()
    }

    private fun stopProgress() {
        binding.root.removeCallbacks(progressRunnable)
        binding.voiceWaveView.stopWave()
    }

    private fun formatDuration(durationMillis: Long): String {
        // Integer division truncates, so 125000 ms gives "02:05"; minutes are not capped at 59.
        val totalSeconds = durationMillis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }
}
