/*
 * Keeps the state of a student's task answering page: it loads the task detail, holds each
 * question's local answer, uploads attachments as soon as they change, saves drafts on a timer and
 * runs the final submit. loadTaskDetail clears all per-task state when the task identity changes
 * and sends the detail to taskDetailLiveData. The page then calls initializeAnswerStates to seed
 * the answers from that detail. Each edit bumps a per-question version and the global
 * answerVersion. Temporary saves send only when answerVersion is ahead of savedAnswerVersion and
 * no upload is running or has failed. A final submit waits for running uploads and any in-flight
 * draft save, uploads every attachment again, then submits and reloads the detail on success. Each
 * request takes a time slice from the answer-time tracker, which is confirmed or rolled back from
 * the result.
 */
package cn.com.melvonex.b_module_class.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.melvonex.b_module_class.helper.ClassTaskAnswerTimeTracker
import cn.com.melvonex.b_module_class.helper.ClassTaskLegacyDetailMapper
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskBusinessType
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskInClassCoordinator
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskQuestionUiState
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskScene
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskSession
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskUiPolicy
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskUiState
import cn.com.melvonex.b_module_class.view.task.question.review.ClassTaskStudentReviewCoordinator
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.network.ClassBoxApi
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.app.widget.media.OnlineHomeworkMediaHelper
import cn.com.dratavo.a_common.data.ebook.LegacyClassHomeworkDetailBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.data.model.bean.req.OnlineHomeworkQuestionSubmitBean
import cn.com.dratavo.a_common.data.model.bean.req.OnlineHomeworkSubmitContentBean
import cn.com.dratavo.a_common.data.model.bean.req.OnlineHomeworkSubmitReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ebook.config.HttpAPI
import com.luck.picture.lib.entity.LocalMedia
import com.dratavo.socketmodule.util.SocketLogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 作业页 ViewModel。
 *
 * ViewModel 负责保存每道题的本地作答、图片上传状态以及最终提交请求体。
 */
class VmClassTask : BaseViewModel() {

    // 作业详情原始实体。
    val taskDetailLiveData = MutableLiveData<HttpResponseObjT<HomeworkDetailBean>>()

    // 提交结果事件，带上目标状态和错误信息。
    val submitEvent = EventLiveData<ClassTaskSubmitEvent>()

    // 是否有图片正在上传。
    val mediaUploadingLiveData = MutableLiveData(false)

    /**
     * Cleared whenever the task identity changes, and merged into every fetched detail in
     * requestTaskDetail before the detail reaches the page.
     */
    val studentReviewCoordinator = ClassTaskStudentReviewCoordinator()

    // 当前详情对应的作业 id，刷新详情时复用。
    private var currentHomeworkId: String = ""

    /**
     * Part of the task identity checked in loadTaskDetail. An empty value is sent as null to the
     * online detail API and disables the in-class completion key.
     */
    private var currentPublishInfoId: String = ""

    /**
     * Mirrors the timing-enabled flag from configureAnswerTiming. Together with taskPageActive it
     * decides whether the periodic draft-save loop runs.
     */
    private var taskAnswerEditable = false

    /**
     * Business type of the last load, compared with the session's type to decide whether local
     * state must be reset.
     */
    private var currentBusinessType = ClassTaskBusinessType.ONLINE_HOMEWORK
    /**
     * Replaced through copy, never mutated. loadTaskDetail reads scene and businessType when it
     * starts, so configureTaskSession must run before a load for that load to use them.
     */
    private var currentSession = ClassTaskSession()
    /**
     * Holds the pending delayed refresh so that a new schedule call can cancel it.
     */
    private var studentReviewRefreshJob: Job? = null

    /**
     * Changes only the session. The stored task identity and the request are not affected until
     * the next loadTaskDetail.
     */
    fun configureTaskSession(scene: ClassTaskScene, businessType: ClassTaskBusinessType) {
        currentSession = currentSession.copy(scene = scene, businessType = businessType)
    }

    /**
     * The new stage feeds into later resolveTaskUiState calls through the session.
     */
    fun updateInClassStage(stage: ClassTaskInClassCoordinator.Stage) {
        currentSession = currentSession.copy(inClassStage = stage)
    }

