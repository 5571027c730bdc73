package cn.com.dratavo.a_common.data.model.bean.req

import java.io.Serializable
import java.util.ArrayList

/**
 * 在线作业最终提交
 *
 * @param homeworkId 作业id
 * @param submitStatus 提交状态 0:临时保存,1: 有批改数据全部提交 ,2: 有批改数据部分提交
 * @param submitSource 提交来源 1课后作业 , 2课堂作业
 * @param questionDetailList 作答列表
 */
data class OnlineHomeworkSubmitReqBean(
    var homeworkId: String,
    var submitStatus: Int,//提交状态 0:临时保存,1: 有批改数据全部提交 ,2: 有批改数据部分提交
    var submitSource: Int,//提交来源 1课后作业 , 2课堂作业

    //答题列表
    var questionDetailList: ArrayList<OnlineHomeworkQuestionSubmitBean> = arrayListOf(),
    //作答时间
    var totalAnswerTime: Int? = null,

):Serializable {
    /**
     * Named values for the submitStatus and submitSource fields, so callers avoid bare numbers;
     * they must match the codes listed on the class.
     */
    companion object {
        /**
         * Temporary save; 1 and 2 are final submissions that carry grading data.
         */
        const val STATUS_TEMPORARY = 0 //临时保存
        const val STATUS_ALL = 1 //有批改数据全部提交
        const val STATUS_PARTIAL = 2 //有批改数据部分提交

        const val SOURCE_AFTER_CLASS = 1 //课后作业
        const val SOURCE_IN_CLASS = 2 // 课堂作业
    }
}
