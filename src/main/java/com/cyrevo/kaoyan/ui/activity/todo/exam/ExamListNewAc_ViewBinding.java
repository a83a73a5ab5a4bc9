/*
 * Binds ExamListNewAc's three annotated view fields by id from a source view and clears them again
 * on unbind. Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. The
 * one-argument constructor uses the activity window's decor view as the source.
 */
package com.cyrevo.kaoyan.ui.activity.todo.exam;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExamListNewAc_ViewBinding implements Unbinder {
  private ExamListNewAc target;

  @UiThread
  public ExamListNewAc_ViewBinding(ExamListNewAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamListNewAc_ViewBinding(ExamListNewAc target, View source) {
    this.target = target;

    target.magicindicator = Utils.findRequiredViewAsType(source, R.id.exam_magicindicator, "field 'magicindicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'viewpager'", ViewPager.class);
    target.ll_fragment_questionbank = Utils.findRequiredViewAsType(source, R.id.ll_fragment_questionbank, "field 'll_fragment_questionbank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamListNewAc target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicindicator = null;
    target.viewpager = null;
    target.ll_fragment_questionbank = null;
  }
}
