package cn.com.dratavo.a_common.data.model.bean.req

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @param answerFileId 文件处理 ID
 * @param fileId 答案文件 Id 标识答题文件
 * @param fileUrl 文件地址
 * @param localStorageFileUrl 文件本地地址
 * @param suffix 文件后缀名
 */
data class OnlineHomeworkSubmitContentBean(
    //  答案文件 Id / 文件处理 ID/ 录音题提交时 作答地址
    @SerializedName(value = "answerfileId")
    var answerFileId: String = "",

    // 答案文件 Id/ 图片题带标注时 作答地址
    var questionAnswerId: String = "",
    var fileId: String = "",//文件 Id 标识
    var fileUrl: String = "",// 文件地址
    var localFileType: Int = 0,//local_file_type    文件类型 0:视频 , 1:图片 2:word 3 :excel 4:ppt 5 :记事本 6:markdown 7:pdf,如果是无纸化，这字段为必填
    var localStorageFileUrl: String = "",//local_storage_file_url    无纸化习题的本地文件存储地址,如果是无纸化，这字段为必填
                                         // ,即：图片没有标注。图片在 step2 已经上传，这个地方要返还本地路径给答题页面
    var suffix: String = "",//文件后缀名
    var playTime: Int = 0//录音时长
):Serializable
