/*
 * View binding for the evaluation form layout, rooted in a ScrollView: a submit button, a text
 * input, three rating bars and ten text views, all looked up once by id. bind checks them in a
 * fixed order, from btn_submit to tv_professional_tip, and throws on the first one that is absent.
 * A layout edit that drops or renames any of these ids therefore fails at bind time rather than
 * later.
 */
package com.cyrevo.kaoyan.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.willy.ratingbar.ScaleRatingBar;
import com.cyrevo.kaoyan.course.R;

/**
 * Holds the views of R.layout.course_activity_course_evaluation_edit, the evaluation form.
 */
public final class CourseActivityCourseEvaluationEditBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields are final and set once in the constructor, so a binding stays tied to the
   * tree it was built from.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEvaluate;

  @NonNull
  public final ScaleRatingBar rbCourse;

  @NonNull
  public final ScaleRatingBar rbExplain;

  @NonNull
  public final ScaleRatingBar rbProfessional;

  @NonNull
  public final TextView tvChapterEvaluate;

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
  public final TextView tvExplainTip;

  @NonNull
  public final TextView tvInputLength;

  @NonNull
  public final TextView tvProfessionalTip;

  /**
   * The argument order matches the order of the lookups in bind; views of the same type are told
   * apart only by their position here.
   */
  private CourseActivityCourseEvaluationEditBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit, @NonNull EditText etEvaluate, @NonNull ScaleRatingBar rbCourse, @NonNull ScaleRatingBar rbExplain, @NonNull ScaleRatingBar rbProfessional, @NonNull TextView tvChapterEvaluate, @NonNull TextView tvCourseLocation, @NonNull TextView tvCourseName, @NonNull TextView tvCourseTeacher, @NonNull TextView tvCourseTime, @NonNull TextView tvCourseTip, @NonNull TextView tvExplainTip, @NonNull TextView tvInputLength, @NonNull TextView tvProfessionalTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEvaluate = etEvaluate;
    this.rbCourse = rbCourse;
    this.rbExplain = rbExplain;
    this.rbProfessional = rbProfessional;
    this.tvChapterEvaluate = tvChapterEvaluate;
    this.tvCourseLocation = tvCourseLocation;
    this.tvCourseName = tvCourseName;
    this.tvCourseTeacher = tvCourseTeacher;
    this.tvCourseTime = tvCourseTime;
    this.tvCourseTip = tvCourseTip;
    this.tvExplainTip = tvExplainTip;
    this.tvInputLength = tvInputLength;
    this.tvProfessionalTip = tvProfessionalTip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityCourseEvaluationEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflater generates no layout params for the root from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityCourseEvaluationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the layout's own
    // root, which bind needs for its cast.
    View root = inflater.inflate(R.layout.course_activity_course_evaluation_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is also public, for callers that already hold an inflated tree of this layout.
    return bind(root);
  }

  @NonNull
  public static CourseActivityCourseEvaluationEditBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path knows which view failed.
    int id;
    missingId: {
      // Each lookup runs only after the one before it succeeded, so when several views are absent
      // only the first one is reported.
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.et_evaluate;
      // The assignment casts the found view, so a view with this id but of another class throws
      // ClassCastException instead of the missing-view error.
      EditText etEvaluate = rootView.findViewById(id);
      if (etEvaluate == null) {
        break missingId;
      }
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
      id = R.id.tv_chapter_evaluate;
      TextView tvChapterEvaluate = rootView.findViewById(id);
      if (tvChapterEvaluate == null) {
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
      id = R.id.tv_explain_tip;
      TextView tvExplainTip = rootView.findViewById(id);
      if (tvExplainTip == null) {
        break missingId;
      }
      id = R.id.tv_input_length;
      TextView tvInputLength = rootView.findViewById(id);
      if (tvInputLength == null) {
        break missingId;
      }
      id = R.id.tv_professional_tip;
      TextView tvProfessionalTip = rootView.findViewById(id);
      if (tvProfessionalTip == null) {
        break missingId;
      }
      // Reached only after all fourteen views are found.
      return new CourseActivityCourseEvaluationEditBinding((ScrollView) rootView, btnSubmit, etEvaluate, rbCourse, rbExplain, rbProfessional, tvChapterEvaluate, tvCourseLocation, tvCourseName, tvCourseTeacher, tvCourseTime, tvCourseTip, tvExplainTip, tvInputLength, tvProfessionalTip);
    }
    // Builds the message from the resource name of the id whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a mismatched layout crashes at inflate or bind rather
    // than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
