/*
 * Describes one question's detail view: flags for AI explanation and variant questions, optional
 * variant training data, PDF page images, and questions split into areas. Each AreaItem pairs an
 * area image with remote URLs of submitted, revised and teacher-reviewed handwriting, plus
 * nullable local paths for the downloaded files. StudentItem and AnswerFile carry a student's
 * per-area handwriting URLs and offsets. They are keyed by pageAreaId, as AreaItem is, so
 * handwriting can be matched to an area.
 */
package cn.com.dratavo.a_common.data.model.bean

import cn.com.dratavo.a_common.data.model.bean.base.BasePageBean
import java.io.Serializable

/**
 * 单题详情
 */
data class SingleQuestionBean(
    var aiSolveQuestion: String = "", //1 开放AI讲题
    var variantQuestionAuthority: String = "", //1 开放讲解（变式题）
    var diyResponse: StudyTrainDetailBean? = null, //变式训练信息
    var whetherDisplayPdf: Boolean = false, //是否显示试题PDF
    var seqNumName: String = "", //题号
    var homeworkPdfImageUrl: List<String>? = null, //试题PDF图片
    var questionList: List<QuestionDetail>? = null, //题目
) : Serializable {

    /**
     * 题目详情
     */
    data class QuestionDetail(
        var questionAreaList: List<AreaItem>? = null, //题目区域
    ) : Serializable

    /**
     * 题目区域
     */
    class AreaItem : BasePageBean() {
        var pageAreaId: String = ""
        var questionImageUrl: String = "" //区域图片
        var submitAnswerFileUrl: String = "" //提交的笔迹
        var reviseFileUrl: String = "" //订正的笔迹
        var reviewFileUrl: String = "" //老师批改的笔迹

        // 笔迹文件下载后的本地路径
        var studentPageTrajectoryFilePath: String? = null
        var studentSubmittedPageTrajectoryFilePath: String? = null
        var teacherPageTrajectoryFilePath: String? = null
    }

    /**
     * 学生作答
     */
    data class StudentItem(
        var studentId: String = "",
        var answerFiles: List<AnswerFile>? = null, //各区域的笔迹
    ) : Serializable

    /**
     * 区域笔迹
     */
    data class AnswerFile(
        var pageAreaId: String = "",
        var submitAnswerFileUrl: String? = "",
        var reviseFileUrl: String? = "",
        var reviewFileUrl: String? = "",
        var xOffsetCount: String? = "",
        var yOffsetCount: String? = "",
    ) : Serializable
}
