/*
 * Wires SchoolBattleAc's view fields to the views in its layout and later releases them. The
 * constructor looks up each view by resource id under a root view and stores it, cast to the
 * expected type, into the activity's matching field. unbind clears those fields and the held
 * activity reference, and it can succeed only once per binding.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class SchoolBattleAc_ViewBinding implements Unbinder {
  private SchoolBattleAc target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups fail.
   */
  public SchoolBattleAc_ViewBinding(SchoolBattleAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolBattleAc_ViewBinding(SchoolBattleAc target, View source) {
    this.target = target;

    target.custom_tool_bar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'custom_tool_bar'", CustomToolBar.class);
    target.tv_my_target_major = Utils.findRequiredViewAsType(source, R.id.tv_my_target_major, "field 'tv_my_target_major'", TextView.class);
    target.tv_my_target_major_code = Utils.findRequiredViewAsType(source, R.id.tv_my_target_major_code, "field 'tv_my_target_major_code'", TextView.class);
    target.tv_my_target_major_code2 = Utils.findRequiredViewAsType(source, R.id.tv_my_target_major_code2, "field 'tv_my_target_major_code2'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.tv_battle = Utils.findRequiredViewAsType(source, R.id.tv_battle, "field 'tv_battle'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolBattleAc target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_tool_bar = null;
    target.tv_my_target_major = null;
    target.tv_my_target_major_code = null;
    target.tv_my_target_major_code2 = null;
    target.tv_change = null;
    target.swipe_target = null;
    target.tv_battle = null;
  }
}
