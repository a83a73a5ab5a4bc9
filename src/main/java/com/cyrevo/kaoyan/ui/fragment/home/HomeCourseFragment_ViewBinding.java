/*
 * Binds the root layout, tab strip and pager of a HomeCourseFragment layout to its fields, and
 * fails if any id is missing or has the wrong type. unbind sets those fields to null, and it
 * throws if called a second time because the first call cleared the stored target.
 */
package com.cyrevo.kaoyan.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cyrevo.kaoyan.R;

public class HomeCourseFragment_ViewBinding implements Unbinder {
  private HomeCourseFragment target;

  public HomeCourseFragment_ViewBinding(HomeCourseFragment target, View source) {
    this.target = target;

    target.ll_home_course_root = Utils.findRequiredViewAsType(source, R.id.ll_home_course_root, "field 'll_home_course_root'", LinearLayout.class);
    target.tab_course_layout = Utils.findRequiredViewAsType(source, R.id.tab_course_layout, "field 'tab_course_layout'", TabLayout.class);
    target.course_viewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'course_viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent.
    this.target = null;

    target.ll_home_course_root = null;
    target.tab_course_layout = null;
    target.course_viewpager = null;
  }
}
