package cn.com.dratavo.a_common.ui.imageedit

import android.graphics.Bitmap

/**
 * 图片编辑数据：是否可编辑、初始显示的位置、待编辑的图片列表
 */
data class ImageEditBean(
    val editable: Boolean,
    val position: Int,
    val bitmaps: ArrayList<Bitmap>
)
