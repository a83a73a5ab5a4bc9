/*
 * On construction, asks a LessonManager to fetch each given course, one call per course in list
 * order; nothing happens when offline or when the list is null.
 */
package com.cyrevo.kaoyan.async;

import android.content.Context;

import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;

import java.util.List;

public class ClassListTask {

    public ClassListTask(boolean isNetworkConnected, Context context, List<CourseDetailBean> courses) {
        if (!isNetworkConnected || courses == null) {
            return;
        }
        LessonManager lessonManager = new LessonManager(context);
        for (CourseDetailBean course : courses) {
            lessonManager.getCourse(course);
        }
    }
}
