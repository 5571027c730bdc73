package cn.com.dratavo.a_common.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 一笔完整笔迹，等待发送给课堂服务
 * @param pointListStr PointLineSendPack的json
 * @param pageInfoStr 所在页面 type.shelf.book.page
 * @param msgId 消息id，发送成功后按此删除
 */
@Entity
data class CompleteLineBeanDB(
    @PrimaryKey(autoGenerate = true) val uid: Int = 0,
    val pointListStr: String?,
    val pageInfoStr: String?,
    val msgId: String?,
)
