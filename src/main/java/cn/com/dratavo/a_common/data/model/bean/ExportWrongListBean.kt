/*
 * Tracks one wrong-question export: file name and address, exporting and failure flags, and
 * progress kept as text.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 导出错题记录
 */
class ExportWrongListBean : Serializable {
    var name: String = "" //文件名
    var fileUrl: String = "" //文件地址
    var isExporting: Boolean = false //正在导出
    var isExportFail: Boolean = false //导出失败
    var progress: String = "" //导出进度
}
