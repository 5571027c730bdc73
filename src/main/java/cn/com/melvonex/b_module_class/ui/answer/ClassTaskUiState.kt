package cn.com.melvonex.b_module_class.ui.answer

/** 页面展示策略输出，集中表达题目可编辑、结果可见等页面模式。 */
data class ClassTaskUiState(
    val pageMode: ClassTaskPageMode,
    /** 当前业务场景。 */
    val scene: ClassTaskScene,
    /** 业务类型，用于区分投票与非投票等。 */
    val businessType: ClassTaskBusinessType,
    /** 课堂窗口所处阶段。 */
    val inClassStage: ClassTaskInClassCoordinator.Stage,
    /** 课堂内是否已完成提交。 */
    val inClassSubmitCompleted: Boolean,
    /** 是否处于只读结果态。 */
    val reportMode: Boolean,
    /** 反馈类学习任务是否进入反馈结果态。 */
    val feedbackResultMode: Boolean,
    val taskEditable: Boolean,
    val showQuestionStatus: Boolean,
    val answersPublished: Boolean,
    val useScore: Boolean
) {
    /** 页面模式是否为作业报告。 */
    val showHomeworkReport: Boolean
        get() = pageMode == ClassTaskPageMode.HOMEWORK_REPORT

    /** 是否为课堂窗口场景。 */
    val isInClassScene: Boolean
        get() = scene.isInClass

    /** 业务类型是否走旧版详情。 */
    val usesLegacyDetail: Boolean
        get() = businessType.usesLegacyDetail

    /** 是否为投票任务。 */
    val isVoteTask: Boolean
        get() = businessType == ClassTaskBusinessType.VOTE
}
