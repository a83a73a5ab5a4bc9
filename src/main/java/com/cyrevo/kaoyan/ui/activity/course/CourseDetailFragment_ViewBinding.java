/*
 * Finds the course detail layout's ten views by id in the given root and assigns them to
 * CourseDetailFragment's bound fields. Utils.findRequiredViewAsType checks that each view is
 * present and is a TextView or LinearLayout as declared. Each string passed names the field for
 * the error raised when a view is missing. unbind clears every field so the fragment drops its
 * view references.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class CourseDetailFragment_ViewBinding implements Unbinder {
    private CourseDetailFragment target;

    /**
     * A missing id or a view of the wrong type fails here, before any field after it is set.
     */
    public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
        this.target = target;

        target.tv_coursenum = Utils.findRequiredViewAsType(source, R.id.tv_coursenum, "field 'tv_coursenum'", TextView.class);
        target.tv_usedate = Utils.findRequiredViewAsType(source, R.id.tv_usedate, "field 'tv_usedate'", TextView.class);
        target.tv_coursename = Utils.findRequiredViewAsType(source, R.id.tv_coursename, "field 'tv_coursename'", TextView.class);
        target.tv_course_describe = Utils.findRequiredViewAsType(source, R.id.tv_course_describe, "field 'tv_course_describe'", TextView.class);
        target.container_teacher = Utils.findRequiredViewAsType(source, R.id.container_teacher, "field 'container_teacher'", LinearLayout.class);
        target.frame_teacher = Utils.findRequiredViewAsType(source, R.id.frame_teacher, "field 'frame_teacher'", LinearLayout.class);
        target.tv_no_books = Utils.findRequiredViewAsType(source, R.id.tv_no_books, "field 'tv_no_books'", TextView.class);
        target.ll_books = Utils.findRequiredViewAsType(source, R.id.ll_books, "field 'll_books'", LinearLayout.class);
        target.tv_no_materials = Utils.findRequiredViewAsType(source, R.id.tv_no_materials, "field 'tv_no_materials'", TextView.class);
        target.ll_materials = Utils.findRequiredViewAsType(source, R.id.ll_materials, "field 'll_materials'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeat call fails at the check above instead
        // of running twice.
        this.target = null;

        target.tv_coursenum = null;
        target.tv_usedate = null;
        target.tv_coursename = null;
        target.tv_course_describe = null;
        target.container_teacher = null;
        target.frame_teacher = null;
        target.tv_no_books = null;
        target.ll_books = null;
        target.tv_no_materials = null;
        target.ll_materials = null;
    }
}
