package cn.com.dratavo.a_common.ui.imageedit

import android.graphics.Bitmap

/**
 * 图片编辑 / 文字图片编辑结果回调，按需重写
 */
interface ImageEditCallback {
    /** 取消编辑（返回或关闭页面） */
    fun onCancel() {}

    /** 图片编辑完成：编辑后的图片和它在列表中的位置 */
    fun onComplete(bitmap: Bitmap?, position: Int) {}

    /** 文字图片编辑完成：文字生成的图片和文字内容 */
    fun onComplete4TextImage(bitmap: Bitmap?, text: String) {}
}
