package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 测验科目成绩
 */
data class TestLessonBean(
    var isPublic: String = "", //成绩是否公布
    var lessonName: String? = "",
    var lessonId: String = "",
    var homeworkId: String = "",
    var statsScore: String? = "", //得分
    var levelName: String? = "", //等级
    var lessonType: String = "", //1 总分
    var studentType: String? = "", //大于0时显示 studentTypeName（缺考等）
    var studentTypeName: String = "",
) : Serializable
