/*
 * Opens the dot-pen board automatically when the pen starts writing, but only while the host
 * lifecycle is resumed. The helper registers with DotPenBoardReceiverHelper on resume and
 * unregisters on pause or destroy. On each write start it requires exactly one subjective
 * question, a visible host, a connected pen, answering mode, and an editable task and question
 * before it calls openDotPenBoard.
 */
package cn.com.melvonex.b_module_class.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import cn.com.melvonex.b_module_class.ui.answer.ClassTaskPageMode
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskQuestionUiState
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskUiState
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardReceiverHelper
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.dmpen.PenInfoHelper

class ClassTaskDotPenAutoOpenHelper(
    private val taskProvider: () -> HomeworkDetailBean?,
    private val isHostVisible: () -> Boolean,
    private val resolveTaskUiState: (HomeworkDetailBean) -> ClassTaskUiState,
    private val resolveQuestionUiState: (HomeworkDetailBean, HomeworkDetailBean.QuestionBean) -> ClassTaskQuestionUiState,
    private val openDotPenBoard: (HomeworkDetailBean.QuestionBean) -> Boolean
) : DefaultLifecycleObserver, DotPenBoardReceiverHelper.AutoOpenListener {

    /**
     * Set after a successful open so that later write-start events in the same resume return true
     * without opening again; reset on every resume.
     */
    private var openingDotPenBoard: Boolean = false

    override fun onResume(owner: LifecycleOwner) {
        openingDotPenBoard = false
        DotPenBoardReceiverHelper.registerAutoOpenListener(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        DotPenBoardReceiverHelper.unregisterAutoOpenListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        DotPenBoardReceiverHelper.unregisterAutoOpenListener(this)
    }

    override fun onDotBoardWriteStarted(): Boolean {
        if (openingDotPenBoard) return true

        val task = taskProvider() ?: return false
        // singleOrNull yields null for zero or several subjective questions, so both cases return
        // false.
        val question = task.questionList.orEmpty().filter { it.isSubjective }.singleOrNull() ?: return false
        val taskUiState = resolveTaskUiState(task)
        val autoOpenAllowed = isHostVisible() &&
            PenInfoHelper.getPenInfo().isConnected &&
            taskUiState.pageMode == ClassTaskPageMode.ANSWERING &&
            taskUiState.taskEditable &&
            resolveQuestionUiState(task, question).editable
        if (!autoOpenAllowed) return false

        // A failed open leaves the flag false, so the next write-start event tries again.
        openingDotPenBoard = openDotPenBoard(question)
        return openingDotPenBoard
    }
}
