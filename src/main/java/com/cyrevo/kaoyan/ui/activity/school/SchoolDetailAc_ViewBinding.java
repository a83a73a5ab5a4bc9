/*
 * Binds the nineteen view fields of SchoolDetailAc to views in its layout and releases them again.
 * Construction resolves every field at once against a root view, so the activity can use them
 * right after binding. unbind reverses this by nulling each field and dropping the activity
 * reference. The lookup list and the clearing list cover the same fields, and both must change
 * together when a bound view is added or removed.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.cyrevo.kaoyan.R;

public class SchoolDetailAc_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as released.
   */
  private SchoolDetailAc target;

  /**
   * Convenience form that searches the activity's whole window, starting at its decor view.
   */
  public SchoolDetailAc_ViewBinding(SchoolDetailAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: Utils.findRequiredViewAsType fails with an exception naming the field
   * if the id is absent under source or the view is not of the given class, so the layout the
   * activity shows must contain all these ids.
   */
  public SchoolDetailAc_ViewBinding(SchoolDetailAc target, View source) {
    this.target = target;

    target.ibtn_left = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtn_left'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_school_code = Utils.findRequiredViewAsType(source, R.id.tv_school_code, "field 'tv_school_code'", TextView.class);
    // ll is bound as a LinearLayout; SchoolDetailAc passes it as the parent when inflating
    // property items, only to supply layout parameters.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.flexbox_teacher_layout = Utils.findRequiredViewAsType(source, R.id.flexbox_teacher_layout, "field 'flexbox_teacher_layout'", FlexboxLayout.class);
    target.tv_comprehensive_ranking = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive_ranking, "field 'tv_comprehensive_ranking'", TextView.class);
    target.tv_regional_ranking = Utils.findRequiredViewAsType(source, R.id.tv_regional_ranking, "field 'tv_regional_ranking'", TextView.class);
    target.tv_school_profile = Utils.findRequiredViewAsType(source, R.id.tv_school_profile, "field 'tv_school_profile'", TextView.class);
    target.tv_school_general_rules = Utils.findRequiredViewAsType(source, R.id.tv_school_general_rules, "field 'tv_school_general_rules'", TextView.class);
    target.tv_school_major = Utils.findRequiredViewAsType(source, R.id.tv_school_major, "field 'tv_school_major'", TextView.class);
    target.tv_school_proportion = Utils.findRequiredViewAsType(source, R.id.tv_school_proportion, "field 'tv_school_proportion'", TextView.class);
    target.tv_school_fractional_line = Utils.findRequiredViewAsType(source, R.id.tv_school_fractional_line, "field 'tv_school_fractional_line'", TextView.class);
    target.tv_school_retest_information = Utils.findRequiredViewAsType(source, R.id.tv_school_retest_information, "field 'tv_school_retest_information'", TextView.class);
    target.tv_school_employment_direction = Utils.findRequiredViewAsType(source, R.id.tv_school_employment_direction, "field 'tv_school_employment_direction'", TextView.class);
    target.tv_school_reward_policy = Utils.findRequiredViewAsType(source, R.id.tv_school_reward_policy, "field 'tv_school_reward_policy'", TextView.class);
    target.tv_school_info = Utils.findRequiredViewAsType(source, R.id.tv_school_info, "field 'tv_school_info'", TextView.class);
    target.tv_school_teacher = Utils.findRequiredViewAsType(source, R.id.tv_school_teacher, "field 'tv_school_teacher'", TextView.class);
    target.tv_school_phone = Utils.findRequiredViewAsType(source, R.id.tv_school_phone, "field 'tv_school_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolDetailAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtn_left = null;
    target.tv_title = null;
    target.tv_school_name = null;
    target.tv_school_code = null;
    target.ll = null;
    target.flexbox_teacher_layout = null;
    target.tv_comprehensive_ranking = null;
    target.tv_regional_ranking = null;
    target.tv_school_profile = null;
    target.tv_school_general_rules = null;
    target.tv_school_major = null;
    target.tv_school_proportion = null;
    target.tv_school_fractional_line = null;
    target.tv_school_retest_information = null;
    target.tv_school_employment_direction = null;
    target.tv_school_reward_policy = null;
    target.tv_school_info = null;
    target.tv_school_teacher = null;
    target.tv_school_phone = null;
  }
}
