/*
 * Room queue of outgoing packets in which failTime 0 marks pending rows and 1 marks failed ones.
 * Failed rows are left out of counts and fetches until updateAllPackage resets them to 0.
 */
package cn.com.dratavo.a_common.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import cn.com.dratavo.a_common.data.room.entity.PackageDB

/**
 * 消息包表
 */
@Dao
interface PackageDao {
    @Insert
    fun insert(vararg packageDB: PackageDB)

    @Query("DELETE FROM PackageDB WHERE msgId = :msgId")
    fun delete(msgId: String)

    @Query("UPDATE PackageDB SET failTime = 1 WHERE msgId = :msgId")
    fun updatePackageFail(msgId: String)

    @Query("UPDATE PackageDB SET failTime = 0 WHERE failTime = 1")
    fun updateAllPackage()

    @Query("SELECT count(*) FROM PackageDB WHERE failTime = 0")
    fun selectCount(): Long

    /**
     * Returns a list holding at most one pending row; an empty list means nothing is waiting.
     */
    @Query("SELECT * FROM PackageDB WHERE failTime = 0 LIMIT 1")
    fun findFirstPackage(): List<PackageDB>
}
