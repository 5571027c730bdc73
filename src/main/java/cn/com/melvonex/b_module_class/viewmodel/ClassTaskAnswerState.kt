/*
 * Holds one question's answer: text answer, picked media, time spent in seconds and a version
 * counter.
 */
package cn.com.melvonex.b_module_class.viewmodel

import com.luck.picture.lib.entity.LocalMedia

data class ClassTaskAnswerState(
    val questionId: String,
    val objectiveAnswer: String = "",
    val mediaList: ArrayList<LocalMedia> = arrayListOf(),
    val answerTimeSeconds: Int = 0,
    val version: Long = 0L
)