    /**
     * Combines the current session with the in-class completion flag, so a task submitted in class
     * earlier stays reported as completed after reopening.
     */
    fun resolveTaskUiState(task: HomeworkDetailBean): ClassTaskUiState {
        return ClassTaskUiPolicy.resolveTask(
            session = currentSession,
            task = task,
            inClassSubmitCompleted = isInClassSubmitCompleted()
        )
    }

    /**
     * Recomputes the task-level state on every call and passes it to the question policy, so
     * question state always follows the latest session.
     */
    fun resolveQuestionUiState(
        task: HomeworkDetailBean,
        question: HomeworkDetailBean.QuestionBean,
        interactionLocked: Boolean = false
    ): ClassTaskQuestionUiState {
        return ClassTaskUiPolicy.resolveQuestion(
            taskState = resolveTaskUiState(task),
            task = task,
            question = question,
            interactionLocked = interactionLocked
        )
    }

    // 当前作业及选中的掌握情况。
    private var currentTask: HomeworkDetailBean? = null
    /**
     * Seeded from the first non-null graspStatus among the questions. It is sent only for
     * feedback-only tasks.
     */
    var selectedGraspStatus: Int? = null
        private set

    // key 是 questionId，value 是该题当前生效的本地作答状态。
    private val answerStates = linkedMapOf<String, ClassTaskAnswerState>()

    // 作答时长单独维护。
    private val answerTimeTracker = ClassTaskAnswerTimeTracker()

    // 记录每道题最新图片版本是否仍在上传，防止未完成上传就提交。
    private val uploadingQuestionVersions = linkedMapOf<String, Long>()
    /**
     * Question ids whose latest upload failed, with that upload's version. Any entry blocks
     * temporary saves until a new selection for that question or a final submit clears it.
     */
    private val failedMediaQuestionVersions = linkedMapOf<String, Long>()

    // 本地作答版本号与已暂存的版本号，版本更新时才需要暂存。
    private var answerVersion = 0L
    /**
     * The answerVersion value that the last successful temporary save covered. Comparing the two
     * keeps unchanged answers from being sent again.
     */
    private var savedAnswerVersion = 0L
    /**
     * Set when a draft save was asked for while blocked. It is replayed after an in-flight save
     * ends only if the page is inactive; while the page is active the timer loop retries.
     */
    private var temporarySaveRequested = false
    private var temporarySaveCheckJob: Job? = null
    private var temporarySaveAwaitJob: Job? = null
    /**
     * Guards against a double submit and also blocks draft saves. Every failure path and the final
     * result reset it.
     */
    private var isSubmitting = false
    private var currentIsInClass = false
    private var taskPageActive = false
    /**
     * Status of a final submit that is waiting for uploads to finish. updateMediaUploadingState
     * consumes it once no uploads remain.
     */
    private var pendingFinalSubmitStatus: Int? = null
    /**
     * Persisted per user, homework and publish info, so it survives leaving and reopening the
     * page.
     */
    private var inClassSubmitCompleted = false

    /**
     * State is reset only when homework id, publish info id, in-class scene or business type
     * differs from the last load. A refresh of the same task keeps the local answers. The identity
     * fields are then overwritten unconditionally before the request starts.
     */
    fun loadTaskDetail(homeworkId: String, publishInfoId: String) {
        val isInClass = currentSession.scene.isInClass
        val businessType = currentSession.businessType
        if (currentHomeworkId != homeworkId ||
            currentPublishInfoId != publishInfoId ||
            currentIsInClass != isInClass ||
            currentBusinessType != businessType
        ) {
            // Stops waiting on a draft save from the previous task, so its result can no longer
            // move savedAnswerVersion or the time tracker for the new task.
            temporarySaveAwaitJob?.cancel()
            temporarySaveAwaitJob = null
            studentReviewRefreshJob?.cancel()
            studentReviewRefreshJob = null
            studentReviewCoordinator.clear()
            selectedGraspStatus = null
            uploadingQuestionVersions.clear()
            failedMediaQuestionVersions.clear()
            mediaUploadingLiveData.value = false
            answerStates.clear()
            answerVersion = 0L
            savedAnswerVersion = 0L
            temporarySaveRequested = false
            pendingFinalSubmitStatus = null
            isSubmitting = false
            answerTimeTracker.clear()
            currentTask = null
            // Only in-class tasks restore the persisted completion flag. Other scenes start as not
            // completed.
            inClassSubmitCompleted =
                isInClass && readInClassSubmitCompleted(homeworkId, publishInfoId)
        }
        currentHomeworkId = homeworkId
        currentPublishInfoId = publishInfoId
        currentIsInClass = isInClass
        currentBusinessType = businessType
        requestObj(
            request = { requestTaskDetail(homeworkId, publishInfoId, isInClass, businessType) },
            result = taskDetailLiveData
        )
    }

