package cn.com.dratavo.a_common.data.model.bean.homeworkdetail

import java.io.Serializable

/**
 * 绑定作业码结果（字段未在代码中读取）
 */
class HomeworkBindResultBean : Serializable
