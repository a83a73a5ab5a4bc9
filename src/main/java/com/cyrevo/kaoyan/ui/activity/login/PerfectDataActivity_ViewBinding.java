/*
 * Connects PerfectDataActivity's view fields to the views in its layout and disconnects them
 * again. Each field is found by id under the source view. findRequiredViewAsType fails, naming the
 * quoted field, if the view is missing or of the wrong class. unbind reverses the work by setting
 * each field back to null.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.cyrevo.kaoyan.R;

public class PerfectDataActivity_ViewBinding implements Unbinder {
  private PerfectDataActivity target;

  public PerfectDataActivity_ViewBinding(PerfectDataActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PerfectDataActivity_ViewBinding(PerfectDataActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.flexbox_teacher_layout = Utils.findRequiredViewAsType(source, R.id.flexbox_teacher_layout, "field 'flexbox_teacher_layout'", FlexboxLayout.class);
    // Some field names differ from their ids: tvTargetProfessional binds to tv_target_major, and
    // tvTargetSchool binds to tv_target_school_one.
    target.tvTargetProfessional = Utils.findRequiredViewAsType(source, R.id.tv_target_major, "field 'tvTargetProfessional'", TextView.class);
    target.rl_target_school = Utils.findRequiredViewAsType(source, R.id.rl_target_school, "field 'rl_target_school'", RelativeLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.rl_target_school_one = Utils.findRequiredViewAsType(source, R.id.rl_target_school_one, "field 'rl_target_school_one'", RelativeLayout.class);
    target.tvTargetSchool = Utils.findRequiredViewAsType(source, R.id.tv_target_school_one, "field 'tvTargetSchool'", TextView.class);
    target.iv_clear_target_school_one = Utils.findRequiredViewAsType(source, R.id.iv_clear_target_school_one, "field 'iv_clear_target_school_one'", ImageView.class);
    target.rl_target_school_two = Utils.findRequiredViewAsType(source, R.id.rl_target_school_two, "field 'rl_target_school_two'", RelativeLayout.class);
    target.tvTargetSchoolTwo = Utils.findRequiredViewAsType(source, R.id.tv_target_school_two, "field 'tvTargetSchoolTwo'", TextView.class);
    target.iv_clear_target_school_two = Utils.findRequiredViewAsType(source, R.id.iv_clear_target_school_two, "field 'iv_clear_target_school_two'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  /**
   * The null check and the clearing of target make unbind valid once only; a second call throws
   * IllegalStateException rather than touching a released activity.
   */
  @Override
  public void unbind() {
    PerfectDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.rl_bg = null;
    target.flexbox_teacher_layout = null;
    target.tvTargetProfessional = null;
    target.rl_target_school = null;
    target.tv_tips = null;
    target.rl_target_school_one = null;
    target.tvTargetSchool = null;
    target.iv_clear_target_school_one = null;
    target.rl_target_school_two = null;
    target.tvTargetSchoolTwo = null;
    target.iv_clear_target_school_two = null;
    target.tv_submit = null;
  }
}
