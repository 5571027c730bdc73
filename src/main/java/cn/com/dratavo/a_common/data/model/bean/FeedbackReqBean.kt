package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 意见反馈提交内容
 */
class FeedbackReqBean : Serializable {
    /**
     * Defaults to 0. Only type 1 is named here.
     */
    var type: Int = 0 //反馈类型 1 帮助反馈
    var opinion: String = "" //反馈内容
    var phoneNum: String = "" //联系电话
    var pdate: String = "" //问题发生日期
    /**
     * Null when no homework is linked.
     */
    var homeworkArgs: FeedbackHomeworkBean? = null //关联作业
    var labels: ArrayList<Int> = ArrayList() //标签id
    var imageFiles: ArrayList<String> = ArrayList() //本地图片路径
    var logFile: String = "" //日志文件路径，空为不上传
}
