/*
 * Fills the four bound view fields of LiveCollectionAc by id and clears them again on unbind. Each
 * lookup requires the view to exist and to have the expected type. unbind may run only once.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class LiveCollectionAc_ViewBinding implements Unbinder {
  private LiveCollectionAc target;

  public LiveCollectionAc_ViewBinding(LiveCollectionAc target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LiveCollectionAc_ViewBinding(LiveCollectionAc target, View source) {
    this.target = target;

    // Reports the quoted field name if the id is missing or the view has another type.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
  }

  @Override
  public void unbind() {
    LiveCollectionAc target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.mListView = null;
    target.stateView = null;
    target.footerView = null;
  }
}
