/*
 * Holds homework request fields. Gson reads and writes homeworkId under the JSON key "id" and
 * homeworkName under "name".
 */
package cn.com.dratavo.a_common.data.model.bean.homeworkdetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HomeworkDetailReqBean(
    @SerializedName("id")
    var homeworkId: String = "",
    @SerializedName("name")
    var homeworkName: String = "",


) : Serializable {
    /**
     * Properties declared in the body are left out of equals, hashCode, copy and toString.
     */
    var lessonId: String = ""
    var searchKey: String = ""
    var bizType: String? = "";
    var publishInfoId: String = ""
}