    /**
     * Reuses the stored ids, so unless the session changed in the meantime, loadTaskDetail sees
     * the same identity and keeps the local answers.
     */
    fun refreshTaskDetail() {
        // 用最新详情覆盖当前页。
        if (currentHomeworkId.isEmpty()) return
        loadTaskDetail(currentHomeworkId, currentPublishInfoId)
    }

    /**
     * Debounces refreshes: each call cancels the previous one, so three calls within 400 ms cause
     * a single reload.
     */
    fun scheduleStudentReviewRefresh() {
        studentReviewRefreshJob?.cancel()
        studentReviewRefreshJob = viewModelScope.launch {
            delay(STUDENT_REVIEW_REFRESH_DELAY_MILLIS)
            refreshTaskDetail()
        }
    }

    /**
     * Both branches produce a HomeworkDetailBean response, so callers never see which API served
     * the task.
     */
    private suspend fun requestTaskDetail(
        homeworkId: String,
        publishInfoId: String,
        isInClass: Boolean,
        businessType: ClassTaskBusinessType
    ): HttpResponseObjT<HomeworkDetailBean> {
        // The legacy response is rewrapped with its status and message kept. A null legacy result
        // stays null instead of being mapped.
        val response = if (businessType.usesLegacyDetail) {
            // 旧版详情接口，课内与课后均转换为统一的详情实体。
            val legacyResponse: HttpResponseObjT<LegacyClassHomeworkDetailBean> = if (isInClass) {
                // The in-class URL is the cached box API base plus a fixed path and takes only the
                // homework id. The after-class call also passes the publish info id.
                HttpRequestManger.apiService.getBankDetail(
                    CacheUtil.getBoxApiUrl() + HttpAPI.Get_BankQuestion_CLASS,
                    homeworkId
                )
            } else {
                HttpRequestManger.apiService.getBankDetailAfter(
                    HttpAPI.getGet_BankQuestion_CLASS_AFTER(),
                    homeworkId,
                    publishInfoId.orEmpty()
                )
            }
            HttpResponseObjT<HomeworkDetailBean>(
                legacyResponse.status,
                legacyResponse.msg.toStringNotNull()
            ).apply {
                result = legacyResponse.result?.let {
                    ClassTaskLegacyDetailMapper.map(
                        source = it,
                        fallbackHomeworkId = homeworkId,
                        isAfter = !isInClass
                    )
                }
            }
        } else {
            // An empty publishInfoId becomes null so that it is left out of the request.
            HttpRequestManger.apiService.getStudentOnlineHomeworkDetail(
                url = ClassBoxApi.onlineHomeworkDetail(),
                homeworkId = homeworkId,
                userId = CacheUtil.getUserId(),
                publishInfoId = publishInfoId.takeIf { it.isNotEmpty() },
                saveJsonId = homeworkId
            )
        }
        // Review data is merged into the fresh detail here, before the caller or LiveData receives
        // it.
        response.result?.let { detail -> studentReviewCoordinator.mergeInto(detail) }
        return response
    }

    /**
     * Keeps the local state when the incoming task has the same base id and either local answers
     * exist or the held task is feedback-only. In that case only the task reference is swapped.
     * Otherwise it rebuilds every answer from the server's submitted answer and history media and
     * resets the version counters.
     */
    fun initializeAnswerStates(task: HomeworkDetailBean) {
        // 同一份作业且已有本地答案（或原作业为仅反馈任务）时保留状态，否则重建。
        val sameTask = task.base?.id.toStringNotNull() == currentTask?.base?.id.toStringNotNull()
        if (sameTask && (answerStates.isNotEmpty() || currentTask?.isFeedbackOnlyStudyTask() == true)) {
            currentTask = task
            return
        }
        currentTask = task
        answerStates.clear()
        selectedGraspStatus = task.questionList.orEmpty().mapNotNull { it.graspStatus }.firstOrNull()
        answerVersion = 0L
        savedAnswerVersion = 0L
        temporarySaveRequested = false
        task.questionList.orEmpty().forEach { question ->
            answerStates[question.questionId.toStringNotNull()] = ClassTaskAnswerState(
                questionId = question.questionId.toStringNotNull(),
                objectiveAnswer = question.submitAnswer.toStringNotNull(),
                mediaList = OnlineHomeworkMediaHelper.restoreHistoryMedia(question.onlineSubmitDetailList.orEmpty())
            )
        }
    }

