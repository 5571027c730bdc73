package cn.com.dratavo.a_common.data.model.bean.homeworkdetail

import java.io.Serializable

/**
 * 笔迹识别结果
 */
data class RecognitionResultBean(
    var questionId: String = "",
    var warnStatus: String = "", //提醒状态
    var discernResult: String = "", //识别结果
    var xOffsetCount: Float? = null, //x坐标的偏移积累
    var yOffsetCount: Float? = null, //y坐标的偏移积累
) : Serializable
