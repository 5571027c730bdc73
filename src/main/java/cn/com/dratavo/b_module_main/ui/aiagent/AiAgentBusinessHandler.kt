/*
 * Reads an AI assistant action from a JSON string and turns it into navigation inside the app.
 * handle reads only businessType and routes the string to one of three handlers. Each handler
 * parses the same string again into its own bean and picks an entry by index, falling back to the
 * first entry. It then checks the required ids and opens homework detail, the homework tab, the
 * wrong-question page or weak-topic training. Before the wrong-question and homework-list jumps, a
 * lesson-switch helper finds the lesson in CacheUtil, saves it, posts LiveBus refresh events and
 * then runs the navigation callback. Bad or missing data ends in a toast, because runCatching
 * swallows parse errors.
 */
package cn.com.dratavo.b_module_main.ui.aiagent

import androidx.appcompat.app.AppCompatActivity

import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.AiAgentActionBean
import cn.com.dratavo.a_common.data.model.bean.AiAgentHomeworkActionBean
import cn.com.dratavo.a_common.data.model.bean.AiAgentWeakActionBean
import cn.com.dratavo.a_common.data.model.bean.AiAgentWrongActionBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import cn.com.dratavo.b_module_main.R
import cn.com.dratavo.b_module_main.widget.BottomTabView
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongMainActivity

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * AI 助手业务执行器。
 * 根据 businessType 选择业务处理逻辑，不负责布局管理与 TTS 播报。
 * 当参数缺失或无效时给出提示，并优先进入对应业务页面入口。
 */
class AiAgentBusinessHandler(private val activity: AppCompatActivity) {

    private companion object {
        const val BUSINESS_TYPE_HOMEWORK_DETAIL = "homework_query_lt_20"
        const val BUSINESS_TYPE_HOMEWORK_LIST = "homework_query_gt_20"
        const val BUSINESS_TYPE_WRONG_QUESTION = "wrong_question_query"
        const val BUSINESS_TYPE_WEAK_PRACTICE = "question_topic_query"
        /**
         * Both flags are true, so the switch helpers always look up and save the lesson before
         * running their callback.
         */
        const val SWITCH_STUDY_LESSON_BEFORE_JUMP = true
        const val SWITCH_HOMEWORK_LESSON_BEFORE_JUMP = true
    }

    /**
     * 按业务类型分发到具体处理函数。
     */
    fun handle(jsonStr: String) {
        // Malformed JSON or a null bean gives a null businessType, which falls through to the
        // unsupported-type toast.
        val businessType = runCatching {
            GsonUtils.jsonToBean(jsonStr, AiAgentActionBean::class.java)?.businessType
        }.getOrNull()
        when (businessType) {
            // Both homework types share one handler, which reads businessType again to choose
            // between detail and list.
            BUSINESS_TYPE_HOMEWORK_DETAIL -> handleHomeworkAction(jsonStr)
            BUSINESS_TYPE_HOMEWORK_LIST -> handleHomeworkAction(jsonStr)
            BUSINESS_TYPE_WRONG_QUESTION -> handleWrongQuestionAction(jsonStr)
            BUSINESS_TYPE_WEAK_PRACTICE -> handleWeakPracticeAction(jsonStr)
            else -> ToastUtil.show("暂不支持该业务类型")
        }
    }

