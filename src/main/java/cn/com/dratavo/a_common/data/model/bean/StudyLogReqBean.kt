package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 学习日志（字段未在代码中读取）
 */
class StudyLogReqBean : Serializable
