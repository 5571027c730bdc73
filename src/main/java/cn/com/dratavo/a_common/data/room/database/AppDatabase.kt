/*
 * Declares the Room database with the stroke and packet tables, and exposes one process-wide
 * instance built lazily from the application context.
 */
package cn.com.dratavo.a_common.data.room.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.data.room.dao.DaoPoint
import cn.com.dratavo.a_common.data.room.dao.PackageDao
import cn.com.dratavo.a_common.data.room.entity.CompleteLineBeanDB
import cn.com.dratavo.a_common.data.room.entity.PackageDB

/**
 * 本地数据库：笔迹、消息包
 */
@Database(entities = [CompleteLineBeanDB::class, PackageDB::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun daoPoint(): DaoPoint

    abstract fun packageDao(): PackageDao

    companion object {
        private const val DB_NAME = "dot_pen.db"

        /**
         * Volatile, so that a thread seeing a non-null instance also sees it fully built; the
         * unlocked first check in getInstance relies on this.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * 笔迹在点数据回调中同步入库，因此允许主线程查询
         */
        @JvmStatic
        fun getInstance(): AppDatabase {
            // Double-checked locking: the second null check inside synchronized stops two first
            // callers from each building a database against the same file.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(BaseApplication.getApp(), AppDatabase::class.java, DB_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
