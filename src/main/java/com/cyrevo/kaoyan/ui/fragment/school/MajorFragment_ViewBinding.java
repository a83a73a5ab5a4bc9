/*
 * Binds MajorFragment's views from the inflated layout and releases them on unbind: the root
 * container, the major name and code labels, the change and school buttons, and the four
 * description views. Each lookup uses findRequiredViewAsType. A missing id or a view of the wrong
 * type stops binding with an exception naming the field. The root must be a RelativeLayout and
 * every other view a TextView. unbind nulls every field, so the fragment stops referencing its
 * views, and a second call throws.
 */
package com.cyrevo.kaoyan.ui.fragment.school;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class MajorFragment_ViewBinding implements Unbinder {
  private MajorFragment target;

  @UiThread
  public MajorFragment_ViewBinding(MajorFragment target, View source) {
    this.target = target;

    // This root container is the view that showLayoutVisible toggles.
    target.ll_major_root = Utils.findRequiredViewAsType(source, R.id.ll_major_root, "field 'll_major_root'", RelativeLayout.class);
    target.tv_my_target_major = Utils.findRequiredViewAsType(source, R.id.tv_my_target_major, "field 'tv_my_target_major'", TextView.class);
    target.tv_my_target_major_code = Utils.findRequiredViewAsType(source, R.id.tv_my_target_major_code, "field 'tv_my_target_major_code'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.tv_major_introduction = Utils.findRequiredViewAsType(source, R.id.tv_major_introduction, "field 'tv_major_introduction'", TextView.class);
    target.tv_train_objective = Utils.findRequiredViewAsType(source, R.id.tv_train_objective, "field 'tv_train_objective'", TextView.class);
    target.tv_employment_direction = Utils.findRequiredViewAsType(source, R.id.tv_employment_direction, "field 'tv_employment_direction'", TextView.class);
    target.tv_university_recommendation = Utils.findRequiredViewAsType(source, R.id.tv_university_recommendation, "field 'tv_university_recommendation'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorFragment target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_major_root = null;
    target.tv_my_target_major = null;
    target.tv_my_target_major_code = null;
    target.tv_change = null;
    target.tv_major_introduction = null;
    target.tv_train_objective = null;
    target.tv_employment_direction = null;
    target.tv_university_recommendation = null;
    target.tv_school = null;
  }
}
