/*
 * Filter options for study data: a list of difficulty levels and a list of question sources, and
 * either list may be null. Gson fills a difficulty's isDefault from the JSON key "isDefault" or
 * "default". Each entry has an isSelect flag that starts false and can change.
 */
package cn.com.dratavo.a_common.data.model.bean.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description: 学情条件筛选
 */
class StudyDataCondition(
    //难度等级集合
    val difficultyLevelList:ArrayList<DifficultyLevelBean>?,
    //题源集合
    val questionSourceList:ArrayList<QuestionSourceBean>?
):Serializable {
    /**
     * 难度等级
     */
    class DifficultyLevelBean(
        //难度等级id
        val level:String = "",
        //难度等级名称
        val name:String = "",
        //是否默认
        @SerializedName(value = "isDefault", alternate = ["default"])
        val isDefault:Boolean = false
    ):Serializable{
        /**
         * 是否选中
         */
        var isSelect=false
    }

    /**
     * Question source option; its id and name are fixed, while isSelect can be changed.
     */
    class QuestionSourceBean(
        //题源id
        val sourceId:String = "",
        //题源名称
        val sourceName:String = "",
    ):Serializable{
        /**
         * 是否选中
         */
        var isSelect=false
    }
}