    /**
     * 解析个人作业模型：作业数少于 20 时直接进入所选作业详情，否则切换学科后跳转作业模块，由用户自行手动选择
     */
    private fun handleHomeworkAction(jsonStr: String) {
        // If parsing fails, chosenLesson is null, neither branch matches, and the final else shows
        // its toast.
        val chosenLesson = runCatching {
            GsonUtils.jsonToBean(jsonStr, AiAgentHomeworkActionBean::class.java)
        }.getOrNull()
        if (chosenLesson?.businessType==BUSINESS_TYPE_HOMEWORK_DETAIL) {
            // An index outside the list falls back to the first item. For example, with 3 items
            // and index 5, getOrNull returns null and hwList[0] is used. A null or empty list
            // leaves chosenWork null, which triggers the toast below.
            val chosenWork = if (true==chosenLesson.hwList?.isNotEmpty()) {
                chosenLesson.hwList?.getOrNull(chosenLesson.index) ?: chosenLesson.hwList?.firstOrNull()
            } else {
                null
            }
            if (chosenWork == null || chosenWork.homeworkId.isEmpty()) {
                ToastUtil.show("未找到作业信息")
                return
            }
            // The constructor takes the id and name; lessonId and bizType are set on the bean
            // afterwards.
            val param = HomeworkDetailReqBean(

                chosenWork.homeworkId.toStringNotNull(),chosenWork.homeworkName.toStringNotNull())
            param.lessonId = chosenWork.lessonId.toStringNotNull()
            param.bizType = chosenWork.bizType.toStringNotNull()
            //直接跳到作业详情 兼容平板和手机
            HomeworkDetailActivity.launch(activity, param)

        } else if ( chosenLesson?.businessType==BUSINESS_TYPE_HOMEWORK_LIST) {
            // This shadows the outer chosenLesson with the per-lesson count entry at the given
            // index, or the first entry.
            val chosenLesson = chosenLesson.lessonHwCountList?.getOrNull(chosenLesson.index) ?: chosenLesson.lessonHwCountList?.firstOrNull()
            val chosenLessonId = chosenLesson?.lessonId ?: ""
            if (chosenLessonId.isEmpty()) {
                ToastUtil.show("未找到所选学科信息")
                return
            }

            // The homework tab opens only if the lesson is found in the cached homework lesson
            // list and saved.
            switchHomeworkLesson(chosenLessonId){
                openHomeworkModule()
            }


        } else {
            ToastUtil.show("暂不支持该作业类型")
        }
    }

    /**
     * 解析错题学习模型并进入错题主页面。
     */
    private fun handleWrongQuestionAction(jsonStr: String) {
        // A parse failure returns here without any toast, unlike the homework path.
        val  wrongTopic = runCatching {
            GsonUtils.jsonToBean(jsonStr, AiAgentWrongActionBean::class.java)
        }.getOrNull() ?: return
        val chosenLesson = wrongTopic.wqLessonCounts?.getOrNull(wrongTopic.index)
            ?: wrongTopic.wqLessonCounts?.firstOrNull()
        val chosenLessonId = chosenLesson?.lessonId ?: ""
        if (chosenLessonId.isEmpty()) {
            ToastUtil.show("未找到所选学科信息")
            return
        }
        // A blank schoolYearId matches any current school year; a non-blank one must equal the
        // cached one.
        val targetSchoolYearId = wrongTopic.schoolYearId.orEmpty()
        if (targetSchoolYearId.isNotEmpty() && targetSchoolYearId != CacheUtil.getSchoolYearId()) {
            ToastUtil.show("查询结果与当前所选学年不一致，请切换学年后重试")
            return
        }

        switchStudyLesson(chosenLessonId){
            // The term, time range and status are stored in StudyHelper first. The request below
            // is then built from what StudyHelper returns, not from wrongTopic directly.
            StudyHelper.setSelectableCustomTime(wrongTopic.termId,wrongTopic.startTime,wrongTopic.endTime,wrongTopic.questionStatus)

            val wrongQuestionReqBean = WrongReqBeanV2()
            val selectableStartTime = StudyHelper.getSelectableStartTime() ?: ""
            val selectableEndTime = StudyHelper.getSelectableEndTime() ?: ""

            // With no custom time range, the filter is by cached school year and term, but only if
            // a school year came in or a term is selectable. Otherwise the request keeps its
            // default values.
            if (selectableStartTime.isNullOrEmpty() && selectableEndTime.isNullOrEmpty()) {
                if (targetSchoolYearId.isNotEmpty() || !StudyHelper.getSelectableTermId().isNullOrEmpty()) {
                    wrongQuestionReqBean.timeType =""
                    wrongQuestionReqBean.schoolYearId = CacheUtil.getSchoolYearId()
                    wrongQuestionReqBean.termId = StudyHelper.getSelectableTermId() ?: ""
                }
            } else {
                // An explicit range clears timeType, school year and term, so only start and end
                // time apply.
                wrongQuestionReqBean.timeType=""
                wrongQuestionReqBean.schoolYearId =""
                wrongQuestionReqBean.termId = ""
                wrongQuestionReqBean.startTime = selectableStartTime
                wrongQuestionReqBean.endTime = selectableEndTime
            }
            wrongQuestionReqBean.reviseStatus = StudyHelper.getSelectableReviseStatus() ?: ""
            // The filter is stored in CacheUtil before the wrong-question page is launched.
            CacheUtil.setStudyFilterBean(wrongQuestionReqBean)
            WrongMainActivity.launch(activity)
        }

    }

