/*
 * Builds a multipart feedback request from the form fields plus user, device, pen and version data
 * as text parts. It attaches image and log files that exist on disk and sends the request on a
 * coroutine. Any failure, including a thrown exception, ends in the fail event, and success ends
 * in the success event; nothing is retried.
 */
package cn.com.dratavo.a_common.log

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.data.model.bean.FeedbackReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import com.dratavo.socketmodule.util.SocketLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * 意见反馈：表单和图片、日志文件一起提交到日志服务 feedback/addlog
 * 结果通过 LiveBus 发送 mine_help_post_result_success / mine_help_post_result_fail
 */
object LogActionHelperV2 {

    private val TEXT = MediaType.parse("text/plain")
    private val FILE = MediaType.parse("multipart/form-data")

    /**
     * 帮助与反馈提交
     */
    fun feedbackByHelp(bean: FeedbackReqBean) {
        val params = HashMap<String, RequestBody>()
        fun put(key: String, value: String) {
            // Every field is sent as a text/plain part keyed by its name.
            params[key] = RequestBody.create(TEXT, value)
        }
        put("type", bean.type.toString())
        put("opinion", bean.opinion)
        put("phoneNum", bean.phoneNum)
        put("pdate", bean.pdate)
        // Labels go as one comma-joined string, e.g. ["a","b"] becomes "a,b" and an empty list
        // becomes an empty string.
        put("labels", bean.labels.joinToString(","))
        // Sent only when present, serialized to JSON.
        bean.homeworkArgs?.let { put("homeworkArgs", GsonUtils.toJson(it)) }
        put("userId", CacheUtil.getUserId())
        put("schoolId", CacheUtil.getSchoolId())
        put("deviceSn", DeviceHelper.getDeviceSN())
        put("deviceName", DeviceHelper.deviceName())
        put("penMac", PenInfoHelper.connectMac)
        put("versionCode", ENV.VERSION_CODE)

        val files = ArrayList<MultipartBody.Part>()
        // Paths that are missing or point to directories are skipped without error.
        bean.imageFiles.map { File(it) }.filter { it.isFile }.forEach {
            files.add(MultipartBody.Part.createFormData("imageFiles", it.name, RequestBody.create(FILE, it)))
        }
        File(bean.logFile).takeIf { bean.logFile.isNotEmpty() && it.isFile }?.let {
            files.add(MultipartBody.Part.createFormData("logFile", it.name, RequestBody.create(FILE, it)))
        }

        MainScope().launch {
            val success = runCatching {
                withContext(Dispatchers.IO) {
                    // An empty file list is passed as null rather than as an empty list.
                    HttpRequestManger.apiService.feedback(params, files.ifEmpty { null })
                }
            }.getOrNull()?.isSuccess() == true
            if (success) {
                LiveBus.get().postEvent("mine_help_post_result_success", true)
            } else {
                SocketLogUtils.log("意见反馈提交失败")
                LiveBus.get().postEvent("mine_help_post_result_fail", true)
            }
        }
    }
}
