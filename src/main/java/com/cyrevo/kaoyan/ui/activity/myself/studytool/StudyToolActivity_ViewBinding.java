/*
 * Binds StudyToolActivity's list view field by view id, using the window's decor view as the
 * default search root. unbind clears both that field and the binding's own target, so a second
 * unbind call throws IllegalStateException.
 */
package com.cyrevo.kaoyan.ui.activity.myself.studytool;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class StudyToolActivity_ViewBinding implements Unbinder {
  private StudyToolActivity target;

  public StudyToolActivity_ViewBinding(StudyToolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyToolActivity_ViewBinding(StudyToolActivity target, View source) {
    this.target = target;

    target.lvStudyToolList = Utils.findRequiredViewAsType(source, R.id.lv_study_tool_list, "field 'lvStudyToolList'", ListView.class);
  }

  @Override
  public void unbind() {
    StudyToolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvStudyToolList = null;
  }
}
