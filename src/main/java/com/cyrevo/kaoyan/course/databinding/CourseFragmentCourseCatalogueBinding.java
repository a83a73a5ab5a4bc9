/*
 * Wraps the course_fragment_course_catalogue layout, whose root is itself a RecyclerView, so bind
 * does no child lookups. The inflate overloads inflate the layout and defer to bind. getRoot and
 * recycler both return the same view.
 */
package com.cyrevo.kaoyan.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrevo.kaoyan.course.R;

public final class CourseFragmentCourseCatalogueBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private CourseFragmentCourseCatalogueBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_fragment_course_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseCatalogueBinding bind(@NonNull View rootView) {
    // With no lookups that could fail and report a missing ID, this explicit check is the only
    // guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched. Any root other than a RecyclerView fails here with
    // ClassCastException.
    RecyclerView recycler = (RecyclerView) rootView;

    return new CourseFragmentCourseCatalogueBinding((RecyclerView) rootView, recycler);
  }
}
