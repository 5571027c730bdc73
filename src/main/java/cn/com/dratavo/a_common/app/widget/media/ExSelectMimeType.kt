/*
 * Extends the picture library's SelectMimeType with three extra choose-model codes, 4 to 6.
 */
package cn.com.dratavo.a_common.app.widget.media

import com.luck.picture.lib.config.SelectMimeType

class ExSelectMimeType : SelectMimeType() {
    companion object {
        /**
         * 手写板
         */
        const val TYPE_BOARD = 4

        /**
         * 带文本的图片
         */
        const val TYPE_TEXT_IMAGE = 5

        /**
         * 点阵笔手写板页面
         */
        const val TYPE_DOT_PEN_BOARD = 6
    }
}
