/*
 * View binding for the read-only evaluation layout, whose root is a ScrollView holding three
 * rating bars and eight text views found by id. inflate creates the tree and hands it to bind.
 * bind searches the ids in a fixed order and either builds the binding with every view or throws,
 * naming the first id not found.
 */
package com.cyrevo.kaoyan.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.willy.ratingbar.ScaleRatingBar;
import com.cyrevo.kaoyan.course.R;

/**
 * Holds the views of R.layout.course_activity_course_evaluation, the read-only view of a submitted evaluation.
 */
public final class CourseActivityCourseEvaluationBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; its type is enforced by the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The three rating bars are ScaleRatingBar views, so the layout must declare that class for
   * these ids, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ScaleRatingBar rbCourse;

  @NonNull
  public final ScaleRatingBar rbExplain;

  @NonNull
  public final ScaleRatingBar rbProfessional;

  @NonNull
  public final TextView tvCourseLocation;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseTeacher;

  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvCourseTip;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvExplainTip;

  @NonNull
  public final TextView tvProfessionalTip;

  /**
   * Private, so instances come only from bind, which passes views already checked to be non-null.
   */
  private CourseActivityCourseEvaluationBinding(@NonNull ScrollView rootView, @NonNull ScaleRatingBar rbCourse, @NonNull ScaleRatingBar rbExplain, @NonNull ScaleRatingBar rbProfessional, @NonNull TextView tvCourseLocation, @NonNull TextView tvCourseName, @NonNull TextView tvCourseTeacher, @NonNull TextView tvCourseTime, @NonNull TextView tvCourseTip, @NonNull TextView tvEvaluate, @NonNull TextView tvExplainTip, @NonNull TextView tvProfessionalTip) {
    this.rootView = rootView;
    this.rbCourse = rbCourse;
    this.rbExplain = rbExplain;
    this.rbProfessional = rbProfessional;
    this.tvCourseLocation = tvCourseLocation;
    this.tvCourseName = tvCourseName;
    this.tvCourseTeacher = tvCourseTeacher;
    this.tvCourseTime = tvCourseTime;
    this.tvCourseTip = tvCourseTip;
    this.tvEvaluate = tvEvaluate;
    this.tvExplainTip = tvExplainTip;
    this.tvProfessionalTip = tvProfessionalTip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, so the caller adds getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that the root's layout params are generated for it, while the
    // attaching is done below by hand.
    View root = inflater.inflate(R.layout.course_activity_course_evaluation, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityCourseEvaluationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that failed.
    missingId: {
      // findViewById searches the whole subtree, so these views need not be direct children of the
      // root, only found somewhere below it.
      id = R.id.rb_course;
      ScaleRatingBar rbCourse = rootView.findViewById(id);
      if (rbCourse == null) {
        break missingId;
      }
      id = R.id.rb_explain;
      ScaleRatingBar rbExplain = rootView.findViewById(id);
      if (rbExplain == null) {
        break missingId;
      }
      id = R.id.rb_professional;
      ScaleRatingBar rbProfessional = rootView.findViewById(id);
      if (rbProfessional == null) {
        break missingId;
      }
      id = R.id.tv_course_location;
      TextView tvCourseLocation = rootView.findViewById(id);
      if (tvCourseLocation == null) {
        break missingId;
      }
      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }
      id = R.id.tv_course_teacher;
      TextView tvCourseTeacher = rootView.findViewById(id);
      if (tvCourseTeacher == null) {
        break missingId;
      }
      id = R.id.tv_course_time;
      TextView tvCourseTime = rootView.findViewById(id);
      if (tvCourseTime == null) {
        break missingId;
      }
      id = R.id.tv_course_tip;
      TextView tvCourseTip = rootView.findViewById(id);
      if (tvCourseTip == null) {
        break missingId;
      }
      id = R.id.tv_evaluate;
      TextView tvEvaluate = rootView.findViewById(id);
      if (tvEvaluate == null) {
        break missingId;
      }
      id = R.id.tv_explain_tip;
      TextView tvExplainTip = rootView.findViewById(id);
      if (tvExplainTip == null) {
        break missingId;
      }
      id = R.id.tv_professional_tip;
      TextView tvProfessionalTip = rootView.findViewById(id);
      if (tvProfessionalTip == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeed; the ScrollView cast throws if the layout's
      // root is another type.
      return new CourseActivityCourseEvaluationBinding((ScrollView) rootView, rbCourse, rbExplain, rbProfessional, tvCourseLocation, tvCourseName, tvCourseTeacher, tvCourseTime, tvCourseTip, tvEvaluate, tvExplainTip, tvProfessionalTip);
    }
    // The message names the view by its full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
