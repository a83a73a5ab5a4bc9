/*
 * Stores and reads DataDetailBean download records in the filemanager table. The constructor opens
 * one writable database through FileDownloadDBOpenHelper, and every method then runs SQL on that
 * shared handle through NBSSQLiteInstrumentation. addDownloadRecord checks findDownloadRecordById
 * before it inserts a row. updateDownloadSize and updateDownloadRecord rewrite a row chosen by Id,
 * deleteDownloadRecord removes one, and findAllDownloadRecordByStatus lists rows that have a given
 * status. Each method repeats the column names as string literals, and these must match the schema
 * in FileDownloadDBOpenHelper.
 */
package com.cyrevo.kaoyan.filedownload;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.network_mvp.childmvp.model.DataDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ManagerDBController {
    public static final String TABLE_NAME = "filemanager";

    /**
     * Writable handle opened once in the constructor and shared by all methods; no method here
     * closes it.
     */
    private final SQLiteDatabase db;

    public ManagerDBController() {
        // Uses MyApp.mInstance as the context, so the application must have set it before a
        // controller is built.
        FileDownloadDBOpenHelper openHelper = new FileDownloadDBOpenHelper(MyApp.mInstance);
        db = openHelper.getWritableDatabase();
    }

    // 根据下载状态查询下载项
    public List<DataDetailBean> findAllDownloadRecordByStatus(int status) {
        Cursor cursor;
        // Filters on DownloadStatus only, with no UserId condition, so it returns matching rows
        // for every user.
        String selection = String.format("SELECT * FROM %s WHERE %s=?", TABLE_NAME, "DownloadStatus");
        String[] selectionArgs = new String[]{status + ""};
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(selection, selectionArgs);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, selection, selectionArgs);
        }
        List<DataDetailBean> list = new ArrayList<DataDetailBean>();
        DataDetailBean dataDetailBean = null;
        try {
            // Walks the cursor from the last row back to the first, so the list reverses query
            // order: rows with Id 1, 2, 3 come out as [3, 2, 1]. An empty result returns the empty
            // list, and the finally block still closes the cursor.
            if (!cursor.moveToLast()) {
                return list;
            }
            do {
                // Beans built here leave the share link unset; only findDownloadRecordById reads
                // ShareLinkUrl.
                dataDetailBean = new DataDetailBean();
                dataDetailBean.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                dataDetailBean.setPackageId(cursor.getInt(cursor.getColumnIndex("CourseId")));
                dataDetailBean.setUserId(cursor.getInt(cursor.getColumnIndex("UserId")));
                dataDetailBean.setBookName(cursor.getString(cursor.getColumnIndex("BookName")));
                dataDetailBean.setType(cursor.getInt(cursor.getColumnIndex("Type")));
                dataDetailBean.setOuterLinkName(cursor.getString(cursor.getColumnIndex("OuterLinkName")));
                dataDetailBean.setOuterLinkUrl(cursor.getString(cursor.getColumnIndex("OuterLinkUrl")));
                dataDetailBean.setPath(cursor.getString(cursor.getColumnIndex("path")));
                dataDetailBean.setDownloadedSize(cursor.getInt(cursor.getColumnIndex("DownloadedSize")));
                dataDetailBean.setFileSize(cursor.getInt(cursor.getColumnIndex("FileSize")));
                dataDetailBean.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("DownloadStatus")));
                list.add(dataDetailBean);
            } while (cursor.moveToPrevious());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public DataDetailBean findDownloadRecordById(int Id) {
        Cursor cursor;
        // Matches both Id and the current user's id from UserSPF, so a row with this Id that
        // belongs to another user gives null. Only the first row is read.
        String selection = String.format("SELECT *FROM %s WHERE %s = ? and %s=?", TABLE_NAME, "Id", "UserId");
        String[] selectionArgs = {Id + "", UserSPF.getInstance().getUserId() + ""};
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(selection, selectionArgs);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, selection, selectionArgs);
        }
        try {
            // The bean is returned from inside try, and the finally block closes the cursor before
            // the caller gets it.
            if (cursor.moveToFirst()) {
                DataDetailBean dataDetailBean = new DataDetailBean();
                dataDetailBean.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                dataDetailBean.setPackageId(cursor.getInt(cursor.getColumnIndex("CourseId")));
                dataDetailBean.setUserId(cursor.getInt(cursor.getColumnIndex("UserId")));
                dataDetailBean.setBookName(cursor.getString(cursor.getColumnIndex("BookName")));
                dataDetailBean.setType(cursor.getInt(cursor.getColumnIndex("Type")));
                dataDetailBean.setOuterLinkName(cursor.getString(cursor.getColumnIndex("OuterLinkName")));
                dataDetailBean.setOuterLinkUrl(cursor.getString(cursor.getColumnIndex("OuterLinkUrl")));
                dataDetailBean.setShareLink(cursor.getString(cursor.getColumnIndex("ShareLinkUrl")));
                dataDetailBean.setPath(cursor.getString(cursor.getColumnIndex("path")));
                dataDetailBean.setDownloadedSize(cursor.getInt(cursor.getColumnIndex("DownloadedSize")));
                dataDetailBean.setFileSize(cursor.getInt(cursor.getColumnIndex("FileSize")));
                dataDetailBean.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("DownloadStatus")));
                return dataDetailBean;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public void addDownloadRecord(DataDetailBean dataDetailBean) {
        // 防止重复插入
        if (findDownloadRecordById(dataDetailBean.getId()) != null) {
            return;
        }
        try {
            String insert = "INSERT INTO " + ManagerDBController.TABLE_NAME + String.format("(%s , %s , %s , %s , %s , %s , %s , %s , %s , %s , %s , %s )", "Id", "UserId", "CourseId", "BookName", "Type", "OuterLinkName", "OuterLinkUrl", "ShareLinkUrl", "path", "DownloadedSize", "FileSize", "DownloadStatus")
                    + "values(?,?,?,?,?,?,?,?,?,?,?,?)";
            // Numbers become strings by adding an empty string, and string fields are passed as
            // they are, in the same order as the column list and the twelve placeholders.
            String[] selectionArgs = new String[]{dataDetailBean.getId() + "", dataDetailBean.getUserId() + "", dataDetailBean.getPackageId() + "", dataDetailBean.getBookName(),
                    dataDetailBean.getType() + "", dataDetailBean.getOuterLinkName(), dataDetailBean.getOuterLinkUrl(), dataDetailBean.getShareLink(), dataDetailBean.getPath(),
                    dataDetailBean.getDownloadedSize() + "", dataDetailBean.getFileSize() + "", dataDetailBean.getDownloadStatus() + ""};
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(insert, selectionArgs);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, insert, selectionArgs);
            }
        } catch (SQLiteConstraintException e) {
            // 一般是指存在 UNIQUE 时，抛出的约束异常
            // 因为主键不允许重复，所以插入的数据中有重复的主键时，会抛出 SQLiteConstraintException
            // 如果主键相同，则修改
            ContentValues contentValues = new ContentValues();
            // Puts all twelve columns from the bean, so the replace below writes a complete row.
            contentValues.put("Id", dataDetailBean.getId());
            contentValues.put("UserId", dataDetailBean.getUserId());
            contentValues.put("CourseId", dataDetailBean.getPackageId());
            contentValues.put("BookName", dataDetailBean.getBookName());
            contentValues.put("Type", dataDetailBean.getType());
            contentValues.put("OuterLinkName", dataDetailBean.getOuterLinkName());
            contentValues.put("OuterLinkUrl", dataDetailBean.getOuterLinkUrl());
            contentValues.put("ShareLinkUrl", dataDetailBean.getShareLink());
            contentValues.put("path", dataDetailBean.getPath());
            contentValues.put("DownloadedSize", dataDetailBean.getDownloadedSize());
            contentValues.put("FileSize", dataDetailBean.getFileSize());
            contentValues.put("DownloadStatus", dataDetailBean.getDownloadStatus());

            String table = ManagerDBController.TABLE_NAME;
            String selection = String.format("(%s , %s , %s , %s , %s , %s , %s , %s , %s , %s , %s , %s )", "Id", "UserId", "CourseId", "BookName", "Type", "OuterLinkName", "OuterLinkUrl", "ShareLinkUrl", "path", "DownloadedSize", "FileSize", "DownloadStatus");
            if (!(db instanceof SQLiteDatabase)) {
                // SQLite REPLACE removes the row whose Id conflicts and inserts this one, so the
                // stored record, including its UserId, is overwritten by the bean.
                db.replace(table, selection, contentValues);
            } else {
                NBSSQLiteInstrumentation.replace(db, table, selection, contentValues);
            }
        }
    }

    public void updateDownloadSize(DataDetailBean dataDetailBean) {
        // Logs the downloaded and total sizes on every call, which can be frequent during a
        // download.
        LJPLog.e("已下载大小" + dataDetailBean.getDownloadedSize() + "总大小" + dataDetailBean.getFileSize());
        // For example, DownloadedSize 512, FileSize 2048 and Id 7 give arguments ["512", "2048",
        // "7"]. The match is by Id only; if no row matches, nothing changes and no error is
        // raised.
        String updateQuery = String.format("UPDATE %s SET %s=?,%s=? WHERE %s= ?", TABLE_NAME, "DownloadedSize", "FileSize", "Id");
        String[] selectionArgs = new String[]{dataDetailBean.getDownloadedSize() + "", dataDetailBean.getFileSize() + "", dataDetailBean.getId() + ""};
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(updateQuery, selectionArgs);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, updateQuery, selectionArgs);
        }
    }

    public DataDetailBean updateDownloadRecord(DataDetailBean dataDetailBean) {
        // 如果主键相同，则修改
        ContentValues contentValues = dataDetailBean.toContentValues();
        int result;
        String whereClause = String.format("%s=?", "Id");
        String[] whereArgs = new String[]{dataDetailBean.getId() + ""};
        if (!(db instanceof SQLiteDatabase)) {
            result = db.update(TABLE_NAME, contentValues, whereClause, whereArgs);
        } else {
            result = NBSSQLiteInstrumentation.update(db, TABLE_NAME, contentValues, whereClause, whereArgs);
        }

        // update returns the number of changed rows, so a result of 0, meaning no row with that
        // Id, still returns the bean.
        if (result == -1) {
            return null;
        }
        return dataDetailBean;
    }

    public boolean deleteDownloadRecord(int Id) {
        String whereClause = String.format("%s=?", "Id");
        String[] whereArgs = new String[]{Id + ""};
        int status;
        if (!(db instanceof SQLiteDatabase)) {
            status = db.delete(ManagerDBController.TABLE_NAME, whereClause, whereArgs);
        } else {
            status = NBSSQLiteInstrumentation.delete(db, ManagerDBController.TABLE_NAME, whereClause, whereArgs);
        }
        // delete returns the number of removed rows, so deleting an Id that is not stored still
        // returns true.
        return status != -1;
    }
}
