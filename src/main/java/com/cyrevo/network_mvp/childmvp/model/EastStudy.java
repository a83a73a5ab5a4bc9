/*
 * Gathers app-wide constants and a little shared state: preference keys, server URL templates with
 * java.util.Formatter placeholders, SQLite table and column names grouped in nested interfaces,
 * lesson type and download status codes, and helpers that build SQL selection text. All of the SQL
 * helpers reuse one private StringBuilder, clearing it first and returning a new String each time.
 * Class initialization runs in textual order: the first static block picks STORAGE_PATH,
 * DOWNLOAD_PATH is then built from it, and the second block creates that folder. So the first use
 * of any member that is not a compile-time constant may touch external storage.
 */
package com.cyrevo.network_mvp.childmvp.model;

import android.os.Environment;
import android.os.StatFs;

import com.cyrevo.kaoyan.utils.SdCardUtils;

import java.io.File;

public final class EastStudy {

    public static final String AUTO_ORIENTATION = "autoOrientation";
    public static final String DOWNLOAD_CONFIRM = "downloadConfirm";
    public static final String SAVE_PATH = "savePath";
    public static final String SAVE_DOWNLOAD = "saveDownload";



    /**
     * Public mutable statics shared by the whole process; any class may overwrite them, and they
     * start from these values only when the class is initialized in a new process.
     */
    public static int PLAYING_LESSON_ID = 0;
    public static boolean ISUPDATE = false;
    public static boolean ISDEMO = false;

    public static final String PREFERENCES_NAME = "eaststudy";


    public static final String PLAYING_URI = "playingUri";

    public static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
    public static final String REDIRECT_URL = "http://redirect.learnhub.example";

    public static final String HOST = "http://mobile.learnhub.example";
    //分区登陆
    public static final String MAIN_LOGIN_URL = "http://mobile.learnhub.example/xmlaction!mainloginxml.do?tqpadsn=%s&tqpadver=%s";

    /**
     * Holds only the path and query, with no scheme or host, unlike MAIN_LOGIN_URL; the three %s
     * slots take their arguments in the order tqpadver, tqpadmac, tqpadsn.
     */
    public static final String LOGIN_URL = "/xmlaction!loginxml.do?tqpadver=%s&tqpadmac=%s&tqpadsn=%s";
    public static final String REDUCECNT_URL = "http://mobile.learnhub.example/xmlaction!ReduceCnt.do?lid=%s&uid=%s&sid=%s";


    public static String ASK_TEACHER = "";
    public static String ASK_TITLE = "";
    /**
     * The two %d slots need integral arguments: String.format given a String for courseid or
     * lessonid throws IllegalFormatConversionException.
     */
    public static final String UPGRADE_URL_FORMAT = "/xmlaction!sourcexml.do?tqpadsn=%s&tqpadmac=%s&tqpadsr=%s&courseid=%d&lessonid=%d";
    public static final String REG_URL = "http://www.coursesite.example/api/7yimobile/registerxml.aspx?ip=%s&account=%s&pwd=%s&mobile=%s&ssotoke=%s";
    public static final String demoxml = "http://mobile.learnhub.example/xmlaction!demoxml.do?tqpadsn=%s";
    public static final String answerxml = "/xmlaction!answerxml.do?tqpadsn=%s&tqpadmac=%s&mobile_qid=%s";
    public static final String questionxml = "/xmlaction!questionxml.do?tqpadsn=%s&ajax=yes&tqpadmac=%s&content=%s&mobile_qid=%s";
    public static final String CHAT_UPLOAD_URL = "/xmlaction!questionxml.do?tqpadsn=%s&tqpadmac=%s&content=%s&mobile_qid=%s";

    /**
     * Prefix shared by buildSubjectWhere and buildVersionWhere; each of them closes the opened
     * parenthesis itself.
     */
    public static final String BASE_WHERE = "_id IN (SELECT DISTINCT ";

    /**
     * Buffer reused by every build method; each one calls setLength(0) before appending, so text
     * from an earlier call never carries over into the next result.
     */
    private static final StringBuilder where = new StringBuilder();

    public static final String version = "1.1.0";
    public static final String tqpadsn = "wendu";

    public static String  bulletinUrl="/xmlaction!noticexml.do?tqpadsn=wendu";



    public static final String IMEI = "1";


    public static final String MY_COURSE_POS = "MyCoursePos";
    public static final String MY_COURSE_ID = "MyCourseId";
    public static final String MY_COURSE_PATH = "MyCoursePath";
    public static final String ALL_COURSE_POS = "AllCoursePos";
    public static final String ALL_COURSE_ID = "AllCourseId";
    public static final String ALL_COURSE_PATH = "AllCoursePath";
    public static final String GRADE_WHERE = "_id IN (SELECT DISTINCT grade_id FROM join_table);";

