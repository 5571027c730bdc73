/*
 * Uploads a local file to the server, either as one multipart request or in fixed-size slices, and
 * reports the outcome through an UploadCallback. A single upload runs in a main-scope coroutine,
 * moves the file read and the request onto the IO dispatcher, and hands the response back on the
 * main thread. A sliced upload is a chain of three top-level suspend functions: get a slice id,
 * send blocks one at a time, then merge. Each step calls back into the helper to start the next
 * step. The helper's mutable fields (offset, total size, slice id, callback) are the state shared
 * by that whole chain, and starting a new sliced upload resets them.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.text.TextUtils

import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.ebook.ImageItem
import cn.com.dratavo.a_common.data.model.bean.UploadFileBean
import cn.com.dratavo.a_common.data.model.bean.UploadFileProgress
import cn.com.dratavo.a_common.data.model.bean.UploadFileResult
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ebook.config.HttpAPI

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 说明：文件上传工具类（分片上传）
 */
class FileUploadHelper {
    /**
     * Bytes the server has confirmed so far. It is also the offset the next block is read from and
     * the numerator of the chunk index.
     */
    var successChunkFileSize: Long = 0
    var totalFileSize: Long = 0    //文件大小
    var sliceUploadCallback: UploadCallback? = null
    var defaultError = "上传失败"
    /**
     * 5 * 1024 * 1024 = 5242880 bytes. This is both the read size of each block and the divisor
     * for the chunk index and chunk count.
     */
    var UPLOAD_PART_SIZE = 5 * 1024 * 1024    //分片大小
    /**
     * Filled by uploadFileGetSliceIdJob before the first slice, then sent with every slice and
     * with the merge.
     */
    var sliceId: String = ""    //分片上传id

    /**
     * 根据文件类型确定是否使用分片上传方式（视频且不在课堂内时分片上传）
     * @param isInClass 是否在课堂内上传
     */
    fun uploadFileBySwitch(imageItem: ImageItem, uploadCallback: UploadCallback, isInClass: Boolean = false) {
        val file = File(imageItem.localOrRemotePath)
        val bean = UploadFileBean(file.path, file.name, imageItem.playTime)
        // Only type 3 outside a class is sliced, so in-class uploads always take the
        // single-request path that honours isInClass.
        val sliceUpload = imageItem.type == 3 && !isInClass       //视频
        uploadFile(bean, sliceUpload, uploadCallback, isInClass)
    }

    /**
     * 上传文件
     * @param sliceUpload 是否切片上传，选择视频时传入true
     * @param isInClass 是否在课堂内上传
     */
    fun uploadFile(fileBean: UploadFileBean, sliceUpload: Boolean = false, uploadCallback: UploadCallback, isInClass: Boolean = false) {
        if (sliceUpload) {  //分片上传
            uploadFileGetSliceId(
                fileBean,
                uploadCallback
            )  //上传分片获取分片id
        } else {    //普通上传
            MainScope().launch {
                runCatching {
                    // Reading the file and making the request both happen off the main thread. The
                    // response object is returned to the main-scope coroutine for the callbacks.
                    withContext(Dispatchers.IO) {
                        val file = File(fileBean.filePath)
                        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                        val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
                        val map = hashMapOf<String, RequestBody>()
                        // playTime is sent only when it is positive. Zero or negative values omit
                        // the field.
                        if (fileBean.playTime > 0) map["playTime"] =
                            RequestBody.create(MediaType.parse("multipart/form-data"), fileBean.playTime.toString())
                        if (isInClass) {    //课堂内上传
                            val url = CacheUtil.getBoxApiUrl() + HttpAPI.File_Upload_One
                            //在异步请求中添加此请求参数，表示是课堂内文件上传
                            map["isOnline"] = RequestBody.create(MediaType.parse("multipart/form-data"), "true")
                            HttpRequestManger.apiService.uploadOneFileOrBox(url, part, map)
                        } else {     //课堂外上传
                            HttpRequestManger.apiService.uploadOneFile(part, map)
                        }
                    }
                }
                    .onSuccess {
                        // Success needs isSuccess, a non-null result and a non-empty fileUrl.
                        // Otherwise the server's errorMsg is used, or defaultError if that is
                        // empty. Any thrown exception, including a file read error, reports
                        // defaultError.
                        val uploadFileResult = it.result
                        if (it.isSuccess && uploadFileResult != null) {
                            if (!TextUtils.isEmpty(uploadFileResult.fileUrl)) {   //成功返回实际地址
                                uploadCallback.onSuccess(uploadFileResult)
                            } else {
                                uploadCallback.onError(if (TextUtils.isEmpty(it.errorMsg)) defaultError else it.errorMsg)
                            }
                        } else {
                            uploadCallback.onError(if (TextUtils.isEmpty(it.errorMsg)) defaultError else it.errorMsg)
                        }
                    }.onFailure { uploadCallback.onError(defaultError) }
            }
        }
    }