    /**
     * Returns a copy, so callers cannot change the live map.
     */
    fun getAnswerStates(): Map<String, ClassTaskAnswerState> = answerStates.toMap()

    /**
     * The tracker key joins the four identity fields with "|", for example "hw|pub|false|"
     * followed by the publish command key. Any change in identity gives a different key. Questions
     * with empty ids are left out of timing.
     */
    fun configureAnswerTiming(
        task: HomeworkDetailBean,
        enabled: Boolean,
        mode: ClassTaskAnswerTimeTracker.Mode
    ) {
        val questionIds = task.questionList.orEmpty()
            .map { it.questionId.toStringNotNull() }
            .filter { it.isNotEmpty() }
        answerTimeTracker.bindTask(
            taskKey = listOf(
                currentHomeworkId,
                currentPublishInfoId,
                currentIsInClass.toString(),
                currentBusinessType.publishCommandKey.toString()
            ).joinToString("|"),
            questionIds = questionIds,
            mode = mode
        )
        answerTimeTracker.setTimingEnabled(enabled)
        // Editability follows the timing flag, and the save loop is started or stopped to match.
        taskAnswerEditable = enabled
        updateTemporarySaveCheckState()
    }

    /**
     * When the page becomes inactive, a draft save is attempted at once because the timer loop
     * stops.
     */
    fun setAnswerTimingHostActive(active: Boolean) {
        taskPageActive = active
        answerTimeTracker.setHostActive(active)
        updateTemporarySaveCheckState()
        if (!active) requestTemporarySave()
    }

    /**
     * Stops the loop before saving, so no timer tick can start a second save at the same time.
     */
    fun saveTemporaryBeforePageFinish() {
        taskPageActive = false
        stopTemporarySaveCheck()
        answerTimeTracker.setHostActive(false)
        requestTemporarySave()
    }

    /**
     * The interval is picked on each pass, so a scene change takes effect on the next tick. Both
     * flags are checked again after the delay because they may change while the loop sleeps. A
     * tick with no new edits does nothing inside requestTemporarySave.
     */
    private fun startTemporarySaveCheck() {
        if (temporarySaveCheckJob?.isActive == true) return
        temporarySaveCheckJob = viewModelScope.launch {
            while (taskPageActive && taskAnswerEditable) {
                val checkInterval = if (currentIsInClass) {
                    IN_CLASS_TEMPORARY_SAVE_CHECK_INTERVAL_MILLIS
                } else {
                    TEMPORARY_SAVE_CHECK_INTERVAL_MILLIS
                }
                delay(checkInterval)
                if (taskPageActive && taskAnswerEditable) {
                    requestTemporarySave()
                }
            }
        }
    }

    private fun updateTemporarySaveCheckState() {
        if (taskPageActive && taskAnswerEditable) {
            startTemporarySaveCheck()
        } else {
            stopTemporarySaveCheck()
        }
    }

    /**
     * Cancels the loop and drops the job, so the isActive check in startTemporarySaveCheck can
     * launch a new one.
     */
    private fun stopTemporarySaveCheck() {
        temporarySaveCheckJob?.cancel()
        temporarySaveCheckJob = null
    }

    /**
     * Moves answer-time accounting to the given question. Only the tracker is involved.
     */
    fun switchAnswerTimingQuestion(questionId: String) {
        answerTimeTracker.switchQuestion(questionId)
    }

    /**
     * A repeated selection of the same value does nothing. A new value bumps the first question's
     * version, which makes any upload still running for that question stale in its callback, and
     * marks the answers changed so the next draft save sends it.
     */
    fun updateGraspStatus(graspStatus: Int) {
        if (selectedGraspStatus != graspStatus) {
            selectedGraspStatus = graspStatus
            currentTask?.questionList.orEmpty().firstOrNull()?.let { question ->
                val questionId = question.questionId.toStringNotNull()
                val state = answerStates.getOrPut(questionId) { ClassTaskAnswerState(questionId) }
                answerStates[questionId] = state.copy(version = state.version + 1L)
            }
            markAnswerChanged()
        }
    }

