package cn.com.dratavo.b_module_home.ui.widget.question.detail

/**
 * “我要订正 / 变式训练”入口使用的数据实体。
 *
 * 这里保留：
 * 1. 当前题目是否允许进入训练；
 * 2. 订正作业 id 与对应的 diyInfoId；
 * 3. 题目 id 列表。
 */
data class HomeworkQuestionVariantTrainInfo(
    val canTrain: Boolean = false,
    val diyHomeworkId: String = "",
    val diyInfoId: String = "",
    val questionIds: ArrayList<String> = arrayListOf()
)
