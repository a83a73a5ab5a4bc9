/*
 * Connects the practice answer card activity's four annotated fields to views in its layout. The
 * constructor looks up each view by id under a source view and assigns it to the activity; unbind
 * nulls those fields again and can run only once per binding.
 */
package com.cyrevo.kaoyan.ui.activity.todo.practice;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class PracticeAnswerCardActivity_ViewBinding implements Unbinder {
  private PracticeAnswerCardActivity target;

  @UiThread
  public PracticeAnswerCardActivity_ViewBinding(PracticeAnswerCardActivity target) {
    // The window's decor view is the default search root, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeAnswerCardActivity_ViewBinding(PracticeAnswerCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is only used in that error message.
    target.mSingleGridView = Utils.findRequiredViewAsType(source, R.id.gv_answer_card_single, "field 'mSingleGridView'", GridView.class);
    target.tv_answer_card_all = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_all, "field 'tv_answer_card_all'", TextView.class);
    target.tv_answer_card_already = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_already, "field 'tv_answer_card_already'", TextView.class);
    target.tv_answer_card_no = Utils.findRequiredViewAsType(source, R.id.tv_answer_card_no, "field 'tv_answer_card_no'", TextView.class);
  }

  @Override
  public void unbind() {
    PracticeAnswerCardActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSingleGridView = null;
    target.tv_answer_card_all = null;
    target.tv_answer_card_already = null;
    target.tv_answer_card_no = null;
  }
}
