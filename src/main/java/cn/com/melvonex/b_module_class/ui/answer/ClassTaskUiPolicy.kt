/*
 * Builds the page state for a class task in two passes: resolveTask turns the session, the
 * homework detail and the in-class submit flag into one ClassTaskUiState, and resolveQuestion then
 * turns that state plus one question into a ClassTaskQuestionUiState. resolveQuestion reads the
 * task state's scene, stage, reportMode, answersPublished, showQuestionStatus and useScore rather
 * than recomputing them, so it must receive the state built by resolveTask for the same task.
 * Status fields from the bean are compared as strings through toStringNotNull against the private
 * constants at the end, and the object keeps no mutable state.
 */
package cn.com.melvonex.b_module_class.ui.answer

import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 课堂作业页面策略集中处理页面模式、题目编辑权限、反馈结果展示和提交成功状态。
 */
object ClassTaskUiPolicy {

    /**
     * Each flag is derived by its own when-chain, checked in the order scene, then submit status,
     * then in-class stage. For example, outside class, with submitStatus "1" on a task that is not
     * feedback-only: reportMode is true, feedbackResultMode is false, taskEditable is false, and
     * pageMode becomes HOMEWORK_REPORT when the scene supports reports and the business type is
     * not legacy, otherwise RESULT_ONLY.
     */
    fun resolveTask(
        session: ClassTaskSession,
        task: HomeworkDetailBean,
        inClassSubmitCompleted: Boolean
    ): ClassTaskUiState {
        val submitStatus = task.taskInfo?.submitStatus.toStringNotNull()
        // Only feedback-only study tasks can enter this mode. In class, it is false just while the
        // stage is ANSWERING and the submit is not completed; any other stage counts as the result
        // view.
        val feedbackResultMode = if (task.isFeedbackOnlyStudyTask()) {
            when {
                session.scene.isClassRecord -> true
                !session.scene.isInClass -> submitStatus == SUBMIT_ALL
                !inClassSubmitCompleted &&
                    session.inClassStage == ClassTaskInClassCoordinator.Stage.ANSWERING -> false
                else -> true
            }
        } else {
            false
        }
        // This mirrors feedbackResultMode for all other tasks, so the two flags are never both
        // true. In class, only the REPORT stage qualifies.
        val reportMode = if (task.isFeedbackOnlyStudyTask()) {
            false
        } else {
            when {
                session.scene.isClassRecord -> true
                !session.scene.isInClass -> submitStatus == SUBMIT_ALL
                session.inClassStage != ClassTaskInClassCoordinator.Stage.REPORT -> false
                else -> true
            }
        }
        // The order decides the mode: a feedback result wins first, and a task not in report mode
        // answers; otherwise the report page needs scene support and a non-legacy business type.
        val showHomeworkReport = when {
            feedbackResultMode -> ClassTaskPageMode.FEEDBACK_RESULT
            !reportMode -> ClassTaskPageMode.ANSWERING
            session.scene.supportsHomeworkReport && !session.businessType.usesLegacyDetail -> {
                ClassTaskPageMode.HOMEWORK_REPORT
            }
            else -> ClassTaskPageMode.RESULT_ONLY
        }
        // 课堂录播属于只读场景，不进入答题态。
        val taskEditable = if (session.scene.isClassRecord) {
            false
        } else {
            when {
                feedbackResultMode -> false
                // Outside class, a partial submit ("2") still leaves the task editable; only "1"
                // locks it.
                !reportMode -> when {
                    session.scene.isInClass -> !inClassSubmitCompleted &&
                        session.inClassStage == ClassTaskInClassCoordinator.Stage.ANSWERING
                    else -> submitStatus != SUBMIT_ALL
                }
                else -> false
            }
        }
        // 课堂中只要已完成提交或已离开答题阶段，即按已提交展示题目状态。
        val hasKnownSubmission = if (session.scene.isClassRecord) {
            true
        } else if (!session.scene.isInClass) {
            // Both full and partial submissions show question status, so a partly submitted task
            // can be editable and show status at the same time.
            submitStatus in SUBMITTED_HOMEWORK_STATUSES
        } else if (inClassSubmitCompleted || session.inClassStage != ClassTaskInClassCoordinator.Stage.ANSWERING) {
            true
        } else {
            false
        }
        // 录播和课堂报告阶段直接视为答案已公布，其余场景以公布状态为准。
        val answersPublished = if (session.scene.isClassRecord ||
            session.scene.isInClass && session.inClassStage == ClassTaskInClassCoordinator.Stage.REPORT
        ) {
            true
        } else {
            task.taskInfo?.publishAnswerStatus.toStringNotNull() == PUBLISHED
        }
        return ClassTaskUiState(
            pageMode = showHomeworkReport,
            scene = session.scene,
            businessType = session.businessType,
            inClassStage = session.inClassStage,
            inClassSubmitCompleted = inClassSubmitCompleted,
            reportMode = reportMode,
            feedbackResultMode = feedbackResultMode,
            taskEditable = taskEditable,
            showQuestionStatus = hasKnownSubmission,
            answersPublished = answersPublished,
            useScore = task.extend?.useScore.toStringNotNull() == USE_SCORE
        )
    }

