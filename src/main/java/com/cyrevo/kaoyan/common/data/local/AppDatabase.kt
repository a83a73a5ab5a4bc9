/*
 * Room database with one entity table, AccountResponse, at the version set in DatabaseMigrations
 * and with no schema export; accountDao() is its only data access.
 */
package com.cyrevo.kaoyan.common.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

import com.cyrevo.kaoyan.common.data.local.dao.AccountDao
import com.cyrevo.kaoyan.common.data.local.model.AccountResponse

@Database(
    entities = [
        AccountResponse::class
    ],
    version = DatabaseMigrations.DB_VERSION, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao

    companion object {
        const val DB_NAME = "wd_database"
    }
}
