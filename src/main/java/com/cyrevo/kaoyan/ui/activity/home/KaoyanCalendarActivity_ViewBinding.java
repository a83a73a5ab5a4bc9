/*
 * Binds the calendar activity's layout container and toolbar fields to views found by id, and
 * clears them again on unbind. One binding serves one activity instance; a second unbind throws.
 */
package com.cyrevo.kaoyan.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class KaoyanCalendarActivity_ViewBinding implements Unbinder {
  private KaoyanCalendarActivity target;

  /**
   * Uses the window's decor view as the root, so both ids are searched across the whole activity
   * content.
   */
  public KaoyanCalendarActivity_ViewBinding(KaoyanCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if the id is missing or the view is not of the stated class, instead
   * of leaving a null field.
   */
  public KaoyanCalendarActivity_ViewBinding(KaoyanCalendarActivity target, View source) {
    this.target = target;

    target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", LinearLayout.class);
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_titlet, "field 'customToolBar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    // Reads and nulls the stored target before clearing its fields, so later calls see null and
    // throw.
    KaoyanCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_layout = null;
    target.customToolBar = null;
  }
}
