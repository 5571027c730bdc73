package cn.com.dratavo.b_module_home.viewmodel

import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

/**
 * 功能：首页-作业中心-搜索列表请求
 */
internal suspend fun searchHomeworkListRequest(
    pageIndex: Int,
    keyWords: String
): HttpResponsePageListT<HomeWorkListBean> =
    HttpRequestManger.apiService.homeworkList(pageIndex = pageIndex, keyword = keyWords)
