package cn.com.dratavo.a_common.data.ebook

import java.io.Serializable

/**
 * 课堂测试投票结果（字段未在代码中读取）
 */
class HomeworkVoteResultBean : Serializable
