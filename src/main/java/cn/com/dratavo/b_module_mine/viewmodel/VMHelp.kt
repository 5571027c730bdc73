/*
 * Loads the help article list and the feedback tag list. Each method hands its API call and its
 * target LiveData to requestList, which fills that LiveData with the list response. The two loads
 * share no state and can run in any order.
 */
package cn.com.dratavo.b_module_mine.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.data.model.bean.FeedbackTagBean
import cn.com.dratavo.a_common.data.model.bean.HelpInfo
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 帮助与反馈
 */
class VMHelp : BaseViewModel() {

    /**
     * 帮助文章列表
     */
    val helpListData: MutableLiveData<HttpResponseListT<HelpInfo>> = MutableLiveData()

    /**
     * 反馈标签列表
     */
    val tagListLiveData: MutableLiveData<HttpResponseListT<FeedbackTagBean>> = MutableLiveData()

    /**
     * 获取帮助文章列表
     */
    fun reqHelpList() {
        requestList({ HttpRequestManger.apiService.helpList() }, helpListData)
    }

    /**
     * 进入反馈页时加载反馈标签
     */
    fun addFailLog() {
        // Loads only the feedback tag list into tagListLiveData.
        requestList({ HttpRequestManger.apiService.helpFeedbackTagList() }, tagListLiveData)
    }
}
