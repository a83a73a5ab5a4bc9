/*
 * Puts the views of the live search screen into fields of LiveSerachAc and clears them again. The
 * constructor finds each view by id under a root view and casts it to the field's type. unbind
 * later sets every field and this binder's own reference to null so the views can be released.
 * Build it before the activity reads these fields, and call unbind only once; after that the
 * fields are null.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class LiveSerachAc_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbinding; null means unbind has already run.
   */
  private LiveSerachAc target;

  @UiThread
  public LiveSerachAc_ViewBinding(LiveSerachAc target) {
    // Uses the window's decor view as the search root, so each id below may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSerachAc_ViewBinding(LiveSerachAc target, View source) {
    this.target = target;

    // Every lookup is required. If an id is missing, or the view found is not of the given class,
    // the call throws and names the field in its message, so a layout change must keep these ids
    // and types.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.ll_hot_layout = Utils.findRequiredViewAsType(source, R.id.ll_hot_layout, "field 'll_hot_layout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_hot_layout, "field 'hotSearchLayout'", FlexboxLayout.class);
    target.historySearchLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_history_layout, "field 'historySearchLayout'", FlexboxLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.ed_serach = Utils.findRequiredViewAsType(source, R.id.ed_serach, "field 'ed_serach'", EditText.class);
    target.tv_clear_history = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'tv_clear_history'", TextView.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view_search, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.iv_clear_content = Utils.findRequiredViewAsType(source, R.id.iv_clear_content, "field 'iv_clear_content'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSerachAc target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.stateView = null;
    target.ll_hot_layout = null;
    target.mListView = null;
    target.hotSearchLayout = null;
    target.historySearchLayout = null;
    target.tv_cancel = null;
    target.ed_serach = null;
    target.tv_clear_history = null;
    target.search_layout = null;
    target.swipeToLoadLayout = null;
    target.footerView = null;
    target.iv_clear_content = null;
  }
}