    /**
     * Unchanged text returns early without bumping any version. An unknown question id gets a
     * fresh state.
     */
    fun updateObjectiveAnswer(questionId: String, answer: String) {
        val state = answerStates[questionId] ?: ClassTaskAnswerState(questionId)
        if (state.objectiveAnswer == answer) return
        answerStates[questionId] = state.copy(
            objectiveAnswer = answer,
            version = state.version + 1L
        )
        markAnswerChanged()
    }

    /**
     * Copies the list so that later changes by the caller cannot alter what is uploaded or stored.
     * For example, if the state is at version 2, this upload is tagged 3. If the user picks again
     * before the callback, the state moves to 4. The callback for 3 then writes nothing back, and
     * the uploading entry stays because it now holds 4.
     */
    fun updateSubjectiveAnswer(questionId: String, mediaList: ArrayList<LocalMedia>) {
        val state = answerStates.getOrPut(questionId) { ClassTaskAnswerState(questionId) }
        // 附件变化后立刻上传，版本号用于丢弃旧的上传回调。
        val version = state.version + 1L
        val snapshot = ArrayList(mediaList)
        answerStates[questionId] = state.copy(mediaList = snapshot, version = version)
        markAnswerChanged()

        // A new selection replaces any earlier failed upload, so that failure no longer blocks
        // draft saves.
        failedMediaQuestionVersions.remove(questionId)
        uploadingQuestionVersions[questionId] = version
        updateMediaUploadingState()
        OnlineHomeworkMediaHelper.uploadMedia(
            snapshot,
            object : OnlineHomeworkMediaHelper.UploadCallback {
                override fun onUploadResult(
                    isSuccess: Boolean,
                    submitContents: ArrayList<OnlineHomeworkSubmitContentBean>
                ) {
                    // Only clears the uploading marker if no newer upload for this question has
                    // taken its place.
                    if (uploadingQuestionVersions[questionId] == version) {
                        uploadingQuestionVersions.remove(questionId)
                    }

                    // 只有上传完成时仍是最新版本，才回写图片，避免旧上传覆盖新选择的图片。
                    val latestState = answerStates[questionId]
                    if (latestState == null || latestState.version != version) {
                        updateMediaUploadingState()
                        return
                    }

                    if (isSuccess) {
                        failedMediaQuestionVersions.remove(questionId)
                        answerStates[questionId] = latestState.copy(mediaList = snapshot)
                        updateMediaUploadingState()
                        // While the page is active the timer loop saves. When it is inactive, the
                        // finished upload triggers the save directly.
                        if (!taskPageActive) requestTemporarySave()
                    } else {
                        // Records the failure, which blocks draft saves. A final submit waiting on
                        // uploads is failed right away.
                        failedMediaQuestionVersions[questionId] = version
                        handlePendingFinalUploadFailure()
                        updateMediaUploadingState()
                    }
                }
            },
            isInClass = currentIsInClass
        )
    }

    /**
     * For feedback-only tasks "unanswered" means no grasp status has been chosen. Otherwise any
     * question without a local or server answer counts.
     */
    fun hasUnansweredQuestion(): Boolean {
        val task = currentTask
        if (task?.isFeedbackOnlyStudyTask() == true) {
            return selectedGraspStatus == null
        }
        return currentUnansweredQuestionNames().isNotEmpty()
    }

    /**
     * Mirrors hasUnansweredQuestion: true if a grasp status is chosen, or if at least one question
     * counts as answered.
     */
    fun hasAnsweredQuestion(): Boolean {
        val task = currentTask
        if (task?.isFeedbackOnlyStudyTask() == true) {
            return selectedGraspStatus != null
        }
        return task?.questionList.orEmpty().any { question ->
            isQuestionAnswered(question, answerStates[question.questionId.toStringNotNull()])
        }
    }

    fun hasUploadingMedia(): Boolean = uploadingQuestionVersions.isNotEmpty()

