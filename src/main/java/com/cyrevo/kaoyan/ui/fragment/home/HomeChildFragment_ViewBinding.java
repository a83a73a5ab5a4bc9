/*
 * Binds the views of a HomeChildFragment layout to that fragment's fields, and later clears them
 * again. The constructor looks up each required view by id inside the given root view and stores
 * it on the fragment, cast to the expected widget type. unbind then sets the same fields to null,
 * so the fragment no longer holds the old views. Construct the binding before the fields are read,
 * and unbind it only once.
 */
package com.cyrevo.kaoyan.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.cyrevo.kaoyan.R;

public class HomeChildFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private HomeChildFragment target;

  public HomeChildFragment_ViewBinding(HomeChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has another type,
    // so every listed id must exist in the inflated layout. The quoted text names the field in
    // that error.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.home_coures_recyclerlistview = Utils.findRequiredViewAsType(source, R.id.home_coures_recyclerlistview, "field 'home_coures_recyclerlistview'", RecyclerView.class);
    target.home_info_recyclerlistview = Utils.findRequiredViewAsType(source, R.id.home_info_recyclerlistview, "field 'home_info_recyclerlistview'", RecyclerView.class);
    target.tv_recommend_more_course = Utils.findRequiredViewAsType(source, R.id.tv_recommend_more_course, "field 'tv_recommend_more_course'", TextView.class);
    target.tv_recommend_more_info = Utils.findRequiredViewAsType(source, R.id.tv_recommend_more_info, "field 'tv_recommend_more_info'", TextView.class);
    target.tv_home_top_kaoyan_time = Utils.findRequiredViewAsType(source, R.id.tv_home_top_kaoyan_time, "field 'tv_home_top_kaoyan_time'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.tv_home_top_year = Utils.findRequiredViewAsType(source, R.id.tv_home_top_year, "field 'tv_home_top_year'", TextView.class);
    target.btnCalendar = Utils.findRequiredViewAsType(source, R.id.btn_calendar, "field 'btnCalendar'", AppCompatImageButton.class);
    target.rl_home_child_root = Utils.findRequiredViewAsType(source, R.id.rl_home_child_root, "field 'rl_home_child_root'", FrameLayout.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.layout_scroller, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
  }

  @Override
  public void unbind() {
    HomeChildFragment target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree. Any field added to
    // the constructor needs a matching line here.
    target.rvCategory = null;
    target.rvCourse = null;
    target.home_coures_recyclerlistview = null;
    target.home_info_recyclerlistview = null;
    target.tv_recommend_more_course = null;
    target.tv_recommend_more_info = null;
    target.tv_home_top_kaoyan_time = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_home_top_year = null;
    target.btnCalendar = null;
    target.rl_home_child_root = null;
    target.scrollerLayout = null;
  }
}
