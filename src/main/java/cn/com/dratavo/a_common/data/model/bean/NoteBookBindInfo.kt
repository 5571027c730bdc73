/*
 * List row implementing SectionEntity. isHeader marks a section header and is the only field used
 * in equals and copy; the binding details are body properties.
 */
package cn.com.dratavo.a_common.data.model.bean

import com.chad.library.adapter.base.entity.SectionEntity
import java.io.Serializable

/**
 * 笔记本绑定情况
 */
data class NoteBookBindInfo(
    override val isHeader: Boolean = false,
) : SectionEntity, Serializable {
    var lessonName: String = "" //学科
    var bookCode: String = "" //本册编号
    var userPrintBookBindId: String? = null //绑定id，为空表示未绑定
    var noteBookName: String = "" //笔记本名称
}
