package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 试题 PDF 图片（H5 showPdfImages 回传）
 * @param title 标题
 * @param url 图片地址列表
 */
data class PdfImageWrapperBean(
    var title: String = "",
    var url: List<String>? = null
) : Serializable
