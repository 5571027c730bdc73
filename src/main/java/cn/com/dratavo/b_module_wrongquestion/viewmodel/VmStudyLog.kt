/*
 * Loads the data for the study-log screens: the wrong-question and study-log overviews, paged
 * practice records and the weak-topic list. Each method hands one API call and its LiveData to
 * requestObj or requestPageList. Both getWeakTrainList overloads post into weakTrainListLiveData,
 * so one observer receives the pages of either overload.
 */
package cn.com.dratavo.b_module_wrongquestion.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.requestPageList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.data.model.bean.StudyLogOverview
import cn.com.dratavo.a_common.data.model.bean.StudyTrainLogBean
import cn.com.dratavo.a_common.data.model.bean.WeakTopicResult
import cn.com.dratavo.a_common.data.model.bean.WrongOverview
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger.Companion.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmStudyLog : BaseViewModel() {

    val wrongOverviewLiveData = MutableLiveData<HttpResponseObjT<WrongOverview>>()
    val studyLogOverviewLiveData = MutableLiveData<HttpResponseObjT<StudyLogOverview>>()
    val weakTrainListLiveData = MutableLiveData<HttpResponsePageListT<StudyTrainLogBean>>()
    val weakTopicOverviewLiveData = MutableLiveData<HttpResponseObjT<WeakTopicResult>>()

    /**
     * 错题概览
     */
    fun getWrongOverview() {
        requestObj({
            apiService.getWrongOverview()
        }, wrongOverviewLiveData)
    }

    /**
     * 学习日志概览（训练、提问、分享）
     */
    fun getStudyLogOverview() {
        requestObj({
            apiService.getStudyLogOverview()
        }, studyLogOverviewLiveData)
    }

    /**
     * 全部学习记录
     */
    fun getWeakTrainList(pageIndex: Int) {
        requestPageList({
            // Only the page index is named; the other filters keep the API's defaults.
            apiService.getWeakTrainList(pageIndex = pageIndex)
        }, weakTrainListLiveData)
    }

    /**
     * 练习记录
     * @param diyType 0 变式训练 1 薄弱训练
     * @param topicId 考题id，为空时不按考题筛选
     */
    fun getWeakTrainList(diyType: Int, topicId: String, pageIndex: Int) {
        requestPageList({
            // diyType is sent as a string, so 1 goes out as "1".
            apiService.getWeakTrainList(topicId, diyType.toString(), pageIndex = pageIndex)
        }, weakTrainListLiveData)
    }

    /**
     * 薄弱知识点列表
     * @param masteryValues 掌握程度，为空时不筛选
     */
    fun getWeakTopicList(pageIndex: Int, masteryValues: ArrayList<Int>) {
        requestObj({
            // The page size is fixed at 20 and the mastery list is passed as given. The page
            // arrives as a single WeakTopicResult through requestObj, not through requestPageList.
            apiService.getWeakTopicList(pageIndex, pageSize = 20, masteryValue = masteryValues)
        }, weakTopicOverviewLiveData)
    }
}
