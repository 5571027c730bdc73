package cn.com.dratavo.a_common.data.model.bean.homeworkdetail

import java.io.Serializable

/**
 * 继续上次和下一份作业的按钮状态：作业id为空表示没有上一份 / 下一份
 */
class HomeworkDetailPreAndNextResultBean : Serializable {
    /** 上一份作业id */
    var lastHomeworkId: String? = ""

    /** 上一份作业名称 */
    var lastHomeworkName: String? = ""

    /** 下一份作业id */
    var nextHomeworkId: String? = ""

    /** 下一份作业名称 */
    var nextHomeworkName: String? = ""
}
