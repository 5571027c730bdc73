/*
 * Wraps the wrong-question network calls for screens that observe this view model. Each public
 * method hands `requestObj` or `requestList` a lambda that assembles parameters and calls
 * `apiService`, together with the LiveData meant for that result. Filter values are read from
 * `CacheUtil` when the lambda runs, so they reflect whatever filter was cached last. The three
 * wrong-list methods share one LiveData, so an observer cannot tell which of them produced a given
 * result.
 */
package cn.com.dratavo.b_module_wrongquestion.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.dratavo.a_common.app.network.requestList
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.TopicBean
import cn.com.dratavo.a_common.data.model.bean.WrongListResultV2
import cn.com.dratavo.a_common.data.model.bean.WrongOverview
import cn.com.dratavo.a_common.data.model.bean.WrongReasonTypeResult
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger.Companion.apiService
import cn.com.dratavo.b_module_wrongquestion.StudyHelper

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmWrong: BaseViewModel() {

    var wrongOverviewLiveData = MutableLiveData<HttpResponseObjT<WrongOverview>>()
    var wrongReasonTypeLiveData = MutableLiveData<HttpResponseObjT<WrongReasonTypeResult>>()
    /**
     * Shared target of `wrongList`, `wrongList4Analysis` and `wrongList4ExportSelect`.
     */
    var wrongListResultLiveData = MutableLiveData<HttpResponseObjT<WrongListResultV2>>()
    var wrongTopicListLiveData = MutableLiveData<HttpResponseListT<TopicBean>>()

    /**
     * 错题概览
     */
    fun getWrongOverview(){

        requestObj ({

            val filterBean = CacheUtil.getStudyFilterBean()
            // A start or end time alone makes this a time-type query, and the time filter takes
            // precedence over the semester filter.
            val isTimeType = !filterBean.startTime.isNullOrEmpty() || !filterBean.endTime.isNullOrEmpty()
            val isSemesterType = !isTimeType && !filterBean.schoolYearId.isNullOrEmpty()

            // Example: with start time set and a school year also set, the school year is sent as
            // "". With no time and no filter school year, the cached school year is used.
            val schoolYearId = when {
                isTimeType -> {
                    ""
                }
                isSemesterType -> {
                    filterBean.schoolYearId
                }
                else -> {
                    CacheUtil.getSchoolYearId()
                }
            }
            val semesterId = when {
                isTimeType -> {
                    ""
                }
                isSemesterType -> {
                    filterBean.termId
                }
                else -> {
                    CacheUtil.getSchoolTermId()
                }
            }

            // Empty times are sent as null rather than as empty strings.
            val startTime = when {
                filterBean.startTime.isNullOrEmpty() -> {
                    null
                }
                else -> {
                    filterBean.startTime
                }
            }
            val endTime = when {
                filterBean.endTime.isNullOrEmpty() -> {
                    null
                }
                else -> {
                    filterBean.endTime
                }
            }

            apiService.getWrongOverview(schoolYearId, semesterId,
                startTime = startTime, endTime = endTime)

        }, wrongOverviewLiveData)

    }

    /**
     * 错题做题统计
     */
    fun wrongTopicList(){

        requestList({
            // Unlike `getWrongOverview`, this method decides whether to clear the year and term
            // from `timeType`, not from the start and end times.
            var schoolYearId = CacheUtil.getStudyFilterBean().schoolYearId
            var termId = CacheUtil.getStudyFilterBean().termId
            val timeType = CacheUtil.getStudyFilterBean().timeType
            if(!timeType.isNullOrEmpty()){
                schoolYearId = ""
                termId = ""
            }

            // Start and end times are passed only when non-empty, and null otherwise.
            apiService.getWrongTopicList(
            lessonId = CacheUtil.getStudyLessonBean().lessonId, schoolYearId = schoolYearId, termId = termId, timeType = timeType,
            startTime = CacheUtil.getStudyFilterBean().startTime.takeIf { !it.isNullOrEmpty() },
            endTime = CacheUtil.getStudyFilterBean().endTime.takeIf { !it.isNullOrEmpty() })
        }, wrongTopicListLiveData)
    }

    /**
     * 获取错题试卷原因和类型列表
     */
    fun wrongReasonAndTypeList(){
        requestObj ({

            apiService.wrongReasonAndTypeList()

        }, wrongReasonTypeLiveData)
    }

    /**
     * 错题列表
     */
    fun wrongList(pageIndex: Int, isStar: Boolean = false, pageSize: Int = 20){

        requestObj({
            // 是星级
            val v = if(isStar) StudyHelper.createWrongReq(pageIndex, CacheUtil.getStudyFilterBean4Star())
            else StudyHelper.createWrongReq(pageIndex, CacheUtil.getStudyFilterBean())
            // Only sizes above 20 override the request, so passing 10 keeps whatever page size
            // `createWrongReq` set.
            if (pageSize > 20) v.pageSize = pageSize
            apiService.wrongListV2(v)
        }, wrongListResultLiveData)
    }

    /**
     * 全部，重做分析错题
     */
    fun wrongList4Analysis(reqBean: WrongReqBeanV2, pageIndex: Int, reviseStatus: Int){
        requestObj({
            // The page index is written to the object returned by `cloneWrongReq`, not to
            // `reqBean`.
            val v = StudyHelper.cloneWrongReq(reqBean)
            v.pageIndex = pageIndex

            apiService.wrongListV2(v)
        }, wrongListResultLiveData)
    }

    /**
     * 导出选择题目
     * @param source 来源，为 wrong_analysis 时直接复制请求参数
     */
    fun wrongList4ExportSelect(reqBean: WrongReqBeanV2, pageIndex: Int, pageSize: Int, source: String){
        requestObj ({

            // For "wrong_analysis", the request comes from `cloneWrongReq`. Any other source
            // rebuilds it with `createWrongReq`, using `reqBean` as the filter.
            val v = if(source == "wrong_analysis") StudyHelper.cloneWrongReq(reqBean)
            else StudyHelper.createWrongReq(pageIndex, reqBean)
            // Both branches then have their page index and size overwritten by the arguments.
            v.pageIndex = pageIndex
            v.pageSize = pageSize

            apiService.wrongListV2(v)

        }, wrongListResultLiveData)
    }

}
