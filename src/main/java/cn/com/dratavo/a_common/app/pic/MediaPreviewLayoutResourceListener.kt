/*
 * Supplies custom layouts to PictureSelector's preview screens by mapping a resource source code
 * to a layout id, and gives 0 for every other source.
 */
package cn.com.dratavo.a_common.app.pic

import android.content.Context
import cn.com.dratavo.a_common.R
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener

/**
 * PictureSelector 内置预览页布局注入
 */
object MediaPreviewLayoutResourceListener : OnInjectLayoutResourceListener {
    override fun getLayoutResourceId(context: Context, resourceSource: Int): Int {
        // 2：预览页布局，10：音频预览布局
        return when (resourceSource) {
            2 -> R.layout.view_media_preview_fragment
            10 -> R.layout.view_media_preview_audio
            else -> 0
        }
    }
}
