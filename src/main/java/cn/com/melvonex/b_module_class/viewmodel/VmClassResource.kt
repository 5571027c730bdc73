/*
 * Fetches after-class review material and statistics for one class record, and reports when a
 * resource has been viewed. The two fetches post their responses into public LiveData fields and
 * depend only on the record id passed in. The read call sends its request without any LiveData
 * target.
 */
package cn.com.melvonex.b_module_class.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.ClassBoxApi
import cn.com.dratavo.a_common.app.network.requestList
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.ebook.ClassResourceItemBean
import cn.com.dratavo.a_common.data.ebook.ClassStatsBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ebook.config.HttpAPI
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmClassResource:BaseViewModel() {
    // 复习资料
    val classReviewData = MutableLiveData<HttpResponseListT<ClassResourceItemBean>>()

    /**
     * 这节课的统计信息
     */
    val classStatsData = MutableLiveData<HttpResponseObjT<ClassStatsBean>>()

    /**
     * 获取课后复习相关的资料
     */
    fun requestClassReview(recordId:String){
        requestList({ HttpRequestManger.apiService.getStudentClassReview(ClassBoxApi.classReview(),recordId)}, classReviewData)
    }

    /**
     * 获取这节课的统计数据
     */
    fun requestClassStats(recordId:String){
        requestObj({ HttpRequestManger.apiService.getStudentClassStats(ClassBoxApi.classStats(),recordId)}, classStatsData)
    }

    /**
     * 已读操作
     */
    fun markClassResourceRead(item: ClassResourceItemBean) {
        // A resource without an id cannot be marked, so the call returns before any request is
        // sent.
        if (item.id.isNullOrEmpty()) {
            return
        }
        // No LiveData is passed here, so this view model gives observers no result from the read
        // request.
        requestObj({
            // resType is sent in its string form alongside the id.
            HttpRequestManger.apiService.readClassResource(
                HttpAPI.getSAVE_COURSE_VIEW(),
                item.id,
                item.resType.toString()
            )
        })
    }

}
