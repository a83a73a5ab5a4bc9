/*
 * Binds the information fragment's tab strip, image banner and pager from the caller's root view
 * and clears them on unbind, which throws if called twice. A missing id or a wrong widget class
 * throws while binding.
 */
package com.cyrevo.kaoyan.ui.fragment.info;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyrevo.commonlibrary.view.banner.ImageCycleView;
import com.cyrevo.kaoyan.R;
import com.google.android.material.tabs.TabLayout;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mImageCycleView = Utils.findRequiredViewAsType(source, R.id.cycleView, "field 'mImageCycleView'", ImageCycleView.class);
    // The id is information_viewpager2, but the field and the cast use the classic ViewPager, so
    // the layout must hold that class under this id.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.information_viewpager2, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mImageCycleView = null;
    target.viewpager = null;
  }
}
