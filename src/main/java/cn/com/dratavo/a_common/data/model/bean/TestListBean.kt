package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 测验列表
 */
data class TestListBean(
    var id: String = "",
    var quizName: String = "", //测验名称
    var quizTime: String? = "", //测验时间
    var quizLessonInfos: List<TestLessonBean> = ArrayList(), //测验科目
) : Serializable
