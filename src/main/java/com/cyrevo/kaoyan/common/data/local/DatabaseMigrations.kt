package com.cyrevo.kaoyan.common.data.local

/**
 * this class will handle all database migrations.
 */
object DatabaseMigrations {

    // increment database version here and add migration support
    const val DB_VERSION = 1
}
