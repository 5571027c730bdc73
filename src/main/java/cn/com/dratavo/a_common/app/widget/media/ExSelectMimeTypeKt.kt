/*
 * Adds LocalMedia checks on chooseModel for the custom board, text-image and dot-pen types and for
 * audio, each also as a plain function taking the media.
 */
@file:JvmName("ExSelectMimeTypeKt")

package cn.com.dratavo.a_common.app.widget.media

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

fun LocalMedia.isBoard() = chooseModel == ExSelectMimeType.TYPE_BOARD

fun LocalMedia.isTextImage() = chooseModel == ExSelectMimeType.TYPE_TEXT_IMAGE

fun LocalMedia.isDotPenBoard() = chooseModel == ExSelectMimeType.TYPE_DOT_PEN_BOARD

/**
 * Also true for dot-pen pages, so it covers all three custom types.
 */
fun LocalMedia.isBoardOrTextImage() = isBoard() || isTextImage() || isDotPenBoard()

fun LocalMedia.isAudio() = chooseModel == SelectMimeType.ofAudio() || PictureMimeType.isHasAudio(mimeType)

/**
 * JvmName keeps these functions apart from the extensions, whose JVM signatures would otherwise
 * clash.
 */
@JvmName("isBoardOf")
fun isBoard(media: LocalMedia) = media.isBoard()

@JvmName("isTextImageOf")
fun isTextImage(media: LocalMedia) = media.isTextImage()

@JvmName("isDotPenBoardOf")
fun isDotPenBoard(media: LocalMedia) = media.isDotPenBoard()

@JvmName("isBoardOrTextImageOf")
fun isBoardOrTextImage(media: LocalMedia) = media.isBoardOrTextImage()

@JvmName("isAudioOf")
fun isAudio(media: LocalMedia) = media.isAudio()
