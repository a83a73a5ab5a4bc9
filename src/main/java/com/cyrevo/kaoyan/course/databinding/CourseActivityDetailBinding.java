/*
 * Binds the views of the course_activity_detail layout into typed final fields. Callers reach the
 * back button, cover image, app bar, tab strip, toolbar, two text views and pager without repeated
 * lookups. Both inflate overloads inflate the layout and hand the root to bind, which is the only
 * caller of the private constructor. bind can also wrap a view that was inflated elsewhere. The
 * root must be a CoordinatorLayout, and that one object is returned both by getRoot and as
 * mainContent.
 */
package com.cyrevo.kaoyan.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrevo.kaoyan.course.R;
import com.cyrevo.kaoyan.widget.tab.CommonTabLayout;

public final class CourseActivityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton btnFinish;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppBarLayout layoutAppbar;

  /**
   * Holds the same CoordinatorLayout as rootView rather than a child found by ID.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final CommonTabLayout tabCommon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private CourseActivityDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton btnFinish, @NonNull AppCompatImageView ivCover,
      @NonNull AppBarLayout layoutAppbar, @NonNull CoordinatorLayout mainContent,
      @NonNull CommonTabLayout tabCommon, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ivCover = ivCover;
    this.layoutAppbar = layoutAppbar;
    this.mainContent = mainContent;
    this.tabCommon = tabCommon;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This form builds a detached view with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attach set to false, so it builds layout params from parent
    // without adding the view. The explicit addView then attaches the view only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.course_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view that findViewById could not find in rootView or its descendants.
    missingId: {
      id = R.id.btn_finish;
      AppCompatImageButton btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      AppBarLayout layoutAppbar = rootView.findViewById(id);
      if (layoutAppbar == null) {
        break missingId;
      }

      // No lookup is done here. The root itself is cast, so a root that is not a CoordinatorLayout
      // throws ClassCastException.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.tab_common;
      CommonTabLayout tabCommon = rootView.findViewById(id);
      if (tabCommon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new CourseActivityDetailBinding((CoordinatorLayout) rootView, btnFinish, ivCover,
          layoutAppbar, mainContent, tabCommon, toolbar, tvName, tvTitle, viewPager);
    }
    // Example: if every view through toolbar is found but tv_name is absent, id still equals
    // R.id.tv_name and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
