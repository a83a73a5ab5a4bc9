/*
 * Connects the search activity's view fields to views looked up by id under a root view, and
 * clears them again on unbind. The single-argument constructor uses the window's decor view as
 * that root. Each lookup goes through Butter Knife's findRequiredViewAsType, so a missing id or a
 * view of the wrong type fails the binding.
 */
package com.cyrevo.kaoyan.ui.activity.microcourse;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class MicoCourseSearchNewAc_ViewBinding implements Unbinder {
  private MicoCourseSearchNewAc target;

  public MicoCourseSearchNewAc_ViewBinding(MicoCourseSearchNewAc target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public MicoCourseSearchNewAc_ViewBinding(MicoCourseSearchNewAc target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when this view is missing or has an
    // unexpected type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_hot_layout, "field 'hotSearchLayout'", FlexboxLayout.class);
    target.historySearchLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_history_layout, "field 'historySearchLayout'", FlexboxLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.ed_serach = Utils.findRequiredViewAsType(source, R.id.ed_serach, "field 'ed_serach'", EditText.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view_search, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.tv_clear_history = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'tv_clear_history'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.iv_clear_content = Utils.findRequiredViewAsType(source, R.id.iv_clear_content, "field 'iv_clear_content'", ImageView.class);
  }

  @Override
  public void unbind() {
    MicoCourseSearchNewAc target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no references to its views.
    target.mListView = null;
    target.hotSearchLayout = null;
    target.historySearchLayout = null;
    target.tv_cancel = null;
    target.ed_serach = null;
    target.mSwipeToLoadLayout = null;
    target.footerView = null;
    target.search_layout = null;
    target.tv_clear_history = null;
    target.stateView = null;
    target.iv_clear_content = null;
  }
}
