/*
 * Fetches a lecture's videos from the API and flattens them into a playable list. It also
 * downloads a video file and adds it to the device's media library. loadWeiVideo picks one of two
 * endpoints and converts the response with toVideoPlayWrapper before calling the callback.
 * downloadVideo picks a target path by API level and starts a FileDownloader task; on completion
 * it calls addToMediaStore, which either copies the file into a new MediaStore entry or triggers a
 * media scan. No state is kept between calls.
 */
package cn.com.dratavo.a_common.ui.video

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.ext.SimpleFileDownloadListener
import cn.com.dratavo.a_common.app.network.requestObj
import cn.com.dratavo.a_common.app.util.File12Utils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.VideoPlayItem
import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean
import cn.com.dratavo.a_common.data.model.bean.WeiKeDetailBean
import cn.com.dratavo.a_common.data.model.bean.WeiKeItemBean
import cn.com.dratavo.a_common.data.model.bean.WeiKeQuestionBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import java.io.File

class VMVideoPlay :BaseViewModel(){



    /**
     * A non-empty questionId always wins and topicId is then ignored; only an empty questionId
     * falls back to the topic endpoint. The returned Job lets callers cancel the request.
     */
    fun loadWeiVideo(questionId:String,topicId:String,callback:(playBean:VideoPlayWrapperBean?,errMsg:String)->Unit): Job {
        return requestObj({
            if(questionId.length>0){
                HttpRequestManger.getApiService().getWeiKeDetail(questionId)
            }else{
                HttpRequestManger.getApiService().getWeiKeDetail4Topic(topicId)
            }
        },{
            if(it.isSuccess()){
                // A successful response with a null result still reaches the callback as null with
                // an empty error message.
                callback(it.result?.toVideoPlayWrapper(), "")
            }else{
                callback(null,it.errorMsg)
            }

        }, isShowDialog = false)
    }


    /**
     * Flattens two levels of nesting in order, so two questions holding 2 and 3 lectures give a
     * 5-item list. Null lists count as empty, and null names or URLs are turned into strings by
     * toStringNotNull.
     */
    private fun WeiKeDetailBean.toVideoPlayWrapper():VideoPlayWrapperBean{
        val list=ArrayList<VideoPlayItem>()
        (this.weiKeQuestionList?: emptyList<WeiKeQuestionBean>()).forEach { item->
            (item.weiKeList?: emptyList<WeiKeItemBean>()).forEach {weiItem->

                list.add(VideoPlayItem(
                    microlectureName = weiItem.name.toStringNotNull(),
                    fileUrl = weiItem.url.toStringNotNull()
                ))
            }
        }
        return VideoPlayWrapperBean(
            list = list
        )

    }


    /***
     * 下载视频到本地
     * @param context 上下文
     * @param videoUrl 视频网络地址
     * @param fileName 保存的文件名
     * */
    fun downloadVideo(context: Context,videoUrl: String, fileName: String) {
        val videoFile: File
        // On API 29 and above the file goes under FilePathUtils.getWrongPath; below that it goes
        // straight into the public Movies directory, which addToMediaStore relies on.
        if (Build.VERSION.SDK_INT >= 29) {
            videoFile = File(
                FilePathUtils.getWrongPath(BaseApplication.app),
                fileName
            )
        }else{
            videoFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                fileName
            )
        }
        // The downloader must be set up with a context before getImpl is used.
        FileDownloader.setup(context)
        FileDownloader.getImpl().create(videoUrl)
            .setPath(videoFile.absolutePath)
            .setListener(object :SimpleFileDownloadListener(){
                override fun started(task: BaseDownloadTask) {
                    super.started(task)
                    ToastUtil.showShort("开始下载")
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    super.error(task, e)
                    ToastUtil.showShort("下载失败")
                }

                // Runs only after the file has been fully written to videoFile, so the copy or
                // scan sees the complete file.
                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    val absolutePath=videoFile.absolutePath
                    addToMediaStore(context,absolutePath,fileName)
                }
            })
            .start()
    }


    private fun addToMediaStore(context: Context,filePath: String, fileName: String){
        // For "clip.mov" this gives "mov"; a name with no dot, such as "clip", falls back to
        // "mp4". The MIME type stays video/mp4 either way.
        val extension=fileName.substringAfterLast(".","mp4")
        // The saved name ignores fileName apart from its extension, giving names like
        // Video_<millis>.mov.
        val displayName="Video_${System.currentTimeMillis()}.${extension}"
        val contentValues= ContentValues().apply {
            put(MediaStore.Video.Media.TITLE, displayName)
            put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so only DATE_ADDED is
            // divided by 1000.
            put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.Video.Media.DATA,
                //Environment.DIRECTORY_MOVIES  DIRECTORY_MOVIES是文件夹名字
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)}${File.separator}$displayName")
        }

        // On Q and above, insert creates the gallery entry, and the copy result decides which
        // toast is shown.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            //Android 10及以上使用MediaStore保存到相册
            val result=File12Utils.copySandFileToExternalUri(context,filePath,
                context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,contentValues))
            if (result){
                ToastUtil.show("已保存到相册")
            }else{
                ToastUtil.show("保存失败")
            }
        }else{
            //Android 10以下直接保存到公有目录
            ToastUtil.show("已保存到相册")
            MediaScannerConnection.scanFile(context, arrayOf(filePath),null,null)
        }
    }

}
