package cn.com.dratavo.a_common.app.widget.revision

/**
 * 订正编辑器中的错因标签。
 */
data class RevisionEditorTag(
    /** 标签 ID。 */
    val id: String,
    /** 标签名称。 */
    val name: String
)
