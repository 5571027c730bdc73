/*
 * A side panel that shows one homework question either as vote detail or as content detail, with
 * an optional entry to a full AI report, and that slides in and out horizontally. configure must
 * run first: it stores the close callback shared by both child views and the report entry.
 * showQuestion shows one child, calls the cancel method of the other, then slides the panel in
 * unless it is already visible. hide reverses the slide and reports completion through its
 * callback, and release stops the animation and drops the stored callback.
 */
package cn.com.melvonex.b_module_class.view.task.question.detail

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity

import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ViewClassTaskQuestionDetailPanelBinding
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.b_module_home.ui.HomeworkCompositionAiReportActivity

import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class ClassTaskQuestionDetailPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewClassTaskQuestionDetailPanelBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Used both as the corner radius and as the distance the outline extends past the right edge.
     */
    private val leftCornerRadius = resources.getDimension(R.dimen.dp_20)
    /**
     * Null until configure and after release; while null, a report click only launches the report.
     */
    private var onRequestClose: (() -> Unit)? = null

    init {
        // The outline extends past the right edge so only the left corners appear rounded.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Before the first layout the size is zero, so an empty outline is set.
                // onSizeChanged recomputes it once a real size exists.
                if (view.width > 0 && view.height > 0) {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width + leftCornerRadius.toInt(),
                        view.height,
                        leftCornerRadius
                    )
                } else {
                    outline.setEmpty()
                }
            }
        }
        clipToOutline = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The provider reads width and height, so without this the clip would keep the old size.
        invalidateOutline()
    }

    fun configure(
        activity: FragmentActivity,
        onRequestClose: () -> Unit
    ) {
        this.onRequestClose = onRequestClose
        binding.questionDetailContentPanel.configure(
            activity,
            onRequestClose
        )
        binding.voteQuestionDetailView.setOnCloseClickListener(onRequestClose)
    }

    fun showQuestion(
        homework: HomeworkDetailBean,
        question: HomeworkDetailBean.QuestionBean,
        showVoteDetail: Boolean
    ) {
        renderFullAiReportEntry(
            homework = homework,
            question = question,
            showVoteDetail = showVoteDetail
        )
        // Exactly one child stays visible. The one being hidden has its request cancelled first,
        // so its late result is not shown behind the other.
        if (showVoteDetail) {
            binding.questionDetailContentPanel.cancelPendingRequest()
            binding.questionDetailContentPanel.visibility = View.GONE
            binding.voteQuestionDetailView.visibility = View.VISIBLE
            binding.voteQuestionDetailView.showTaskVote(
                homework.base?.id.toStringNotNull(),
                question
            )
        } else {
            binding.voteQuestionDetailView.cancelRequest()
            binding.voteQuestionDetailView.visibility = View.GONE
            binding.questionDetailContentPanel.visibility = View.VISIBLE
            binding.questionDetailContentPanel.showQuestion(homework, question)
        }
        // Read before forcing VISIBLE. If a hide is sliding out, the panel still counts as
        // visible: cancel() drops that animation and its end action, and translationX snaps back
        // to 0.
        val wasVisible = isPanelVisible()
        animate().cancel()
        visibility = View.VISIBLE
        if (wasVisible) {
            translationX = 0f
            return
        }
        // Slide in from the right once the panel's width is known.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            if (isPanelVisible()) {
                translationX = width.toFloat()
                animate()
                    .translationX(0f)
                    .setDuration(ANIMATION_DURATION_MILLIS)
                    .start()
            }
        } else {
            // Otherwise the slide waits for the next layout. The listener removes itself so it
            // fires once, and it checks visibility again in case the panel was hidden first.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    if (isPanelVisible()) {
                        translationX = width.toFloat()
                        animate()
                            .translationX(0f)
                            .setDuration(ANIMATION_DURATION_MILLIS)
                            .start()
                    }
                }
            })
        }
    }

    private fun renderFullAiReportEntry(
        homework: HomeworkDetailBean,
        question: HomeworkDetailBean.QuestionBean,
        showVoteDetail: Boolean
    ) {
        // The entry appears only in content mode and only when canOpen accepts this homework and
        // question.
        val showEntry = !showVoteDetail &&
            HomeworkCompositionAiReportActivity.canOpen(homework, question)
        binding.clFullAiReport.visibility = if (showEntry) View.VISIBLE else View.GONE
        if (!showEntry) {
            // Clears the listener so a hidden entry cannot launch a report for an earlier
            // question.
            binding.clFullAiReport.setOnClickListener(null)
            return
        }
        binding.clFullAiReport.setOnClickListenerNoRepeat {
            HomeworkCompositionAiReportActivity.launch(context, homework, question)
            // Asks the host to close the panel after the report is launched.
            onRequestClose?.invoke()
        }
    }

    /**
     * When the panel is already hidden, onHidden runs at once. Otherwise it runs after the
     * slide-out, and GONE plus translationX 0 leave a known start for the next show.
     */
    fun hide(onHidden: () -> Unit = {}) {
        binding.voteQuestionDetailView.cancelRequest()
        binding.questionDetailContentPanel.cancelPendingRequest()
        if (!isPanelVisible()) {
            onHidden()
            return
        }
        animate().cancel()
        animate()
            .translationX(width.toFloat())
            .setDuration(ANIMATION_DURATION_MILLIS)
            .withEndAction {
                visibility = View.GONE
                translationX = 0f
                onHidden()
            }
            .start()
    }

    /**
     * Checks visibility only, so this is true during a slide-out.
     */
    fun isPanelVisible(): Boolean = visibility == View.VISIBLE

    fun release() {
        animate().cancel()
        binding.voteQuestionDetailView.cancelRequest()
        binding.questionDetailContentPanel.release()
        onRequestClose = null
    }

    companion object {
        /**
         * Shared by the slide-in and the slide-out.
         */
        private const val ANIMATION_DURATION_MILLIS = 200L
    }
}
