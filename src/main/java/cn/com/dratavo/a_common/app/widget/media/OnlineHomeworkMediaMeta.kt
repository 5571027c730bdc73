/*
 * Mutable holder for one homework media file's identifiers, remote and local paths, type, suffix,
 * play time, name and page index, with defaults so it can start empty.
 */
package cn.com.dratavo.a_common.app.widget.media

internal data class OnlineHomeworkMediaMeta(
    var answerFileId: String = "",
    var questionAnswerId: String = "",
    var fileId: String = "",
    var fileUrl: String = "",
    var localFileType: Int = 1,
    var localStorageFileUrl: String = "",
    var suffix: String = "",
    var playTime: Int = 0,
    var fileName: String = "",
    var traceLocalPath: String = "",
    var pageIndex: Int = 0,
    var dotPenImageOnly: Boolean = false
)
