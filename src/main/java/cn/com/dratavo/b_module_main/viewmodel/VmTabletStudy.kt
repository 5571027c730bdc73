/*
 * A study-screen view model that issues network requests and exposes their responses through
 * LiveData fields. The lesson list, the per-lesson wrong-answer overview and weak topics, and
 * pending homework each write to their own LiveData, while the two message-read calls publish
 * nothing. The overview requests are kept as jobs so that a new lesson selection can cancel the
 * old ones.
 */
package cn.com.dratavo.b_module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestList
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.requestPageList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListBean
import cn.com.dratavo.a_common.data.model.bean.WeakTopicResult
import cn.com.dratavo.a_common.data.model.bean.WrongOverview
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.data.repository.request.LessonListRepository
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmTabletStudy : BaseViewModel() {

    /**
     * These hold the latest overview requests, and only getStudyOverview uses them, to cancel the
     * requests on its next call.
     */
    private var wrongJob: Job? = null
    private var weakJob: Job? = null

    fun getLessonList(){
        requestList({
            LessonListRepository.getStudyLessons()
        },lessonListLiveData)
    }


    fun getStudyOverview(lesson: LessonBean){

        // Cancel the previous lesson's requests first, so that only the newest selection's two
        // requests keep running.
        wrongJob?.cancel()
        weakJob?.cancel()

        wrongJob = requestObj({
            HttpRequestManger.apiService.getWrongOverview(lessonId = lesson.lessonId, periodId = lesson.periodId)
        },wrongOverviewLiveData)


        weakJob = requestObj({
            HttpRequestManger.apiService.getWeakTopicList(lessonId = lesson.lessonId, periodId = lesson.periodId)
        },weakTopicLiveData)
    }


    fun getPendingHomework(){
        // This always fetches page 1 with 20 items, an empty keyword and status -1, and no later
        // page is requested in this class.
        requestPageList({
            HttpRequestManger.apiService.homeworkList(pageIndex = 1, pageSize = 20, keyword = "", homeworkStatus = -1)
        },homeworkListLiveData)
    }


    //问答消息
    fun readQuestionMessage(){
        // No LiveData is passed here, so the result is not exposed to observers.
        requestObj({
            HttpRequestManger.apiService.readMsg("1")
        })
    }


    //分享消息
    fun readShareMessage(){
        requestObj({
            HttpRequestManger.apiService.readMsg("2")
        })
    }


    val lessonListLiveData = MutableLiveData<HttpResponseListT<LessonBean>>()
    val wrongOverviewLiveData = MutableLiveData<HttpResponseObjT<WrongOverview>>()
    val weakTopicLiveData = MutableLiveData<HttpResponseObjT<WeakTopicResult>>()
    val homeworkListLiveData = MutableLiveData<HttpResponsePageListT<HomeWorkListBean>>()

}
