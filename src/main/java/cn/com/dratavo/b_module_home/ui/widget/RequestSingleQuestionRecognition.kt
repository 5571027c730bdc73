package cn.com.dratavo.b_module_home.ui.widget

import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.RecognitionResultBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import kotlinx.coroutines.CoroutineScope
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 单题识别：把当前题框内的填涂点提交识别
 * @param discernType 识别类型(1 客观题 7 定位题)
 * @param points 填涂点坐标（JSON）
 */
@Suppress("UNUSED_PARAMETER")
suspend fun DotQuestionView.requestSingleQuestionRecognition(
    scope: CoroutineScope,
    discernType: String,
    points: String,
    xOffsetCount: Float?,
    yOffsetCount: Float?
): HttpResponseObjT<RecognitionResultBean> =
    HttpRequestManger.apiService.teacherDiscernTrajectory(
        homeworkId = homeworkDetailBean.base?.id.toStringNotNull(),
        studentId = CacheUtil.getUserId(),
        questionId = question.questionId,
        pageInfoId = seqArea.pageId,
        resourcePage = seqArea.resourcePage,
        discernType = discernType,
        trajectory = points,
        xOffsetCount = xOffsetCount,
        yOffsetCount = yOffsetCount
    )
