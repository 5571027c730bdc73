/*
 * Test result: per-subject scores as TestLessonBean items and the publishing setting that says
 * which score types are shown.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 测验结果
 */
data class TestDetailBean(
    var lessonScoreList: List<TestLessonBean>? = null, //各科成绩
    var quizReportPublic: QuizReportPublic? = null, //公布设置
) : Serializable {

    data class QuizReportPublic(
        var scoreTypes: String? = "", //公布的成绩类型 1 分数 2 等级
    ) : Serializable
}
