/*
 * Sends a reply on the IO dispatcher and reports back through the dialog's callback.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask.view

import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.AskReplyReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger.Companion.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提交回复：结束加载状态，成功后通知并关闭弹窗，失败时提示
 */
suspend fun askReplyRequest(bean: AskReplyReqBean, dialog: AskReplyDialog) {
    val result = try {
        withContext(Dispatchers.IO) { apiService.sendAskReply(bean) }
    } catch (e: Exception) {
        null
    }
    // Loading ends before the branch, so it stops on success, on a server error and on an
    // exception alike. An exception leaves result null and leads to a toast.
    dialog.callback?.onLoad(false)
    if (result != null && result.isSuccess) {
        dialog.callback?.sendSuccess()
        dialog.dismiss()
    } else {
        ToastUtil.show(result?.errorMsg, "回复失败")
    }
}
