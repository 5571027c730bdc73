/*
 * Summary report of one training session: type and ids, stage and subject, the topic trained with
 * counts and mastery change, average score and difficulty, time used, the source wrong question,
 * the next weak topic, related topics and per-question answers. Most values arrive as strings that
 * callers must parse, and the two averages may be null.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 训练总结报告
 */
data class StudyTrainReportBean(
    var diyType: String = "", //训练类型
    var diyHomeworkId: String = "",
    var diyInfoId: String = "",
    var periodName: String = "", //学段
    var lessonName: String = "", //学科
    var questionNumber: String = "", //题数
    var topicName: String = "", //考点
    var topicId: String = "",
    var studyCount: String = "", //已训练次数
    var topicMaxStudyCount: String = "", //最多训练次数
    var changeScoreRate: String = "", //掌握率变化
    var masteryValue: String = "", //掌握程度
    var avgScoreRate: String? = "", //平均得分率
    var avgDifficultyRatio: String? = "", //平均难度
    var studyTime: String = "", //用时（秒）
    var questionDel: String = "", //1 原错题已删除
    var questionId: String = "", //原错题id
    var questionHomeworkId: String = "", //原错题所在作业id
    var nextTopicId: String = "", //下一个薄弱考点
    var relatedTopics: List<RelatedTopic>? = null, //相关考点
    var questionAnswerList: List<QuestionAnswer> = ArrayList(), //答题情况
) : Serializable {

    /**
     * Keeps only the name of a related topic.
     */
    data class RelatedTopic(
        var name: String = "",
    ) : Serializable

    data class QuestionAnswer(
        var questionId: String = "",
        var questionSeqNum: String = "", //题号
        var reviewStatus: String = "", //1 已批改
        var reviewRightWrong: String = "", //1 正确
    ) : Serializable
}
