/*
 * Exposes the download tables (downloads, success, execute) and the lesson table through one
 * content authority. Every call first resolves its URI with the static UriMatcher. Query, delete
 * and plain update pass through getQueryInfo, which fills a QueryInfo with the table and, for item
 * URIs, an _id condition. Insert only accepts the success and execute collections and forces their
 * status value. An update on downloads/move copies one row between tables and deletes the original
 * inside a single transaction. Each write notifies observers through the ContentResolver.
 */
package com.cyrevo.kaoyan.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.cyrevo.kaoyan.database.DBHelper;
import com.cyrevo.network_mvp.childmvp.model.Downloads;

/**
 * @ClassName: DownloadProvider
 * @Description: ContentProvider 对下载数据库的操作
 */

public class DownloadProvider extends ContentProvider {
    /**
     * Created in onCreate; each CRUD call then asks it for a readable or writable handle.
     */
    private DBHelper mDatabase;

    private static final UriMatcher mUriMatcher;

    /**
     * A URI must use this exact authority, or every match returns NO_MATCH and the call throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.cyrevo.kaoyan.mvp_network.childmvp.model.EastStudy";

    //下载数据库表
    private static final String DOWNLOAD_TABLE = "downloads";

    //成功数据库表
    public static final String SUCCESS_TABLE = "success";

    //执行数据库表
    public static final String EXECUTE_TABLE = "execute";

    // 课程数据库表
    private static final String LESSON_TABLE = "lesson";

    private static final String EMPTY_STRING = "";

    //根据数据库表字段 把记录复制到目标表
    private static final String SQL_INSERT_STATEMENT = "INSERT INTO %s" +
            "" +
            " (download_url,lesson_name,lesson_type,filename,status,total_size,downloaded_size,sort_order" +
            ",course_id,vid,uid,bitrate,lessonid,userid)" +
            " SELECT download_url,lesson_name,lesson_type,filename,%s,total_size,%s,sort_order" +
            ",course_id,vid,uid,bitrate,lessonid,userid FROM %s WHERE _id=%s;";
    /**
     * Match codes returned by mUriMatcher; each collection code has an item code one higher, e.g.
     * downloads/success/7 maps to SUCCESS_ITEM (201).
     */
    private static final int DOWNLOAD = 100;
    private static final int DOWNLOAD_ITEM = 101;
    private static final int SUCCESS = 200;
    private static final int SUCCESS_ITEM = 201;
    private static final int EXECUTE = 300;
    private static final int EXECUTE_ITEM = 301;
    private static final int DOWNLOAD_MOVE = 400;
    private static final int LESSON = 401;

    static {
        // With NO_MATCH as the root code, any unregistered path falls into the default branch of
        // each switch and throws. The lesson table is reachable only as lesson/lesson, not as a
        // bare "lesson" path.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(AUTHORITY, DOWNLOAD_TABLE, DOWNLOAD);
        mUriMatcher.addURI(AUTHORITY, DOWNLOAD_TABLE + "/#", DOWNLOAD_ITEM);
        mUriMatcher.addURI(AUTHORITY, DOWNLOAD_TABLE + "/" + SUCCESS_TABLE, SUCCESS);
        mUriMatcher.addURI(AUTHORITY, DOWNLOAD_TABLE + "/" + SUCCESS_TABLE + "/#", SUCCESS_ITEM);
        mUriMatcher.addURI(AUTHORITY, DOWNLOAD_TABLE + "/" + EXECUTE_TABLE, EXECUTE);
        mUriMatcher.addURI(AUTHORITY, DOWNLOAD_TABLE + "/" + EXECUTE_TABLE + "/#", EXECUTE_ITEM);
        mUriMatcher.addURI(AUTHORITY, DOWNLOAD_TABLE + "/move", DOWNLOAD_MOVE);
        mUriMatcher.addURI(AUTHORITY, DOWNLOAD_TABLE + "/move", DOWNLOAD_MOVE);
        mUriMatcher.addURI(AUTHORITY, LESSON_TABLE + "/lesson", LESSON);
    }

    @Override
    public boolean onCreate() {
        mDatabase = new DBHelper(getContext());
        return true;
    }

