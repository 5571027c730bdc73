/*
 * Starts DotPenBoardActivity, passing the config, trace history, starting page and optional
 * question-paper data as intent extras. The caller's Callback is kept in one static field until
 * the activity reports back through dispatchCancel or dispatchComplete. Each dispatch clears the
 * field, so a stored callback fires at most once. A second launch before the first one finishes
 * replaces the stored callback.
 */
package cn.com.dratavo.a_common.app.widget.media.dotpen

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewData

/**
 * 点阵笔书写板统一入口。
 */
object DotPenBoardHelper {

    /**
     * A single slot shared by every launch; it is set in launch and cleared by either dispatch.
     */
    private var callback: Callback? = null

    fun launch(
        context: Context,
        config: DotPenBoardConfig,
        history: ArrayList<DotPenTraceSource>,
        initialPageIndex: Int = 0,
        questionPaperPreviewData: QuestionPaperPreviewData? = null,
        callback: Callback
    ) {
        this.callback = callback
        val intent = Intent(context, DotPenBoardActivity::class.java).apply {
            putExtra("dot_pen_board_config", config)
            putExtra("dot_pen_board_history", history)
            putExtra("dot_pen_board_initial_page_index", initialPageIndex)
            putExtra("dot_pen_board_question_paper", questionPaperPreviewData)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        context.startActivity(intent)
    }

    internal fun dispatchCancel() {
        callback?.onCancel()
        // Cleared after delivery, so later dispatches do nothing and the callback is not held.
        callback = null
    }

    internal fun dispatchComplete(result: ArrayList<DotPenBoardPageResult>) {
        callback?.onComplete(result)
        callback = null
    }

    interface Callback {
        fun onComplete(result: ArrayList<DotPenBoardPageResult>)
        fun onCancel()
    }
}
