package cn.com.dratavo.a_common.data.model.bean

import com.chad.library.adapter.base.entity.SectionEntity
import java.io.Serializable

/**
 * Implements SectionEntity so one list can mix header rows (isHeader true) with file rows.
 * Serializable lets the whole bean be passed between screens, so every field type must stay
 * serializable.
 */
data class ShareFileBean(
    var shareRecordId: String = "", //分享id
    var resName: String = "", //分享文件名
    var resType: Int = 0, //文件类型 77.pdf 78.zip/rar 79.mp4 80.mp3
    var fileType: Int = 0, //0.资料/1.微课/2.我的资料
    var microCreateType: Int = 0, //微课视频来源：1教师上传，2.学生拍摄。
    var fileId: String = "", //资料id
    var fileUrl: String = "", //资料地址
    var fileSize: String = "", //文件大小 单位 字节
    var fileSizeStr: String = "",
    var lessonId: String = "", //选课id
    var teacherName: String = "", //授课老师
    var isRead: Boolean? = false, //0.未打开 1.已打开返回
    var createTime: String = "",
    var homeworkId: String = "", //学生作业Id
    var questionId: String = "", //学生错题Id
    var extendInfo: String = "", //翻译后的文案
    override val isHeader: Boolean = false
) : SectionEntity, Serializable
