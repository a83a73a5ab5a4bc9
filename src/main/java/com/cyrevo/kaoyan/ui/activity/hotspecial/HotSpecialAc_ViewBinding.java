/*
 * Binds the hot special screen's list view, swipe layout and load-more footer to their ids, and
 * nulls the fields again on unbind. Each lookup fails at once if a view is missing or of the wrong
 * class; the binding is single-use and a second unbind throws.
 */
package com.cyrevo.kaoyan.ui.activity.hotspecial;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class HotSpecialAc_ViewBinding implements Unbinder {
  private HotSpecialAc target;

  public HotSpecialAc_ViewBinding(HotSpecialAc target) {
    // The decor view serves as the search root for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  public HotSpecialAc_ViewBinding(HotSpecialAc target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
  }

  @Override
  public void unbind() {
    HotSpecialAc target = this.target;
    // Nulling the stored target first makes the binding unusable after one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
    target.footerView = null;
  }
}
