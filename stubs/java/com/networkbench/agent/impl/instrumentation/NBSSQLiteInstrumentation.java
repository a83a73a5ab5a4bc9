// Stand-in for the Tingyun (networkbench) agent: tracing hooks do nothing, wrappers pass through.
package com.networkbench.agent.impl.instrumentation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Each method only forwards to SQLiteDatabase, so no query timing is collected as it is with the
 * Tingyun agent.
 */
public class NBSSQLiteInstrumentation {
    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] args) { return db.rawQuery(sql, args); }
    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] args, String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, args, groupBy, having, orderBy);
    }
    public static long insert(SQLiteDatabase db, String table, String nullColumn, ContentValues values) { return db.insert(table, nullColumn, values); }
    public static long replace(SQLiteDatabase db, String table, String nullColumn, ContentValues values) { return db.replace(table, nullColumn, values); }
    public static int update(SQLiteDatabase db, String table, ContentValues values, String where, String[] args) { return db.update(table, values, where, args); }
    public static int delete(SQLiteDatabase db, String table, String where, String[] args) { return db.delete(table, where, args); }
    public static void execSQL(SQLiteDatabase db, String sql) { db.execSQL(sql); }
    public static void execSQL(SQLiteDatabase db, String sql, Object[] args) { db.execSQL(sql, args); }
}
