/*
 * Network-request helpers for BaseViewModel. Six public overloads cover object, list and
 * paged-list responses, each delivering to a LiveData or to a callback. All of them pass through
 * launchRequest, which runs the request on IO inside viewModelScope. It turns any non-cancellation
 * exception into a response whose status is HTTP_EX_EXCEPTION, with the error text. The loading
 * dialog and the delivery run on the main thread.
 */
package cn.com.dratavo.a_common.app.network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 请求对象数据，结果发送到 LiveData
 * @param request 请求体（在 IO 线程执行）
 * @param result 接收结果的 LiveData，为空时不接收结果
 * @param isShowDialog 是否显示加载框
 */
fun <T> BaseViewModel.requestObj(
    request: suspend () -> HttpResponseObjT<T>,
    result: MutableLiveData<HttpResponseObjT<T>>? = null,
    isShowDialog: Boolean = false
): Job {
    // The request runs even when result is null, but its outcome is then dropped.
    return launchRequest(request, { HttpResponseObjT(HttpConfig.HTTP_EX_EXCEPTION, it) }, isShowDialog) {
        result?.postValue(it)
    }
}

/**
 * 请求对象数据，结果在主线程回调
 */
fun <T> BaseViewModel.requestObj(
    request: suspend () -> HttpResponseObjT<T>,
    result: (HttpResponseObjT<T>) -> Unit,
    isShowDialog: Boolean = false
): Job {
    // The callback runs on the main thread after the request finishes or fails.
    return launchRequest(request, { HttpResponseObjT(HttpConfig.HTTP_EX_EXCEPTION, it) }, isShowDialog, result)
}

/**
 * 请求列表数据，结果发送到 LiveData
 */
fun <T> BaseViewModel.requestList(
    request: suspend () -> HttpResponseListT<T>,
    result: MutableLiveData<HttpResponseListT<T>>? = null,
    isShowDialog: Boolean = false
): Job {
    return launchRequest(request, { HttpResponseListT(HttpConfig.HTTP_EX_EXCEPTION, it) }, isShowDialog) {
        result?.postValue(it)
    }
}

/**
 * 请求列表数据，结果在主线程回调
 */
fun <T> BaseViewModel.requestList(
    request: suspend () -> HttpResponseListT<T>,
    result: (HttpResponseListT<T>) -> Unit,
    isShowDialog: Boolean = false
): Job {
    return launchRequest(request, { HttpResponseListT(HttpConfig.HTTP_EX_EXCEPTION, it) }, isShowDialog, result)
}

/**
 * 请求分页列表数据，结果发送到 LiveData
 */
fun <T> BaseViewModel.requestPageList(
    request: suspend () -> HttpResponsePageListT<T>,
    result: MutableLiveData<HttpResponsePageListT<T>>? = null,
    isShowDialog: Boolean = false
): Job {
    return launchRequest(request, { HttpResponsePageListT(HttpConfig.HTTP_EX_EXCEPTION, it) }, isShowDialog) {
        result?.postValue(it)
    }
}

/**
 * 请求分页列表数据，结果在主线程回调
 */
fun <T> BaseViewModel.requestPageList(
    request: suspend () -> HttpResponsePageListT<T>,
    result: (HttpResponsePageListT<T>) -> Unit,
    isShowDialog: Boolean = false
): Job {
    return launchRequest(request, { HttpResponsePageListT(HttpConfig.HTTP_EX_EXCEPTION, it) }, isShowDialog, result)
}

/**
 * 在 viewModelScope 中执行请求：请求在 IO 线程，加载框和结果在主线程
 * 请求抛出异常时转成 status 为 HTTP_EX_EXCEPTION 的返回，保证总有结果
 */
private fun <R> BaseViewModel.launchRequest(
    request: suspend () -> R,
    onError: (String) -> R,
    isShowDialog: Boolean,
    deliver: (R) -> Unit
): Job {
    // The returned Job lets the caller cancel. A cancelled request shows no result.
    return viewModelScope.launch {
        if (isShowDialog) {
            // Called from the main dispatcher of viewModelScope, which setValue requires.
            loadingChange.showDialog.setValue("请求网络中...")
        }
        val response = try {
            withContext(Dispatchers.IO) { request() }
        } catch (e: CancellationException) {
            // A cancelled job (a newer request replaced it) delivers nothing.
            throw e
        } catch (e: Throwable) {
            // Uses the exception message, or its toString when the message is null, and builds the
            // error response with the caller's factory.
            onError(e.message ?: e.toString())
        } finally {
            // Being in finally, the dialog is dismissed on success, on failure and on
            // cancellation.
            if (isShowDialog) {
                loadingChange.dismissDialog.setValue(false)
            }
        }
        // Runs only after the request completes or is mapped to an error.
        deliver(response)
    }
}
