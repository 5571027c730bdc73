@file:JvmName("ExSelectMimeTypeKt")

package cn.com.dratavo.a_common.app.widget.media

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

val LocalMedia.isBoard get() = chooseModel == ExSelectMimeType.TYPE_BOARD

val LocalMedia.isTextImage get() = chooseModel == ExSelectMimeType.TYPE_TEXT_IMAGE

val LocalMedia.isDotPenBoard get() = chooseModel == ExSelectMimeType.TYPE_DOT_PEN_BOARD

/**
 * Dot-pen boards count here as well as boards and text images.
 */
val LocalMedia.isBoardOrTextImage get() = isBoard || isTextImage || isDotPenBoard

/**
 * Matches either the audio choose model or an audio MIME type, so audio picked under another mode
 * still counts.
 */
val LocalMedia.isAudio get() = chooseModel == SelectMimeType.ofAudio() || PictureMimeType.isHasAudio(mimeType)
