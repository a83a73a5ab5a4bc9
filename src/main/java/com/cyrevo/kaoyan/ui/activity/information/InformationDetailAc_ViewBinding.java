/*
 * Fills InformationDetailAc's package-private view fields: the constructor finds each id under a
 * root view and casts it, and unbind() clears them again. findRequiredViewAsType fails right away
 * at binding when a view is missing or of the wrong type, not at a later use.
 */
package com.cyrevo.kaoyan.ui.activity.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class InformationDetailAc_ViewBinding implements Unbinder {
  private InformationDetailAc target;

  /**
   * Uses the window's decor view as root, so it must run after the activity's content view is set.
   */
  public InformationDetailAc_ViewBinding(InformationDetailAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationDetailAc_ViewBinding(InformationDetailAc target, View source) {
    this.target = target;

    // The text names the field in the error raised when the lookup fails.
    target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", LinearLayout.class);
    target.et_title_commentlist_bottom = Utils.findRequiredViewAsType(source, R.id.et_title_commentlist_bottom, "field 'et_title_commentlist_bottom'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.iv_title_commentlist_my = Utils.findRequiredViewAsType(source, R.id.iv_title_commentlist_my, "field 'iv_title_commentlist_my'", ImageView.class);
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'customToolBar'", CustomToolBar.class);
    target.iv_title_collection_my = Utils.findRequiredViewAsType(source, R.id.iv_title_collection_my, "field 'iv_title_collection_my'", ImageView.class);
  }

  @Override
  public void unbind() {
    InformationDetailAc target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_layout = null;
    target.et_title_commentlist_bottom = null;
    target.swipeToLoadLayout = null;
    target.iv_title_commentlist_my = null;
    target.customToolBar = null;
    target.iv_title_collection_my = null;
  }
}
