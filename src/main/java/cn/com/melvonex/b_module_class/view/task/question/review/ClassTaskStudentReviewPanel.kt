/*
 * Lets a student self-review one homework question in one of four modes: a typed score, a
 * right/wrong choice, a count of correct blanks, or per-blank right/wrong toggles. render binds a
 * question, restores the selected small question, builds the tabs and option views, and shows the
 * stored result. User edits are recorded as drafts in the coordinator, then submitCurrentReview
 * dispatches to a mode-specific submit that builds a StudentSelfReviewReqBean for submitReview.
 * Submission starts from a 600 ms debounce, the keyboard done action or a small-question tab
 * click. submitReview skips values equal to the last acknowledged fingerprint and runs one request
 * at a time on the host's lifecycle scope, queuing any later submission until it ends. A response
 * is written back into the question beans only while the coordinator reports its version as
 * latest.
 */
package cn.com.melvonex.b_module_class.view.task.question.review

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ViewClassTaskStudentReviewPanelBinding
import cn.com.dratavo.a_common.app.ext.afterTextChange
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.data.model.bean.req.StudentSelfReviewReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * A FrameLayout driven from outside through render; its per-question state survives repeated
 * render calls as long as the question id stays the same.
 */
class ClassTaskStudentReviewPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Chosen by resolveReviewMode: SCORE whenever useScore is set, the two blank modes when the
     * question has blanks, RIGHT_WRONG otherwise.
     */
    enum class ReviewMode {
        SCORE,
        RIGHT_WRONG,
        BLANK_COUNT,
        BLANK_ITEMS
    }

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * panel.
     */
    private val binding = ViewClassTaskStudentReviewPanelBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Replaced on every render; it holds the drafts and the version checks that decide whether a
     * finished request still applies.
     */
    private var coordinator: ClassTaskStudentReviewCoordinator? = null
    private var homeworkId = ""
    private var question: HomeworkDetailBean.QuestionBean? = null
    /**
     * Position used by currentReviewTarget and the small-question tabs.
     */
    private var selectedSmallIndex = 0
    /**
     * Kept alongside the index so a re-render of the same question can find the same small
     * question again even if its position has changed.
     */
    private var selectedSmallQuestionId = ""
    /**
     * -1 means no count chosen; submitBlankRightCount refuses to submit while it is negative.
     */
    internal var selectedBlankRightCount = -1
    /**
     * Zero-based positions marked right in BLANK_ITEMS mode; each position matches both an option
     * tab and an entry of smallAnswerQuestionList.
     */
    internal val selectedBlankIndexes = linkedSetOf<Int>()
    /**
     * While this job is active, new submissions are queued instead of starting a second request.
     */
    private var requestJob: Job? = null
    private var submitDebounceJob: Job? = null
    /**
     * Question id of requestJob, so the progress indicator shows only while the panel is still
     * bound to that question.
     */
    private var requestingQuestionId = ""
    /**
     * Text form of the last value known to be saved, such as "result:" plus the small question id
     * and "1"; submitReview sends nothing when a new fingerprint equals it.
     */
    private var requestFingerprint = ""
    /**
     * REVIEW_RIGHT, REVIEW_WRONG, or empty while no choice has been made.
     */
    private var draftRightWrong = ""
    /**
     * Set when a submission is asked for during a running request; submitQueuedReview replays it
     * after that request ends, with queuedNextSmallIndex as its tab target.
     */
    private var queuedSubmission = false
    private var queuedNextSmallIndex: Int? = null
    /**
     * Id of the question last rendered; a different id on the next render resets the per-question
     * fields.
     */
    private var boundQuestionId = ""
    private var useScore = false
    private var onReviewSuccess: () -> Unit = {}
    /**
     * True while renderCurrentResult writes the score field, so the text watcher does not record
     * that programmatic text as a user draft.
     */
    private var renderingScore = false

    init {
        binding.etScore.afterTextChange { text ->
            binding.hintScore2.isVisible = text.isEmpty()
            binding.ivClear.isVisible = text.isNotEmpty()
            // Hint and clear-button visibility still update during programmatic writes; only the
            // draft recording below is skipped.
            if (renderingScore) return@afterTextChange
            val current = question ?: return@afterTextChange
            val target = currentReviewTarget() ?: return@afterTextChange
            // Each keystroke is stored as a draft keyed by question and small question; no
            // debounce is scheduled here, so a score is only submitted by the done action, a tab
            // click or a queued replay.
            coordinator?.updateScore(
                current.questionId.toStringNotNull(),
                target.smallAnswerQuestionId.toStringNotNull(),
                text.toString()
            )
        }
        binding.etScore.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Cancels any pending debounced submit so the same review is not sent twice.
                submitDebounceJob?.cancel()
                submitCurrentReview()
                true
            } else {
                false
            }
        }
        // Clearing goes through the text watcher, so the empty text is recorded as the draft too.
        binding.ivClear.setOnClickListenerNoRepeat {
            binding.etScore.setText("")
        }
        binding.tvReviewRight.setOnClickListenerNoRepeat {
            updateDraftRightWrong(REVIEW_RIGHT)
        }
        binding.tvReviewWrong.setOnClickListenerNoRepeat {
            updateDraftRightWrong(REVIEW_WRONG)
        }
    }

    /**
     * Safe to call again for the same question: selection, fingerprint and draft state carry over
     * unless the question id differs from boundQuestionId.
     */
    fun render(
        homeworkId: String,
        question: HomeworkDetailBean.QuestionBean,
        useScore: Boolean,
        coordinator: ClassTaskStudentReviewCoordinator,
        onReviewSuccess: () -> Unit
    ) {
        val questionId = question.questionId.toStringNotNull()
        // The first render skips this reset because boundQuestionId is still empty; a running
        // requestJob is not cancelled, and its result is later kept out of the view by the
        // question-id check in submitReview.
        if (boundQuestionId.isNotEmpty() && boundQuestionId != questionId) {
            submitDebounceJob?.cancel()
            selectedSmallQuestionId = ""
            requestFingerprint = ""
            draftRightWrong = ""
            queuedSubmission = false
            queuedNextSmallIndex = null
        }
        boundQuestionId = questionId
        this.homeworkId = homeworkId
        this.coordinator = coordinator
        // Called before any field of the question is read below, so whatever it applies to the
        // bean is what gets rendered.
        coordinator.applyDraft(question)
        this.question = question
        this.useScore = useScore
        this.onReviewSuccess = onReviewSuccess

        val smallQuestions = question.smallAnswerQuestionList.orEmpty()
        // Keeps the previous selection if its id is still present, else falls back to 0; for
        // example a selected id at index 1 of [a, b, c] stays at 1, but if the list becomes [a, c]
        // the index resets to 0.
        val preservedIndex = smallQuestions.indexOfFirst {
            it.smallAnswerQuestionId.toStringNotNull() == selectedSmallQuestionId
        }
        selectedSmallIndex = when {
            preservedIndex >= 0 -> preservedIndex
            else -> 0
        }
        // Re-derived from the index so it becomes empty when the list is empty.
        selectedSmallQuestionId = smallQuestions.getOrNull(selectedSmallIndex)
            ?.smallAnswerQuestionId
            .toStringNotNull()
        // A missing or non-integer smallRightNum leaves no count selected.
        selectedBlankRightCount = question.smallRightNum?.toIntOrNull() ?: -1
        selectedBlankIndexes.clear()
        // Rebuilt from the beans; for example reviewRightWrong values ["1", "0", "1"] give the set
        // {0, 2}.
        smallQuestions.forEachIndexed { index, smallQuestion ->
            if (smallQuestion.reviewRightWrong.toStringNotNull() == REVIEW_RIGHT) {
                selectedBlankIndexes += index
            }
        }

        val mode = resolveReviewMode(question)
        binding.clScore.isVisible = mode == ReviewMode.SCORE
        binding.clResult.isVisible = mode == ReviewMode.RIGHT_WRONG
        binding.clBlankResult.isVisible = mode in BLANK_REVIEW_MODES
        renderSmallQuestionTabs(question)
        renderBlankCountOptions(question)
        renderCurrentResult()
        // Shows progress only if a still-running request belongs to the question just bound.
        setLoading(requestJob?.isActive == true && requestingQuestionId == questionId)
    }

    private fun renderSmallQuestionTabs(question: HomeworkDetailBean.QuestionBean) {
        // Small-question tabs appear only in SCORE and RIGHT_WRONG modes when the question is
        // reviewed per small question; blank modes use the option row built in
        // renderBlankCountOptions instead.
        val smallQuestions = if (question.reviewBySmallQuestion() && resolveReviewMode(question) !in BLANK_REVIEW_MODES) {
            question.smallAnswerQuestionList.orEmpty()
        } else {
            emptyList()
        }
        binding.scrollSmallQuestions.isVisible = smallQuestions.isNotEmpty()
        binding.llSmallQuestions.removeAllViews()
        smallQuestions.forEachIndexed { index, smallQuestion ->
            val tab = TextView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    SizeUtils.dp2px(32f)
                ).apply {
                    marginStart = SizeUtils.dp2px(6f)
                    marginEnd = SizeUtils.dp2px(6f)
                }
                gravity = Gravity.CENTER
                setPadding(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f), 0)
                // Falls back to the 1-based position when the small question has no name.
                text = smallQuestion.seqNumName.toStringNotNull()
                    .ifEmpty { (index + 1).toString() }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dp_16))
                setOnClickListenerNoRepeat {
                    // Clicks on the current tab or during a running request are ignored, not
                    // queued.
                    if (selectedSmallIndex != index && requestJob?.isActive != true) {
                        submitDebounceJob?.cancel()
                        // Submits the current small question first and passes the clicked index
                        // along; the actual switch happens in the success or no-change callback.
                        submitCurrentReview(index)
                    }
                }
            }
            binding.llSmallQuestions.addView(tab)
        }
        updateSmallQuestionTabs()
    }

    /**
     * Tabs are matched to small questions by position: text color reflects each one's saved
     * result, background reflects the selection.
     */
    private fun updateSmallQuestionTabs() {
        for (index in 0 until binding.llSmallQuestions.childCount) {
            val tab = binding.llSmallQuestions.getChildAt(index) as? TextView ?: continue
            val isSelected = index == selectedSmallIndex
            val smallQuestion = question?.smallAnswerQuestionList.orEmpty().getOrNull(index)
            val reviewResult = smallQuestion?.reviewRightWrong.toStringNotNull()
            tab.setTextColor(
                color(
                    when (reviewResult) {
                        REVIEW_RIGHT -> R.color.color_13B08A
                        REVIEW_WRONG -> R.color.color_red_f26363
                        else -> R.color.color_808080
                    }
                )
            )
            tab.setBackgroundResource(
                if (isSelected) {
                    R.drawable.shape_bg_small_question_selected
                } else {
                    R.drawable.shape_bg_gray
                }
            )
        }
    }

    private fun renderCurrentResult() {
        val root = question ?: return
        val mode = resolveReviewMode(root)
        // Blank modes review the whole question; other modes review the selected small question.
        val target = if (mode in BLANK_REVIEW_MODES) {
            root
        } else {
            currentReviewTarget() ?: return
        }
        // Only when the coordinator holds no draft is the fingerprint reset to the bean's saved
        // value; with a draft pending it keeps the last acknowledged value so the draft still
        // differs and gets submitted.
        val hasNoDraft = coordinator?.hasDraft(root.questionId.toStringNotNull()) != true
        when (mode) {
            ReviewMode.SCORE -> {
                if (hasNoDraft) {
                    // For example small question id 12 gives "score:12:" followed by its formatted
                    // saved score.
                    requestFingerprint = "score:${target.smallAnswerQuestionId}:" +
                            target.reviewScore.formatScore()
                }
                val score = target.reviewScore.formatScore()
                binding.hintScore2.text = "请输入分数(满分：${target.score.formatScore()}分)"
                // The flag brackets setText so the text watcher skips recording this value.
                renderingScore = true
                binding.etScore.setText(score)
                binding.etScore.setSelection(score.length)
                renderingScore = false
            }
            ReviewMode.BLANK_COUNT -> {
                if (hasNoDraft) {
                    requestFingerprint = "blank-count:${target.smallRightNum.toStringNotNull()}"
                }
                // BLANK_COUNT re-reads the count from the bean, while BLANK_ITEMS below keeps
                // selectedBlankIndexes as built in render or changed by clicks.
                selectedBlankRightCount = target.smallRightNum?.toIntOrNull() ?: -1
                updateBlankCountOptions()
            }
            ReviewMode.BLANK_ITEMS -> {
                if (hasNoDraft) {
                    requestFingerprint = blankItemsFingerprint(target)
                }
                updateBlankCountOptions()
            }
            ReviewMode.RIGHT_WRONG -> {
                if (hasNoDraft) {
                    requestFingerprint =
                        "result:${target.smallAnswerQuestionId}:${target.reviewRightWrong.toStringNotNull()}"
                }
                // Replaces any unsent choice with the bean's value, so the buttons show what the
                // bean holds after this render.
                draftRightWrong = target.reviewRightWrong.toStringNotNull()
                updateRightWrongButtons(draftRightWrong)
            }
        }
    }

    /**
     * Rebuilds the option row from scratch on every render; in non-blank modes it only clears and
     * hides the tip.
     */
    private fun renderBlankCountOptions(question: HomeworkDetailBean.QuestionBean) {
        binding.llBlankCounts.removeAllViews()
        val mode = resolveReviewMode(question)
        binding.tvBlankTip.isVisible = mode in BLANK_REVIEW_MODES
        if (mode !in BLANK_REVIEW_MODES) {
            binding.tvBlankTip.text = ""
            return
        }
        val total = blankTotalCount(question)
        val typeName = question.smallTypeName()
        // The extra suffix appears only in BLANK_COUNT, where the student picks a number rather
        // than individual blanks.
        val action = if (mode == ReviewMode.BLANK_ITEMS) "" else "数"
        binding.tvBlankTip.text = "本题共${total}${typeName}，请选择答对的${typeName}${action}"
        // BLANK_ITEMS gets one tab per blank, BLANK_COUNT gets tabs for every count from 0 to
        // total; with total 4 that is tabs 1 to 4 versus tabs 0 to 4.
        val optionCount = if (mode == ReviewMode.BLANK_ITEMS) total else total + 1
        repeat(optionCount) { value ->
            val tab = TextView(context).apply {
                layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    SizeUtils.dp2px(32f)
                ).apply {
                    marginEnd = SizeUtils.dp2px(12f)
                    bottomMargin = SizeUtils.dp2px(8f)
                    minWidth = SizeUtils.dp2px(36f)
                }
                gravity = Gravity.CENTER
                setPadding(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f), 0)
                text = if (mode == ReviewMode.BLANK_ITEMS) {
                    // Item tabs are labelled with the type name, minus its leading character when
                    // that character matches the prefix in the code, plus a 1-based number.
                    typeName.removePrefix("小") + (value + 1)
                } else {
                    value.toString()
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dp_16))
                // Each click updates the selection, records the draft, restyles the row and
                // restarts the debounce timer.
                setOnClickListenerNoRepeat {
                    if (mode == ReviewMode.BLANK_ITEMS) {
                        // In BLANK_ITEMS mode a click toggles that blank; in BLANK_COUNT it
                        // replaces the chosen count.
                        if (value in selectedBlankIndexes) {
                            selectedBlankIndexes -= value
                        } else {
                            selectedBlankIndexes += value
                        }
                    } else {
                        selectedBlankRightCount = value
                    }
                    recordBlankDraft(question, mode)
                    updateBlankCountOptions()
                    scheduleCurrentSubmission()
                }
            }
            binding.llBlankCounts.addView(tab)
        }
        updateBlankCountOptions()
    }

    /**
     * In BLANK_COUNT the tab index equals the count it stands for, so a single comparison picks
     * the selected tab.
     */
    internal fun updateBlankCountOptions() {
        val question = question ?: return
        val mode = resolveReviewMode(question)
        for (index in 0 until binding.llBlankCounts.childCount) {
            val tab = binding.llBlankCounts.getChildAt(index) as? TextView ?: continue
            val selected = if (mode == ReviewMode.BLANK_ITEMS) {
                index in selectedBlankIndexes
            } else {
                index == selectedBlankRightCount
            }
            tab.setTextColor(color(if (selected) R.color.color_13B08A else R.color.color_808080))
            tab.background = roundedBackground(
                fillColor = color(if (selected) R.color.color_38C3A1_50 else R.color.white),
                strokeColor = color(
                    if (selected) R.color.color_38C3A1_50 else R.color.color_E5E8EA
                ),
                cornerRadiusDp = 6f
            )
        }
    }

    private fun submitScore(nextSmallIndex: Int? = null) {
        val root = question ?: return
        val target = currentReviewTarget() ?: return
        // The trimmed, formatted text is what gets validated, sent and put into the fingerprint.
        val score = binding.etScore.text.toString().trim().formatScore()
        // With an empty field: if the saved score is also empty there is nothing to send, so only
        // the requested tab switch happens; otherwise a toast appears only when a tab switch was
        // requested, and the done action returns silently.
        if (score.isEmpty()) {
            if (requestFingerprint == "score:${target.smallAnswerQuestionId}:") {
                switchSmallQuestion(nextSmallIndex)
            } else if (nextSmallIndex != null) {
                ToastUtil.show("请输入分数")
            }
            return
        }
        val value = score.toFloatOrNull()
        val maxScore = target.score.toFloatOrNull()
        // Rejects non-numbers and negatives, and values above the maximum when the maximum parses;
        // with max "10", input "12" is refused and "10" is accepted.
        if (value == null || value < 0f) {
            ToastUtil.show("请输入正确分数")
            return
        }
        if (maxScore != null && value > maxScore) {
            ToastUtil.show("分数不能超过${target.score.formatScore()}分")
            return
        }
        // The request body differs by review style: a single small question inside
        // smallAnswerQuestionList, or the score directly on the question.
        val reviewQuestion = if (root.reviewBySmallQuestion()) {
            StudentSelfReviewReqBean.Question(
                questionId = root.questionId.toStringNotNull(),
                smallAnswerQuestionList = arrayListOf(
                    StudentSelfReviewReqBean.SmallQuestion(
                        smallAnswerQuestionId = target.smallAnswerQuestionId.toStringNotNull(),
                        reviewScore = score
                    )
                )
            )
        } else {
            StudentSelfReviewReqBean.Question(
                questionId = root.questionId.toStringNotNull(),
                reviewScore = score
            )
        }
        submitReview(
            reviewQuestion = reviewQuestion,
            fingerprint = "score:${target.smallAnswerQuestionId}:$score",
            requestVersion = coordinator?.currentVersion(root.questionId.toStringNotNull()) ?: 0L,
            updateLocalResult = {
                if (root.reviewBySmallQuestion()) {
                    target.reviewScore = score
                } else {
                    root.reviewScore = score
                }
            },
            afterSuccess = {
                switchSmallQuestion(nextSmallIndex ?: nextSmallQuestionIndex())
            },
            afterNoChange = { switchSmallQuestion(nextSmallIndex) }
        )
    }

    private fun submitRightWrong(nextSmallIndex: Int? = null) {
        val root = question ?: return
        val target = currentReviewTarget() ?: return
        val result = draftRightWrong
        // No choice made yet, so nothing is sent; only a requested tab switch is carried out.
        if (result.isEmpty()) {
            switchSmallQuestion(nextSmallIndex)
            return
        }
        val reviewQuestion = if (root.reviewBySmallQuestion()) {
            StudentSelfReviewReqBean.Question(
                questionId = root.questionId.toStringNotNull(),
                smallAnswerQuestionList = arrayListOf(
                    StudentSelfReviewReqBean.SmallQuestion(
                        smallAnswerQuestionId = target.smallAnswerQuestionId.toStringNotNull(),
                        reviewRightWrong = result
                    )
                )
            )
        } else {
            StudentSelfReviewReqBean.Question(
                questionId = root.questionId.toStringNotNull(),
                reviewRightWrong = result
            )
        }
        submitReview(
            reviewQuestion = reviewQuestion,
            fingerprint = "result:${target.smallAnswerQuestionId}:$result",
            requestVersion = coordinator?.currentVersion(root.questionId.toStringNotNull()) ?: 0L,
            updateLocalResult = {
                if (root.reviewBySmallQuestion()) {
                    target.reviewRightWrong = result
                } else {
                    root.reviewRightWrong = result
                }
            },
            afterSuccess = {
                switchSmallQuestion(nextSmallIndex ?: nextSmallQuestionIndex())
            },
            afterNoChange = { switchSmallQuestion(nextSmallIndex) }
        )
    }

    private fun updateDraftRightWrong(result: String) {
        // Clicking the already chosen button does nothing, which avoids recording and scheduling
        // the same draft again.
        if (draftRightWrong == result) return
        draftRightWrong = result
        val root = question ?: return
        val target = currentReviewTarget() ?: return
        coordinator?.updateRightWrong(
            root.questionId.toStringNotNull(),
            target.smallAnswerQuestionId.toStringNotNull(),
            result
        )
        updateRightWrongButtons(result)
        // Right/wrong choices are submitted after the debounce rather than immediately.
        scheduleCurrentSubmission()
    }

    internal fun recordBlankDraft(
        question: HomeworkDetailBean.QuestionBean,
        mode: ReviewMode
    ) {
        val questionId = question.questionId.toStringNotNull()
        when (mode) {
            ReviewMode.BLANK_COUNT -> coordinator?.updateSmallRightCount(
                questionId,
                selectedBlankRightCount.toString()
            )
            // Records every small question, so unselected ones become wrong; for ids [a, b, c] and
            // selection {1} the map is a to "0", b to "1", c to "0".
            ReviewMode.BLANK_ITEMS -> coordinator?.updateSmallResults(
                questionId,
                question.smallAnswerQuestionList.orEmpty().mapIndexed { index, smallQuestion ->
                    smallQuestion.smallAnswerQuestionId.toStringNotNull() to
                            if (index in selectedBlankIndexes) REVIEW_RIGHT else REVIEW_WRONG
                }.toMap()
            )
            else -> Unit
        }
    }

    private fun submitBlankResult() {
        val root = question ?: return
        when (resolveReviewMode(root)) {
            ReviewMode.BLANK_COUNT -> submitBlankRightCount(root)
            ReviewMode.BLANK_ITEMS -> submitBlankItems(root)
            else -> Unit
        }
    }

    private fun submitBlankRightCount(root: HomeworkDetailBean.QuestionBean) {
        if (selectedBlankRightCount < 0) {
            ToastUtil.show("请选择答对的小空数")
            return
        }
        // The whole question counts as right only when every blank is right; with total 4,
        // choosing 4 sends "1" and choosing 3 sends "0".
        val rightWrong = if (selectedBlankRightCount == blankTotalCount(root)) REVIEW_RIGHT else REVIEW_WRONG
        val reviewQuestion = StudentSelfReviewReqBean.Question(
            questionId = root.questionId.toStringNotNull(),
            reviewRightWrong = rightWrong,
            smallRightNum = selectedBlankRightCount.toString()
        )
        // No afterSuccess or afterNoChange is passed, so blank modes never switch small questions.
        submitReview(
            reviewQuestion = reviewQuestion,
            fingerprint = "blank-count:$selectedBlankRightCount",
            requestVersion = coordinator?.currentVersion(root.questionId.toStringNotNull()) ?: 0L,
            updateLocalResult = {
                root.reviewRightWrong = rightWrong
                root.smallRightNum = selectedBlankRightCount.toString()
            }
        )
    }

    private fun submitBlankItems(root: HomeworkDetailBean.QuestionBean) {
        val smallQuestionList = root.smallAnswerQuestionList.orEmpty()
        val smallQuestions = smallQuestionList.mapIndexedTo(ArrayList(smallQuestionList.size)) { index, smallQuestion ->
            StudentSelfReviewReqBean.SmallQuestion(
                smallAnswerQuestionId = smallQuestion.smallAnswerQuestionId.toStringNotNull(),
                reviewRightWrong = if (index in selectedBlankIndexes) REVIEW_RIGHT else REVIEW_WRONG
            )
        }
        // Built in the same format as blankItemsFingerprint, so an unchanged selection right after
        // render compares equal and is not resent.
        val fingerprint = "blank-items:" +
                smallQuestions.joinToString(",") {
                    "${it.smallAnswerQuestionId.toStringNotNull()}:${it.reviewRightWrong.toStringNotNull()}"
                }
        val reviewQuestion = StudentSelfReviewReqBean.Question(
            questionId = root.questionId.toStringNotNull(),
            smallAnswerQuestionList = smallQuestions
        )
        submitReview(
            reviewQuestion = reviewQuestion,
            fingerprint = fingerprint,
            requestVersion = coordinator?.currentVersion(root.questionId.toStringNotNull()) ?: 0L,
            updateLocalResult = {
                smallQuestionList.forEachIndexed { index, smallQuestion ->
                    smallQuestion.reviewRightWrong =
                        if (index in selectedBlankIndexes) REVIEW_RIGHT else REVIEW_WRONG
                }
            }
        )
    }

    /**
     * Single path for every network submission: dedupe by fingerprint, send on the host lifecycle
     * scope, then apply the result only if the request version is still latest.
     */
    private fun submitReview(
        reviewQuestion: StudentSelfReviewReqBean.Question,
        fingerprint: String,
        requestVersion: Long,
        updateLocalResult: () -> Unit,
        afterSuccess: () -> Unit = {},
        afterNoChange: () -> Unit = {}
    ) {
        // Returns without sending, toasting or running callbacks.
        if (homeworkId.isEmpty() || reviewQuestion.questionId.isEmpty()) return
        // Nothing changed since the last acknowledged submission.
        if (fingerprint == requestFingerprint) {
            // Nothing to send, so the coordinator is told the value is already saved for this
            // version and the no-change callback runs.
            coordinator?.clearIfCurrent(reviewQuestion.questionId, requestVersion)
            afterNoChange()
            return
        }
        // Without a lifecycle owner or coordinator nothing is sent and no loading state is shown.
        val owner = findLifecycleOwner() ?: return
        val questionId = reviewQuestion.questionId
        val activeCoordinator = coordinator ?: return
        requestingQuestionId = questionId
        setLoading(true)
        // Tied to the host's lifecycle scope, so the request is cancelled when that lifecycle is
        // destroyed.
        val job = owner.lifecycleScope.launch {
            try {
                val response = HttpRequestManger.apiService.submitStudentSelfReview(
                    StudentSelfReviewReqBean(
                        homeworkId = homeworkId,
                        questionList = arrayListOf(reviewQuestion)
                    )
                )
                if (response.isSuccess) {
                    // A stale response, one superseded by a newer version, changes nothing and
                    // shows no error.
                    if (activeCoordinator.isLatest(questionId, requestVersion)) {
                        updateLocalResult()
                        activeCoordinator.acknowledge(questionId, requestVersion)
                        // The bean and coordinator are updated even if the panel was rebound
                        // meanwhile, but fingerprint, rendering and tab advance only happen while
                        // the same question is still shown.
                        if (question?.questionId.toStringNotNull() == questionId) {
                            queuedSubmission = false
                            queuedNextSmallIndex = null
                            // Set before renderCurrentResult, which may overwrite it with the
                            // bean's value when no draft remains.
                            requestFingerprint = fingerprint
                            renderCurrentResult()
                            updateSmallQuestionTabs()
                            afterSuccess()
                        }
                        // Reads the field at call time, so it is the callback from the most recent
                        // render.
                        onReviewSuccess()
                    }
                } else if (activeCoordinator.isLatest(questionId, requestVersion)) {
                    ToastUtil.show(response.errorMsg)
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation is neither reported as a failure nor followed by a
                // queued replay.
                throw e
            } catch (e: Exception) {
                if (activeCoordinator.isLatest(questionId, requestVersion)) {
                    ToastUtil.show("请求失败，请稍后重试")
                }
            } finally {
                // Only the job that is still registered clears the shared request state.
                if (requestJob === coroutineContext[Job]) {
                    requestJob = null
                    requestingQuestionId = ""
                }
                setLoading(
                    requestJob?.isActive == true &&
                            requestingQuestionId == question?.questionId.toStringNotNull()
                )
            }
            // Runs only after a normal finish, so a submission requested during this request is
            // sent next.
            submitQueuedReview()
        }
        requestJob = job
    }

    private fun submitQueuedReview() {
        if (!queuedSubmission || requestJob?.isActive == true) return
        val nextIndex = queuedNextSmallIndex
        queuedSubmission = false
        queuedNextSmallIndex = null
        // Posted so the replay starts after the current coroutine has finished, with the tab
        // target that was queued.
        post { submitCurrentReview(nextIndex) }
    }

    /**
     * Returns the selected small question when reviewing per small question, otherwise the
     * question itself; null when the selected index is out of range.
     */
    private fun currentReviewTarget(): HomeworkDetailBean.QuestionBean? {
        val root = question ?: return null
        return if (root.reviewBySmallQuestion()) {
            root.smallAnswerQuestionList.orEmpty().getOrNull(selectedSmallIndex)
        } else {
            root
        }
    }

    /**
     * Each call restarts the timer; three clicks 200 ms apart produce one submit 600 ms after the
     * last click.
     */
    internal fun scheduleCurrentSubmission() {
        submitDebounceJob?.cancel()
        val owner = findLifecycleOwner() ?: return
        val job = owner.lifecycleScope.launch {
            delay(SUBMIT_DEBOUNCE_MILLIS)
            submitCurrentReview()
        }
        submitDebounceJob = job
    }

    private fun submitCurrentReview(nextSmallIndex: Int? = null) {
        // While busy, the latest non-null tab target wins; a null target keeps the one queued
        // earlier.
        if (requestJob?.isActive == true) {
            queuedSubmission = true
            queuedNextSmallIndex = nextSmallIndex ?: queuedNextSmallIndex
            return
        }
        queuedSubmission = false
        queuedNextSmallIndex = null
        when (question?.let { resolveReviewMode(it) } ?: return) {
            ReviewMode.SCORE -> submitScore(nextSmallIndex)
            ReviewMode.BLANK_COUNT,
            ReviewMode.BLANK_ITEMS -> submitBlankResult()
            ReviewMode.RIGHT_WRONG -> submitRightWrong(nextSmallIndex)
        }
    }

    private fun nextSmallQuestionIndex(): Int? {
        val size = question?.smallAnswerQuestionList.orEmpty().size
        // Returns null on the last small question; with size 3 and index 2 there is no auto
        // advance.
        return (selectedSmallIndex + 1).takeIf { it < size }
    }

    private fun switchSmallQuestion(index: Int?) {
        // Out-of-range indexes and the current index are ignored.
        if (index == null || index == selectedSmallIndex) return
        val size = question?.smallAnswerQuestionList.orEmpty().size
        if (index !in 0 until size) return
        selectedSmallIndex = index
        selectedSmallQuestionId = question?.smallAnswerQuestionList.orEmpty()
            .getOrNull(index)
            ?.smallAnswerQuestionId
            .toStringNotNull()
        updateSmallQuestionTabs()
        renderCurrentResult()
        // Posted so the tab's left position is read after layout.
        binding.scrollSmallQuestions.post {
            val tab = binding.llSmallQuestions.getChildAt(index) ?: return@post
            binding.scrollSmallQuestions.smoothScrollTo(tab.left, 0)
        }
    }

    private fun updateRightWrongButtons(result: String) {
        val right = result == REVIEW_RIGHT
        val wrong = result == REVIEW_WRONG
        // Once a choice exists, the other button is dimmed; with no choice both keep their normal
        // style.
        val resultMade = right || wrong
        styleResultButton(
            button = binding.tvReviewRight,
            selected = right,
            positive = true,
            dimmed = resultMade && !right
        )
        styleResultButton(
            button = binding.tvReviewWrong,
            selected = wrong,
            positive = false,
            dimmed = resultMade && !wrong
        )
    }

    /**
     * Expects the button's icon at child 0 and its label at child 1; other child types are left
     * unstyled.
     */
    private fun styleResultButton(
        button: ViewGroup,
        selected: Boolean,
        positive: Boolean,
        dimmed: Boolean
    ) {
        button.background = if (dimmed) {
            roundedBackground(
                fillColor = ContextCompat.getColor(context, R.color.white),
                strokeColor = ContextCompat.getColor(context, R.color.color_E5E8EA),
                cornerRadiusDp = 6f
            )
        } else if (selected) {
            val fillColor = ContextCompat.getColor(
                context,
                if (positive) R.color.color_38C3A1 else R.color.color_red_f26363
            )
            roundedBackground(fillColor, fillColor, cornerRadiusDp = 6f)
        } else {
            ContextCompat.getDrawable(
                context,
                if (positive) R.drawable.shape_bg_green_ffaeebdb else R.drawable.shape_bg_red_fffcdddd
            )
        }
        val color = ContextCompat.getColor(
            context,
            when {
                dimmed -> R.color.color_999999
                selected -> R.color.white
                positive -> R.color.color_38C3A1
                else -> R.color.color_red_f26363
            }
        )
        (button.getChildAt(0) as? ImageView)?.let {
            ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(color))
        }
        (button.getChildAt(1) as? TextView)?.setTextColor(color)
    }

    private fun setLoading(loading: Boolean) {
        binding.progressReview.isVisible = loading
        // The blank tip is hidden while loading and shown otherwise only in blank modes.
        binding.tvBlankTip.isVisible = loading.not() && question?.let {
            resolveReviewMode(it) in BLANK_REVIEW_MODES
        } == true
    }

    private fun roundedBackground(
        fillColor: Int,
        strokeColor: Int,
        cornerRadiusDp: Float = 16f
    ): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // Corner radius and the 1 dp stroke are converted from dp to pixels.
        cornerRadius = SizeUtils.dp2px(cornerRadiusDp).toFloat()
        setColor(fillColor)
        setStroke(SizeUtils.dp2px(1f), strokeColor)
    }

    /**
     * Order matters: useScore overrides everything, and per-small-question review with blanks wins
     * over counting.
     */
    private fun resolveReviewMode(question: HomeworkDetailBean.QuestionBean): ReviewMode = when {
        useScore -> ReviewMode.SCORE
        question.reviewBySmallQuestion() && blankTotalCount(question) > 0 -> ReviewMode.BLANK_ITEMS
        blankTotalCount(question) > 0 -> ReviewMode.BLANK_COUNT
        else -> ReviewMode.RIGHT_WRONG
    }

    /**
     * Uses smallTotalNum when it is a positive integer, else the list size; "5" gives 5, while "0"
     * or a non-number with three small questions gives 3.
     */
    private fun blankTotalCount(question: HomeworkDetailBean.QuestionBean): Int =
        question.smallTotalNum?.toIntOrNull()?.takeIf { it > 0 }
            ?: question.smallAnswerQuestionList.orEmpty().size

    private fun blankItemsFingerprint(question: HomeworkDetailBean.QuestionBean): String =
        "blank-items:${
            question.smallAnswerQuestionList.orEmpty().joinToString(",") {
                "${it.smallAnswerQuestionId.toStringNotNull()}:${it.reviewRightWrong.toStringNotNull()}"
            }
        }"

    private fun color(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * Unwraps the ContextWrapper chain until it reaches a LifecycleOwner, usually the hosting
     * activity.
     */
    private fun findLifecycleOwner(): LifecycleOwner? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is LifecycleOwner) return ctx
            ctx = ctx.baseContext
        }
        return ctx as? LifecycleOwner
    }

    companion object {
        /**
         * Right/wrong codes as stored in the beans and sent to the server.
         */
        private const val REVIEW_RIGHT = "1"
        private const val REVIEW_WRONG = "0"
        /**
         * Delay between the last click and the automatic submit.
         */
        private const val SUBMIT_DEBOUNCE_MILLIS = 600L
        private val BLANK_REVIEW_MODES = setOf(ReviewMode.BLANK_COUNT, ReviewMode.BLANK_ITEMS)
    }
}
