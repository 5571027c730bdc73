/*
 * Loads homework pages and search results into the same list LiveData, so an observer sees
 * whichever request posted last. Plain loads are never cancelled, while each search cancels the
 * previous search's job.
 */
package cn.com.dratavo.b_module_home.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.requestPageList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListBean
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListOverviewBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 功能：作业列表 / 作业搜索
 */
class VmHomeworkList : BaseViewModel() {

    //作业列表
    var homeWorkListLiveData = MutableLiveData<HttpResponsePageListT<HomeWorkListBean>>()

    //作业首页数据统计
    var homeWorkListOverviewLiveData = MutableLiveData<HttpResponseObjT<HomeWorkListOverviewBean>>()

    /**
     * 作业列表；第一页时同时刷新顶部统计
     */
    fun homeworkList(pageIndex: Int) {
        requestPageList({ homeworkListRequest(pageIndex) }, homeWorkListLiveData)
        // Only page 1 also asks for the overview counts. The two requests run independently and
        // can finish in either order, and later pages leave the counts LiveData untouched.
        if (pageIndex == 1) {
            requestObj({ HttpRequestManger.apiService.homeworkListOverview() }, homeWorkListOverviewLiveData)
        }
    }

    /**
     * Held only for searches; homeworkList neither sets nor cancels it.
     */
    private var searchJob: Job? = null

    /**
     * 搜索作业
     */
    fun searchHomeworkList(pageIndex: Int, keyword: String) {
        // 输入过程中连续查询，只保留最后一次的结果
        searchJob?.cancel()
        searchJob = requestPageList({ searchHomeworkListRequest(pageIndex, keyword) }, homeWorkListLiveData)
    }
}