    /**
     * Only the three download collections and their items have MIME types; downloads/move and
     * lesson/lesson throw here.
     */
    @Override
    public String getType(Uri uri) {
        switch (mUriMatcher.match(uri)) {
            case DOWNLOAD:
                return "vnd.android.cursor.dir/vnd.east.downloads";

            case DOWNLOAD_ITEM:
                return "vnd.android.cursor.item/vnd.east.downloads";

            case SUCCESS:
                return "vnd.android.cursor.dir/vnd.east.downloads.success";

            case SUCCESS_ITEM:
                return "vnd.android.cursor.item/vnd.east.downloads.success";

            case EXECUTE:
                return "vnd.android.cursor.dir/vnd.east.downloads.execute";

            case EXECUTE_ITEM:
                return "vnd.android.cursor.item/vnd.east.downloads.execute";

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * With no sortOrder, rows come back as "sort_order ASC". The cursor is registered for
     * notifications on the requested URI, so notifyChange calls from the write methods refresh it.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        final QueryInfo qi = new QueryInfo(uri, selection);
        getQueryInfo(qi);
        String orderBy = null;
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "sort_order ASC";
        } else {
            orderBy = sortOrder;
        }
        SQLiteDatabase db = mDatabase.getReadableDatabase();
        Cursor c;
        // The instrumented branch runs for any non-null handle.
        if (!(db instanceof SQLiteDatabase)) {
            c = db.query(qi.table, projection, qi.selection, selectionArgs,
                    null, null, orderBy);
        } else {
            c = NBSSQLiteInstrumentation.query(db, qi.table, projection,
                    qi.selection, selectionArgs, null, null, orderBy);
        }
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        final QueryInfo qi = new QueryInfo(uri, where);
        getQueryInfo(qi);

        // getQueryInfo maps both downloads and downloads/# to DOWNLOAD_TABLE, so rows there cannot
        // be deleted directly; they leave that table only through move.
        if (qi.table.equals(DOWNLOAD_TABLE)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = mDatabase.getWritableDatabase();
        int count = 0;

        if (!(db instanceof SQLiteDatabase)) {
            count = db.delete(qi.table, qi.selection, whereArgs);
        } else {
            count = NBSSQLiteInstrumentation.delete(db, qi.table, qi.selection, whereArgs);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * The status column always comes from the URI (4 for success, 2 for execute), overriding any
     * status the caller passed. Absent text columns default to "" and numeric ones to 0. For
     * example, inserting {download_url: u} into downloads/execute stores status 2, lesson_name ""
     * and total_size 0. download_url and bitrate get no default.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final int match = mUriMatcher.match(uri);
        int status = 0;
        String tableName = null;
        switch (match) {
            case SUCCESS:
                status = 4;
                tableName = SUCCESS_TABLE;
                break;
            case EXECUTE:
                status = 2;
                tableName = EXECUTE_TABLE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The caller's ContentValues is copied first, so the defaults below do not leak back into
        // it.
        ContentValues filteredValues = new ContentValues(values);
        filteredValues.put("status", status);

        if (!filteredValues.containsKey("lesson_name")) {
            filteredValues.put("lesson_name", EMPTY_STRING);
        }

        if (!filteredValues.containsKey("lesson_type")) {
            filteredValues.put("lesson_type", 0);
        }

        if (!filteredValues.containsKey("filename")) {
            filteredValues.put("filename", EMPTY_STRING);
        }

        if (!filteredValues.containsKey("total_size")) {
            filteredValues.put("total_size", 0);
        }

        if (!filteredValues.containsKey("downloaded_size")) {
            filteredValues.put("downloaded_size", 0);
        }

        if (!filteredValues.containsKey("sort_order")) {
            filteredValues.put("sort_order", 0);
        }

        if (!filteredValues.containsKey("course_id")) {
            filteredValues.put("course_id", 0);
        }

        if (!filteredValues.containsKey("vid")) {
            filteredValues.put("vid", 0);
        }

        if (!filteredValues.containsKey("uid")) {
            filteredValues.put("uid", 0);
        }

        if (!filteredValues.containsKey("userid")) {
            filteredValues.put("userid", 0);
        }

        if (!filteredValues.containsKey("lessonid")) {
            filteredValues.put("lessonid", 0);
        }

        long rowId = 0;
        try {
            SQLiteDatabase db = mDatabase.getWritableDatabase();
            if (!(db instanceof SQLiteDatabase)) {
                rowId = db.insert(tableName, null, filteredValues);
            } else {
                rowId = NBSSQLiteInstrumentation.insert(db, tableName, null, filteredValues);
            }

        } catch (Exception e) {
            // Any failure from the insert is rethrown as android.database.SQLException, which is
            // unchecked.
            throw new SQLException(e.getMessage());
        }
        // A successful insert returns the new row's URI. For example, downloads/execute plus row 5
        // gives downloads/execute/5, which matches EXECUTE_ITEM in later calls. A row id of 0 or
        // -1 ends in the SQLException below.
        if (rowId > 0) {
            Uri ret_uri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(ret_uri, null);
            return ret_uri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int count = 0;
        // For a move, the result is the fixed value 2 (one copied row plus one deleted row). It is
        // not read back from the database.
        if (mUriMatcher.match(uri) == DOWNLOAD_MOVE) {
            move(values);
            count = 2;
        } else {
            final QueryInfo qi = new QueryInfo(uri, selection);
            getQueryInfo(qi);

            if (qi.table.equals(DOWNLOAD_TABLE)) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            SQLiteDatabase db = mDatabase.getWritableDatabase();

            if (!(db instanceof SQLiteDatabase)) {
                count = db.update(qi.table, values, qi.selection, selectionArgs);
            } else {
                count = NBSSQLiteInstrumentation.update(db, qi.table, values, qi.selection, selectionArgs);
            }
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Reads _id, source, dest, status and downloaded_size from values. For example, {_id:5,
     * source:"execute", dest:"success", status:4, downloaded_size:1024} runs "INSERT INTO success
     * (...) SELECT download_url,...,4,total_size,1024,... FROM execute WHERE _id=5;" and then
     * "DELETE FROM execute WHERE _id=5;".
     */
    private void move(ContentValues values) {
        SQLiteDatabase db = mDatabase.getWritableDatabase();
        try {
            Long id = values.getAsLong("_id");
            String source = values.getAsString("source");
            String dest = values.getAsString("dest");
            // The transaction opens before validation, so the IllegalArgumentException is thrown
            // inside it. That exception, and any SQL error, is caught below. Because
            // setTransactionSuccessful is then never reached, endTransaction rolls back both
            // statements together.
            db.beginTransaction();
            // The table names are spliced into raw SQL, so both must be one of the three download
            // tables; lesson is rejected.
            if (!isMoveTable(source) || !isMoveTable(dest)) {
                throw new IllegalArgumentException("Unknown table");
            }
            // Format order matches SQL_INSERT_STATEMENT: target table, new status, new
            // downloaded_size, source table, row id. All other columns are copied unchanged.
            String sql = String.format(SQL_INSERT_STATEMENT,
                    dest,
                    values.getAsLong("status"),
                    values.getAsLong("downloaded_size"),
                    source, id);

            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, sql);
            }

            sql = "DELETE FROM " + source + " WHERE _id=" + id + ";";

            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, sql);
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            db.endTransaction();
        }
        // These notifications fire whether or not the transaction committed.
        ContentResolver cr = getContext().getContentResolver();
        cr.notifyChange(Downloads.Execute.CONTENT_URI, null);
        cr.notifyChange(Downloads.Success.CONTENT_URI, null);
    }

    private static boolean isMoveTable(String table) {
        return DOWNLOAD_TABLE.equals(table) || SUCCESS_TABLE.equals(table)
                || EXECUTE_TABLE.equals(table);
    }

    /**
     * Fills qi.table and, for item URIs, narrows qi.selection. The id is taken from the path
     * segments: downloads/7 has it at index 1, while downloads/success/7 and downloads/execute/7
     * have it at index 2. A caller selection is wrapped in parentheses, e.g. "_id=7 AND (status=2
     * OR status=4)", so an OR inside it cannot widen the match beyond that id.
     */
    private void getQueryInfo(QueryInfo qi) {
        switch (mUriMatcher.match(qi.uri)) {
            case DOWNLOAD:
                qi.table = DOWNLOAD_TABLE;
                break;
            case DOWNLOAD_ITEM:
                final String downloadId = qi.uri.getPathSegments().get(1);
                qi.table = DOWNLOAD_TABLE;
                qi.selection = "_id" + "=" + downloadId
                        + (!TextUtils.isEmpty(qi.selection) ? " AND (" + qi.selection + ')' : "");
                break;
            case SUCCESS:
                qi.table = SUCCESS_TABLE;
                break;

            case SUCCESS_ITEM:
                final String successId = qi.uri.getPathSegments().get(2);
                qi.table = SUCCESS_TABLE;
                qi.selection = "_id" + "=" + successId
                        + (!TextUtils.isEmpty(qi.selection) ? " AND (" + qi.selection + ')' : EMPTY_STRING);
                break;
            case EXECUTE:
                qi.table = EXECUTE_TABLE;
                break;
            case EXECUTE_ITEM:
                final String executeId = qi.uri.getPathSegments().get(2);
                qi.table = EXECUTE_TABLE;
                qi.selection = "_id" + "=" + executeId
                        + (!TextUtils.isEmpty(qi.selection) ? " AND (" + qi.selection + ')' : EMPTY_STRING);

                break;

            case LESSON:
                qi.table = LESSON_TABLE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + qi.uri);
        }
    }

    /**
     * Mutable holder shared between a CRUD method and getQueryInfo. table stays null until
     * getQueryInfo sets it, so getQueryInfo must run before table is read.
     */
    private static class QueryInfo {

        public Uri uri;
        public String selection;
        public String table;

        public QueryInfo(Uri uri, String selection) {
            this.uri = uri;
            this.selection = selection;
        }
    }

}
