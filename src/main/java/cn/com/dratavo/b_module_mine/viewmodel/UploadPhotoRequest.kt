/*
 * Passes one multipart file part to the API service's uploadOneFile call and returns the wrapped
 * result; being a suspend function, it must be called from a coroutine.
 */
package cn.com.dratavo.b_module_mine.viewmodel

import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.model.bean.UploadFileResult
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import okhttp3.MultipartBody

/**
 * 上传照片请求
 */
suspend fun uploadPhotoRequest(body: MultipartBody.Part): HttpResponseObjT<UploadFileResult> {
    return HttpRequestManger
        .getApiService()
        .uploadOneFile(body)
}