    private fun uploadFileGetSliceId(fileBean: UploadFileBean, uploadCallback: UploadCallback) {
        // Resetting the offset and total here makes the first block start at byte 0. The callback
        // is stored so the later top-level jobs can reach it through the helper.
        successChunkFileSize = 0
        totalFileSize = 0
        sliceUploadCallback = uploadCallback
        MainScope().launch {
            uploadFileGetSliceIdJob(fileBean, this@FileUploadHelper)
        }
    }

    fun uploadFileSlice(fileBean: UploadFileBean) {
        val file = File(fileBean.filePath)
        // A null block means an IO error, or that the offset is already at the end of the file.
        // Either way the chain stops with an error.
        val block = getBlock(file, successChunkFileSize, UPLOAD_PART_SIZE)
        if (block == null) {   //出现异常
            uploadFileFail()
            return
        }
        // The total is re-read from the file for each slice, and it feeds the chunk count and the
        // progress.
        totalFileSize = file.length()
        val size = block.size
        MainScope().launch {
            uploadFileSliceJob(file, block, fileBean, this@FileUploadHelper, size)
        }
    }

    /**
     * 从RandomAccessFile中分片读取数据内容
     *
     * @param file      文件对象
     * @param position  偏移量
     * @param blockSize 分片大小
     * @return 分片byte数组数据
     */
    private fun getBlock(file: File, position: Long, blockSize: Int): ByteArray? {
        // Reads up to blockSize bytes starting at position, and returns them trimmed to the number
        // actually read. For example, a 12 MiB file read at 10 MiB with a 5 MiB block gives a 2
        // MiB array rather than a 5 MiB array padded with zeros.
        val mPosition = position
        val mBlockSize = blockSize
        var raf: RandomAccessFile? = null
        var block: ByteArray? = null
        try {
            raf = RandomAccessFile(file, "r")
            raf.seek(mPosition)
            val tmp = ByteArray(mBlockSize)
            val len = raf.read(tmp)
            // -1 means the position is at or past the end of the file.
            if (len == -1) return null
            if (len != mBlockSize) {
                block = ByteArray(len)
                System.arraycopy(tmp, 0, block, 0, len)
            } else {
                block = tmp
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                // The file is closed on every path, including the early returns, and a failure to
                // close is ignored.
                raf?.close()
            } catch (ignored: IOException) {
            }
        }
        return block
    }

    fun uploadFileMerge(fileBean: UploadFileBean) {
        MainScope().launch {
            uploadFileMergeJob(fileBean, this@FileUploadHelper)
        }
    }

    /**
     * Only sliceUploadCallback is notified, so this reports errors from the sliced chain. The
     * single-request path calls its own callback directly.
     */
    fun uploadFileFail(errorMsg: String = "") {
        sliceUploadCallback?.onError(if (TextUtils.isEmpty(errorMsg)) defaultError else errorMsg)
    }

