/*
 * Adds a column to an existing SQLite table by building and running an ALTER TABLE statement, e.g.
 * addColumn(db, "t", "c", TYPE_INTEGER) runs "ALTER TABLE t ADD c INTEGER"; names and type are
 * concatenated unquoted, so each must be a valid SQL token.
 */
package com.easefun.polyvsdk.database;

import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class SQLiteSchemaUtils {

    private static final String ALTER_TABLE = "ALTER TABLE";

    public static final String TYPE_TEXT = "TEXT";
    public static final String TYPE_TEXT_NOT_NULL = "TEXT NOT NULL";
    public static final String TYPE_INTEGER = "INTEGER";

    public static final void addColumn(SQLiteDatabase db, String tableName, String columnName, String columnType) {
        String sql = ALTER_TABLE + " " + tableName + " ADD " + columnName + " " + columnType;
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        } else {
            db.execSQL(sql);
        }
    }

}
