/*
 * One weak topic with its id and name; mastery, score rate and self-study count are nullable
 * strings.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 薄弱知识点
 */
class WeakTopicBean : Serializable {
    var topicId: String = ""
    var topicName: String = ""
    //掌握程度
    var masteryValue: String? = ""
    //得分率
    var scoreRate: String? = ""
    //已自主学习的题数
    var autoLearnQuestionNumber: String? = ""
}
