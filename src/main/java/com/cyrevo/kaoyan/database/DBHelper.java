/*
 * Defines and opens the app's local SQLite database, named by DATABASE_NAME at version 3, holding
 * course, lesson, demo and record tables plus success and execute download tables joined by a
 * downloads view. SQLiteOpenHelper calls onCreate for a fresh database and onUpgrade when an older
 * stored version is opened, and both send their statements through the private execSQL helper.
 */
package com.cyrevo.kaoyan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Holds the shared helper that getInstance fills on its first call.
     */
    public static  DBHelper dbHelper;

    /**
     * Builds the helper only when none exists yet; after that every call returns the first
     * instance, and the context passed in later is ignored.
     */
    public static DBHelper getInstance(Context context){
        if(dbHelper==null)
            dbHelper  =  new DBHelper(context);
        return dbHelper;
    }
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
            // The record table created here already has a uid column, so a fresh install at
            // version 3 never needs the onUpgrade change.
            execSQL(db,"CREATE TABLE if not exists course (_id  INTEGER , userid INTEGER,info  text ,packagename text , downloadcount  INTEGER,imgpath text ,sort_order  INTEGER ,course_date text,isLive BOOLEAN ) ");
            execSQL(db,"CREATE TABLE if not exists lesson (_id  INTEGER ,course_id INTEGER ,lessonid INTEGER ,downloadcount INTEGER ,name text ,photo text ,sort_order INTEGER ,'status' INTEGER ,favor INTEGER ,type text ,url text,encstat INTEGER default 1,vid text,uid text,userid INTEGER)  ");
            execSQL(db,"CREATE TABLE if not exists demo (id  INTEGER PRIMARY KEY , _id  INTEGER  , info  text ,leaf   INTEGER  ,name text , parentid  INTEGER,path text ,sort_order  INTEGER ,teacherid   text,weibo   text) ");
            execSQL(db,"CREATE TABLE if not exists record (_id INTEGER PRIMARY KEY,name text,lesson_id INTEGER,total INTEGER,time INTEGER,userid INTEGER,course_id INTEGER,date INTEGER,uid text )");
            execSQL(db,CREATE_SUCCESS_TABLE);
            execSQL(db,CREATE_EXECUTE_TABLE);
            execSQL(db,CREATE_DOWNLOAD_TALBE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only an upgrade that targets version 3 adds record.uid, so going from version 2 to 3
            // runs the ALTER once.
            if(newVersion==3) {
                execSQL(db,"alter table record add column uid text");
            }
    }

    // Runs the statement through the NBS instrumentation when possible
    private static void execSQL(SQLiteDatabase db, String sql) {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * success and execute list the same columns in the same order, which the downloads view's
     * UNION needs.
     */
    private static final String CREATE_SUCCESS_TABLE="CREATE TABLE  if not exists success(_id INTEGER PRIMARY KEY," +
            "download_url TEXT,lesson_name TEXT,lesson_type INTEGER,filename TEXT,status INTEGER,total_size INTEGER,downloaded_size INTEGER," +
            "sort_order INTEGER,course_id INTEGER,downloaded_date INTEGER default current_timestamp," +
            "vid TEXT,uid text,bitrate INTEGER,userid INTEGER,lessonid INTEGER);";
    private static final String CREATE_EXECUTE_TABLE="CREATE TABLE  if not exists execute (_id INTEGER PRIMARY KEY," +
            "download_url TEXT,lesson_name TEXT,lesson_type INTEGER,filename TEXT,status INTEGER,total_size INTEGER,downloaded_size INTEGER," +
            "sort_order INTEGER,course_id INTEGER,downloaded_date INTEGER default current_timestamp," +
            "vid TEXT,uid text,bitrate INTEGER,userid INTEGER,lessonid INTEGER);";

    /**
     * The five %s slots are filled in order: target table, status value, downloaded_size value,
     * source table and source _id. lessonid is not copied, and downloaded_date falls back to its
     * current_timestamp default.
     */
    private static final String SQL_INSERT_STATEMENT = "INSERT INTO %s " +
            "(_id,download_url," +
            "lesson_name,lesson_type,filename,status,total_size,downloaded_size," +
            "sort_order,course_id,vid,uid,bitrate,userid) " +
            "SELECT _id,download_url," +
            "lesson_name,lesson_type,filename," +
            "%s,total_size," +
            "%s,sort_order," +
            "course_id,vid,uid,bitrate,userid FROM %s WHERE _id=%s;";

    /**
     * UNION also drops rows that are identical in both tables.
     */
    private static final String CREATE_DOWNLOAD_TALBE = "CREATE VIEW if not exists downloads AS SELECT * FROM success UNION SELECT * FROM execute;";

    public static final String DATABASE_NAME="wendu.db";
    public static final int DATABASE_VERSION=3;


}
