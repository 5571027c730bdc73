package cn.com.dratavo.a_common.data.model.bean.base

import java.io.Serializable

/**
 * 学年（含学期列表）
 */
class SchoolYearBean(
    //学年id
    var schoolYearId: String = "",
    //学年名称
    var schoolYearName: String = "",
    //学期列表
    var termList: ArrayList<TermBean> = arrayListOf()
) : Serializable {

    /**
     * 是否选中
     */
    var isSelect: Boolean = false

    /**
     * 学期
     */
    class TermBean(
        var schoolYearId: String = "",
        var schoolYearName: String = "",
        //学期id，空表示全学年
        var termId: String = "",
        var termName: String = ""
    ) : Serializable {
        /**
         * 是否选中
         */
        var isSelect: Boolean = false
    }
}
