package cn.com.dratavo.a_common.app.widget.revision

import com.luck.picture.lib.entity.LocalMedia

/**
 * 订正编辑器整体 UI 状态。
 * 统一承接页面标签、选中态和输入内容。
 */
data class RevisionEditorUiState(
    /** 当前需要展示的标签列表。 */
    val tags: List<RevisionEditorTag> = emptyList(),
    /** 当前已选中的标签 ID 集合。 */
    val selectedTagIds: Set<String> = emptySet(),
    /** 当前输入的订正说明内容。 */
    val content: String = "",
    /** 当前确认过的订正日期字符串。 */
    val reviseDate: String = "",
    /** 当前已选中的媒体文件列表。 */
    val mediaList: ArrayList<LocalMedia> = arrayListOf(),
    /** 提交按钮文案。 */
    val submitText: String = "提交"
)
