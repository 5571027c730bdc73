/*
 * Holds the paging and filter parameters for a wrong-question list request, with lessonId and
 * periodId defaulting from CacheUtil's current study lesson. Every construction ends in
 * resetMoreFilter, so the constructor values of the fields it resets are replaced. Only the
 * paging, lesson, star status, display flags, difficulty and id-list fields keep what the caller
 * passed.
 */
package cn.com.dratavo.a_common.data.model.bean.req

import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.TopicBean
import java.io.Serializable

/**
 * 错题集请求参数
 */
class WrongReqBeanV2(
    var pageIndex: Int = 1,
    var pageSize: Int = 20,
    var lessonId: String = CacheUtil.studyLessonBean.lessonId,
    var periodId: String = CacheUtil.studyLessonBean.periodId,
    var starStatus: String = "",
    // 订正情况：1表示已订正，0表示未订正，传空表示全部，默认未订正
    var reviseStatus: String = "",
    // TODO  1 作业 2 练习 3 随练 4 单元复习 5 诊断 6 听写
    var homeworkType: String = "", // 题目类型
    var homeworkTypeName: String = "",
    // 题目类型原因id
    var reasonIds: ArrayList<String> = arrayListOf(),
    var reasonList: ArrayList<String> = arrayListOf(),
    // 时间范围，空为全部时间
    var timeType: String = "",
    // TODO 学年学期
    var schoolYearId: String = "",
    // 年份中的学期id
    var termId: String = "",
    // TODO startTime endTime 开始时间和结束时间筛选
    var startTime: String? = null,
    var endTime: String? = null,
    // TODO 1已掌握 0未掌握 传空为全部
    var graspStatus: String = "",
    var starType: String = "",
    // TODO 知识点类型 0 小知识点 1 大知识点 空为全部小知识点筛选
    var topicType: String = "",
    // TODO 知识点类型原因id
    var topicIds: ArrayList<String> = arrayListOf(),
    var topicList: ArrayList<TopicBean> = arrayListOf(),
    // 难易度 最小值
    var beginNum: Int = 0,
    // 难易度 最大值
    // TODO 正确率
    var endNum: Int = 0,
    var wrongQuestionIds: ArrayList<String>? = arrayListOf(),
    var needCover: Int = 0,
    var needDataAnalyse: Int = 0,
    // TODO 学生解答
    var needRevise: Int = 0,
    // 是否显示例题
    var needWrongAnalyse: Int = 0,
    // 是否显示答案
    var containsAnswer: Boolean = false,
    // 是否是AI讲评
    var needAiComment: Int = 0,
    var hasVariantExercise: Boolean = false, // 类似题
    var difficultyLevel: String = "", // 难度1-5
    @Transient var sourceIds: ArrayList<String> = arrayListOf(),
) : Serializable {
     init {
        // Runs after every constructor parameter is assigned, so the starStatus passed in already
        // decides which revise default applies.
        resetMoreFilter()
     }

    /**
     * 重置知识点
     */
    fun resetFilterTopic() {
        // Clears the chosen TopicBean list and its id list together so the two stay in step.
        topicList.clear()
        topicIds.clear()
    }

    /**
     * 重置筛选
     */
    fun resetMoreFilter() {
        // The default is "0", meaning uncorrected per the field note, unless the starStatus branch
        // below clears it.
        reviseStatus = "0"
        homeworkType = ""
        homeworkTypeName = ""
        // clear() empties the existing list objects in place, so a list passed in by a caller is
        // emptied too.
        reasonIds.clear()
        reasonList.clear()
        timeType = ""
        // School year and term are reloaded from CacheUtil rather than blanked, so a reset always
        // returns to the current term.
        schoolYearId = CacheUtil.getSchoolYearId()
        termId = CacheUtil.getSchoolTermId()
        startTime = null
        endTime = null
        graspStatus = ""
        starType = ""
        topicType = ""
        topicIds.clear()
        topicList.clear()
        // With starStatus "1", reviseStatus becomes "" (all) instead of "0".
        if (starStatus == "1") {
            this.reviseStatus = ""
            timeType = ""
            schoolYearId = CacheUtil.getSchoolYearId()
            termId = CacheUtil.getSchoolTermId()
            startTime = null
            endTime = null
        }
    }
}
