/*
 * Binds MicroCourseActivity's indicator, pager and toolbar fields to their views by id, and clears
 * them again on unbind.
 */
package com.cyrevo.kaoyan.ui.activity.microcourse;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MicroCourseActivity_ViewBinding implements Unbinder {
  private MicroCourseActivity target;

  /**
   * Looks up views in the activity window's decor view, which holds the whole content tree.
   */
  public MicroCourseActivity_ViewBinding(MicroCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails at once if an id is missing or has the wrong type, so a broken
   * layout surfaces here rather than later as a null.
   */
  public MicroCourseActivity_ViewBinding(MicroCourseActivity target, View source) {
    this.target = target;

    target.magicindicator = Utils.findRequiredViewAsType(source, R.id.microcourse_magicindicator, "field 'magicindicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.microcourse_viewpager, "field 'viewpager'", ViewPager.class);
    target.customtoolbar = Utils.findRequiredViewAsType(source, R.id.customtoolbar, "field 'customtoolbar'", CustomToolBar.class);
  }

  /**
   * Can run only once; a second call throws because target was already nulled.
   */
  @Override
  public void unbind() {
    MicroCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicindicator = null;
    target.viewpager = null;
    target.customtoolbar = null;
  }
}
