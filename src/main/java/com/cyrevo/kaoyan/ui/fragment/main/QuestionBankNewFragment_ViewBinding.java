/*
 * Fills the view fields of a QuestionBankNewFragment from its inflated layout and later clears
 * them. The constructor assigns each view found by id to the matching fragment field, including
 * the container that initPaperView fills with exam-type rows. unbind() nulls those same fields and
 * drops the target, so the fragment must not touch them afterwards.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class QuestionBankNewFragment_ViewBinding implements Unbinder {
  private QuestionBankNewFragment target;

  public QuestionBankNewFragment_ViewBinding(QuestionBankNewFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail here, at bind time, rather
    // than leaving a null field.
    target.ll_fragment_questionbank = Utils.findRequiredViewAsType(source, R.id.ll_fragment_questionbank, "field 'll_fragment_questionbank'", LinearLayout.class);
    target.ll_leixing_layout = Utils.findRequiredViewAsType(source, R.id.ll_leixing_layout, "field 'll_leixing_layout'", LinearLayout.class);
    target.tv_zuoti_count = Utils.findRequiredViewAsType(source, R.id.tv_zuoti_count, "field 'tv_zuoti_count'", TextView.class);
    target.tv_true_count = Utils.findRequiredViewAsType(source, R.id.tv_true_count, "field 'tv_true_count'", TextView.class);
    target.tv_ranklist = Utils.findRequiredViewAsType(source, R.id.tv_ranklist, "field 'tv_ranklist'", TextView.class);
    target.tv_tilku_collect = Utils.findRequiredViewAsType(source, R.id.tv_tilku_collect, "field 'tv_tilku_collect'", TextView.class);
    target.tv_tiku_errornote = Utils.findRequiredViewAsType(source, R.id.tv_tiku_errornote, "field 'tv_tiku_errornote'", TextView.class);
    target.tv_tiku_papernote = Utils.findRequiredViewAsType(source, R.id.tv_tiku_papernote, "field 'tv_tiku_papernote'", TextView.class);
    target.tv_tiku_record = Utils.findRequiredViewAsType(source, R.id.tv_tiku_record, "field 'tv_tiku_record'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionBankNewFragment target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_fragment_questionbank = null;
    target.ll_leixing_layout = null;
    target.tv_zuoti_count = null;
    target.tv_true_count = null;
    target.tv_ranklist = null;
    target.tv_tilku_collect = null;
    target.tv_tiku_errornote = null;
    target.tv_tiku_papernote = null;
    target.tv_tiku_record = null;
  }
}
