package cn.com.dratavo.a_common.app.widget.revision

import com.luck.picture.lib.entity.LocalMedia

/**
 * 订正编辑器提交给宿主页面的最终提交数据。
 */
data class RevisionEditorSubmitData(
    /** 最终选中的标签 ID 集合。 */
    val tagIds: ArrayList<String>,
    /** 当前输入的订正说明内容。 */
    val content: String,
    /** 当前已确认的订正日期字符串。 */
    val reviseDate: String,
    /** 当前已选择的媒体文件列表。 */
    val mediaList: ArrayList<LocalMedia>
)
