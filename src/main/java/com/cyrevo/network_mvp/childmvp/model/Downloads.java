/*
 * Gathers the constants for a content provider under one authority: table URIs and MIME types,
 * column names, and projections with the index of each column. It also holds a helper that asks
 * the provider to move a row between its execute and success tables. Callers query with
 * DOWNLOAD_COLUMNS or DOWNLOAD_MANAGER_COLUMNS and read cursor values by the matching index
 * constants, so each array and its indexes must change together. The move helpers send one update
 * to CONTENT_MOVE_URI carrying the row id, both table names, a status and a size as ContentValues.
 */
package com.cyrevo.network_mvp.childmvp.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

public final class Downloads {
    /**
     * The private constructor means the class holds only static members and is never instantiated.
     */
    private Downloads() {
    }

    public interface Execute {
        String CONTENT_TYPE = "vnd.android.cursor.dir/" + "vnd.east.downloads.execute";
        String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + "vnd.east.downloads.execute";
        Uri CONTENT_URI = Uri.withAppendedPath(Downloads.CONTENT_URI, "execute");
    }

    public interface Success {
        String CONTENT_TYPE = "vnd.android.cursor.dir/" + "vnd.east.downloads.success";
        String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + "vnd.east.downloads.success";
        Uri CONTENT_URI = Uri.withAppendedPath(Downloads.CONTENT_URI, "success");
    }

    public interface Lesson {
        String CONTENT_TYPE = "vnd.android.cursor.dir/" + "vnd.east.downloads.lesson";
        String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + "vnd.east.downloads.lesson";
        /**
         * Built on LESSON_CONTENT_URI, so the path is /lesson/lesson under the authority, not
         * under /downloads.
         */
        Uri LESSON_URI = Uri.withAppendedPath(LESSON_CONTENT_URI, "lesson");
    }

