/*
 * Saves a star type for a wrong question on the IO dispatcher. On success it posts true under the
 * wrong_star_refer key on LiveBus; on a failed response or an exception it shows a toast. The
 * toast and the event run on the caller's dispatcher.
 */
package cn.com.dratavo.b_module_wrongquestion.adapter

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger.Companion.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存错题星标，成功后通知错题本刷新概览
 */
suspend fun saveWrongStar(wrongQuestionId: String, starType: String) {
    val result = try {
        withContext(Dispatchers.IO) { apiService.setWrongStar(wrongQuestionId, starType) }
    } catch (e: Exception) {
        ToastUtil.show(e.message, "收藏失败")
        return
    }
    if (result.isSuccess) {
        LiveBus.get().postEvent("wrong_star_refer", true)
    } else {
        ToastUtil.show(result.errorMsg, "收藏失败")
    }
}
