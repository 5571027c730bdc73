/*
 * Pages through the user's messages and marks messages as read. reqMessageList passes the page
 * index to the API and lets requestPageList post the page into messageListLiveData. readMessage
 * wraps the ids in a MessageReadReqBean and sends them with no LiveData, so observers are not told
 * whether the marking worked.
 */
package cn.com.dratavo.b_module_mine.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.requestPageList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.data.model.bean.MessageInfo
import cn.com.dratavo.a_common.data.model.bean.req.MessageReadReqBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 我的消息
 */
class VMMessage : BaseViewModel() {

    /**
     * 消息分页列表
     */
    val messageListLiveData: MutableLiveData<HttpResponsePageListT<MessageInfo>> = MutableLiveData()

    /**
     * 获取消息列表
     * @param pageIndex 页码
     */
    fun reqMessageList(pageIndex: Int) {
        requestPageList({ HttpRequestManger.apiService.getMessageList(pageIndex) }, messageListLiveData)
    }

    /**
     * 消息设为已读
     * @param ids 消息id
     */
    fun readMessage(ids: ArrayList<String>) {
        requestObj({ HttpRequestManger.apiService.readMessage(MessageReadReqBean(ids)) })
    }
}
