/*
 * Binds the major screen's back button, title and two list views by id, and clears them again on
 * unbind. By default the lookup searches the window decor view. unbind may run once; a second call
 * throws because the stored target is already null.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class SchoolMajorAc_ViewBinding implements Unbinder {
  private SchoolMajorAc target;

  public SchoolMajorAc_ViewBinding(SchoolMajorAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolMajorAc_ViewBinding(SchoolMajorAc target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, so all four ids must exist
    // in the activity's layout.
    target.ibtn_left = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtn_left'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_pro = Utils.findRequiredViewAsType(source, R.id.lv_pro, "field 'lv_pro'", ListView.class);
    target.lv_city_list = Utils.findRequiredViewAsType(source, R.id.lv_city_list, "field 'lv_city_list'", ListView.class);
  }

  @Override
  public void unbind() {
    SchoolMajorAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtn_left = null;
    target.tv_title = null;
    target.lv_pro = null;
    target.lv_city_list = null;
  }
}
