/*
 * Stores one playback progress value per path in its own SQLite database and reads it back as
 * PolyvPathProgressVO objects. Every method opens the database through PathProgressDbHelper, whose
 * path_progress_table has path as primary key, and runs its query, replace or delete either
 * through NBSSQLiteInstrumentation or the plain SQLiteDatabase call. Dates are written as text
 * with DatabaseDateFormat on save and parsed back to epoch milliseconds on read, while
 * deleteBefore compares them in SQL to remove old rows.
 */
package com.easefun.polyvsdk.database.progress;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.database.DatabaseDateFormat;
import com.easefun.polyvsdk.log.PolyvCommonLog;
import com.easefun.polyvsdk.vo.PolyvPathProgressVO;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PathProgressDao{
    private static final String TAG = "PathProgressDatabaseService";
    private static final String DB_NAME = "polyv_sdk_path_progress.db";
    private PathProgressDbHelper dbHelper = null;

    public PathProgressDao(Context context) {
        // Version 1 is passed to the helper; raising or lowering it later makes the helper drop
        // the table, erasing all saved progress.
        dbHelper = new PathProgressDbHelper(context, DB_NAME, null, 1);
    }

    /**
     * Empty or unparseable dates map to 0, so a VO with save date 0 means the stored date could
     * not be read; parse errors are logged, not thrown.
     */
    private long parseSaveDate(String saveDate) {
        if (TextUtils.isEmpty(saveDate)) {
            return 0L;
        }
        Date date;
        try {
            date = DatabaseDateFormat.getDateFormat().parse(saveDate);
        } catch (ParseException e) {
            PolyvCommonLog.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
            return 0L;
        }
        return date.getTime();
    }

    public ArrayList<PolyvPathProgressVO> getAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] columns = {"path", "progress", "save_date"};

        Cursor cursor = null;
        try {
            if (db instanceof SQLiteDatabase) {
                cursor = NBSSQLiteInstrumentation.query(db, "path_progress_table", columns, null, null, null, null, null);
            } else {
                cursor = db.query("path_progress_table", columns, null, null, null, null, null);
            }
            // An empty table yields an empty list, never null; the count also sizes the list
            // exactly.
            int count = cursor.getCount();
            if (count == 0) {
                return new ArrayList<>(0);
            }
            cursor.moveToFirst();
            ArrayList<PolyvPathProgressVO> list = new ArrayList<>(count);
            do {
                String path = cursor.getString(cursor.getColumnIndex("path"));
                int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                String saveDateString = cursor.getString(cursor.getColumnIndex("save_date"));
                long saveDate = parseSaveDate(saveDateString);
                PolyvPathProgressVO modify = new PolyvPathProgressVO(path, progress, saveDate);
                list.add(modify);
            } while (cursor.moveToNext());
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public PolyvPathProgressVO getByPath(String path) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] columns = {"path", "progress", "save_date"};
        String selection = "path = ?";
        String[] selectionArgs = {path};

        Cursor cursor = null;
        try {
            if (db instanceof SQLiteDatabase) {
                cursor = NBSSQLiteInstrumentation.query(db, "path_progress_table", columns, selection, selectionArgs, null, null, null);
            } else {
                cursor = db.query("path_progress_table", columns, selection, selectionArgs, null, null, null);
            }
            // No row for the path gives null, so callers must check before use; path is the
            // primary key, so at most one row matches and only the first is read.
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            int progress = cursor.getInt(cursor.getColumnIndex("progress"));
            String saveDateString = cursor.getString(cursor.getColumnIndex("save_date"));
            long saveDate = parseSaveDate(saveDateString);
            // The VO takes the path argument rather than the column value; they are equal because
            // the query filters on equality.
            return new PolyvPathProgressVO(path, progress, saveDate);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public long save(PolyvPathProgressVO progressVO) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("path", progressVO.getPath());
        values.put("progress", progressVO.getProgress());
        // The stored date is always the current time, not the date the VO carries, so each save
        // also resets the row's age for deleteBefore.
        values.put("save_date", DatabaseDateFormat.getDateFormat().format(new Date()));
        try {
            long rowid;
            if (db instanceof SQLiteDatabase) {
                // Because path is the primary key, replace removes any earlier row for the same
                // path before inserting; the result is the new row id, or -1 on failure, including
                // when an exception is caught below.
                rowid = NBSSQLiteInstrumentation.replace(db, "path_progress_table", null, values);
            } else {
                rowid = db.replace("path_progress_table", null, values);
            }
            return rowid;
        }catch (Exception e){
            return -1;
        }
    }

    /**
     * Returns the number of rows removed, 0 or 1 since path is unique, and 0 when the delete
     * throws.
     */
    public int deleteByPath(String path) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String whereClause = "path = ?";
        String[] whereArgs = {path};
        try {
            int count;
            if (db instanceof SQLiteDatabase) {
                count = NBSSQLiteInstrumentation.delete(db, "path_progress_table", whereClause, whereArgs);
            } else {
                count = db.delete("path_progress_table", whereClause, whereArgs);
            }
            return count;
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * The cutoff is now minus the given months, days and hours; the default lenient Calendar rolls
     * fields that go negative, e.g. 2 hours before 01:00 becomes 23:00 of the previous day.
     */
    public int deleteBefore(int month, int day, int hour) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Calendar c = Calendar.getInstance();
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) - month);
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - day);
        c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) - hour);

        // The cutoff string uses the same DatabaseDateFormat as save, so stored and compared dates
        // share one format; the result is the deleted row count, or 0 if the delete throws.
        String whereClause = "save_date < datetime(?)";
        String[] whereArgs = {DatabaseDateFormat.getDateFormat().format(c.getTime())};
        try {
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.delete(db, "path_progress_table", whereClause, whereArgs)
                    : db.delete("path_progress_table", whereClause, whereArgs);
        }catch (Exception e){
            return 0;
        }
    }
}
