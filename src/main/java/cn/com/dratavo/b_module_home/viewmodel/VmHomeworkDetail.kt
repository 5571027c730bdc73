/*
 * Exposes a view model that fetches and updates homework detail data through
 * HttpRequestManger.apiService, with one method per endpoint. Each method hands a request lambda
 * to requestObj along with a MutableLiveData field or a callback, so observers read results from
 * those fields rather than from return values. Two different lookups, one by homework id and one
 * by resource page, both write to the same detail LiveData. The binding, single-question, review
 * and submit calls pass isShowDialog = true, while the detail and previous/next lookups do not.
 */
package cn.com.dratavo.b_module_home.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.SingleQuestionBean
import cn.com.dratavo.a_common.data.model.bean.WrongTrainReviewReqBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkBindResultBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailPreAndNextResultBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.data.model.bean.req.HomeworkBindReqBean
import cn.com.dratavo.a_common.data.model.bean.req.HomeworkSubmitReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.dmpen.PenInfoHelper

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmHomeworkDetail : BaseViewModel() {
    /**
     * Shared target of getHomeworkDetailStudent and getHomeworkDetail, so whichever response is
     * assigned last replaces the earlier one.
     */
    var homeworkDetailInfoLiveData: MutableLiveData<HttpResponseObjT<HomeworkDetailBean>> =
        MutableLiveData()
    var preAndNextLiveData: MutableLiveData<HttpResponseObjT<HomeworkDetailPreAndNextResultBean>> =
        MutableLiveData()
    var homeworkBindResult: MutableLiveData<HttpResponseObjT<HomeworkBindResultBean>> =
        MutableLiveData()
    var singleQuestionDetailLiveData: MutableLiveData<HttpResponseObjT<SingleQuestionBean>> =
        MutableLiveData()
    var reviewQuestionResultLiveData: MutableLiveData<HttpResponseObjT<String>> = MutableLiveData()
    var submitResultLiveData: MutableLiveData<HttpResponseObjT<String>> = MutableLiveData()

    fun getHomeworkDetailStudent(reqBean: HomeworkDetailReqBean) {
        requestObj({
            // The user id is read from CacheUtil inside the lambda, and takeIf sends an empty
            // publishInfoId as null rather than as an empty string.
            HttpRequestManger.apiService.getStudentHomeworkDetail(
                reqBean.homeworkId,
                CacheUtil.getUserId(),
                reqBean.publishInfoId.takeIf { it.isNotEmpty() },
                reqBean.homeworkId
            )
        }, homeworkDetailInfoLiveData)

    }

    fun getHomeworkDetail(resourcePage: String, loop: Boolean = false) {
        requestObj({
            // Identifies the request by page, the pen's connectMac from PenInfoHelper and the
            // cached user id.
            HttpRequestManger.apiService.getStudentHomeworkDetailByPage(resourcePage, PenInfoHelper.connectMac, CacheUtil.getUserId())
        }, {
            // Uses a result callback instead of passing the LiveData, and assigns the response to
            // the shared detail field.
            homeworkDetailInfoLiveData.value = it
        })
    }

    fun bindHomeworkNo(homeworkNo: String, resourcePage: String) {
        requestObj(
            { HttpRequestManger.apiService.bindHomeworkNo(HomeworkBindReqBean(homeworkNo, resourcePage)) },
            homeworkBindResult,
            isShowDialog = true
        )
    }

    /**
     * Only homeworkId, searchKey and lessonId are read from the request bean.
     */
    fun reqPreAndNextStatus(preOrNextHomework: HomeworkDetailReqBean) {
        requestObj(
            { HttpRequestManger.apiService.getPreAndNextHomework(preOrNextHomework.homeworkId, preOrNextHomework.searchKey, preOrNextHomework.lessonId) },
            preAndNextLiveData
        )
    }

    fun getSingleQuestionDetail(homeworkId: String, questionId: String) {
        requestObj(
            { HttpRequestManger.apiService.getSingleQuestionDetail(homeworkId, questionId) },
            singleQuestionDetailLiveData,
            isShowDialog = true
        )
    }

    fun reviewQuestion(reqBean: WrongTrainReviewReqBean) {
        requestObj(
            { HttpRequestManger.apiService.reviewQuestion(reqBean) },
            reviewQuestionResultLiveData,
            isShowDialog = true
        )
    }


    /**
     * Wraps the id in HomeworkSubmitReqBean and publishes the response to submitResultLiveData.
     */
    fun submitHomework(homeworkId: String) {
        requestObj({
            HttpRequestManger.apiService.submitHomework(HomeworkSubmitReqBean(homeworkId))
        }, submitResultLiveData, isShowDialog = true)
    }


}
