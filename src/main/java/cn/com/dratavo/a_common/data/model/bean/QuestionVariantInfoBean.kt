/*
 * Carries variant-question access for one homework: its question ids, plus studyCount and studyMax
 * as fetch counters, which start at zero.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.util.ArrayList

data class QuestionVariantInfoBean(
    var variantQuestionAuthority: String = "",  // 是否可获取变式题
    var diyHomeworkId: String = "",  // 作业id
    var diyInfoId: String = "",  // 作业内容id
    var questionIds: ArrayList<String> = arrayListOf(),   // 题目编号
    var studyCount: Int = 0,      // 已获取次数
    var studyMax: Int = 0,        // 最大获取次数
) {
}
