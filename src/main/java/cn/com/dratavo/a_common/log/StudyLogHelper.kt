package cn.com.dratavo.a_common.log

import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.ShareFileBean
import cn.com.dratavo.a_common.data.model.bean.StudyLogReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import com.dratavo.socketmodule.util.SocketLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 学习日志：学情中的“查看分享数”“查看资料数”由这里提交
 */
object StudyLogHelper {

    /** 打开教师分享 */
    const val ACTION_LAUNCH_SHARE = "view_share"

    /** 查看分享的资料 */
    const val ACTION_VIEW_SHARE_FILE = "view_file"

    /**
     * 打开教师分享列表
     */
    fun studyLaunchShare() {
        add(StudyLogReqBean(actionType = ACTION_LAUNCH_SHARE))
    }

    /**
     * 查看分享的资料
     */
    fun studyViewShareFile(bean: ShareFileBean) {
        add(
            StudyLogReqBean(
                actionType = ACTION_VIEW_SHARE_FILE,
                resId = bean.shareRecordId,
                resName = bean.resName,
                lessonId = bean.lessonId,
            )
        )
    }

    private fun add(reqBean: StudyLogReqBean) {
        if (!CacheUtil.isLogin()) return
        reqBean.studentId = CacheUtil.getUserId()
        reqBean.schoolYearId = CacheUtil.schoolYearId
        reqBean.termId = CacheUtil.schoolTermId
        MainScope().launch {
            val success = runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.studyLogAdd(reqBean)
                }
            }.getOrNull()?.isSuccess() == true
            if (!success) SocketLogUtils.log("学习日志提交失败=${reqBean.actionType}")
        }
    }
}