    public static String APK_WEB_PATH = "/statics/houda.apk";


    public static String APK_NAME = "MEStudy.apk";
    public static final String url = "url";
    public static final String updateUrl = "updateurl";


    public static final int CONNECTION_TIMEOUT = 5000;
    //开启线程的最大数量
    public static final int maxThreadCount = 5;

    public static String ImagePath = "/mnt/sdcard/eastdownloads";
    /**
     * Assigned only in the static block below, which must run before DOWNLOAD_PATH is initialized.
     */
    public static String STORAGE_PATH;

    /**
     * Grade, Subject, Version and Course inherit _id, lesson_name and sort_order from BaseColumns,
     * so the name column of each is lesson_name; Join and Downloaded do not extend it and declare
     * their own id column.
     */
    public interface Grade extends BaseColumns {
        String TABLE_NAME = "grade";
    }
    public interface Subject extends BaseColumns {
        String TABLE_NAME = "subject";
    }
    public interface Version extends BaseColumns {
        String TABLE_NAME = "version";
    }
    public interface Join {
        String TABLE_NAME = "join_table";
        String COLUMN_ID = "_id";
        String COLUMN_GRADE_ID = "grade_id";
        String COLUMN_SUBJECT_ID = "subject_id";
        String COLUMN_VERSION_ID = "version_id";
    }

    public interface Course extends BaseColumns {
        String TABLE_NAME = "course";
        String COLUMN_JOIN_ID = "join_id";
    }

    public interface Downloaded {
        String TABLE_NAME = "downloaded";
        /**
         * Aliases the _id that Lesson inherits, so downloaded rows use the same key column name as
         * lesson rows.
         */
        String COLUMN_ID = Lesson.COLUMN_ID;
    }

    public interface Lesson extends BaseColumns {
        String TABLE_NAME = "lesson";
        String COLUMN_COURSE_ID = "packageid";
        String COLUMN_URL = "download_url";
        String COLUMN_STATUS = "status";
        String COLUMN_TYPE = "lesson_type";

        /**
         * Hides BaseColumns.COLUMNS; each *_INDEX constant below is a position in this array, for
         * example download_url at 2, so reordering or inserting a column means renumbering them.
         */
        String[] COLUMNS = new String[]{
                COLUMN_ID, COLUMN_NAME, COLUMN_URL, COLUMN_TYPE, COLUMN_STATUS, COLUMN_SORT_ORDER, COLUMN_COURSE_ID
        };
        int COLUMN_ID_INDEX = 0;
        int COLUMN_NAME_INDEX = 1;
        int COLUMN_URL_INDEX = 2;
        int COLUMN_TYPE_INDEX = 3;
        int COLUMN_STATUS_INDEX = 4;
        int COLUMN_SORT_ORDER_INDEX = 5;
        int COLUMN_COURSE_ID_INDEX = 6;
    }

    public static final int LESSON_TYPE_MP4 = 0;
    public static final int LESSON_TYPE_HTML = 1;

    /**
     * Five distinct status codes, 0 through 4; they are separate from the LESSON_TYPE codes above,
     * which reuse the values 0 and 1.
     */
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_PAUSED = 1;
    public static final int STATUS_PENDING = 2;
    public static final int STATUS_RUNNING = 3;
    public static final int STATUS_SUCCESSFUL = 4;

    public interface BaseColumns {
        String COLUMN_ID = "_id";
        String COLUMN_SORT_ORDER = "sort_order";
        String COLUMN_NAME = "lesson_name";
        /**
         * Expands to "sort_order ASC", an ORDER BY fragment without the keyword itself.
         */
        String DEFAULT_SORT_ORDER = COLUMN_SORT_ORDER + " ASC";

        String[] COLUMNS = new String[]{
                COLUMN_ID, COLUMN_NAME
        };
        int COLUMN_ID_INDEX = 0;
        int COLUMN_NAME_INDEX = 1;
    }

    /**
     * For gradeId 3 this returns: _id IN (SELECT DISTINCT subject_id FROM join_table WHERE
     * grade_id=3); which matches the subject ids paired with that grade in join_table.
     */
    public static String buildSubjectWhere(long gradeId) {
        where.setLength(0);
        return where.append(BASE_WHERE)
                .append(Join.COLUMN_SUBJECT_ID)
                .append(" FROM ").append(Join.TABLE_NAME)
                .append(" WHERE ").append(Join.COLUMN_GRADE_ID)
                .append('=').append(gradeId).append(");")
                .toString();
    }

