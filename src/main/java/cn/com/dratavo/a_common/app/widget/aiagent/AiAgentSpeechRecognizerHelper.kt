/*
 * Runs one voice-input session on the platform SpeechRecognizer and reports through Callback.
 * start requests record permission. On grant, startListening creates the recognizer lazily and
 * starts a single-result Chinese free-form request. Listener events move the state from IDLE to
 * LISTENING when the recognizer is ready. It moves to RECOGNIZING at end of speech or on finish,
 * and back to IDLE on a result or error. The active flag lets cancel stop a session that is still
 * waiting for permission or readiness. The released flag blocks every later start.
 */
package cn.com.dratavo.a_common.app.widget.aiagent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import cn.com.dratavo.a_common.app.permissions.PermissionsHelper

/**
 * AI 智能体语音输入：基于系统 SpeechRecognizer，开始前申请录音权限
 */
class AiAgentSpeechRecognizerHelper(
    private val context: Context,
    private val callback: Callback
) {

    /**
     * 识别状态：空闲、录音中、识别中
     */
    enum class State { IDLE, LISTENING, RECOGNIZING }

    /**
     * onStateChanged fires only on an actual change. release changes state without calling it.
     */
    interface Callback {
        /** 状态变化 */
        fun onStateChanged(state: State)

        /** 音量变化 */
        fun onRmsChanged(rmsDb: Float)

        /** 识别结果 */
        fun onResult(text: String)

        /**
         * 识别失败
         * @param showFailureState 是否展示识别失败状态（无结果、超时），否则仅提示
         */
        fun onError(message: String, showFailureState: Boolean)
    }

    companion object {
        /**
         * 设备是否支持语音识别
         */
        fun isAvailable(context: Context): Boolean {
            // Any exception from the platform query is treated as unavailable.
            return try {
                SpeechRecognizer.isRecognitionAvailable(context)
            } catch (e: Throwable) {
                false
            }
        }
    }

    /**
     * Created on the first granted start and reused for later sessions until release.
     */
    private var recognizer: SpeechRecognizer? = null

    private var state = State.IDLE

    /**
     * Never reset, so a released helper cannot be started again.
     */
    private var released = false

    /**
     * Set by start and cleared by cancel. Checked both on permission grant and on readiness, so a
     * cancel in between keeps the session out of LISTENING.
     */
    private var active = false

    /**
     * 开始录音：申请录音权限后开始监听
     */
    fun start() {
        // A start while listening or recognizing is ignored rather than restarting.
        if (released || state != State.IDLE) return
        active = true
        PermissionsHelper.requestRecord(context, object : PermissionsHelper.Callback {
            override fun onGranted(info: MutableList<String>?) {
                startListening()
            }

            override fun onDenied(info: MutableList<String>?) {
                // State stays IDLE, so the user can retry with start.
                callback.onError("未获得录音权限", false)
            }
        })
    }

    /**
     * 结束录音，开始识别
     */
    fun finish() {
        // finish works only from LISTENING. Earlier or later calls do nothing.
        if (state != State.LISTENING) return
        recognizer?.stopListening()
        changeState(State.RECOGNIZING)
    }

    /**
     * 取消本次识别
     */
    fun cancel() {
        active = false
        recognizer?.cancel()
        // The IDLE notification fires only if the session was not already idle.
        changeState(State.IDLE)
    }

    /**
     * 释放识别器
     */
    fun release() {
        released = true
        try {
            recognizer?.cancel()
            recognizer?.destroy()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        recognizer = null
        state = State.IDLE
    }

    private fun startListening() {
        if (released || !active || state != State.IDLE) return
        // A creation failure leaves recognizer null and state IDLE, so the next start tries to
        // create it again.
        val speechRecognizer = recognizer ?: try {
            SpeechRecognizer.createSpeechRecognizer(context).also {
                it.setRecognitionListener(listener)
                recognizer = it
            }
        } catch (e: Throwable) {
            callback.onError("语音识别不可用", false)
            return
        }
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false)
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        }
        try {
            speechRecognizer.startListening(intent)
        } catch (e: Throwable) {
            // State is still IDLE here because LISTENING is set only by onReadyForSpeech.
            callback.onError("语音识别启动失败", false)
        }
    }

    private fun changeState(newState: State) {
        if (state == newState) return
        state = newState
        callback.onStateChanged(newState)
    }

    private val listener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            // Readiness that arrives after a cancel is ignored.
            if (!active) return
            changeState(State.LISTENING)
        }

        override fun onBeginningOfSpeech() {}

        override fun onRmsChanged(rmsdB: Float) {
            if (state == State.LISTENING) callback.onRmsChanged(rmsdB)
        }

        override fun onBufferReceived(buffer: ByteArray?) {}

        override fun onEndOfSpeech() {
            if (state == State.LISTENING) changeState(State.RECOGNIZING)
        }

        override fun onError(error: Int) {
            // Errors that arrive while idle are dropped, for example after cancel or after a
            // result, so the user is not told twice.
            if (state == State.IDLE) return
            changeState(State.IDLE)
            when (error) {
                // Only no-match and timeout ask the UI to show the failure state. Other errors are
                // shown as a prompt only.
                SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT ->
                    callback.onError("未识别到语音", true)
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS ->
                    callback.onError("未获得录音权限", false)
                SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_NETWORK_TIMEOUT ->
                    callback.onError("网络异常，语音识别失败", false)
                else -> callback.onError("语音识别失败", false)
            }
        }

        override fun onResults(results: Bundle?) {
            // Only the first candidate is used. A missing bundle or empty list becomes an empty
            // string, which is reported as no speech.
            val text = results
                ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                ?.firstOrNull()
                .orEmpty()
            changeState(State.IDLE)
            if (text.isEmpty()) {
                callback.onError("未识别到语音", true)
            } else {
                callback.onResult(text)
            }
        }

        override fun onPartialResults(partialResults: Bundle?) {}

        override fun onEvent(eventType: Int, params: Bundle?) {}
    }
}
