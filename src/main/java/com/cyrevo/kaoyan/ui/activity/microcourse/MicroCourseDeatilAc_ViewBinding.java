/*
 * Binds MicroCourseDeatilAc's web container and toolbar fields to their views by id, and nulls
 * them on unbind.
 */
package com.cyrevo.kaoyan.ui.activity.microcourse;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class MicroCourseDeatilAc_ViewBinding implements Unbinder {
  private MicroCourseDeatilAc target;

  /**
   * Searches the activity window's decor view, which covers the whole inflated layout.
   */
  public MicroCourseDeatilAc_ViewBinding(MicroCourseDeatilAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if the id is absent or not of the expected class.
   */
  public MicroCourseDeatilAc_ViewBinding(MicroCourseDeatilAc target, View source) {
    this.target = target;

    target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", LinearLayout.class);
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'customToolBar'", CustomToolBar.class);
  }

  /**
   * Usable once; calling it again throws because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    MicroCourseDeatilAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_layout = null;
    target.customToolBar = null;
  }
}
