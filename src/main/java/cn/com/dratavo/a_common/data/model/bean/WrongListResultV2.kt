package cn.com.dratavo.a_common.data.model.bean

import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import java.io.Serializable

/**
 * 错题列表结果
 */
data class WrongListResultV2(
    var wrongQuestionNum: Int = 0, //错题总数
    var page: HttpResponsePageListT.PagingListData<WrongListBean> = HttpResponsePageListT.PagingListData(), //分页错题
) : Serializable
