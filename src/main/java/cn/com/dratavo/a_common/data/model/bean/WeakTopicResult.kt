/*
 * Weak-topic statistics: three nullable thresholds split mastery into four bands, with the topic
 * count for each band and in total, plus the current page of topics.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 薄弱知识点统计
 */
class WeakTopicResult(
    //掌握率不低于该值为“很好”
    var goodMinValue: Int? = null,
    //掌握率不低于该值为“较好”
    var preferablyMinValue: Int? = null,
    //掌握率不低于该值为“一般”，低于为“很差”
    var normalMinValue: Int? = null
) : Serializable {
    //各掌握程度的知识点数
    var goodTopicNumber: Int? = 0
    var preferablyTopicNumber: Int? = 0
    var normalTopicNumber: Int? = 0
    var badTopicNumber: Int? = 0
    //知识点总数
    var topicNumber: Int? = 0
    //知识点分页列表
    var pageHolder: WeakTopicPageInfo? = null
}