    /**
     * Whenever the last upload finishes, a deferred final submit is started from here.
     */
    private fun updateMediaUploadingState() {
        val isUploading = uploadingQuestionVersions.isNotEmpty()
        mediaUploadingLiveData.value = isUploading
        if (!isUploading) consumePendingFinalSubmit()
    }

    /**
     * The grasp-status check runs before any state changes, so that rejection leaves timing and
     * saving untouched. After it, timing stops, the submitting flag is set and the save loop
     * stops. The submit is then either deferred until uploads drain or started now.
     */
    fun submitTask(submitStatus: Int) {
        if (isSubmitting) return
        val task = currentTask ?: return
        if (task.isFeedbackOnlyStudyTask() && selectedGraspStatus == null) {
            submitEvent.value = ClassTaskSubmitEvent(submitStatus, false, "请选择掌握情况")
            return
        }
        answerTimeTracker.setTimingEnabled(false)
        isSubmitting = true
        stopTemporarySaveCheck()
        if (uploadingQuestionVersions.isNotEmpty()) {
            pendingFinalSubmitStatus = submitStatus
            return
        }
        startFinalSubmit(task, submitStatus)
    }

    /**
     * join waits for an in-flight draft save, so its time slice is confirmed or rolled back before
     * the final request checks out its own. Every answer's media is then uploaded again in one
     * batch. On failure, a retryable error event is sent and isSubmitting is reset.
     */
    private fun startFinalSubmit(task: HomeworkDetailBean, submitStatus: Int) {
        pendingFinalSubmitStatus = null
        loadingChange.showDialog.value = "提交中..."
        viewModelScope.launch {
            temporarySaveAwaitJob?.join()
            val allMedia = ArrayList<LocalMedia>()
            answerStates.values.forEach { allMedia.addAll(it.mediaList.orEmpty()) }
            OnlineHomeworkMediaHelper.uploadMedia(
                allMedia,
                object : OnlineHomeworkMediaHelper.UploadCallback {
                    override fun onUploadResult(
                        isSuccess: Boolean,
                        submitContents: ArrayList<OnlineHomeworkSubmitContentBean>
                    ) {
                        if (!isSuccess) {
                            isSubmitting = false
                            loadingChange.dismissDialog.value = false
                            submitEvent.value = ClassTaskSubmitEvent(
                                submitStatus,
                                false,
                                "图片上传失败，请稍后重试"
                            )
                            return
                        }

                        // All media uploaded in the batch, so earlier per-question failures no
                        // longer apply.
                        failedMediaQuestionVersions.clear()
                        submitOnlineHomework(
                            buildSubmitRequest(task, submitStatus),
                            submitStatus
                        )
                    }
                },
                isInClass = currentIsInClass
            )
        }
    }


    /**
     * Sends a draft only when there are unsent edits and nothing blocks it. For example, with
     * answerVersion 5 and savedAnswerVersion 3, the save covers 5. Edits made during the save
     * raise answerVersion to 6, which stays ahead, so the next tick sends again.
     * savedAnswerVersion only moves forward, so a slow older save cannot lower it.
     */
    private fun requestTemporarySave() {
        if (isSubmitting || answerVersion <= savedAnswerVersion) return
        val task = currentTask ?: return
        if (uploadingQuestionVersions.isNotEmpty()) {
            temporarySaveRequested = true
            return
        }
        if (failedMediaQuestionVersions.isNotEmpty()) {
            temporarySaveRequested = true
            return
        }
        if (temporarySaveAwaitJob?.isActive == true) {
            temporarySaveRequested = true
            return
        }
        temporarySaveRequested = false
        val savedVersion = answerVersion
        // Status 0 marks a draft save. The in-class completion flag is set only for nonzero
        // statuses.
        val request = buildSubmitRequest(task, submitStatus = 0)
        val deferredResult = ClassTaskSubmitCoordinator.submitTemporary(request)
        temporarySaveAwaitJob = viewModelScope.launch {
            val result = applySubmitResult(deferredResult.await())
            if (result?.isSuccess() == true && savedVersion > savedAnswerVersion) {
                savedAnswerVersion = savedVersion
            }
            // Replays a save that was asked for while this one was in flight, but only when the
            // page is inactive and no final submit has started.
            if (temporarySaveRequested && !taskPageActive && !isSubmitting) requestTemporarySave()
        }
    }

