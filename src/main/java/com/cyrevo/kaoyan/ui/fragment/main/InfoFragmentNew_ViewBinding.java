/*
 * Binds InfoFragmentNew's three view fields to views in its inflated layout and clears them again
 * on unbind.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.cyrevo.kaoyan.R;

public class InfoFragmentNew_ViewBinding implements Unbinder {
  private InfoFragmentNew target;

  /**
   * Each lookup is required: findRequiredViewAsType fails if the id is absent or the view is not
   * of the stated type, and names the field in its message.
   */
  public InfoFragmentNew_ViewBinding(InfoFragmentNew target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'viewpager'", ViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", AppCompatImageView.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'mCommonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    InfoFragmentNew target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.ivSearch = null;
    target.mCommonTabLayout = null;
  }
}
