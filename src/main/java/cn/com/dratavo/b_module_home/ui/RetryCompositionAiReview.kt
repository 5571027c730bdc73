/*
 * Asks the server to retry the AI review of the current question for the cached user.
 */
package cn.com.dratavo.b_module_home.ui

import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

/**
 * Uses the question id at currentIndex, which must be a valid index in questionIdList.
 */
suspend fun HomeworkSingleDetailActivity.retryCompositionAiReview(): HttpResponseObjT<Any> {
    return HttpRequestManger.getApiService()
        .retryCompositionAiReview(questionIdList[currentIndex], CacheUtil.userId)
}
