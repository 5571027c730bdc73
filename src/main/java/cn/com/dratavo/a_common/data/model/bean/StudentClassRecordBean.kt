package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 学生班级课程数据类
 */
data class StudentClassRecordBean(
    /**
     * recordId : 上课记录ID
     * lessonName : 课节名称
     * recordDate : 记录日期
     * timeScope : 时间范围
     * beginTime : 开始时间
     * endTime : 结束时间
     * teacherName : 教师名称
     * classId : 班级ID
     * classroomId: 课室ID
     * classroomName : 课室名称
     * ip : 课室IP
     * schoolId : 学校ID
     * teacherId : 教师ID
     * lessonId : 课节ID
     * gradeName : 年级名称
     * className : 班级名称
     * recordType : 记录类型
     * recordName : 记录名称
     * recordDuration : 记录时长
     * canExport : 是否可导出
     * signInRate : 签到率
     * activityRate : 参与课堂活跃率
     * questionNum : 提问次数
     * publishNum : 发布次数
     * voteNum : 投票次数
     * stuDemoNum : 学生演示次数
     * groupTeachNum : 分组教学次数
     * praiseNum : 表扬次数
     * randomPickNum : 随机抽取次数
     * rushAnswerNum : 抢答次数
     * commentNum : 点评次数
     */
    val recordId: String = "",
    val lessonName: String? = "",
    val recordDate: String = "",
    val timeScope: String = "",
    val beginTime: String = "",
    val endTime: String = "",
    val teacherName: String = "",
    val classId: String = "",
    val classroomId : String = "",
    val classroomName: String = "",
    val ip: String = "",
    val schoolId: String = "",
    val teacherId: String = "",
    val lessonId: String = "",
    val gradeName: String = "",
    val className: String = "",
    val recordType : Int = 0,
    val recordName: String = "",
    val recordDuration : String = "",
    val canExport: Boolean = false,
    val signInRate: Double = 0.0,
    val activityRate: Double = 0.0,
    val questionNum : Int = 0,
    val publishNum : Int = 0,
    val voteNum : Int = 0,
    val stuDemoNum : Int = 0,
    val groupTeachNum : Int = 0,
    val praiseNum : Int = 0,
    val randomPickNum : Int = 0,
    val rushAnswerNum : Int = 0,
    val commentNum : Int = 0
): Serializable