    /**
     * A null result is reported as a network exception, using the error message if there is one.
     * Otherwise the server's status and message are passed through. A successful in-class submit
     * with a nonzero status persists the completion flag.
     */
    private fun submitOnlineHomework(
        preparedRequest: PreparedClassTaskSubmit,
        submitStatus: Int
    ) {
        val deferredResult = ClassTaskSubmitCoordinator.submitFinal(preparedRequest)
        viewModelScope.launch {
            val result = deferredResult.await()
            val finalResult = applySubmitResult(result)
            if (finalResult == null) {
                isSubmitting = false
                loadingChange.dismissDialog.value = false
                submitEvent.value = ClassTaskSubmitEvent(
                    submitStatus,
                    false,
                    result.error?.message.toStringNotNull(),
                    HttpConfig.HTTP_EX_EXCEPTION
                )
                return@launch
            }
            isSubmitting = false
            loadingChange.dismissDialog.value = false
            if (finalResult.isSuccess() && currentIsInClass && submitStatus != 0) {
                inClassSubmitCompleted = true
                saveInClassSubmitCompleted()
            }
            submitEvent.value = ClassTaskSubmitEvent(
                submitStatus,
                finalResult.isSuccess(),
                finalResult.errorMsg,
                finalResult.status
            )
            // Clearing currentTask makes the next initializeAnswerStates rebuild the answers from
            // the reloaded server detail.
            if (finalResult.isSuccess()) {
                answerVersion = 0L
                savedAnswerVersion = 0L
                temporarySaveRequested = false
                failedMediaQuestionVersions.clear()
                answerStates.clear()
                // 提交成功后用服务端详情刷新一次。
                currentTask = null
                loadTaskDetail(currentHomeworkId, currentPublishInfoId)
            }
        }
    }

    /**
     * Responses without a prepared request are returned unchanged. Otherwise the time slice is
     * confirmed only when the request ran and succeeded, and rolled back in every other case, so
     * that time is neither lost nor counted twice.
     */
    private fun applySubmitResult(result: ClassTaskCoordinatedSubmitResult): HttpResponseObjT<String>? {
        val prepared = result.prepared ?: return result.response
        val response = result.response
        if (result.executed && response != null && response.isSuccess()) {
            answerTimeTracker.confirm(prepared.timeSlice)
        } else {
            answerTimeTracker.rollback(prepared.timeSlice)
        }
        return result.response
    }

    /**
     * Checking out the time slice here means every built request must go through
     * applySubmitResult, or the slice is neither confirmed nor rolled back.
     */
    private fun buildSubmitRequest(
        task: HomeworkDetailBean,
        submitStatus: Int
    ): PreparedClassTaskSubmit {
        val questions = task.questionList.orEmpty()
        val questionIds = questions.map { it.questionId.toStringNotNull() }
        val timeSlice = answerTimeTracker.checkout(questionIds)
        // Falls back to the id from the last load when the detail has no base id.
        val homeworkId = task.base?.id.toStringNotNull().ifEmpty { currentHomeworkId }
        val request = OnlineHomeworkSubmitReqBean(
            homeworkId = homeworkId,
            submitSource = if (currentIsInClass) 2 else 1,
            submitStatus = submitStatus,
            totalAnswerTime = timeSlice.totalAnswerTimeSeconds,
            questionDetailList = ArrayList(questions.map { question ->
                val questionId = question.questionId.toStringNotNull()
                // Questions with no local state are sent with an empty answer and no media.
                val state = answerStates[questionId] ?: ClassTaskAnswerState(questionId)
                val answer = state.objectiveAnswer
                // The grasp status is attached to every question of a feedback-only task and to
                // none otherwise.
                val graspStatus = if (task.isFeedbackOnlyStudyTask()) selectedGraspStatus else null
                val answerTime = timeSlice.answerTimeSecondsByQuestion[questionId]
                OnlineHomeworkQuestionSubmitBean(
                    questionId = questionId,
                    answerTime = answerTime,
                    submitAnswer = answer,
                    graspStatus = graspStatus,
                    submitContents = OnlineHomeworkMediaHelper.getSubmitContents(state.mediaList)
                )
            })
        )
        return PreparedClassTaskSubmit(request, timeSlice)
    }

