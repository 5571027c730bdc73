/*
 * Backs the wrong-question practice screens. Each public method starts one server call through
 * requestObj or requestList, passing a lambda that calls HttpRequestManger.apiService along with
 * the MutableLiveData field that receives that call's wrapped response. Screens get results by
 * observing those fields, not from return values. The methods share no state beyond these fields
 * and need no particular call order.
 */
package cn.com.dratavo.b_module_wrongquestion.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.dratavo.a_common.app.network.requestList
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailReqBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainReportBean
import cn.com.dratavo.a_common.data.model.bean.WrongTrainChangeReqBean
import cn.com.dratavo.a_common.data.model.bean.WrongTrainReviewReqBean
import cn.com.dratavo.a_common.data.model.bean.WrongTrainSubmitReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmWrongTrain: BaseViewModel()  {

    //错题列表
    var wrongTrainDetailLiveData = MutableLiveData<HttpResponseObjT<StudyTrainDetailBean>>()

    //换题
    var changeDiyQuestionLiveData = MutableLiveData<HttpResponseObjT<String>>()

    //提交批次作业
    var submitTrainResultLiveData = MutableLiveData<HttpResponseListT<String>>()

    //查看作答结果
    var checkTrainDetailLiveData = MutableLiveData<HttpResponseObjT<StudyTrainDetailBean>>()

    //点亮错题
    var reviewQuestionResultLiveData = MutableLiveData<HttpResponseObjT<String>>()

    //记录答错后点击查看解析
    var addStudyActionLogResultLiveData = MutableLiveData<HttpResponseObjT<String>>()

    //错题本练习 总结报告
    var trainReportLiveData = MutableLiveData<HttpResponseObjT<StudyTrainReportBean>>()

    /** 错题列表 */
    fun getStudyTrainDetail(hwQuestionId: String = "", topicId: String = "", diyType: Int) {
        // Only diyType is required because both ids default to empty strings, and diyType is sent
        // as text, so 3 goes out as "3".
        requestObj(
            { HttpRequestManger.apiService.wrongTrainInfo(hwQuestionId, topicId, diyType.toString()) },
            wrongTrainDetailLiveData
        )
    }

    /**
     * 换题
     */
    fun changeDiyQuestion(reqBean: WrongTrainChangeReqBean) {
        requestObj({ HttpRequestManger.apiService.changeDiyQuestion(reqBean)}, changeDiyQuestionLiveData)
    }

    /**
     * 提交批次作业
     */
    fun submitTrain(reqBean: WrongTrainSubmitReqBean) {
        // This is the only call here that goes through requestList, so its result arrives as
        // HttpResponseListT rather than HttpResponseObjT. Like reviewQuestion and
        // addStudyActionLog, it passes true as a third argument, which the other calls omit.
        requestList(
            { HttpRequestManger.apiService.submitTrainHomework(reqBean) },
            submitTrainResultLiveData,
            true
        )
    }

    /**
     * 查看作答结果
     */
    fun checkWrongTrainDetail(reqBean: StudyTrainDetailReqBean) {
        requestObj(
            { HttpRequestManger.apiService.checkTrainInfo(reqBean) },
            checkTrainDetailLiveData
        )
    }

    /**
     * 点亮错题
     */
    fun reviewQuestion(reqBean: WrongTrainReviewReqBean) {
        requestObj(
            { HttpRequestManger.apiService.reviewQuestion(reqBean) },
            reviewQuestionResultLiveData,
            true
        )
    }

    /**
     * 记录答错后点击查看解析
     */
    fun addStudyActionLog(diyInfoId: String) {
        requestObj(
            { HttpRequestManger.apiService.addStudyActionLog(diyInfoId) },
            addStudyActionLogResultLiveData,
            true
        )
    }

    /**
     * 错题本练习 总结报告
     */
    fun getTrainReport(diyHomeworkId: String) {
        // The report is fetched by homework id alone and is posted to trainReportLiveData.
        requestObj(
            { HttpRequestManger.apiService.getTrainReport(diyHomeworkId) },
            trainReportLiveData
        )
    }
}
