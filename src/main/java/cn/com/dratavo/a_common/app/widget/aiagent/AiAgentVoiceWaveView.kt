/*
 * Draws a scrolling row of rounded vertical bars whose heights follow recent loudness, with the
 * newest bar at the right. updateRms turns each dB reading into a smoothed level and shifts it in.
 * Between startWave and stopWave, a runnable ticking every 120 ms feeds synthetic sine-based
 * levels whenever no real reading has arrived for 600 ms. onSizeChanged decides how many bars fit,
 * and onDraw maps each level to a bar height centred vertically.
 */
package cn.com.dratavo.a_common.app.widget.aiagent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import cn.com.dratavo.a_common.app.util.TempLogUtil
import kotlin.math.abs
import kotlin.math.sin

class AiAgentVoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#20C9A0")
        style = Paint.Style.FILL
    }
    private val barWidth = dp(2f)
    private val barGap = dp(3f)
    private val minBarHeight = dp(4f)

    /**
     * One entry per bar, oldest first. It stays empty until the first layout, so appendLevel does
     * nothing before then.
     */
    private var levels = FloatArray(0)
    private var recording = false
    /**
     * Exponential moving average of the mapped readings, carried between calls to updateRms.
     */
    private var smoothedLevel = MIN_LEVEL
    private var lastRmsLogAt = 0L
    /**
     * startWave sets this to now, so the synthetic wave starts only after 600 ms without readings.
     */
    private var lastRealRmsAt = 0L
    private var fallbackPhase = 0f
    private var usingFallback = false

    private val fallbackRunnable = object : Runnable {
        override fun run() {
            if (!recording) {
                return
            }
            val now = SystemClock.elapsedRealtime()
            if (now - lastRealRmsAt >= RMS_FALLBACK_DELAY_MILLIS) {
                if (!usingFallback) {
                    usingFallback = true
                    TempLogUtil.debug("$LOG_PREFIX 未收到RMS回调，使用模拟振幅")
                }
                appendLevel(createFallbackLevel())
            }
            // Reposts itself until recording is false. stopWave also removes any pending post.
            postDelayed(this, FALLBACK_FRAME_INTERVAL_MILLIS)
        }
    }

    fun startWave() {
        recording = true
        lastRealRmsAt = SystemClock.elapsedRealtime()
        fallbackPhase = 0f
        usingFallback = false
        reset()
        removeCallbacks(fallbackRunnable)
        post(fallbackRunnable)
    }

    fun stopWave() {
        recording = false
        removeCallbacks(fallbackRunnable)
    }

    fun reset() {
        smoothedLevel = MIN_LEVEL
        lastRmsLogAt = 0L
        levels.fill(MIN_LEVEL)
        invalidate()
    }

    fun updateRms(rmsDb: Float) {
        lastRealRmsAt = SystemClock.elapsedRealtime()
        if (usingFallback) {
            usingFallback = false
            TempLogUtil.debug("$LOG_PREFIX 收到RMS回调，切换为真实振幅")
        }
        // Linear map where -2 dB gives 0 and 10 dB gives 1, clamped to the range 0.08 to 1. For
        // example, 4 dB gives 0.5.
        val targetLevel = ((rmsDb - RMS_MIN) / (RMS_MAX - RMS_MIN))
            .coerceIn(MIN_LEVEL, 1f)
        // Keeps 45% of the old value. From 0.08 with a target of 0.5, this gives 0.08*0.45 +
        // 0.5*0.55 = 0.311.
        smoothedLevel = smoothedLevel * SMOOTHING_FACTOR + targetLevel * (1f - SMOOTHING_FACTOR)
        // Logs at most once per 500 ms, timed by reading arrival.
        if (lastRealRmsAt - lastRmsLogAt >= RMS_LOG_INTERVAL_MILLIS) {
            lastRmsLogAt = lastRealRmsAt
            TempLogUtil.debug(
                "$LOG_PREFIX rmsDb=$rmsDb, target=$targetLevel, smoothed=$smoothedLevel, " +
                    "size=${width}x${height}, bars=${levels.size}"
            )
        }
        appendLevel(smoothedLevel)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val usableWidth = (w - paddingStart - paddingEnd).coerceAtLeast(0)
        // n bars need n*width + (n-1)*gap, so the count is (usable+gap)/(width+gap). At density 2
        // with 100px usable, that is 106/10 = 10 bars. Any previous levels are discarded.
        val count = ((usableWidth + barGap) / (barWidth + barGap)).toInt().coerceAtLeast(1)
        levels = FloatArray(count) { MIN_LEVEL }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (levels.isEmpty()) {
            return
        }
        val centerY = paddingTop + (height - paddingTop - paddingBottom).coerceAtLeast(0) / 2f
        val availableHeight = (height - paddingTop - paddingBottom).toFloat()
            .coerceAtLeast(0f)
            .coerceAtLeast(minBarHeight)
        var left = paddingStart.toFloat()
        levels.forEach { level ->
            val halfHeight = (minBarHeight + (availableHeight - minBarHeight) * level) / 2f
            canvas.drawRoundRect(
                left,
                centerY - halfHeight,
                left + barWidth,
                centerY + halfHeight,
                barWidth / 2f,
                barWidth / 2f,
                wavePaint
            )
            left += barWidth + barGap
        }
    }

    override fun onDetachedFromWindow() {
        stopWave()
        super.onDetachedFromWindow()
    }

    private fun appendLevel(level: Float) {
        if (levels.isEmpty()) {
            return
        }
        // Shifts left by one, dropping the oldest value.
        System.arraycopy(levels, 1, levels, 0, levels.lastIndex)
        levels[levels.lastIndex] = level
        postInvalidateOnAnimation()
    }

    private fun createFallbackLevel(): Float {
        fallbackPhase += FALLBACK_PHASE_STEP
        // Two sines at different rates give an irregular pulse. The base 0.16 plus up to 0.38 and
        // up to 0.18 keeps results between 0.16 and 0.72.
        val primary = abs(sin(fallbackPhase)).toFloat()
        val secondary = abs(sin(fallbackPhase * 0.37f)).toFloat()
        return (FALLBACK_BASE_LEVEL + primary * 0.38f + secondary * 0.18f)
            .coerceIn(MIN_LEVEL, FALLBACK_MAX_LEVEL)
    }

    private fun dp(value: Float): Float {
        return value * resources.displayMetrics.density
    }

    companion object {
        private const val LOG_PREFIX = "[AI语音声波]"
        private const val RMS_MIN = -2f
        private const val RMS_MAX = 10f
        private const val MIN_LEVEL = 0.08f
        private const val SMOOTHING_FACTOR = 0.45f
        private const val RMS_LOG_INTERVAL_MILLIS = 500L
        private const val RMS_FALLBACK_DELAY_MILLIS = 600L
        private const val FALLBACK_FRAME_INTERVAL_MILLIS = 120L
        private const val FALLBACK_PHASE_STEP = 0.55f
        private const val FALLBACK_BASE_LEVEL = 0.16f
        private const val FALLBACK_MAX_LEVEL = 0.85f
    }
}
