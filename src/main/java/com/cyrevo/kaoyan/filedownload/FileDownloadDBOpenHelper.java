/*
 * Creates and upgrades the SQLite file filemanager.db, which holds download records, at schema
 * version 2. onCreate builds the twelve-column table named by ManagerDBController, and onUpgrade
 * adds the ShareLinkUrl column when moving to version 2. Every statement goes through the NBS
 * instrumentation wrapper.
 */
package com.cyrevo.kaoyan.filedownload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class FileDownloadDBOpenHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases the next time one
     * is opened.
     */
    public static final int DATABASE_VERSION = 2;
    public static final String DATABASE_NAME = "filemanager.db";

    public FileDownloadDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Id is INTEGER PRIMARY KEY, so SQLite rejects a second row with the same Id; IF NOT
        // EXISTS keeps a repeat call harmless.
        String sql = "CREATE TABLE IF NOT EXISTS " + ManagerDBController.TABLE_NAME + String.format("(%s INTEGER PRIMARY KEY, %s INTEGER , %s INTEGER, %s VARCHAR, %s INTEGER, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s INTEGER, %s INTEGER, %s INTEGER )", "Id", "UserId", "CourseId", "BookName", "Type", "OuterLinkName", "OuterLinkUrl", "ShareLinkUrl", "path", "DownloadedSize", "FileSize", "DownloadStatus");
        // db is typed SQLiteDatabase, so for any non-null db this test is true and the statement
        // runs through NBSSQLiteInstrumentation.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Only newVersion is checked, not oldVersion: an upgrade to 2 adds ShareLinkUrl, and any
        // other target runs nothing. New installs at version 2 already get the column from
        // onCreate.
        switch (newVersion) {
            case 2:
                final String sql = "Alter table " + ManagerDBController.TABLE_NAME + " add column ShareLinkUrl VARCHAR";
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(sql);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, sql);
                }
                break;
            default:
                break;
        }

    }

}
