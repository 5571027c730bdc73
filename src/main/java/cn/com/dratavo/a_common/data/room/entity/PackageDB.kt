package cn.com.dratavo.a_common.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 待发送的消息包
 * @param failTime 0 待发送，1 发送失败
 */
@Entity
data class PackageDB(
    @PrimaryKey(autoGenerate = true) val uid: Int = 0,
    val msgId: String?,
    val userId: String?,
    val mac: String?,
    val page: String?,
    val packStr: String?,
    val failTime: Int,
)
