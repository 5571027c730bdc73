package cn.com.dratavo.a_common.log

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.data.model.bean.FeedbackReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * 日志服务：帮助反馈（文字、问题标签、作业、图片）
 * 结果通过 LiveBus 发出：mine_help_post_result_success / mine_help_post_result_fail
 */
object LogActionHelperV2 {

    /**
     * 帮助反馈
     */
    fun feedbackByHelp(bean: FeedbackReqBean) {
        MainScope().launch {
            val success = runCatching {
                withContext(Dispatchers.IO) {
                    val params = HashMap<String, RequestBody>()
                    params["type"] = formPart(bean.type.toString())
                    params["opinion"] = formPart(bean.opinion)
                    params["phoneNum"] = formPart(bean.phoneNum)
                    params["pdate"] = formPart(bean.pdate)
                    params["labels"] = formPart(GsonUtils.toJson(bean.labels))
                    bean.homeworkArgs?.let { params["homeworkArgs"] = formPart(GsonUtils.toJson(it)) }
                    params["logFile"] = formPart(bean.logFile)
                    params["userId"] = formPart(CacheUtil.getUserId())
                    params["schoolId"] = formPart(CacheUtil.getSchoolId())
                    params["deviceSn"] = formPart(DeviceHelper.getDeviceSN())
                    params["deviceName"] = formPart(DeviceHelper.deviceName())
                    // 本地图片逐个作为文件上传
                    val files = bean.imageFiles.map { File(it) }.filter { it.exists() }.map {
                        MultipartBody.Part.createFormData(
                            "files",
                            it.name,
                            RequestBody.create(MediaType.parse("multipart/form-data"), it)
                        )
                    }
                    HttpRequestManger.apiService.feedback(params, files)
                }
            }.getOrNull()?.isSuccess() == true
            if (success) {
                LiveBus.get().postEvent("mine_help_post_result_success", true)
            } else {
                LiveBus.get().postEvent("mine_help_post_result_fail", true)
            }
        }
    }

    private fun formPart(value: String): RequestBody =
        RequestBody.create(MediaType.parse("multipart/form-data"), value)
}