    /**
     * 解析薄弱项模型并进入薄弱项训练页。
     */
    private fun handleWeakPracticeAction(jsonStr: String) {
        val student = runCatching {
            GsonUtils.jsonToBean(jsonStr, AiAgentWeakActionBean::class.java)
        }.getOrNull() ?: return
        // The selection has two levels: first the lesson by student.index, then a topic by the
        // lesson's own index. Each level falls back to its first entry.
        val chosenLesson = student.lessonTopicCountList?.getOrNull(student.index)
            ?: student.lessonTopicCountList?.firstOrNull()
        val chosenTopicBean = chosenLesson?.topicList?.getOrNull(chosenLesson.index)
            ?: chosenLesson?.topicList?.firstOrNull()
        val chosenLessonId = chosenLesson?.lessonId ?: ""
        val chosenTopicId = chosenTopicBean?.topicId ?: ""
        if (chosenLessonId.isEmpty() || chosenTopicId.isEmpty()) {
            ToastUtil.show("未找到所选知识点信息")
            return
        }
        // The permission check runs after id validation, so missing ids are reported before
        // missing permission.
        if (!SettingConfig.hasWeakExercise4School()) {
            ToastUtil.show("学校未开通薄弱项训练权限")
            return
        }
        TrainActivity.launchWeakTrain(activity, chosenTopicId,false)
    }

    /**
     * 按 lessonId 校验并写入学习科目，再刷新顶部科目展示。
     * 切换成功后执行 onResolved 回调，失败则提示并中止跳转。
     */
    private fun switchStudyLesson(targetLessonId: String, onResolved: () -> Unit) {
        if (!SWITCH_STUDY_LESSON_BEFORE_JUMP) {
            onResolved()
            return
        }
        // The cached study lesson is reused when it already has this id; otherwise the homework
        // lesson list is searched.
        val targetLesson = CacheUtil.getStudyLessonBean()
            ?.takeIf { it.lessonId == targetLessonId }
            ?: CacheUtil.getHomeworkLessonList().firstOrNull { it.lessonId == targetLessonId }
        if (targetLesson == null) {
            ToastUtil.show("未找到所选学科信息")
            return
        }
        CacheUtil.saveStudyLessonBean(targetLesson)
        // The chosen lesson is sent to listeners on the top_subject_statist key.
        LiveBus.get().postEvent("top_subject_statist", targetLesson)
        onResolved()
    }

    /**
     * 按 lessonId 校验并写入作业学科，再刷新顶部科目展示。
     * 切换成功后执行 onResolved 回调，失败则提示并中止跳转。
     */
    private fun switchHomeworkLesson(targetLessonId: String, onResolved: () -> Unit) {
        if (!SWITCH_HOMEWORK_LESSON_BEFORE_JUMP) {
            return
        }
        // Only the homework lesson list is searched here, with no shortcut through the current
        // homework lesson.
        val targetLesson = CacheUtil.getHomeworkLessonList().firstOrNull { it.lessonId == targetLessonId }
        if (targetLesson == null) {
            ToastUtil.show("未找到所选学科信息")
            return
        }
        CacheUtil.saveHomeworkLesson(targetLesson)
        // The same lesson is posted under both the home and test subject keys so both displays
        // refresh.
        LiveBus.get().postEvent("top_subject_home", targetLesson)
        LiveBus.get().postEvent("top_subject_test", targetLesson)
        onResolved()
    }

    /**
     * 切换到作业模块。
     */
    private fun openHomeworkModule() {
        // On a tablet, the event carries tab index 2. On a phone, a click is simulated on bottom
        // tab 1 of this activity's layout, and nothing happens if that view is not present.
        if (DeviceHelper.isTablet()) {
            LiveBus.get()
                    .postEvent("tablet_main_tab_select", 2)
        } else {
            activity.findViewById<BottomTabView?>(R.id.tab_main_bottom)
                    ?.mockClick(1)
        }
    }

}
