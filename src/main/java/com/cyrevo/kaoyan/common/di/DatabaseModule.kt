/*
 * Provides a single Room AppDatabase named wd_database, plus its account DAO, through Koin.
 */
package com.cyrevo.kaoyan.common.di

import androidx.room.Room
import com.cyrevo.kaoyan.common.data.local.AppDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val databaseModule = module {

    single {
        // When the version changes and no migration exists, Room drops and recreates the tables,
        // so stored data is lost.
        Room
            .databaseBuilder(
                androidApplication(),
                AppDatabase::class.java, "wd_database"
            )
            .fallbackToDestructiveMigration()
            .build()
    }

    single { get<AppDatabase>().accountDao() }
}
