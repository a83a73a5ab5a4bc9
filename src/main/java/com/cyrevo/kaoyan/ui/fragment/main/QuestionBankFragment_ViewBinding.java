/*
 * Fills the view fields of a QuestionBankFragment from its inflated layout and later clears them.
 * The constructor looks up each view by id and assigns it to the target, and unbind() sets the
 * same fields back to null and drops the target.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.cyrevo.kaoyan.R;

public class QuestionBankFragment_ViewBinding implements Unbinder {
  private QuestionBankFragment target;

  public QuestionBankFragment_ViewBinding(QuestionBankFragment target, View source) {
    this.target = target;

    // Each lookup fails straight away if the layout lacks that id or the view there has a
    // different type. This keeps a missing view from staying null until later use.
    target.iv_my_avatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'iv_my_avatar'", ImageView.class);
    target.tv_home_username = Utils.findRequiredViewAsType(source, R.id.tv_home_username, "field 'tv_home_username'", TextView.class);
    target.tv_home_username_vip = Utils.findRequiredViewAsType(source, R.id.tv_home_username_vip, "field 'tv_home_username_vip'", TextView.class);
    target.course_viewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'course_viewpager'", ViewPager.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'mCommonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    QuestionBankFragment target = this.target;
    // A second unbind() call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_my_avatar = null;
    target.tv_home_username = null;
    target.tv_home_username_vip = null;
    target.course_viewpager = null;
    target.mCommonTabLayout = null;
  }
}
