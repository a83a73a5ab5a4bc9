/*
 * Builds a Record from one of two lesson models and hands it to a new RecordManager for storage.
 * Both overloads fill the same five fields (name, course id, lesson id, user id, uid). They differ
 * only in where the user id and uid come from.
 */
package com.cyrevo.kaoyan.utils.logic;

import android.content.Context;

import com.cyrevo.kaoyan.manager.RecordManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.model.Record;

public class KaoYanAddStudyRecordLogic {

    /**
     * 将课时添加到学习记录
     */
    public static void addToStudyRecord(Context context, Lesson lesson) {
        // A Lesson already carries its own user id and uid, so every field is copied straight
        // across with no lookup.
        Record record = new Record();
        record.setName(lesson.getName());
        record.setCourse_id(lesson.getCourse_id());
        record.setLesson_id(lesson.getLessonid());
        record.setUserid(lesson.getUserid());
        record.setUid(lesson.getUid());
        RecordManager recordManager = new RecordManager(context);
        recordManager.add(record);
    }

    /**
     * 将课时添加到学习记录，按课时类型选择CC或保利威视频id
     */
    public static void addToStudyRecord(Context context, LessonBean lessonBean) {
        Record record = new Record();
        record.setName(lessonBean.getLessonName());
        record.setCourse_id(lessonBean.getPackageId());
        record.setLesson_id(lessonBean.getLessonId());
        // Unlike the Lesson overload, the user id comes from the stored current user rather than
        // from the lesson.
        record.setUserid(UserSPF.getInstance().getUserId());
        // Lesson type 1 takes getCCUid; any other type value, including 0, takes getPolyUid.
        if(lessonBean.getLessonType()==1){
            record.setUid(lessonBean.getCCUid());
        }else {
            record.setUid(lessonBean.getPolyUid());
        }
        RecordManager recordManager = new RecordManager(context);
        recordManager.add(record);
    }

}
