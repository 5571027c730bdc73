/*
 * Sends study events, such as opening a teacher share or viewing a shared file, as one request per
 * event. Each event is stamped with user, school, school year and term. Unlike the action log
 * there is no queue or retry: a failed request is only logged.
 */
package cn.com.dratavo.a_common.log

import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.ShareFileBean
import cn.com.dratavo.a_common.data.model.bean.StudyLogReqBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainLogBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import com.dratavo.socketmodule.util.SocketLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 学习日志：记录查看分享等学习行为，计入学情（查看分享数、查看资料数）
 */
object StudyLogHelper {

    /** 打开教师分享 */
    const val EVENT_LAUNCH_SHARE = "DIY_STUDY_LOG_LAUNCH_SHARE"

    /** 查看分享的文件 */
    const val EVENT_VIEW_SHARE_FILE = "DIY_STUDY_LOG_VIEW_FILE"

    /**
     * 打开教师分享页
     */
    fun studyLaunchShare() {
        add(StudyLogReqBean().apply { eventId = EVENT_LAUNCH_SHARE })
    }

    /**
     * 查看分享的文件
     */
    fun studyViewShareFile(bean: ShareFileBean) {
        add(StudyLogReqBean().apply {
            eventId = EVENT_VIEW_SHARE_FILE
            lessonId = bean.lessonId
            // Carries the file's type, name and URL over from the share entry.
            viewFileAction = StudyTrainLogBean.ViewFileAction().apply {
                resType = bean.resType
                resName = bean.resName
                fileUrl = bean.fileUrl
            }
        })
    }

    /**
     * Events while logged out are dropped before any request is made.
     */
    private fun add(bean: StudyLogReqBean) {
        if (!CacheUtil.isLogin()) return
        bean.userId = CacheUtil.getUserId()
        bean.schoolId = CacheUtil.getSchoolId()
        bean.schoolYearId = CacheUtil.getSchoolYearId()
        bean.termId = CacheUtil.getSchoolTermId()
        MainScope().launch {
            val success = runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.studyLogAdd(bean)
                }
            }.getOrNull()?.isSuccess() == true
            // Exceptions and unsuccessful responses both count as failure.
            if (!success) SocketLogUtils.log("学习日志提交失败=${bean.eventId}")
        }
    }
}
