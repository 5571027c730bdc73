/*
 * Moves an in-class task through the answering, submitting, waiting and report stages, turning
 * shared event-bus messages and page calls into Callback requests. start registers an observer and
 * stop removes it and drops the callback. bind sets the enabled flag, business type and first
 * stage; until it enables the instance, events and submit calls do nothing. Teacher messages can
 * force a submit, and reportAfterSubmit carries a pending report across that submit's round trip
 * until onFinalSubmitResult resolves it.
 */
package cn.com.melvonex.b_module_class.ui.answer

import androidx.lifecycle.Observer

import cn.com.dratavo.a_common.data.ebook.ScreenShotTime
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.control.SocketController
import cn.com.dratavo.a_common.ebook.eventbus.CommonDataFactoryEvent
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent
import cn.com.dratavo.a_common.ebook.router.LockHomeHelper

/**
 * callback is assigned only here and cleared by stop, so after stop every notification is silently
 * dropped.
 */
class ClassTaskInClassCoordinator(private var callback: Callback?) {
    enum class Stage {
        ANSWERING,
        SUBMITTING,
        WAITING,
        REPORT
    }

    interface Callback {
        fun onStageChanged(stage: Stage)
        fun onTimerUpdated(countType: Int, countTime: Int)
        fun onTimerStopped()
        fun onWaitingRequested()
        fun onFinalSubmitRequested()
        fun onReportRequested()
        fun onTaskCloseRequested()
        fun onRelatedPagesCloseRequested()
    }

    /**
     * While false, events, timer updates and stage moves are ignored, and
     * onManualFinalSubmitStarted returns true so the page submits without staging.
     */
    private var isEnabled = false
    private var isStarted = false
    /**
     * Set when completeanswer or stopanswerquestion arrives during a submit. Cleared by bind and
     * enterReport.
     */
    private var reportAfterSubmit = false
    private var stage = Stage.ANSWERING
    private var businessType = ClassTaskBusinessType.ONLINE_HOMEWORK

    /**
     * isEnabled is read at delivery time, so events that arrive before bind enables the instance
     * are lost.
     */
    private val classEventObserver = Observer<CommonFactoryEvent?> { event ->
        if (isEnabled && event != null) handleClassEvent(event)
    }

    fun start() {
        // isStarted keeps the observer registered once and tells stop whether there is anything to
        // remove.
        if (isStarted) return
        isStarted = true
        EventBusUtils.getObservable().observeForever(classEventObserver)
    }

    fun stop() {
        if (isStarted) {
            EventBusUtils.getObservable().removeObserver(classEventObserver)
            isStarted = false
        }
        callback = null
    }

    fun bind(enabled: Boolean, submitted: Boolean, countType: Int, countTime: Int, businessType: ClassTaskBusinessType) {
        isEnabled = enabled
        this.businessType = businessType
        reportAfterSubmit = false
        // Example: enabled=true with submitted=true gives WAITING, then onWaitingRequested and a
        // timer update. With enabled=false the stage is ANSWERING, the timer is stopped, and the
        // method returns.
        stage = if (enabled && submitted) Stage.WAITING else Stage.ANSWERING
        callback?.onStageChanged(stage)
        if (!enabled) {
            callback?.onTimerStopped()
            return
        }
        if (submitted) callback?.onWaitingRequested()
        callback?.onTimerUpdated(countType, countTime)
    }

    fun syncSubmittedState(submitted: Boolean) {
        // Only moves ANSWERING to WAITING. submitted=false never moves a later stage back.
        if (!isEnabled || !submitted || stage != Stage.ANSWERING) return
        stage = Stage.WAITING
        callback?.onStageChanged(stage)
        callback?.onWaitingRequested()
    }

    fun updateTimer(countType: Int, countTime: Int) {
        if (!canRunTimer()) return
        callback?.onTimerUpdated(countType, countTime)
    }

    fun onTaskReplaced() {
        if (!isEnabled) return
        closeRelatedPages()
        callback?.onTimerStopped()
    }

    fun onManualFinalSubmitStarted(): Boolean {
        // Returns false when a submit is already in flight or the task is past answering, so a
        // second manual submit is refused.
        if (!isEnabled) return true
        if (stage != Stage.ANSWERING) return false
        stage = Stage.SUBMITTING
        callback?.onStageChanged(stage)
        return true
    }

