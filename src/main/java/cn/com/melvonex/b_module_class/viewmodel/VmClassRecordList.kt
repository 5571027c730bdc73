/*
 * Loads class-record data for students through the shared HTTP helpers and publishes each response
 * into LiveData that views observe. The current record is fetched only when a connection guard
 * passes. Paged records for a lesson go into a privately held LiveData that is read through a
 * getter.
 */
package cn.com.melvonex.b_module_class.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.ClassBoxApi
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.requestPageList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.StudentClassRecordBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ebook.control.SocketController
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmClassRecordList:BaseViewModel() {

    // 学生课堂对应的课程表信息
    private val studentClassRecordPageData = MutableLiveData<HttpResponsePageListT<StudentClassRecordBean>>()

    // 当前时间的课程表信息
    val currentClassRecordData = MutableLiveData<HttpResponseObjT<StudentClassRecordBean>>()
    // 获取当前课堂的课程表信息
    fun getCurrentClassRecord(){
        // Both conditions must hold or no request is made, so currentClassRecordData then keeps
        // whatever value it last had.
        if (CacheUtil.boxAccount != null && SocketController.get().isActive()) {
            requestObj({ HttpRequestManger.apiService.getCurrentClassRecord(ClassBoxApi.currentClassRecord()) }, currentClassRecordData)
        }
    }

    // 获取学生课堂对应的课程表信息
    fun getStudentClassRecordPage(lessonId: String, pageIndex: Int) {

        // The lesson id and page index go straight to the API, and the response is posted into the
        // private LiveData returned by getStudentClassRecordPageData.
        requestPageList({ HttpRequestManger.apiService.getStudentClassRecordPage(lessonId, pageIndex) }, studentClassRecordPageData)

    }
    fun getStudentClassRecordPageData(): MutableLiveData<HttpResponsePageListT<StudentClassRecordBean>> {
        return studentClassRecordPageData
    }
}