    /**
     * The per-question editable flag is recomputed here instead of copying taskState.taskEditable,
     * so that interactionLocked and each question's own submitted state take part.
     */
    fun resolveQuestion(
        taskState: ClassTaskUiState,
        task: HomeworkDetailBean,
        question: HomeworkDetailBean.QuestionBean,
        // 为 true 时题目一律不可编辑。
        interactionLocked: Boolean = false
    ): ClassTaskQuestionUiState {
        val hasSubmittedAnswer = hasSubmittedAnswer(question)
        // In class, every question follows the session's submit flag and ignores its own
        // submitType. Outside class, for example, homework status "2" with this question's
        // submitType "1" marks it submitted, while another question with "-1" stays open.
        val submitted = if (taskState.isInClassScene) {
            taskState.inClassSubmitCompleted
        } else {
            val questionStatus = task.taskInfo?.submitStatus.toStringNotNull()
            isQuestionSubmitted(questionStatus, question) ||
                (taskState.answersPublished && hasSubmittedAnswer)
        }
        // 录播和结果态只读；课堂中仅在答题阶段且未提交时可编辑。
        val taskEditable = !interactionLocked && !taskState.scene.isClassRecord && !taskState.reportMode && when {
            taskState.isInClassScene -> !taskState.inClassSubmitCompleted &&
                taskState.inClassStage == ClassTaskInClassCoordinator.Stage.ANSWERING
            else -> !submitted
        }
        // In class, answers stay hidden until this student's submit has completed, even when
        // answers are already published.
        val answerVisible = taskState.answersPublished && hasSubmittedAnswer &&
            (!taskState.isInClassScene || taskState.inClassSubmitCompleted)
        // Vote questions, or any question in a vote task, never reveal a result, so revision and
        // evaluation are suppressed for them.
        val isVote = taskState.isVoteTask || question.isVoteQuestion
        val revealAnswer = answerVisible && !isVote
        // allowDetail is true for every vote task, but a non-vote task needs a non-vote question
        // and a non-legacy business type. Student review only applies to the daily-homework biz
        // types with review enabled, and in class only in the REPORT stage.
        return ClassTaskQuestionUiState(
            submitted = submitted,
            editable = taskEditable,
            status = resolveQuestionStatus(
                taskState = taskState,
                question = question,
                submitted = submitted,
                revealResult = revealAnswer,
                isDailyHomework = task.base?.bizType.toStringNotNull() in DAILY_HOMEWORK_BIZ_TYPES
            ),
            revealResult = revealAnswer,
            allowDetail = answerVisible &&
                (taskState.isVoteTask || !question.isVoteQuestion && !taskState.usesLegacyDetail),
            showRevision = !isVote && !taskState.isInClassScene && revealAnswer,
            showEvaluation = !isVote && revealAnswer,
            showStudentReview = task.base?.bizType.toStringNotNull() in DAILY_HOMEWORK_BIZ_TYPES &&
                task.extend?.useStudentReview.toStringNotNull() == ENABLED &&
                question.isSubjective &&
                hasSubmittedAnswer &&
                (!taskState.isInClassScene ||
                    taskState.inClassStage == ClassTaskInClassCoordinator.Stage.REPORT)
        )
    }

    /**
     * A submitType of "" or "-1" means nothing was submitted; any other value counts as submitted.
     */
    private fun hasSubmittedAnswer(question: HomeworkDetailBean.QuestionBean): Boolean {
        return question.submitType.toStringNotNull() !in UNSUBMITTED_TYPES
    }

    private fun isQuestionSubmitted(
        homeworkSubmitStatus: String,
        question: HomeworkDetailBean.QuestionBean
    ): Boolean {
        return when (homeworkSubmitStatus) {
            // 整篇已提交时，不论题级 submitType 都算已提交。
            SUBMIT_ALL -> true
            // 部分提交时仅当本题已有提交记录才算已提交。
            SUBMIT_PARTIAL -> hasSubmittedAnswer(question)
            else -> false
        }
    }

