/*
 * Holds one answer attachment's file data for revised homework. With Gson, the JSON key
 * "answerfileId" maps onto answerFileId, and the other fields use their own names. Every field is
 * a nullable String that defaults to an empty string, and playTime is kept as text.
 */
package cn.com.dratavo.a_common.data.model.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OnlineHomeworkReviseFileBean (
        //试题辅导答案附件关联表主键
        @SerializedName("answerfileId") var answerFileId : String? ="",

        //试题辅导答案
        var questionAnswerId : String? = "",
        //文件id
        var fileId : String? = "",

        //文件名称
        var fileName : String? = "",
        //文件地址
        var fileUrl : String? = "",
        //文件预览id
        var thumbFileId : String? = "",

        //文件预览地址
        var thumbUrl : String? = "",
        //文件类型
        var localFileType : String? = "",

        //文件后缀
        var suffix: String? = "",

        //音频时长
        var playTime : String? = ""
): Serializable
