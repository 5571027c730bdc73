package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 薄弱知识点分页
 */
class WeakTopicPageInfo(
    var recordCount: Int = 0,
    var data: ArrayList<WeakTopicBean> = ArrayList()
) : Serializable {
    //当前页码
    var pageIndex: Int = 1
    //总页数
    var pageCount: Int = 0
}
