package cn.com.dratavo.a_common.data.model.bean.homeworkdetail

import java.io.Serializable

/**
 * 继续上次和下一份作业的按钮状态（字段未在代码中读取）
 */
class HomeworkDetailPreAndNextResultBean : Serializable