    public static final String AUTHORITY = "com.cyrevo.kaoyan.mvp_network.childmvp.model.EastStudy";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
            + "/downloads");
    public static final Uri LESSON_CONTENT_URI = Uri.parse("content://" + AUTHORITY
            + "/lesson");
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/"
            + "vnd.east.downloads";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/"
            + "vnd.east.downloads";
    public static final String Vid = "vid";//课程视频点播Id
    public static final String Uid = "uid";
    public static final String USERID = "userid";
    public static final String LESSONID = "lessonid";

    public static final String _ID = "_id";
    public static final String FILENAME = "filename";
    public static final String STATUS = "status";
    public static final String LESSON_TYPE = "lesson_type";
    public static final String LESSON_NAME = "lesson_name";
    public static final String TOTAL_SIZE = "total_size";
    public static final String FILE_SIZE = "fileSize";
    public static final String COURSE_ID = "course_id";
    /**
     * 码流
     */
    public static final String Bitrate = "bitrate";
    public static final String DOWNLOAD_URL = "download_url";
    public static final String DOWNLOADED_SIZE = "downloaded_size";
    public static final String DOWNLOADED_DATE = "downloaded_date";
    /**
     * A fixed limit of 5 exposed as a constant; nothing in this class reads it.
     */
    public static final int MAX_THREAD_COUNT = 5;

    /**
     * Keys in the ContentValues built by move, naming the table a row leaves and the table it
     * enters.
     */
    public static final String SOURCE_TABLE = "source";
    public static final String DEST_TABLE = "dest";

    public static final String SORT_ORDER = "sort_order";
    /**
     * Sorts ascending on the sort_order column.
     */
    public static final String DEFAULT_SORT_ORDER = "sort_order ASC";

    /**
     * Position of FILENAME in PLAY_COLUMNS, which is its only entry.
     */
    public static final int PLAY_COLUMN_FILENAME_INDEX = 0;
    public static final String[] PLAY_COLUMNS = new String[]{
            FILENAME,
    };

    /**
     * Cursor positions for a query projected with DOWNLOAD_COLUMNS, where index n is the n-th
     * entry; for example, 8 is Vid and 12 is LESSONID.
     */
    public static final int DOWNLOAD_COLUMN_ID_INDEX = 0;
    public static final int DOWNLOAD_COLUMN_STATUS_INDEX = 1;
    public static final int DOWNLOAD_COLUMN_FILENAME_INDEX = 2;
    public static final int DOWNLOAD_COLUMN_TOTAL_SIZE_INDEX = 3;
    public static final int DOWNLOAD_COLUMN_LESSON_NAME_INDEX = 4;
    public static final int DOWNLOAD_COLUMN_LESSON_TYPE_INDEX = 5;
    public static final int DOWNLOAD_COLUMN_DOWNLOAD_URL_INDEX = 6;
    public static final int DOWNLOAD_COLUMN_DOWNLOADED_SIZE_INDEX = 7;
    public static final int DOWNLOAD_COLUMN_DOWNLOADED_Vid_INDEX = 8;
    public static final int DOWNLOAD_COLUMN_DOWNLOADED_Uid_INDEX = 9;
    public static final int DOWNLOAD_COLUMN_DOWNLOADED_Bitrate_INDEX = 10;
    public static final int DOWNLOAD_COLUMN_DOWNLOADED_UserId_INDEX = 11;
    public static final int DOWNLOAD_COLUMN_DOWNLOADED_LessonId_INDEX = 12;

    /**
     * Positions 0 to 12 for DOWNLOAD_MANAGER_COLUMNS are identical to the DOWNLOAD_COLUMN ones,
     * because both arrays share their first thirteen entries.
     */
    public static final int DOWNLOAD_MANAGER_COLUMN_ID_INDEX = 0;
    public static final int DOWNLOAD_MANAGER_COLUMN_STATUS_INDEX = 1;
    public static final int DOWNLOAD_MANAGER_COLUMN_FILENAME_INDEX = 2;
    public static final int DOWNLOAD_MANAGER_COLUMN_TOTAL_SIZE_INDEX = 3;
    public static final int DOWNLOAD_MANAGER_COLUMN_LESSON_NAME_INDEX = 4;
    public static final int DOWNLOAD_MANAGER_COLUMN_LESSON_TYPE_INDEX = 5;
    public static final int DOWNLOAD_MANAGER_COLUMN_DOWNLOAD_URL_INDEX = 6;
    public static final int DOWNLOAD_MANAGER_COLUMN_DOWNLOADED_SIZE_INDEX = 7;
    public static final int DOWNLOAD_MANAGER_COLUMN_DOWNLOADED_Vid_INDEX = 8;
    public static final int DOWNLOAD_MANAGER_COLUMN_DOWNLOADED_Uid_INDEX = 9;
    public static final int DOWNLOAD_MANAGER_COLUMN_DOWNLOADED_Bitrate_INDEX = 10;
    public static final int DOWNLOAD_MANAGER_COLUMN_DOWNLOADED_UserId_INDEX = 11;
    public static final int DOWNLOAD_MANAGER_COLUMN_DOWNLOADED_LessonId_INDEX = 12;
    public static final int DOWNLOAD_MANGAER_COLUMN_DOWNLOADED_FileSize_INDEX = 13;

    /**
     * Thirteen columns whose order fixes the DOWNLOAD_COLUMN indexes; inserting or moving an entry
     * shifts every index after it.
     */
    public static final String[] DOWNLOAD_COLUMNS = new String[]{
            _ID,
            STATUS,
            FILENAME,
            TOTAL_SIZE,
            LESSON_NAME,
            LESSON_TYPE,
            DOWNLOAD_URL,
            DOWNLOADED_SIZE,
            Vid,
            Uid,
            Bitrate,
            USERID,
            LESSONID
    };

    /**
     * The thirteen DOWNLOAD_COLUMNS entries, followed by COURSE_ID at position 13.
     */
    public static final String[] DOWNLOAD_MANAGER_COLUMNS = new String[]{
            _ID,
            STATUS,
            FILENAME,
            TOTAL_SIZE,
            LESSON_NAME,
            LESSON_TYPE,
            DOWNLOAD_URL,
            DOWNLOADED_SIZE,
            Vid,
            Uid,
            Bitrate,
            USERID,
            LESSONID,
            COURSE_ID
    };
    static final Uri CONTENT_MOVE_URI = Uri.withAppendedPath(Downloads.CONTENT_URI, "move");

    /**
     * Moves row id from execute to success with status 4 and the given downloadSize.
     */
    public static final void moveExecuteToSuccess(ContentResolver resolver, long id, long downloadSize) {
        move(resolver, id, "execute", "success", 4, downloadSize);
    }

    /**
     * Moves row id back from success to execute with status 2 and the downloaded size reset to 0.
     */
    public static final void moveSuccessToExecute(ContentResolver resolver, long id) {
        move(resolver, id, "success", "execute", 2, 0);
    }

    /**
     * Puts the row id, the source and destination table names, the new status and the size into
     * one ContentValues. It then issues an update on CONTENT_MOVE_URI with null selection and
     * arguments, so the row is named only by the _id inside the values. The returned count is
     * discarded.
     */
    private static final void move(ContentResolver resolver, long id, String source, String dest, int status, long downloadSize) {
        ContentValues values = new ContentValues();
        values.put(_ID, id);
        values.put(SOURCE_TABLE, source);
        values.put(DEST_TABLE, dest);
        values.put(STATUS, status);
        values.put(DOWNLOADED_SIZE, downloadSize);
        resolver.update(CONTENT_MOVE_URI, values, null, null);
    }
}
