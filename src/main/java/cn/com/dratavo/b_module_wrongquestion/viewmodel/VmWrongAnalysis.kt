/*
 * Loads the wrong-question analysis for one filter: one overview object, four distribution lists
 * and one per-question-type list, each posted to its own LiveData. getWrongAnalysisOverview takes
 * the time and school-year filters from the request bean, and the lesson and period from
 * CacheUtil. It sets up the overview request first. Then, if a time type is set, it blanks the
 * school year and term. Only after that does it issue the list requests, so they see the blanked
 * values.
 */
package cn.com.dratavo.b_module_wrongquestion.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestList
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.WrongAnalysisItem
import cn.com.dratavo.a_common.data.model.bean.WrongAnalysisItemH5Bean
import cn.com.dratavo.a_common.data.model.bean.WrongAnalysisResult
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.b_module_wrongquestion.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmWrongAnalysis : BaseViewModel() {

    // 分析背景
    var analysisBgDrawable = arrayListOf(
        R.drawable.pb_study_yellow,
        R.drawable.pb_study_green,
        R.drawable.pb_study_gray,
        R.drawable.pb_study_yellow
    )

    /**
     * Each path is joined to the host URL at request time. Order matters: entry i feeds
     * analysisLiveDataList[i], and entry 1 goes through the topic-list call instead of the generic
     * list call.
     */
    var analysisApiList = arrayListOf(
        "/serv-databoard/teach/wrongQuesition/tagDistribution",
        "/serv-databoard/hwApp/student/searchWrongQuestionTopic",
        "/serv-databoard/teach/wrongQuesition/unitTargetDistribution",
        "/serv-databoard/teach/wrongQuesition/questionTypeDistribution"
    )

    /**
     * Receives the single overview object; it is the only request that keeps the original school
     * year and term.
     */
    var wrongAnalysisOverviewLiveData =
        MutableLiveData<HttpResponseObjT<WrongAnalysisResult>>()

    var wrongAnalysis4TagListLiveData =
        MutableLiveData<HttpResponseListT<WrongAnalysisItem>>()
    var wrongAnalysis4TopicListLiveData =
        MutableLiveData<HttpResponseListT<WrongAnalysisItem>>()
    var wrongAnalysis4UnitTargetListLiveData =
        MutableLiveData<HttpResponseListT<WrongAnalysisItem>>()
    var wrongAnalysis4QuestionTypeListLiveData =
        MutableLiveData<HttpResponseListT<WrongAnalysisItem>>()

    /**
     * Must stay in the same order as analysisApiList (tag, topic, unit target, question type),
     * because both lists are read with the same index.
     */
    var analysisLiveDataList = arrayListOf(
        wrongAnalysis4TagListLiveData,
        wrongAnalysis4TopicListLiveData,
        wrongAnalysis4UnitTargetListLiveData,
        wrongAnalysis4QuestionTypeListLiveData
    )

    /**
     * Filled by a separate request that takes no URL from analysisApiList and yields H5 beans
     * rather than WrongAnalysisItem.
     */
    var wrongAnalysis4QuestionTypeH5ResultLiveData =
        MutableLiveData<HttpResponseListT<WrongAnalysisItemH5Bean>>()

    /**
     * 获取错题册概览
     */
    fun getWrongAnalysisOverview(tempStudyFilterBean: WrongReqBeanV2) {
        // 筛选相关
        var timeType = tempStudyFilterBean.timeType
        // Declared as var because both are cleared to empty strings further down when a time type
        // is present.
        var schoolYearId: String = tempStudyFilterBean.schoolYearId
        var termId: String = tempStudyFilterBean.termId
        val queryStartTime: String? = tempStudyFilterBean.startTime
        val queryEndTime: String? = tempStudyFilterBean.endTime

        // 学科相关
        var lessonId: String = CacheUtil.studyLessonBean.lessonId
        var periodId: String = CacheUtil.studyLessonBean.periodId
        // Lambdas capture local vars by reference, so the overview uses copies taken before the
        // reassignment below.
        val overviewSchoolYearId = schoolYearId
        val overviewTermId = termId
        requestObj({
            // 空字符串按未传处理
            var startTime = queryStartTime?.takeIf { it.isNotEmpty() }
            var endTime = queryEndTime?.takeIf { it.isNotEmpty() }
            HttpRequestManger.apiService.getWrongAnalysisOverview(
                schoolYearId = overviewSchoolYearId,
                termId = overviewTermId,
                timeType = timeType,
                startTime = startTime,
                endTime = endTime,
                lessonId = lessonId,
                periodId = periodId,
            )
        }, wrongAnalysisOverviewLiveData)

        // 有时间类型时不再按学年学期筛选
        if (!TextUtils.isEmpty(timeType)) {
            // This runs after the overview request is set up but before the list lambdas are
            // created. So with a non-empty time type, school year A and term B, the overview sends
            // A and B, while all five list requests send empty strings.
            schoolYearId = ""
            termId = ""
        }

        // 获取分析相关的
        analysisApiList.forEachIndexed { index, api ->
            val realApi = "${CacheUtil.loginUserInfo?.hostUrl}$api"
            // The index selects both the URL and the target LiveData, so each response lands in
            // the list at the same position as its path.
            requestList({
                var startTime = queryStartTime?.takeIf { it.isNotEmpty() }
                var endTime = queryEndTime?.takeIf { it.isNotEmpty() }
                // Position 1 is the searchWrongQuestionTopic path, fetched with
                // getWrongAnalysisTopicList; the other three paths share getWrongAnalysisList.
                if (index == 1) {
                    HttpRequestManger.apiService.getWrongAnalysisTopicList(
                        realApi,
                        lessonId = lessonId,
                        schoolYearId = schoolYearId,
                        termId = termId,
                        timeType = timeType,
                        startTime = startTime,
                        endTime = endTime
                    )
                } else {
                    HttpRequestManger.apiService.getWrongAnalysisList(
                        realApi,
                        lessonId = lessonId,
                        schoolYearId = schoolYearId,
                        termId = termId,
                        timeType = timeType,
                        startTime = startTime,
                        endTime = endTime
                    )
                }

            }, analysisLiveDataList[index])
        }

        // 获取按题型分析的
        requestList({
            // Same rule as the other requests: an empty start or end time is sent as null, not as
            // an empty string.
            var startTime = queryStartTime?.takeIf { it.isNotEmpty() }
            var endTime = queryEndTime?.takeIf { it.isNotEmpty() }
            // Takes no URL argument, unlike the four distribution requests, and its result goes to
            // wrongAnalysis4QuestionTypeH5ResultLiveData.
            HttpRequestManger.apiService.getWrongAnalysisList4QuestionType(
                lessonId = lessonId,
                schoolYearId = schoolYearId,
                termId = termId,
                timeType = timeType,
                startTime = startTime,
                endTime = endTime
            )

        }, wrongAnalysis4QuestionTypeH5ResultLiveData)

    }

    private companion object {
        // 专题分布的索引
        const val TOPIC_DISTRIBUTION_INDEX = 1
    }

}