    fun onFinalSubmitResult(success: Boolean): Boolean {
        // Returns true only for a failed submit with a report still pending, the case
        // retryForcedSubmit and continueToReportAfterSubmitFailure handle.
        if (!isEnabled || stage != Stage.SUBMITTING) return false
        if (!success) {
            stage = Stage.ANSWERING
            callback?.onStageChanged(stage)
            return reportAfterSubmit
        }
        // The completion packet is sent only on success, before the stage changes.
        SocketController.get().sendPacket(businessType.submitCompleteCommandKey)
        if (reportAfterSubmit) {
            enterReport()
        } else {
            stage = Stage.WAITING
            callback?.onStageChanged(stage)
            callback?.onWaitingRequested()
        }
        return false
    }

    fun retryForcedSubmit() {
        // Needs the state a failed forced submit leaves behind: the stage back at ANSWERING and
        // reportAfterSubmit still set.
        if (!isEnabled || !reportAfterSubmit || stage != Stage.ANSWERING) return
        stage = Stage.SUBMITTING
        callback?.onStageChanged(stage)
        callback?.onFinalSubmitRequested()
    }

    fun continueToReportAfterSubmitFailure() {
        // There is no stage check, so this gives up the failed submit and goes straight to the
        // report.
        if (!isEnabled || !reportAfterSubmit) return
        enterReport()
    }

    val isWaitingStage: Boolean get() = isEnabled && stage == Stage.WAITING

    /**
     * Back stays blocked in every stage except REPORT while enabled.
     */
    val isBackBlocked: Boolean get() = isEnabled && stage != Stage.REPORT

    fun canRunTimer(): Boolean = isEnabled && stage != Stage.REPORT

    private fun handleClassEvent(event: CommonFactoryEvent) {
        // A null message ends handling.
        when (event.getMessage() ?: return) {
            // Connection state messages need no handling here
            "cn.com.melvonex.common_module.socketconnectfailed",
            "cn.com.melvonex.common_module.neterror",
            "cn.com.melvonex.common_module.socketdisconncation",
            "cn.com.melvonex.common_module.socketconnectwait" -> {}
            "cn.com.melvonex.common_module.completeanswer" -> {
                closeRelatedPages()
                callback?.onTimerStopped()
                // During a submit, the report waits for onFinalSubmitResult. From any other stage
                // it opens at once, even without a submit.
                if (stage == Stage.SUBMITTING) {
                    reportAfterSubmit = true
                } else {
                    enterReport()
                }
            }
            "cn.com.melvonex.common_module.stopanswerquestion" -> {
                closeRelatedPages()
                callback?.onTimerStopped()
                requestSubmitAndReport()
            }
            "cn.com.melvonex.common_module.padstatussynclose" -> {
                closeRelatedPages()
                callback?.onTimerStopped()
                callback?.onTaskCloseRequested()
            }
            "cn.com.melvonex.common_module.updatecounttype" -> {
                // This return leaves handleClassEvent, not only the branch.
                if (!canRunTimer()) return
                // Events without data, or with another payload type, are ignored.
                val timeData = (event as? CommonDataFactoryEvent)?.getData() as? ScreenShotTime ?: return
                callback?.onTimerUpdated(timeData.getQues_count_type(), timeData.getQues_count_time())
            }
            "cn.com.melvonex.common_module.cancelanswerquestion" -> {
                closeRelatedPages()
                callback?.onTimerStopped()
                LockHomeHelper.unlock()
                callback?.onTaskCloseRequested()
            }
            else -> {}
        }
    }

    private fun requestSubmitAndReport() {
        // Example: from ANSWERING it moves to SUBMITTING and requests a submit; on success
        // onFinalSubmitResult sees the flag and enters REPORT. A stage already in REPORT is left
        // alone.
        when (stage) {
            Stage.ANSWERING -> {
                reportAfterSubmit = true
                stage = Stage.SUBMITTING
                callback?.onStageChanged(stage)
                callback?.onFinalSubmitRequested()
            }
            Stage.SUBMITTING -> reportAfterSubmit = true
            Stage.WAITING -> enterReport()
            else -> {}
        }
    }

    private fun enterReport() {
        // The flag is cleared first, so a later failed result cannot return true, and the home
        // lock is released before the page is told.
        reportAfterSubmit = false
        stage = Stage.REPORT
        LockHomeHelper.unlock()
        callback?.onStageChanged(stage)
        callback?.onTimerStopped()
        callback?.onReportRequested()
    }

    private fun closeRelatedPages() {
        callback?.onRelatedPagesCloseRequested()
    }
}
