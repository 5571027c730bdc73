/*
 * Requests the AI report for the composition question at currentIndex in
 * HomeworkSingleDetailActivity's lists.
 */
package cn.com.dratavo.b_module_home.ui

import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.AiReportBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

suspend fun HomeworkSingleDetailActivity.loadCompositionAiReport(): HttpResponseObjT<AiReportBean> {
    // Type "16" sends "3" as the last argument, and any other type sends "1"; currentIndex must be
    // valid for both lists.
    val isPicture = questionTypeList[currentIndex] == "16"
    return HttpRequestManger.getApiService().getCompositionAiReport(
        homeworkId,
        questionIdList[currentIndex],
        if (isPicture) "3" else "1"
    )
}
