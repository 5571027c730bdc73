/*
 * Holds one page's question data: counts of fly-point questions, layout and print geometry kept as
 * strings, and three groups of trajectory files for submission, revision and review.
 * handleToDownloadData turns every trajectory in the three groups into a download item that points
 * at a file in a shared local directory. It also refills the three path lists in the same order,
 * so those lists are only current after that call. localXOffset and localYOffset take the print
 * offset away from the count offset.
 */
package cn.com.dratavo.a_common.data.model.bean.base

import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.download.DownloadBean
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.trajectoryFileName
import java.io.File
import java.io.Serializable

/**
 * @Description: 基础试题对象
 */
open class BasePageBean:Serializable {
    /**
     * 提交/修改/回顾，已飞点的题数
     */
    var flyFixNum: Int = 0

    /**
     * 老师等 ，飞点的题数
     */
    var teacherFlyFixNum:Int = 0
    /**
     * 当前页 获取的总宽度
     */
    var width:String = ""
    /**
     * 当前页 获取的总高度
     */
    var height:String = ""
    /**
     * 当前页 获取的X轴偏移量
     */
    var xOffset:String = ""
    /**
     * 当前页 获取的y轴偏移量
     */
    var yOffset:String = ""
    /**
     * 当前页 打印宽度
     */
    var printWidth:String = ""
    /**
     * 当前页 打印高度
     */
    var printHeight:String = ""
    /**
     * 当前页 打印X偏移量
     */
    var printXOffset:String = ""
    /**
     * 当前页 打印Y偏移量
     */
    var printYOffset:String = ""
    /**
     * 当前页 打印比例
     */
    var printRatio:Float = 1f
    /**
     * 当前页 计数 打印X偏移量
     */
    var xOffsetCount:String = ""
    /**
     * 当前页 计数 打印y偏移量
     */
    var yOffsetCount:String = ""

    //提交轨迹
    var submitFilePathList:ArrayList<String> = arrayListOf()
    //修改轨迹
    var reviseFilePathList:ArrayList<String> = arrayListOf()
    //回顾轨迹
    var reviewFilePathList:ArrayList<String> = arrayListOf()
    //提交轨迹文件列表

    var trajectoryList: ArrayList<Trajectory>? = arrayListOf()
    //修改所有轨迹文件列表
    var reviseTrajectoryList: ArrayList<Trajectory>? = arrayListOf()
    //回顾轨迹
    var reviewTrajectoryList:ArrayList<Trajectory>? = arrayListOf()


    /**
     * One trajectory file entry; every read of fileUrl goes through the getter below.
     */
    class Trajectory : Serializable {
        var pageAreaId: String = ""

        /**
         * 轨迹json文件
         */
        var fileUrl: String = ""
            get() {
                // An empty stored URL is returned as is, with no timestamp added.
                return if (field.isEmpty()) ""
                else {
                    try {
                        //在url后追加时间戳参数，无更新时间时使用当前时间
                        val time=updateTimestamp?.let { it.ifEmpty { null } } ?: System.currentTimeMillis().toString()
                        // Adds the timestamp as a new query or appends it to an existing one, e.g.
                        // with updateTimestamp "123": "a/b.json" gives "a/b.json?t=123", and
                        // "a/b.json?x=1" gives "a/b.json?x=1&t=123".
                        val w = if (field.contains('?'))"&"else"?"
                        "$field${w}t=$time"
                    }catch (e:Exception){
                        // On any exception, the stored URL is returned without the timestamp.
                        field
                    }
                }
            }

        /**
         * 轨迹文件更新时间（时间戳）
         */
        var updateTimestamp:String?=""
        /**
         * 轨迹预览图
         */
        var thumbUrl: String = ""

        // Returns the getter's value, so it includes the t parameter.
        override fun toString(): String {
            return fileUrl
        }
    }

    /**
     * 获取真实的X轴偏移量
     */
    val localXOffset: Int get() {
        // Truncates toward zero, e.g. xOffsetCount "12.7" and printXOffset "3" give 9.7, which
        // becomes 9.
        return ((xOffsetCount.toFloatOrZero())-(printXOffset.toFloatOrZero())).toInt()
    }
    /**
     * 获取真实的Y轴偏移量
     */
    val localYOffset: Int get() {
        // Same subtraction on the Y values; e.g. "5" minus "7.5" gives -2.5, which becomes -2.
        return ((yOffsetCount.toFloatOrZero())-(printYOffset.toFloatOrZero())).toInt()
    }

    /**
     * 转换成下载数据集合，并且设置下载的文件路径
     */
    fun handleToDownloadData():ArrayList<DownloadBean>{
        // All three trajectory groups download into this one directory.
        val dirPath = FilePathUtils.getTrajectoryPath(BaseApplication.app)
        val data = arrayListOf<DownloadBean>()

        // Cleared before refilling so that repeated calls don't pile up duplicate paths; a null
        // trajectory list leaves its path list empty.
        submitFilePathList.clear()
        trajectoryList?.forEach {
            val file = File(dirPath, it.fileUrl.trajectoryFileName())
            //增加文件路径
            submitFilePathList.add(file.absolutePath)
            // The local path and the full remote URL both come from the timestamped fileUrl, which
            // is read separately for each.
            data.add(DownloadBean(file.absolutePath,HttpConfig.fullUrl(it.fileUrl)))
        }

        reviseFilePathList.clear()
        reviseTrajectoryList?.forEach {
            val file = File(dirPath, it.fileUrl.trajectoryFileName())
            //增加文件路径
            reviseFilePathList.add(file.absolutePath)
            data.add(DownloadBean(file.absolutePath,HttpConfig.fullUrl(it.fileUrl)))
        }

        reviewFilePathList.clear()
        reviewTrajectoryList?.forEach {
            val file = File(dirPath, it.fileUrl.trajectoryFileName())
            //增加文件路径
            reviewFilePathList.add(file.absolutePath)
            data.add(DownloadBean(file.absolutePath,HttpConfig.fullUrl(it.fileUrl)))
        }
        // Items run in submit, revise, review order.
        return data
    }
}
