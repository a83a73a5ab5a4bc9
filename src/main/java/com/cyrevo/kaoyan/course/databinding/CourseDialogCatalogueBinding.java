/*
 * Binds the course_dialog_catalogue layout, whose root is a LinearLayoutCompat, and exposes a
 * RecyclerView and a title text view as final fields. The inflate overloads inflate the layout and
 * pass the root to bind. bind looks up both children by ID and builds the instance. A missing
 * child ends in a NullPointerException that names its resource.
 */
package com.cyrevo.kaoyan.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrevo.kaoyan.course.R;

public final class CourseDialogCatalogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvCatalogue;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CourseDialogCatalogueBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvCatalogue, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvCatalogue = rvCatalogue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDialogCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is left to the addView below,
    // which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.course_dialog_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogCatalogueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order rv_catalogue, then tv_title. The first null breaks out with id
    // still set to that view's ID, which the message after the block reports.
    missingId: {
      id = R.id.rv_catalogue;
      RecyclerView rvCatalogue = rootView.findViewById(id);
      if (rvCatalogue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new CourseDialogCatalogueBinding((LinearLayoutCompat) rootView, rvCatalogue, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
