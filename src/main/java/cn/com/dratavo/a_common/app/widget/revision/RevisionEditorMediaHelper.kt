/*
 * Turns a list of backend media items into picker media models that the editor can show again.
 * Each item becomes an HTTP media entry pointing at its full URL, and the whole item is kept as
 * JSON in customData. Play time is turned into a millisecond duration. Backend ids that are
 * missing or not numeric are replaced by ids built from a timestamp. The item type picks the
 * choose model, and type 2 is also marked as audio.
 */
package cn.com.dratavo.a_common.app.widget.revision

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.data.ebook.ImageItem

import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * Converts backend media items back into the media models used by the editor.
 */
object RevisionEditorMediaHelper {

    fun restoreImageItems(fileList: List<ImageItem>): ArrayList<LocalMedia> {
        val baseId = System.currentTimeMillis()
        return fileList.mapIndexedTo(ArrayList(fileList.size)) { index, item ->
            LocalMedia.generateHttpAsLocalMedia(HttpConfig.fullUrl(item.path.toStringNotNull())).apply {
                customData = GsonUtils.toJson(item)
                // Negative play times are clamped to zero before scaling by 1000, so playTime 12
                // gives 12000 and -3 gives 0.
                duration = item.playTime.coerceAtLeast(0).toLong() * 1000L
                // The fallback is the call's start time plus the item's position, so two fallback
                // ids in one call never match: with baseId 1000, the item at index 2 gets 1002.
                id = item.id.toStringNotNull().toLongOrNull() ?: (baseId + index)
                fileName = item.name
                // Backend item type -> picker choose model
                chooseModel = when (item.type) {
                    2 -> SelectMimeType.ofAudio()
                    3 -> 2
                    4 -> 4
                    5 -> 5
                    6 -> 6
                    else -> 1
                }
                if (item.type == 2) {
                    mimeType = "audio"
                }
            }
        }
    }
}
