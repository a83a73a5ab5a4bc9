/*
 * Creates and maintains the single path_progress_table used by PathProgressDao: one row per path,
 * stored as a varchar(120) primary key, with an integer progress and a save timestamp, none of
 * them nullable. Any version change, up or down, drops the table and recreates it empty, so stored
 * progress does not survive a change of schema version. Each statement runs through
 * NBSSQLiteInstrumentation or directly on the database.
 */
package com.easefun.polyvsdk.database.progress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.Locale;

public class PathProgressDbHelper extends SQLiteOpenHelper {
    private static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS path_progress_table";
    /**
     * Making path the primary key is what lets PathProgressDao's replace overwrite a path's
     * earlier row instead of adding a duplicate.
     */
    private static final String CREATE_TABLE_SQL = "create table if not exists path_progress_table (" +
            "path" + String.format(Locale.getDefault(), " varchar(%d)", Integer.valueOf(120)) + " primary key not null," +
            "progress integer not null," +
            "save_date timestamp not null" +
            ")";

    public PathProgressDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final String text = CREATE_TABLE_SQL;
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, text);
        } else {
            db.execSQL(text);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, DROP_TABLE_SQL);
        } else {
            db.execSQL(DROP_TABLE_SQL);
        }
        // Recreating right after the drop keeps the table present for the DAO, which never creates
        // it itself.
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, DROP_TABLE_SQL);
        } else {
            db.execSQL(DROP_TABLE_SQL);
        }
        onCreate(db);
    }
}
