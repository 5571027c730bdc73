package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 名下的笔
 */
class PenListBean : Serializable {
    //笔的编号（MAC）
    var dzbNo: String? = null
}
