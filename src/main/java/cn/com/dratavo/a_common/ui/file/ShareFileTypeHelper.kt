/*
 * Picks a share-list icon from a numeric type code, inferring the code from the URL's extension
 * when the given code is not positive. It also tells separately whether a URL is a video by its
 * extension. Both paths share extractExtension, so query strings, fragments and letter case do not
 * change the result.
 */
package cn.com.dratavo.a_common.ui.file

import cn.com.dratavo.a_common.R

object ShareFileTypeHelper {

    /**
     * Codes matched against the fileType argument; resolveFileType returns one of these or 0.
     */
    private const val TYPE_IMAGE = 1
    private const val TYPE_VIDEO = 3
    private const val TYPE_PDF = 90
    private const val MICRO_CREATE_TYPE_VIDEO = 1

    /**
     * These sets have the same members as FileOpenHelper's image and video sets but are kept
     * apart, so a format added to one is not recognised by the other.
     */
    private val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "gif", "bmp", "webp")
    private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "mov", "m4v", "mkv", "avi", "flv", "rmvb", "wmv")

    fun iconRes(
        fileType: Int,
        microCreateType: Int = 0,
        fileUrl: String = "",
    ): Int {
        // Any positive fileType is used as is. A fileType of 2 skips URL inference and gets the
        // default icon. A fileType of 0 with "clip.MP4?t=1" resolves to 3, and with
        // microCreateType 1 it takes the alternate video icon.
        val resolvedType = fileType.takeIf { it > 0 } ?: resolveFileType(fileUrl)
        return when (resolvedType) {
            TYPE_IMAGE -> R.mipmap.ic_share_file_image
            TYPE_VIDEO -> {
                if (microCreateType == MICRO_CREATE_TYPE_VIDEO) {
                    R.mipmap.ic_share_file_video_wei
                } else {
                    R.mipmap.ic_share_file_video
                }
            }
            TYPE_PDF -> R.mipmap.ic_share_file_pdf
            else -> R.mipmap.ic_share_file_default
        }
    }

    fun isVideoUrl(fileUrl: String): Boolean {
        return extractExtension(fileUrl) in VIDEO_EXTENSIONS
    }

    private fun resolveFileType(fileUrl: String): Int {
        val extension = extractExtension(fileUrl)
        return when {
            extension in IMAGE_EXTENSIONS -> TYPE_IMAGE
            extension in VIDEO_EXTENSIONS -> TYPE_VIDEO
            // Among documents only "pdf" gets its own code; "doc" or "xlsx" fall to 0 and the
            // default icon.
            extension == "pdf" -> TYPE_PDF
            else -> 0
        }
    }

    private fun extractExtension(fileUrl: String): String {
        val path = fileUrl.substringBefore('?')
            .substringBefore('#')
            .substringAfterLast('/')
        return path.substringAfterLast('.', "").lowercase()
    }
}
