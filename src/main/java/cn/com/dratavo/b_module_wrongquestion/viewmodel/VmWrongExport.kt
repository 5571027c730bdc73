/*
 * Loads the exported wrong-question records into exportListLiveData one page at a time, with one
 * request for each call to exportRecord.
 */
package cn.com.dratavo.b_module_wrongquestion.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestPageList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.ExportWrongListBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger.Companion.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VmWrongExport : BaseViewModel() {

    val exportListLiveData = MutableLiveData<HttpResponsePageListT<ExportWrongListBean>>()

    /**
     * 导出记录
     */
    fun exportRecord(pageIndex: Int) {
        requestPageList({
            // The lesson id is read from CacheUtil at call time, so changing the cached lesson
            // between pages changes which lesson later pages come from.
            apiService.exportWrongRecord(pageIndex, lessonId = CacheUtil.studyLessonBean.lessonId)
        }, exportListLiveData)
    }
}
