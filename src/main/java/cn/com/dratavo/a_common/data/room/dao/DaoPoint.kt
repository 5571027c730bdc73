/*
 * Room access to stored pen strokes: insert, count, read a batch, and delete rows by msgId.
 */
package cn.com.dratavo.a_common.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import cn.com.dratavo.a_common.data.room.entity.CompleteLineBeanDB

/**
 * 笔迹表
 */
@Dao
interface DaoPoint {
    @Insert
    fun insert(vararg lineBean: CompleteLineBeanDB)

    @Query("SELECT count(*) FROM CompleteLineBeanDB")
    fun selectCount(): Long

    /**
     * LIMIT without ORDER BY leaves row order to SQLite, so a batch is not guaranteed to hold the
     * oldest strokes.
     */
    @Query("SELECT * FROM CompleteLineBeanDB LIMIT :limit")
    fun selectLimit(limit: Int): List<CompleteLineBeanDB>

    @Query("DELETE FROM CompleteLineBeanDB WHERE msgId IN(:msgIds)")
    fun deleteByIds(msgIds: List<String>)
}
