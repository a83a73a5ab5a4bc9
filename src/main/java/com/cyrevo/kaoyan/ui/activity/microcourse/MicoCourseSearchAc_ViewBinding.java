/*
 * Looks up each view the activity annotates by its id under a root view and assigns it to the
 * matching field; unbind later sets the same fields back to null. The one-argument constructor
 * uses the activity window's decor view as the root, so it needs the content view to be set
 * already. A missing view or one of the wrong type makes findRequiredViewAsType fail with a
 * message naming the field.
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

public class MicoCourseSearchAc_ViewBinding implements Unbinder {
  private MicoCourseSearchAc target;

  public MicoCourseSearchAc_ViewBinding(MicoCourseSearchAc target) {
    // Delegates with the decor view, which holds the whole layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MicoCourseSearchAc_ViewBinding(MicoCourseSearchAc target, View source) {
    this.target = target;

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
    MicoCourseSearchAc target = this.target;
    // target is cleared on the first call, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
