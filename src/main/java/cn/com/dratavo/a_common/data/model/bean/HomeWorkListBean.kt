package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * Serializable so a list entry can be passed whole between screens; every field defaults to empty
 * so missing JSON keys never leave a null in non-null fields.
 */
class HomeWorkListBean : Serializable {
    /**
     * {
     * "answerSheet": {
     * "bizType": "A",
     * "id": "",
     * "name": "",
     * "publishAnswerTime": ""
     * },
     * "id": "403405",
     * "name": "单选测试",
     * "lessonName": "甲级横移刹车绿线教学",
     * "lessonId": "2038",
     * "bizType": "H",
     * "useEvaluateFrame": "N",
     * "publishTime": "3月30日 周二 18:00",
     * "scoringRate": "0",
     * "reviewScore": "",
     * "useScore": "N",
     * "appraiseLevel": "",
     * "appraiseLevelId": "",
     * "submitStatus": "0",
     * "waitReviseQuestionNum": "",
     * "publishAnswerTime": "",
     * "publishAnswerStatus": "1",
     * "homeworkType": null,
     * "reviewStatus": "1"
     * }
     */
    var isSelect: Boolean = false
    /**
     * Int here although the sample JSON sends "1" as a string.
     */
    var reviewStatus: Int = 0
    var id: String = "" //作业id
    var name: String = ""
    var lessonName: String = ""
    var lessonId: String = ""
    var bizType: String = ""
    var useEvaluateFrame: String = ""//N=不使用评价框架 Y=使用评价框架
    var publishTime: String = ""
    var scoringRate: String = ""
    var reviewScore: String = ""//点评得分
    var useScore: String = ""//N=未评分 Y=已评分
    var appraiseLevel: String = ""//点评等级
    var appraiseLevelId: String = ""//点评等级id
    var submitStatus: String = ""//提交状态
    /**
     * Nullable, like homeworkType, so a null from the server is kept as null.
     */
    var waitReviseQuestionNum: String? = "" //待订正题数
    var publishAnswerTime: String = ""//发布答案时间
    var publishAnswerStatus: String = ""//答案显示状态
    var homeworkType: String? = ""
    /**
     * Null when the homework has no answer sheet.
     */
    var answerSheet: AnswerSheet? = null
    var homeworkNo: String = ""//作业编号
    var pageSeqMinNum: String = ""
    var pageSeqMaxNum: String = ""


}
