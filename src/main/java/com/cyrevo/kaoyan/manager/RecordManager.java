package com.cyrevo.kaoyan.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cyrevo.kaoyan.database.DBHelper;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.network_mvp.childmvp.model.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习记录（record 表）：每个用户每个课时保留最近一次观看
 */
public class RecordManager {
    private final DBHelper helper;

    public RecordManager(Context context) {
        helper = DBHelper.getInstance(context);
    }

    public void add(Record record) {
        ContentValues values = toValues(record);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("record", "lesson_id = ? AND userid = ?",
                new String[]{String.valueOf(record.getLesson_id()), values.getAsString("userid")});
        db.insert("record", null, values);
    }

    private static ContentValues toValues(Record record) {
        JsonObject json = new Gson().toJsonTree(record).getAsJsonObject();
        ContentValues values = new ContentValues();
        values.put("name", record.getName());
        values.put("lesson_id", record.getLesson_id());
        values.put("course_id", record.getCourse_id());
        values.put("userid", json.has("userid") ? json.get("userid").getAsInt() : UserSPF.getInstance().getUserId());
        values.put("uid", json.has("uid") ? json.get("uid").getAsString() : null);
        values.put("date", System.currentTimeMillis());
        return values;
    }

    /** 当前用户在某课程下的学习记录，最近的在前 */
    public List<Record> getlistByCourseId(int courseId) {
        List<Record> records = new ArrayList<>();
        Gson gson = new Gson();
        try (Cursor c = helper.getReadableDatabase().query("record", null, "course_id = ? AND userid = ?",
                new String[]{String.valueOf(courseId), String.valueOf(UserSPF.getInstance().getUserId())},
                null, null, "date DESC")) {
            while (c.moveToNext()) {
                JsonObject row = new JsonObject();
                row.addProperty("name", c.getString(c.getColumnIndexOrThrow("name")));
                row.addProperty("lesson_id", c.getInt(c.getColumnIndexOrThrow("lesson_id")));
                row.addProperty("course_id", c.getInt(c.getColumnIndexOrThrow("course_id")));
                row.addProperty("userid", c.getInt(c.getColumnIndexOrThrow("userid")));
                row.addProperty("uid", c.getString(c.getColumnIndexOrThrow("uid")));
                row.addProperty("date", c.getLong(c.getColumnIndexOrThrow("date")));
                records.add(gson.fromJson(row, Record.class));
            }
        }
        return records;
    }
}
