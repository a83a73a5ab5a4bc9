/*
 * Connects SchoolChildFragment's view fields to the views found by id in the given source view,
 * and sets them back to null on unbind. The fragment may use those fields only between
 * construction of this binder and its unbind call.
 */
package com.cyrevo.kaoyan.ui.fragment.school;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class SchoolChildFragment_ViewBinding implements Unbinder {
  private SchoolChildFragment target;

  public SchoolChildFragment_ViewBinding(SchoolChildFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, with the field
    // name in the message, so after construction none of these fields is null.
    target.ll_school_root = Utils.findRequiredViewAsType(source, R.id.ll_school_root, "field 'll_school_root'", LinearLayout.class);
    target.school_child_recyclerlistview = Utils.findRequiredViewAsType(source, R.id.school_child_recyclerlistview, "field 'school_child_recyclerlistview'", RecyclerView.class);
    target.ll_aim_school = Utils.findRequiredViewAsType(source, R.id.ll_aim_school, "field 'll_aim_school'", LinearLayout.class);
    target.school_child_aim_recyclerlistview = Utils.findRequiredViewAsType(source, R.id.school_child_aim_recyclerlistview, "field 'school_child_aim_recyclerlistview'", RecyclerView.class);
    target.rl_school_search = Utils.findRequiredViewAsType(source, R.id.rl_school_search, "field 'rl_school_search'", RelativeLayout.class);
    target.ed_school_serach = Utils.findRequiredViewAsType(source, R.id.ed_school_serach, "field 'ed_school_serach'", TextView.class);
    target.tv_recommend_more_course = Utils.findRequiredViewAsType(source, R.id.tv_recommend_more_course, "field 'tv_recommend_more_course'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolChildFragment target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binder keeps no hold
    // on the fragment afterwards.
    this.target = null;

    // After this, any fragment code that touches these views sees null.
    target.ll_school_root = null;
    target.school_child_recyclerlistview = null;
    target.ll_aim_school = null;
    target.school_child_aim_recyclerlistview = null;
    target.rl_school_search = null;
    target.ed_school_serach = null;
    target.tv_recommend_more_course = null;
  }
}