    /**
     * Does nothing unless a submit is waiting, all uploads are done and a task is loaded.
     */
    private fun consumePendingFinalSubmit() {
        val status = pendingFinalSubmitStatus ?: return
        if (uploadingQuestionVersions.isNotEmpty()) return
        val task = currentTask ?: return
        startFinalSubmit(task, status)
    }

    /**
     * If a final submit was waiting on uploads, it fails now and the user can retry. Otherwise the
     * failure is only logged, and draft saves stay blocked.
     */
    private fun handlePendingFinalUploadFailure() {
        val status = pendingFinalSubmitStatus
        if (status != null) {
            pendingFinalSubmitStatus = null
            isSubmitting = false
            loadingChange.dismissDialog.value = false
            submitEvent.value = ClassTaskSubmitEvent(
                status,
                false,
                "图片上传失败，请稍后重试"
            )
            return
        }
        SocketLogUtils.log(
            "在线作业媒体上传失败，已跳过临时保存：homeworkId=$currentHomeworkId, questionIds=${failedMediaQuestionVersions.keys}"
        )
    }

    /**
     * Returns the display numbers of the questions that isQuestionAnswered rejects.
     */
    private fun currentUnansweredQuestionNames(): List<String> {
        return currentTask?.questionList.orEmpty()
            .filter { question ->
                val state = answerStates[question.questionId.toStringNotNull()]
                !isQuestionAnswered(question, state)
            }
            .map { it.seqNumName.toStringNotNull() }
    }

    /**
     * In-class tasks count only local content. Other scenes also accept a question that the policy
     * marks as already submitted, even with no local answer.
     */
    private fun isQuestionAnswered(
        question: HomeworkDetailBean.QuestionBean,
        state: ClassTaskAnswerState?
    ): Boolean {
        if (currentIsInClass) {
            // 课堂作业：任何客观答案或主观图片都算已作答。
            return !state?.objectiveAnswer.isNullOrEmpty() ||
                !state?.mediaList.isNullOrEmpty()
        }
        val localAnswered = !state?.objectiveAnswer.isNullOrEmpty() ||
            !state?.mediaList.isNullOrEmpty()
        val task = currentTask ?: return localAnswered
        // 服务端已提交或本地有作答内容都算已作答。
        return resolveQuestionUiState(task, question).submitted || localAnswered
    }

    fun hasSelectedGraspStatus(): Boolean = selectedGraspStatus != null

    /**
     * A single counter for all questions. Any edit makes the whole answer set due for saving.
     */
    private fun markAnswerChanged() {
        answerVersion += 1L
    }

    /**
     * Nothing is stored when the key cannot be built.
     */
    private fun saveInClassSubmitCompleted() {
        createInClassSubmitKey(currentHomeworkId, currentPublishInfoId)?.let { key ->
            KvUtils.setValue(key, true)
        }
    }

    private fun readInClassSubmitCompleted(homeworkId: String, publishInfoId: String): Boolean {
        val key = createInClassSubmitKey(homeworkId, publishInfoId) ?: return false
        return KvUtils.getValueBool(key)
    }

    /**
     * Returns null if the user, homework or publish info id is empty, so such tasks never read or
     * write a completion flag. For example, ids u1, h2 and p3 give
     * "class_task_submitted_u1_h2_p3".
     */
    private fun createInClassSubmitKey(homeworkId: String, publishInfoId: String): String? {
        val userId = CacheUtil.getUserId()
        if (userId.isEmpty() || homeworkId.isEmpty() || publishInfoId.isEmpty()) return null
        return "class_task_submitted_${userId}_${homeworkId}_$publishInfoId"
    }

    /**
     * Also requires the in-class scene, so a flag left over from a class session has no effect
     * after class.
     */
    fun isInClassSubmitCompleted(): Boolean = currentIsInClass && inClassSubmitCompleted

    companion object {
        // 暂存检查间隔：课堂作业 20 秒，其它 60 秒。
        private const val IN_CLASS_TEMPORARY_SAVE_CHECK_INTERVAL_MILLIS = 20_000L
        private const val TEMPORARY_SAVE_CHECK_INTERVAL_MILLIS = 60_000L
        /**
         * Debounce delay for scheduleStudentReviewRefresh.
         */
        private const val STUDENT_REVIEW_REFRESH_DELAY_MILLIS = 400L
    }
}
