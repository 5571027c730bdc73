package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 学情概览
 */
data class StudyLogOverview(
    var studyCount: String = "", //训练次数
    var questionNum: String = "", //训练题数
    var studyTime: String = "", //训练时长
    var scoreRate: String = "", //得分率
    var onlineQuestionNum: String = "", //提问数
    var viewSharesNum: String = "", //查看分享数
    var viewFilesNum: String = "", //查看资料数
    var variantStudyCount: String = "", //变式训练次数
    var variantQuestionNum: String = "", //变式训练题数
    var weakStudyCount: String = "", //薄弱考点训练次数
    var weakQuestionNum: String = "", //薄弱考点训练题数
) : Serializable