    private fun resolveQuestionStatus(
        taskState: ClassTaskUiState,
        question: HomeworkDetailBean.QuestionBean,
        submitted: Boolean,
        revealResult: Boolean,
        isDailyHomework: Boolean
    ): ClassTaskQuestionStatus {
        // The status checks go from hidden, to pending submit, to answer-based states, and each
        // step returns early, so their order sets which state wins.
        if (!taskState.showQuestionStatus || taskState.isVoteTask || question.isVoteQuestion) {
            return ClassTaskQuestionStatus.HIDDEN
        }
        if (!submitted) {
            return ClassTaskQuestionStatus.PENDING_SUBMIT
        }
        // This branch is skipped only for a reviewed subjective daily-homework question before
        // answers are published. Such a question goes straight to its reviewed result, so it can
        // show a score or right/wrong ahead of publication.
        if (taskState.answersPublished || !isDailyHomework || !question.isSubjective || question.reviewStatus != REVIEWED) {
            // Once answers are published, a submitted but empty question shows SCORE or WRONG
            // instead of NOT_ANSWERED.
            if (taskState.answersPublished && !hasAnswer(question)) {
                return if (taskState.useScore) {
                    ClassTaskQuestionStatus.SCORE
                } else {
                    ClassTaskQuestionStatus.WRONG
                }
            }
            if (!hasAnswer(question)) {
                return ClassTaskQuestionStatus.NOT_ANSWERED
            }
            // A hidden result always shows as pending review, even if the question has already
            // been reviewed.
            if (!revealResult) {
                return ClassTaskQuestionStatus.PENDING_REVIEW
            }
            // A revision state takes precedence over the right/wrong result.
            when (question.reviseStatus.toStringNotNull()) {
                REVISE_PENDING -> return ClassTaskQuestionStatus.PENDING_REVISION
                REVISE_SUBMITTED -> return ClassTaskQuestionStatus.REVISED
            }
            if (question.reviewStatus != REVIEWED) {
                return ClassTaskQuestionStatus.PENDING_REVIEW
            }
            return resolveReviewedQuestionStatus(taskState, question)
        }
        return resolveReviewedQuestionStatus(taskState, question)
    }

    /**
     * With scoring on, the SCORE status replaces right/wrong. Any unknown reviewRightWrong value
     * falls back to PENDING_REVIEW.
     */
    private fun resolveReviewedQuestionStatus(
        taskState: ClassTaskUiState,
        question: HomeworkDetailBean.QuestionBean
    ): ClassTaskQuestionStatus {
        return when {
            taskState.useScore -> ClassTaskQuestionStatus.SCORE
            else -> when (question.reviewRightWrong.toStringNotNull()) {
                REVIEW_WRONG -> ClassTaskQuestionStatus.WRONG
                REVIEW_RIGHT -> ClassTaskQuestionStatus.CORRECT
                REVIEW_HALF_RIGHT -> ClassTaskQuestionStatus.HALF_RIGHT
                else -> ClassTaskQuestionStatus.PENDING_REVIEW
            }
        }
    }

    /**
     * An objective question counts as answered when its submitAnswer is not "" or "-1". Other
     * questions need at least one submit detail with a non-empty fileId, fileUrl or
     * onlineCommentUrl, so a null or empty list means unanswered.
     */
    private fun hasAnswer(question: HomeworkDetailBean.QuestionBean): Boolean {
        return if (question.isObjective) {
            question.submitAnswer.toStringNotNull() !in EMPTY_ANSWERS
        } else {
            question.onlineSubmitDetailList.orEmpty().any {
                it.fileId.toStringNotNull().isNotEmpty() ||
                    it.fileUrl.toStringNotNull().isNotEmpty() ||
                    it.onlineCommentUrl.toStringNotNull().isNotEmpty()
            }
        }
    }

    private const val SUBMIT_ALL = "1"
    private const val SUBMIT_PARTIAL = "2"
    private const val PUBLISHED = "1"
    private const val ENABLED = "1"
    private const val USE_SCORE = "1"
    /**
     * REVIEWED is an Int compared directly with reviewStatus, unlike the string constants around
     * it.
     */
    private const val REVIEWED = 1
    private const val REVIEW_WRONG = "0"
    private const val REVIEW_RIGHT = "1"
    private const val REVIEW_HALF_RIGHT = "2"
    private const val REVISE_PENDING = "0"
    private const val REVISE_SUBMITTED = "1"

    private val SUBMITTED_HOMEWORK_STATUSES = setOf("1", "2")
    private val UNSUBMITTED_TYPES = setOf("", "-1")
    private val EMPTY_ANSWERS = setOf("", "-1")
    /**
     * These biz types enable student review and the reviewed-before-publish shortcut in
     * resolveQuestionStatus.
     */
    private val DAILY_HOMEWORK_BIZ_TYPES = setOf("70", "71")
}
