/*
 * Inflates R.layout.activity_course_details and looks up seven views by id, returning them as
 * fields only when every one is found. inflate creates the layout unattached and attaches it only
 * on request. bind is the single place that builds an instance, so a caller holding a binding can
 * use every field without null checks.
 */
package com.cyrevo.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrevo.kaoyan.widget.tab.CommonTabLayout;
import com.cyrevo.kaoyan.R;

/**
 * Holds the views of R.layout.activity_course_details: the cover with its buttons, the tabs and the pages.
 */
public final class ActivityCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnPlay;

  @NonNull
  public final AppCompatImageButton btnShare;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CommonTabLayout tabCommon;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private: only bind calls it, after each view has been found.
   */
  private ActivityCourseDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnPlay, @NonNull AppCompatImageButton btnShare, @NonNull ImageView ivCover, @NonNull CommonTabLayout tabCommon, @NonNull TextView tvAgreement, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlay = btnPlay;
    this.btnShare = btnShare;
    this.ivCover = ivCover;
    this.tabCommon = tabCommon;
    this.tvAgreement = tvAgreement;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_details, parent, false);
    // attachToParent true needs a non-null parent; the root is added here after inflation, never
    // by inflate itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the view that was not
    // found. Checks run in field order, so when several views are absent only the first is
    // reported.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btn_play;
      AppCompatImageButton btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }
      id = R.id.btn_share;
      AppCompatImageButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.tab_common;
      CommonTabLayout tabCommon = rootView.findViewById(id);
      if (tabCommon == null) {
        break missingId;
      }
      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new ActivityCourseDetailsBinding((LinearLayout) rootView, btnBack, btnPlay, btnShare, ivCover, tabCommon, tvAgreement, viewPager);
    }
    // getResourceName gives package:type/entry, so if iv_cover is absent the message ends with the
    // app package followed by ":id/iv_cover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
