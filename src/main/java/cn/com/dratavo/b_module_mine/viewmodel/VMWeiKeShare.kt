/*
 * Requests teacher-shared files page by page, with an optional keyword, into one LiveData exposed
 * through its getter, and marks a share as read.
 */
package cn.com.dratavo.b_module_mine.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.network.requestPageList
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.data.model.bean.ShareFileBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 教师分享
 */
class VMWeiKeShare : BaseViewModel() {

    private val shareListLiveData: MutableLiveData<HttpResponsePageListT<ShareFileBean>> = MutableLiveData()

    /**
     * 分享文件分页列表
     */
    fun getShareListLiveData(): MutableLiveData<HttpResponsePageListT<ShareFileBean>> = shareListLiveData

    /**
     * 获取分享文件列表
     * @param searchKey 搜索关键字
     * @param pageIndex 页码
     */
    private var listJob: Job? = null

    fun rewShareList(searchKey: String, pageIndex: Int) {
        // 输入过程中连续查询，只保留最后一次的结果
        listJob?.cancel()
        // Paging also goes through here, so loading the next page cancels a still-running earlier
        // request, whether it was a search or a page.
        listJob = requestPageList({
            HttpRequestManger.apiService.getShareFileList(keyword = searchKey, pageIndex = pageIndex)
        }, shareListLiveData)
    }

    /**
     * 分享文件设为已读
     */
    fun readWeiKe(shareRecordId: String) {
        // No LiveData is passed, so this class reports nothing back about whether the mark-as-read
        // succeeded.
        requestObj({ HttpRequestManger.apiService.readShareFile(shareRecordId) })
    }
}
