/*
 * Serializable lesson record with ids, names and teaching flags. After construction it also
 * carries selection state and a drawing id and name; periodId is passed through the constructor
 * into a property with a custom getter.
 */
package cn.com.dratavo.a_common.data.model.bean.base

import android.text.TextUtils
import java.io.Serializable

class LessonBean(
    //课节id
   var lessonId:String = "",
    //课节名称
   var lessonName:String = "",
    //教材id
   periodId:String = "",
    //教材版本name
   var periodName:String = "",
    //是否授课
   var whetherToTeach:Boolean = false,
    //是4问1
   var isAll4Ask:Boolean = false,
    //课节定义id
    var lessonDefId:String? = ""
): Serializable {
    /**
     * 是否选中
     */
    var isSelect: Boolean = false
    /**
     * 教材id，为空时返回空字符串
     */
    var periodId: String = periodId
    get() {
        // TextUtils.isEmpty also accepts null, so a null stored by deserialization reads back as
        // "".
        return if (TextUtils.isEmpty(field)) ""
    else field
    }
    /**
     * 图纸id
     */
    var noteId = ""
    /**
     * 图纸名称
     */
    var noteName = ""

    /**
     * Only the id and the name are printed.
     */
    override fun toString(): String {
        return "LessonBean(lessonId='$lessonId', lessonName='$lessonName')"
    }
}
