/*
 * Accumulates answering time for one bound task, either as a single total or per question, using a
 * clock that runs only while the host is active, timing is enabled and, in per-question mode, a
 * question is selected. Whenever any of those conditions changes, running time is folded into the
 * stored counters. checkout moves whole seconds out of the counters into a numbered slice for
 * submission and leaves the sub-second remainder to keep accumulating. The caller then either
 * confirms the slice, which drops the reservation, or rolls it back, which adds the reserved
 * milliseconds back to the counters.
 */
package cn.com.melvonex.b_module_class.helper

import android.os.SystemClock

class ClassTaskAnswerTimeTracker(
    private val elapsedRealtime: () -> Long = { SystemClock.elapsedRealtime() }
) {
    enum class Mode {
        TOTAL,
        PER_QUESTION
    }

    data class SubmitTimeSlice(
        val id: Long,
        val totalAnswerTimeSeconds: Int? = null,
        val answerTimeSecondsByQuestion: Map<String, Int> = emptyMap()
    )

    private data class ReservedTime(
        val totalMillis: Long,
        val questionMillis: Map<String, Long>
    )

    private var taskKey: String = ""
    private var mode: Mode? = null
    private var elapsedTotalMillis: Long = 0L
    private val elapsedMillisByQuestion = linkedMapOf<String, Long>()
    // Slices handed out by checkout and not yet confirmed or rolled back, keyed by slice id;
    // slices that reserve nothing are never stored here.
    private val reservedSlices = linkedMapOf<Long, ReservedTime>()
    private var nextSliceId: Long = 1L
    private var activeQuestionId: String? = null
    // Non-null exactly while the clock is running; holds the clock reading at which the current
    // run began.
    private var activeStartedAtMillis: Long? = null
    private var hostActive: Boolean = false
    private var timingEnabled: Boolean = false

    fun bindTask(taskKey: String, questionIds: Collection<String>, mode: Mode) {
        // Rebinding the same task in the same mode keeps accumulated time: unlisted questions are
        // dropped, after stopping the clock if the active one is among them, and newly listed ones
        // start at zero.
        if (this.taskKey == taskKey && this.mode == mode) {
            activeQuestionId?.let { currentQuestionId ->
                if (currentQuestionId !in questionIds) {
                    switchQuestion(null)
                }
            }
            elapsedMillisByQuestion.keys.retainAll(questionIds)
            questionIds.forEach { questionId ->
                elapsedMillisByQuestion.getOrPut(questionId) { 0L }
            }
            return
        }
        // A different task or mode discards everything, including pending reservations, so a later
        // rollback of an older slice does nothing.
        clear()
        this.taskKey = taskKey
        this.mode = mode
        questionIds.forEach { questionId ->
            elapsedMillisByQuestion[questionId] = 0L
        }
    }

    fun switchQuestion(questionId: String?) {
        if (activeQuestionId == questionId) return
        commitRunningTime()
        // An id not registered by bindTask counts as no selection, which stops the clock in
        // per-question mode.
        activeQuestionId = questionId?.takeIf { it in elapsedMillisByQuestion }
        updateRunningState()
    }

    fun setHostActive(active: Boolean) {
        if (hostActive == active) return
        hostActive = active
        updateRunningState()
    }

    fun setTimingEnabled(enabled: Boolean) {
        if (timingEnabled == enabled) return
        timingEnabled = enabled
        updateRunningState()
    }

    fun checkout(questionIds: Collection<String>): SubmitTimeSlice {
        // Committing first makes the slice include time up to now; updateRunningState then
        // restarts the clock from now if it should still run.
        commitRunningTime()
        updateRunningState()
        val sliceId = nextSliceId++
        return when (mode) {
            Mode.TOTAL -> {
                // Example: 2750 ms accumulated gives a 2000 ms slice reported as 2 seconds, and
                // 750 ms stays for the next checkout.
                val wholeMillis = extractWholeSeconds(elapsedTotalMillis)
                elapsedTotalMillis -= wholeMillis
                reserve(sliceId, totalMillis = wholeMillis)
                SubmitTimeSlice(
                    id = sliceId,
                    totalAnswerTimeSeconds = toSeconds(wholeMillis)
                )
            }
            Mode.PER_QUESTION -> {
                val reserved = linkedMapOf<String, Long>()
                val seconds = linkedMapOf<String, Int>()
                // Duplicate ids are counted once; an id with no recorded time reports 0 seconds.
                questionIds.distinct().forEach { questionId ->
                    val currentMillis = elapsedMillisByQuestion[questionId] ?: 0L
                    val sliceMillis = extractWholeSeconds(currentMillis)
                    elapsedMillisByQuestion[questionId] = currentMillis - sliceMillis
                    reserved[questionId] = sliceMillis
                    seconds[questionId] = toSeconds(sliceMillis)
                }
                reserve(sliceId, questionMillis = reserved)
                SubmitTimeSlice(
                    id = sliceId,
                    answerTimeSecondsByQuestion = seconds
                )
            }
            // With no task bound, the slice carries only its id and nothing is reserved.
            null -> SubmitTimeSlice(id = sliceId)
        }
    }

    fun confirm(slice: SubmitTimeSlice) {
        reservedSlices.remove(slice.id)
    }

    fun rollback(slice: SubmitTimeSlice) {
        // Unknown, confirmed or already rolled-back slices are ignored, so repeated calls cannot
        // add time twice.
        val reserved = reservedSlices.remove(slice.id) ?: return
        elapsedTotalMillis += reserved.totalMillis
        reserved.questionMillis.forEach { (questionId, millis) ->
            elapsedMillisByQuestion[questionId] = (elapsedMillisByQuestion[questionId] ?: 0L) + millis
        }
    }

    fun clear() {
        commitRunningTime()
        taskKey = ""
        mode = null
        elapsedTotalMillis = 0L
        elapsedMillisByQuestion.clear()
        reservedSlices.clear()
        activeQuestionId = null
        activeStartedAtMillis = null
        // hostActive is kept because it describes the host rather than the task, but timingEnabled
        // must be enabled again after a clear.
        timingEnabled = false
    }

    private fun updateRunningState() {
        // In TOTAL mode the clock runs without a selected question; in PER_QUESTION mode it needs
        // one.
        val shouldTick = mode == Mode.TOTAL || activeQuestionId != null
        if (hostActive && timingEnabled && shouldTick) {
            // If the clock is already running, the original start is kept so that repeated calls
            // lose no time.
            if (activeStartedAtMillis == null) {
                activeStartedAtMillis = elapsedRealtime()
            }
        } else {
            commitRunningTime()
        }
    }

    private fun commitRunningTime() {
        val startedAt = activeStartedAtMillis ?: return
        val now = elapsedRealtime()
        // Clamped at zero so a clock reading earlier than the start never subtracts time.
        val delta = (now - startedAt).coerceAtLeast(0L)
        when (mode) {
            Mode.TOTAL -> elapsedTotalMillis += delta
            Mode.PER_QUESTION -> {
                val questionId = activeQuestionId
                if (questionId != null) {
                    elapsedMillisByQuestion[questionId] = (elapsedMillisByQuestion[questionId] ?: 0L) + delta
                }
            }
            null -> Unit
        }
        activeStartedAtMillis = null
    }

    private fun reserve(
        sliceId: Long,
        totalMillis: Long = 0L,
        questionMillis: Map<String, Long> = emptyMap()
    ) {
        // Empty slices are not stored, so confirm and rollback on them are no-ops, which loses
        // nothing because they hold no time.
        if (totalMillis == 0L && questionMillis.values.all { it <= 0L }) return
        reservedSlices[sliceId] = ReservedTime(
            totalMillis = totalMillis,
            questionMillis = questionMillis
        )
    }

    private fun extractWholeSeconds(elapsedMillis: Long): Long {
        val wholeMillis = elapsedMillis / MILLIS_PER_SECOND * MILLIS_PER_SECOND
        return wholeMillis
    }

    private fun toSeconds(millis: Long): Int {
        // Caps the result at Int.MAX_VALUE seconds instead of letting the conversion wrap.
        return (millis / MILLIS_PER_SECOND).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }

    private companion object {
        const val MILLIS_PER_SECOND = 1000L
    }
}
