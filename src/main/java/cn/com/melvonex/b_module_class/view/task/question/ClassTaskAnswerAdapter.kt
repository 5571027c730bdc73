/*
 * Shows a task's questions in a RecyclerView. Each question is either an objective item with an
 * option grid or a subjective item with media. submitTask loads the questions, answer states and
 * callbacks. Each bind then resolves a per-question UI state from the task, the task UI state and
 * the lock flag. Holders render from that state and write answer edits back into answerStates
 * before reporting them through actions. The adapter also tracks a detail-selected question,
 * repainted through a payload. It tracks one media view bound to an editable subjective question,
 * so that dot-pen board clicks can be routed to it.
 */
package cn.com.melvonex.b_module_class.view.task.question

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ItemClassTaskObjectiveQuestionBinding
import cn.com.melvonex.b_module_class.databinding.ItemClassTaskSubjectiveQuestionBinding
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskQuestionUiState
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskUiPolicy
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskUiState
import cn.com.melvonex.b_module_class.view.task.ClassTaskAnswerActions
import cn.com.melvonex.b_module_class.viewmodel.ClassTaskAnswerState
import cn.com.dratavo.a_common.app.ext.setDrawableLeft
import cn.com.dratavo.a_common.app.util.QuestionUtils
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardConfig
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewData
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.luck.picture.lib.entity.LocalMedia
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class ClassTaskAnswerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Questions in display order; an adapter position is an index into this list.
     */
    private val questions = mutableListOf<HomeworkDetailBean.QuestionBean>()
    /**
     * Keyed by the question id after toStringNotNull. Answer callbacks replace entries here, so a
     * later rebind shows the latest answer. A question with no entry gets a fresh state at bind
     * time, and that state is not stored.
     */
    val answerStates = linkedMapOf<String, ClassTaskAnswerState>()
    var actions: ClassTaskAnswerActions? = null

    /**
     * Both this and taskUiState must be set before items can render. Until then
     * resolveQuestionUiState returns null and the holders' bind returns early.
     */
    private var currentTask: HomeworkDetailBean? = null
    private var taskUiState: ClassTaskUiState? = null
    /**
     * Passed into the UI policy for every question, so changing it needs a full rebind.
     */
    private var interactionLocked = false
    /**
     * An empty value means no question is highlighted, because bindDetailSelection requires a
     * non-empty id.
     */
    private var detailSelectedQuestionId = ""
    /**
     * Together with boundDotPenQuestionId, this records the media view of the last bound editable
     * subjective question. performDotPenBoardClick acts only while both still match.
     */
    private var boundDotPenSelectMediaView: SelectMediaView? = null
    private var boundDotPenQuestionId = ""

    fun submitTask(
        task: HomeworkDetailBean,
        taskUiState: ClassTaskUiState,
        answerStates: Map<String, ClassTaskAnswerState>,
        actions: ClassTaskAnswerActions
    ) {
        // Replaces the content completely. The dot-pen pair is cleared because any bound view may
        // now belong to a different question until it is rebound.
        questions.clear()
        questions.addAll(task.questionList.orEmpty())
        this.currentTask = task
        this.taskUiState = taskUiState
        this.actions = actions
        boundDotPenSelectMediaView = null
        boundDotPenQuestionId = ""
        // Entries are copied into this adapter's own map, so later edits here leave the caller's
        // map unchanged.
        this.answerStates.clear()
        this.answerStates.putAll(answerStates)
        notifyDataSetChanged()
    }

    fun setInteractionLocked(locked: Boolean) {
        // Returns early when the value is unchanged, which avoids a needless full rebind.
        if (interactionLocked == locked) {
            return
        }
        interactionLocked = locked
        notifyDataSetChanged()
    }

    fun setDetailSelectedQuestion(questionId: String?) {
        val targetQuestionId = questionId.toStringNotNull()
        if (detailSelectedQuestionId == targetQuestionId) {
            return
        }
        // Both indices are looked up before the field changes, so the old and the new rows both
        // repaint. For example, moving from the question at position 0 to the one at position 2
        // notifies 0 and 2. When nothing was selected before, the old lookup gives -1 and is
        // filtered out.
        val changedPositions = listOf(
            questions.indexOfFirst { it.questionId.toStringNotNull() == detailSelectedQuestionId },
            questions.indexOfFirst { it.questionId.toStringNotNull() == targetQuestionId }
        )
        detailSelectedQuestionId = targetQuestionId
        changedPositions.filter { it >= 0 }.forEach { position ->
            notifyItemChanged(position, PAYLOAD_DETAIL_SELECTION)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The choice of holder and layout rests only on isObjective.
        return if (questions[position].isObjective) VIEW_TYPE_OBJECTIVE else VIEW_TYPE_SUBJECTIVE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_OBJECTIVE) {
            val binding = ItemClassTaskObjectiveQuestionBinding.inflate(inflater, parent, false)
            ObjectiveViewHolder(binding)
        } else {
            val binding = ItemClassTaskSubjectiveQuestionBinding.inflate(inflater, parent, false)
            SubjectiveViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = questions[position]
        val questionId = question.questionId.toStringNotNull()
        // The default state here only carries the id, so the holder shows an unanswered question.
        val answerState = answerStates[questionId] ?: ClassTaskAnswerState(questionId)
        when (holder) {
            is ObjectiveViewHolder -> holder.bind(question, answerState)
            is SubjectiveViewHolder -> holder.bind(question, answerState)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With the selection payload, only the background is repainted and the full bind is
        // skipped. Any other payload list falls through to super, which does a full bind.
        if (payloads.contains(PAYLOAD_DETAIL_SELECTION)) {
            bindDetailSelection(holder.itemView, questions[position])
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int = questions.size

    /**
     * Releases the dot-pen media view reference when its holder is recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Clears the reference only when this holder's view is the tracked one, so recycling other
        // items keeps the dot-pen target.
        if (holder is SubjectiveViewHolder &&
            boundDotPenSelectMediaView === holder.selectMediaView()
        ) {
            boundDotPenSelectMediaView = null
            boundDotPenQuestionId = ""
        }
        super.onViewRecycled(holder)
    }

    fun findQuestionPosition(questionId: String): Int {
        // Returns -1 when no question matches. Ids are compared in the same string form used for
        // answerStates keys.
        return questions.indexOfFirst { it.questionId.toStringNotNull() == questionId }
    }

    companion object {
        private const val VIEW_TYPE_OBJECTIVE = 1
        private const val VIEW_TYPE_SUBJECTIVE = 2
        /**
         * The review tag is compared as a string, and any other value gives no evaluation label.
         */
        private const val REVIEW_TAG_GOOD = "1"
        private const val REVIEW_TAG_TYPICAL_ERROR = "0"
        /**
         * When a study task's extend.needAnswerStatus equals this value, subjective items hide
         * photo picking and the delete icon. The header also receives isAnswerableStudyTask as
         * true.
         */
        private const val NEED_ANSWER = 1
        /**
         * Token sent with notifyItemChanged by setDetailSelectedQuestion and checked in the
         * payload bind.
         */
        private const val PAYLOAD_DETAIL_SELECTION = "payload_detail_selection"

        /**
         * Lets a click on the whole question item trigger the question action.
         */
        private const val ENABLE_WHOLE_QUESTION_ITEM_CLICK = true
    }

    private inner class SubjectiveViewHolder(
        private val binding: ItemClassTaskSubjectiveQuestionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Exposed so that onViewRecycled can compare the tracked view by identity.
         */
        fun selectMediaView(): SelectMediaView {
            return binding.selectMediaView
        }

        fun bind(
            question: HomeworkDetailBean.QuestionBean,
            answerState: ClassTaskAnswerState
        ) {
            // If the state can't be resolved, nothing is rebound and the view keeps whatever it
            // showed last.
            val questionState = resolveQuestionUiState(question) ?: return
            val questionId = question.questionId.toStringNotNull()
            if (boundDotPenSelectMediaView === binding.selectMediaView) {
                /**
                 * The holder may be rebound to another question, so drop the
                 * previous dot-pen binding first.
                 */
                boundDotPenSelectMediaView = null
                boundDotPenQuestionId = ""
            }
            bindQuestionCommon(
                root = binding.root,
                header = binding.questionHeader,
                revisionPanel = binding.questionRevisionPanel,
                question = question,
                questionState = questionState
            )

            // An editable item shows the picker, and any other item shows the read-only list. The
            // status text appears only for a read-only item with no media.
            binding.selectMediaView.visibility =
                if (questionState.editable) View.VISIBLE else View.GONE
            binding.showMediaView.visibility =
                if (questionState.editable) View.GONE else View.VISIBLE
            binding.tvMediaStatus.visibility =
                if (!questionState.editable && answerState.mediaList.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            if (questionState.editable) {
                // The same needAnswer rule as in bindQuestionCommon; it hides photos and the
                // delete icon.
                val needAnswer = currentTask?.isStudyTask == true &&
                    currentTask?.extend?.needAnswerStatus == NEED_ANSWER
                binding.selectMediaView.init(
                    hidePhoto = needAnswer,
                    callback = object : SelectMediaView.Callback {
                        override fun onMediaResult(result: ArrayList<LocalMedia>) {
                            // Stores a copy of the bind-time answerState with the new media, then
                            // reports the same list to the subjective-answer callback.
                            val mediaList = ArrayList(result)
                            answerStates[questionId] = answerState.copy(mediaList = mediaList)
                            actions?.onSubjectiveAnswerChanged?.invoke(questionId, mediaList)
                        }

                        override fun startMediaActivity(start: Boolean) {
                            actions?.onExternalPageChanged?.invoke(start)
                        }

                        // A camera launch is reported both as an external page change and as a
                        // camera page change.
                        override fun startSystemCameraActivity(start: Boolean) {
                            actions?.onExternalPageChanged?.invoke(start)
                            actions?.onSystemCameraPageChanged?.invoke(start)
                        }
                    },
                    showDeleteIcon = !needAnswer,
                    /**
                     * The dot-pen board is keyed per task and question, and only
                     * used in landscape.
                     */
                    dotPenBoardConfig = if (
                        binding.root.resources.configuration.orientation ==
                        Configuration.ORIENTATION_LANDSCAPE
                    ) {
                        // The key joins the task base id and the question id. For example, task
                        // "88" and question "q5" give "88_q5".
                        currentTask?.let { task ->
                            DotPenBoardConfig(
                                "${task.base?.id.toStringNotNull()}_$questionId"
                            )
                        }
                    } else {
                        null
                    },
                    questionPaperPreviewData = if (
                        binding.root.resources.configuration.orientation ==
                        Configuration.ORIENTATION_LANDSCAPE
                    ) {
                        // Preview data follows the same landscape-only rule as the board config.
                        currentTask?.let { task ->
                            QuestionPaperPreviewData.forEditor(task, question)
                        }
                    } else {
                        null
                    }
                )
                /**
                 * Binds this question's media to the shared media view.
                 */
                binding.selectMediaView.bindOwnerMedia(
                    questionId,
                    ArrayList(answerState.mediaList),
                    false
                )
                // The view becomes the dot-pen target only when the question is flagged
                // isSubjective, matching the check in findEditableDotPenQuestionPosition.
                if (question.isSubjective) {
                    boundDotPenSelectMediaView = binding.selectMediaView
                    boundDotPenQuestionId = questionId
                }
            } else {
                // The read-only path passes a copy of the stored media list.
                val mediaList = ArrayList(answerState.mediaList)
                binding.showMediaView.showMediaList(mediaList, 3, false)
            }

            val reviewTag = question.reviewTag.toStringNotNull()
            // An unknown tag gives an empty label, which hides the evaluation row even when the
            // state allows it.
            val evaluationText = when (reviewTag) {
                REVIEW_TAG_GOOD -> "优秀答案"
                REVIEW_TAG_TYPICAL_ERROR -> "典型错误"
                else -> ""
            }
            val showEvaluation = questionState.showEvaluation && evaluationText.isNotEmpty()
            binding.llAnswerEvaluation.visibility =
                if (showEvaluation) View.VISIBLE else View.GONE
            binding.tvAnswerEvaluation.text = evaluationText
            // Any tag other than the good tag takes the red colour and the wrong icon. Since the
            // row shows only for the two known tags, this covers the typical-error case.
            binding.tvAnswerEvaluation.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (reviewTag == REVIEW_TAG_GOOD) {
                        R.color.color_38C3A1
                    } else {
                        R.color.color_red_f26363
                    }
                )
            )
            binding.tvAnswerEvaluation.setDrawableLeft(
                if (reviewTag == REVIEW_TAG_GOOD) {
                    cn.com.dratavo.a_common.R.mipmap.ic_wall_item_right
                } else {
                    cn.com.dratavo.a_common.R.mipmap.ic_wall_item_wrong
                }
            )

            binding.studentReviewPanel.visibility =
                if (questionState.showStudentReview) View.VISIBLE else View.GONE
            // Rendering needs a coordinator from actions. Without one, the panel's visibility is
            // set but render is not called.
            if (questionState.showStudentReview) {
                val homeworkId = currentTask?.base?.id.toStringNotNull()
                actions?.studentReviewCoordinator?.let { coordinator ->
                    binding.studentReviewPanel.render(
                        homeworkId = homeworkId,
                        question = question,
                        useScore = taskUiState?.useScore == true,
                        coordinator = coordinator
                    ) {
                        actions?.onStudentReviewChanged?.invoke()
                    }
                }
            }
        }
    }

    private inner class ObjectiveViewHolder(
        private val binding: ItemClassTaskObjectiveQuestionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Options flow left to right and wrap onto new lines as space runs out.
            val layoutManager = FlexboxLayoutManager(binding.root.context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            binding.recyclerOptions.layoutManager = layoutManager
        }

        fun bind(
            question: HomeworkDetailBean.QuestionBean,
            answerState: ClassTaskAnswerState
        ) {
            // The task UI state is read directly here for the vote and report flags.
            val uiState = taskUiState ?: return
            val questionState = resolveQuestionUiState(question) ?: return
            val questionId = question.questionId.toStringNotNull()
            bindQuestionCommon(
                root = binding.root,
                header = binding.questionHeader,
                revisionPanel = binding.questionRevisionPanel,
                question = question,
                questionState = questionState
            )

            // A new option adapter is built on every bind. A choice replaces objectiveAnswer in
            // answerStates and is then reported to the objective-answer callback.
            val optionAdapter = ClassTaskOptionAdapter(
                question = question,
                selectedAnswer = answerState.objectiveAnswer,
                editable = questionState.editable,
                isVoteQuestion = uiState.isVoteTask || question.isVoteQuestion,
                revealQuestionResult = questionState.revealResult
            ) { answer ->
                answerStates[questionId] = answerState.copy(objectiveAnswer = answer)
                actions?.onObjectiveAnswerChanged?.invoke(questionId, answer)
            }
            binding.recyclerOptions.adapter = optionAdapter

            val correctAnswerLabel = QuestionUtils.switchAnswerName(
                question.answer,
                question.isJudge
            )
            // The correct answer shows only when all of these hold: legacy detail in report mode,
            // the result revealed, no vote on either level, and a non-empty label.
            val showCorrectAnswer =
                uiState.usesLegacyDetail &&
                    uiState.reportMode &&
                    questionState.revealResult &&
                    !question.isVoteQuestion &&
                    !uiState.isVoteTask &&
                    correctAnswerLabel.isNotEmpty()
            binding.tvCorrectAnswer.visibility =
                if (showCorrectAnswer) View.VISIBLE else View.GONE
            // The icon font is applied to every judge question, even when the answer text stays
            // hidden.
            if (question.isJudge) {
                /**
                 * Judge answers are shown with the icon font.
                 */
                QuestionUtils.supportIconFont(
                    binding.tvCorrectAnswer.context,
                    binding.tvCorrectAnswer,
                    13F,
                    false
                )
            }
            binding.tvCorrectAnswer.text =
                if (showCorrectAnswer) "正确答案：$correctAnswerLabel" else ""
        }
    }

    private fun bindQuestionCommon(
        root: View,
        header: ClassTaskQuestionHeaderView,
        revisionPanel: ClassTaskQuestionRevisionPanel,
        question: HomeworkDetailBean.QuestionBean,
        questionState: ClassTaskQuestionUiState
    ) {
        // When detail is allowed, a click on the whole item locates the question and then opens
        // its detail.
        val locateAction = if (ENABLE_WHOLE_QUESTION_ITEM_CLICK && questionState.allowDetail) {
            {
                actions?.onQuestionLocateClick?.invoke(question)
                actions?.onQuestionDetailClick?.invoke(question)
            }
        } else {
            null
        }
        // The header click exists when locateAction exists or a locate callback is set, and it
        // opens detail only when allowed. For example, with allowDetail false and a locate
        // callback, it only locates.
        val questionIndexAction =
            if (locateAction != null || actions?.onQuestionLocateClick != null) {
                {
                    actions?.onQuestionLocateClick?.invoke(question)
                    if (questionState.allowDetail) {
                        actions?.onQuestionDetailClick?.invoke(question)
                    }
                }
            } else {
                null
            }
        val useScoreTask = taskUiState?.useScore == true
        val needAnswerTask = currentTask?.isStudyTask == true &&
            currentTask?.extend?.needAnswerStatus == NEED_ANSWER
        header.render(
            question = question,
            useScore = useScoreTask,
            isAnswerableStudyTask = needAnswerTask,
            questionUiState = questionState,
            onQuestionClick = questionIndexAction
        )

        // Holders are reused, so the old listener is removed first. The root becomes clickable
        // when either action exists and prefers locateAction.
        root.setOnClickListener(null)
        root.isClickable = locateAction != null || questionIndexAction != null
        if (root.isClickable) {
            root.setOnClickListenerNoRepeat {
                (locateAction ?: questionIndexAction)?.invoke()
            }
        }

        if (!questionState.showRevision) {
            revisionPanel.visibility = View.GONE
        } else {
            // Reasons are split on commas, trimmed, and empty pieces dropped. For example, " a , ,
            // b" becomes ["a", "b"].
            val reasons = question.wrongReason.toStringNotNull()
                .split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
            revisionPanel.render(
                question = question,
                tags = reasons,
                description = question.wrongAnalyse.toStringNotNull()
            ) { targetQuestion ->
                actions?.onQuestionReviseClick?.invoke(targetQuestion)
            }
        }
        // Reapplied on every full bind so that a reused holder doesn't keep another question's
        // highlight.
        bindDetailSelection(root, question)
    }

    private fun resolveQuestionUiState(
        question: HomeworkDetailBean.QuestionBean
    ): ClassTaskQuestionUiState? {
        // Returns null until submitTask has supplied both the task and its UI state.
        val task = currentTask ?: return null
        val uiState = taskUiState ?: return null
        return ClassTaskUiPolicy.resolveQuestion(
            taskState = uiState,
            task = task,
            question = question,
            interactionLocked = interactionLocked
        )
    }

    private fun bindDetailSelection(
        root: View,
        question: HomeworkDetailBean.QuestionBean
    ) {
        // A question counts as selected only when the selected id is non-empty and equals the
        // question's id.
        val selected = detailSelectedQuestionId.isNotEmpty() &&
            question.questionId.toStringNotNull() == detailSelectedQuestionId
        root.setBackgroundResource(
            if (selected) {
                R.drawable.bg_class_task_question_detail_selected
            } else {
                android.R.color.transparent
            }
        )
    }

    fun findEditableDotPenQuestionPosition(questionId: String): Int {
        val position = findQuestionPosition(questionId)
        // getOrNull also absorbs the -1 from an unknown id.
        val question = questions.getOrNull(position) ?: return -1
        if (!question.isSubjective) {
            return -1
        }
        val state = resolveQuestionUiState(question) ?: return -1
        // Returns -1 for an unknown id, a question not flagged subjective, an unresolved state or
        // a non-editable question.
        return if (state.editable) position else -1
    }

    fun performDotPenBoardClick(questionId: String): Boolean {
        val position = findEditableDotPenQuestionPosition(questionId)
        // True only when the question is editable and subjective, the tracked view is still bound
        // to that id, and the view reports the click as handled. After its holder is recycled or
        // the task is resubmitted, this returns false.
        return position >= 0 &&
            boundDotPenQuestionId == questionId &&
            boundDotPenSelectMediaView?.performDotPenBoardClick() == true
    }
}
