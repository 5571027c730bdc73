package cn.com.melvonex.b_module_class.viewmodel

import cn.com.melvonex.b_module_class.helper.ClassTaskAnswerTimeTracker
import cn.com.dratavo.a_common.data.model.bean.req.OnlineHomeworkSubmitReqBean

/**
 * 网络请求与时间快照的提交包。
 */
data class PreparedClassTaskSubmit(
    val request: OnlineHomeworkSubmitReqBean,
    val timeSlice: ClassTaskAnswerTimeTracker.SubmitTimeSlice
)
