/*
 * Keeps download progress in an SQLite table with one row per material id. updateData writes a
 * DataFileInfo into it, on a database that the caller opens and passes in.
 */
package com.cyrevo.kaoyan.dataDownload.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyrevo.kaoyan.dataDownload.bean.DataFileInfo;

/**
 * 资料下载进度表：按资料 id 保存文件名、总长度和已下载长度，用于断点续传
 */
public class DataHelper extends SQLiteOpenHelper {
    private static final String TABLE = "data_download";

    public DataHelper(Context context) {
        super(context, "data_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id TEXT PRIMARY KEY, file_name TEXT, length INTEGER, finished INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 保存一条资料的下载进度（没有时插入） */
    public void updateData(SQLiteDatabase db, DataFileInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("file_name", info.getFileName());
        values.put("length", info.getLength());
        values.put("finished", info.getFinished());
        // CONFLICT_REPLACE removes any row with the same id before inserting, so saving a record
        // twice leaves one row holding the latest four values.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