    interface UploadCallback {
        fun onSuccess(uploadFileResult: UploadFileResult)
        fun onError(errorMsg: String)
        /**
         * The default does nothing. Only the sliced path reports progress.
         */
        fun onUploadProgress(progress: UploadFileProgress) {}
    }
}

/**
 * 分片上传：获取分片id，成功后开始上传第一个分片
 */
suspend fun uploadFileGetSliceIdJob(fileBean: UploadFileBean, helper: FileUploadHelper) {
    runCatching {
        val file = File(fileBean.filePath)
        // Sends the file name and byte length as strings to obtain an id for this upload.
        HttpRequestManger.apiService.uploadFileGetSliceId(file.name, file.length().toString())
    }.onSuccess {
        val id = it.result
        if (it.isSuccess && !TextUtils.isEmpty(id)) {
            // The id is stored before the first slice is sent, because uploadFileSliceJob reads it
            // from the helper.
            helper.sliceId = id.orEmpty()
            helper.uploadFileSlice(fileBean)
        } else {
            helper.uploadFileFail(it.errorMsg)
        }
    }.onFailure { helper.uploadFileFail() }
}

/**
 * 分片上传：上传一个分片（序号从0开始），全部上传完成后合并
 */
suspend fun uploadFileSliceJob(
    file: File,
    block: ByteArray,
    fileBean: UploadFileBean,
    helper: FileUploadHelper,
    size: Int
) {
    val partSize = helper.UPLOAD_PART_SIZE.toLong()
    // The chunk index is the offset divided by the part size, and chunks is the ceiling of total
    // divided by part size. For a 12 MiB file, chunks = (12 + 5 - 1) / 5 = 3, and the offsets 0, 5
    // and 10 MiB give chunks 0, 1 and 2, the last one being 2 MiB.
    val chunk = helper.successChunkFileSize / partSize
    val chunks = (helper.totalFileSize + partSize - 1) / partSize
    runCatching {
        val filePart = MultipartBody.Part.createFormData(
            "file", file.name, RequestBody.create(MediaType.parse("application/octet-stream"), block)
        )
        HttpRequestManger.apiService.uploadFileSliceList(
            filePart,
            MultipartBody.Part.createFormData("sliceId", helper.sliceId),
            MultipartBody.Part.createFormData("chunks", chunks.toString()),
            MultipartBody.Part.createFormData("chunk", chunk.toString()),
            MultipartBody.Part.createFormData("chunkFileSize", size.toString()),
            MultipartBody.Part.createFormData("fileSize", helper.totalFileSize.toString())
        )
    }.onSuccess {
        if (it.isSuccess) {
            // The offset advances only after the server accepts the block. A rejected or failed
            // block ends the chain without moving it.
            helper.successChunkFileSize += size
            helper.sliceUploadCallback?.onUploadProgress(
                UploadFileProgress(helper.successChunkFileSize, helper.totalFileSize)
            )
            // Sending continues until the confirmed bytes reach the file length, and then the
            // merge request runs once.
            if (helper.successChunkFileSize < helper.totalFileSize) {
                helper.uploadFileSlice(fileBean)
            } else {
                helper.uploadFileMerge(fileBean)
            }
        } else {
            helper.uploadFileFail(it.errorMsg)
        }
    }.onFailure { helper.uploadFileFail() }
}

/**
 * 分片上传：合并分片，返回文件地址
 */
suspend fun uploadFileMergeJob(fileBean: UploadFileBean, helper: FileUploadHelper) {
    runCatching {
        // playTime is sent with the merge, because sliced uploads don't send it with the blocks.
        HttpRequestManger.apiService.uploadFileMergeSlice(helper.sliceId, fileBean.playTime.toString())
    }.onSuccess {
        val result = it.result
        // Like the single upload, this counts as success only when a non-empty fileUrl comes back.
        if (it.isSuccess && result != null && !TextUtils.isEmpty(result.fileUrl)) {
            helper.sliceUploadCallback?.onSuccess(result)
        } else {
            helper.uploadFileFail(it.errorMsg)
        }
    }.onFailure { helper.uploadFileFail() }
}
