package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 图片合并查看：每页一组图片（题目图片在前，作答图片在后），initTitle 与 imgList 下标一一对应
 */
data class ImageCombineWrapperBean(
    val initPosition: Int = 0,
    val initTitle: ArrayList<String> = arrayListOf(),
    val imgList: ArrayList<List<String>> = arrayListOf()
) : Serializable
