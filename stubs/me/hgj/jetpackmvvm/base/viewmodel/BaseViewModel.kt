// Stand-in replacement for the JetpackMvvm library (not the library's code), written from the app's calls.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * ViewModel 基类，BaseVmActivity 观察其中的加载框事件
 */
open class BaseViewModel : ViewModel() {

    /**
     * 加载框的显示/隐藏事件
     */
    val loadingChange: LoadingChange by lazy { LoadingChange() }

    class LoadingChange {
        /**
         * 显示加载框，值为提示文字
         */
        val showDialog: EventLiveData<String> = EventLiveData()

        /**
         * 隐藏加载框
         */
        val dismissDialog: EventLiveData<Boolean> = EventLiveData()
    }
}