    /**
     * For gradeId 2 and subjectId 5 this returns: _id IN (SELECT DISTINCT version_id FROM
     * join_table WHERE grade_id=2 AND subject_id=5);
     */
    public static String buildVersionWhere(long gradeId,
                                           long subjectId) {
        where.setLength(0);
        return where.append(BASE_WHERE)
                .append(Join.COLUMN_VERSION_ID)
                .append(" FROM ").append(Join.TABLE_NAME)
                .append(" WHERE ").append(Join.COLUMN_GRADE_ID)
                .append('=').append(gradeId).append(" AND ")
                .append(Join.COLUMN_SUBJECT_ID).append('=').append(subjectId).append(");")
                .toString();
    }

    /**
     * Matches on course.join_id rather than _id; for 2 and 5 it returns: join_id IN (SELECT
     * DISTINCT _id FROM join_table WHERE grade_id=2 AND subject_id=5);
     */
    public static String buildCourseWhere(long gradeId,
                                          long subjectId) {
        where.setLength(0);
        return where.append(Course.COLUMN_JOIN_ID).append(" IN (SELECT DISTINCT ")
                .append(Join.COLUMN_ID).append(" FROM ").append(Join.TABLE_NAME)
                .append(" WHERE ").append(Join.COLUMN_GRADE_ID)
                .append('=').append(gradeId).append(" AND ")
                .append(Join.COLUMN_SUBJECT_ID).append('=').append(subjectId).append(");")
                .toString();
    }

    /**
     * Returns a complete SELECT rather than a WHERE fragment. It joins lesson to course on
     * packageid, course to join_table on join_id, and join_table to grade on grade_id, and it
     * yields distinct grade _id and lesson_name pairs, that is, grades with at least one lesson
     * row. The doubled spaces are harmless in SQL.
     */
    public static String buildMyCourseWhere() {
        where.setLength(0);
        return where.append("SELECT DISTINCT ").append("g.").append(Grade.COLUMN_ID).append(",")
                .append("g.").append(Grade.COLUMN_NAME).append(" FROM ").append(Lesson.TABLE_NAME).
                        append(" l").append(",").append(Course.TABLE_NAME).append(" c").append(",").
                        append(Join.TABLE_NAME).append(" j").append(",").append(Grade.TABLE_NAME).append(" g ").
                        append(" where ").append(" l.").append(Lesson.COLUMN_COURSE_ID).
                        append('=').append("c.").append(Course.COLUMN_ID).append(" and ").
                        append(" c.").append(Course.COLUMN_JOIN_ID).append('=').append("j.").
                        append(Join.COLUMN_ID).append(" and ")
                        .append(" j.").append(Join.COLUMN_GRADE_ID).append('=').append("g.").
                        append(Grade.COLUMN_ID).
                        toString();
    }

    // packageid=1
    public static String buildLessonWhere(long courseId) {
        where.setLength(0);
        // courseId is appended as a number, so 42 gives packageid=42; unlike the subject, version
        // and course builders, no semicolon is added.
        return where.append(Lesson.COLUMN_COURSE_ID)
                .append('=').append(courseId).toString();
    }

    static {
        // Tested first, so a mounted second card takes precedence over the primary external
        // storage.
        if (SdCardUtils.isSecondSDcardMounted()) {
            STORAGE_PATH = SdCardUtils.getSecondExterPath();
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();
        } else {
            // Fixed fallback used when neither storage reports as mounted.
            STORAGE_PATH = "/mnt/sdcard";
        }
    }

    public static final String DOWNLOAD_DIRECTOTY = "wendudownloads";
    /**
     * Must come after the static block above, because Java runs static initializers in textual
     * order; placed before it, this would read STORAGE_PATH as null and become
     * "null/wendudownloads".
     */
    public static final String DOWNLOAD_PATH = STORAGE_PATH
            + File.separator + DOWNLOAD_DIRECTOTY;

    static {
        // mkdir creates only the last path element, so it succeeds only when STORAGE_PATH already
        // exists.
        File file = new File(DOWNLOAD_PATH);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * synchronized locks on the EastStudy class, so concurrent callers run one at a time.
     */
    public static final synchronized long getExternalStorageFreeSpace() {
        StatFs fs = new StatFs(EastStudy.STORAGE_PATH);
        // The cast makes the product long: 1,000,000 free blocks of 4096 bytes give 4,096,000,000,
        // which would overflow int.
        return fs.getAvailableBlocks() * (long) fs.getBlockSize();
    }

    // This class cannot be instantiated
    private EastStudy() {
    }

}
