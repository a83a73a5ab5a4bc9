/*
 * Connects the school list screen's view fields to views found by id, and detaches them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * assigns each field of the target from a view with the expected class. unbind clears the stored
 * target first, so it works once and throws if called again.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class SchoolListAc_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null this same activity's fields; set to null by the first unbind, which is
   * how a repeated call is detected.
   */
  private SchoolListAc target;

  public SchoolListAc_ViewBinding(SchoolListAc target) {
    // Searching from the decor view covers the whole window content, so every id below must be
    // somewhere in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolListAc_ViewBinding(SchoolListAc target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class ends construction with an
    // exception whose message includes the quoted field text. A layout change that drops one of
    // these ids therefore fails when the screen opens.
    target.ibtn_left = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtn_left'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ibtn_right = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtn_right'", ImageView.class);
    target.rl_school_search = Utils.findRequiredViewAsType(source, R.id.rl_school_search, "field 'rl_school_search'", RelativeLayout.class);
    // The field etSearch is bound to id ed_school_serach; because the two names differ, renaming
    // either side means updating this line to match.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.ed_school_serach, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ll_areal = Utils.findRequiredViewAsType(source, R.id.ll_areal, "field 'll_areal'", LinearLayout.class);
    target.tv_areal = Utils.findRequiredViewAsType(source, R.id.tv_areal, "field 'tv_areal'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before touching the fields makes any later
    // unbind throw instead of clearing the fields twice.
    SchoolListAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so any code that reads
    // these fields after unbind gets null.
    target.ibtn_left = null;
    target.tv_title = null;
    target.ibtn_right = null;
    target.rl_school_search = null;
    target.etSearch = null;
    target.ivClear = null;
    target.ll_areal = null;
    target.tv_areal = null;
    target.ll_type = null;
    target.tv_type = null;
    target.ll_category = null;
    target.tv_category = null;
    target.flContainer = null;
    target.mSwipeToLoadLayout = null;
    target.swipe_target = null;
    target.footerView = null;
    target.stateView = null;
  }
}
