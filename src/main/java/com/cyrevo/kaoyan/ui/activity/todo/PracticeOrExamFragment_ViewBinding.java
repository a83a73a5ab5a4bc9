/*
 * Fills sixteen view fields of the practice-or-exam fragment from a given root view and sets them
 * back to null on unbind. The constructor needs the fragment's layout already inflated, because
 * each lookup must find its view under source. unbind reverses the binding exactly once.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class PracticeOrExamFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. A null value afterwards marks the bindings as cleared.
   */
  private PracticeOrExamFragment target;

  /**
   * This is the only constructor, so callers must pass the inflated root view. Unlike the activity
   * bindings in this package, there is no decor-view fallback.
   */
  public PracticeOrExamFragment_ViewBinding(PracticeOrExamFragment target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. A missing view
    // or a wrong type throws, and the quoted field name labels that error.
    target.ll_fragment_practice_max = Utils.findRequiredViewAsType(source, R.id.ll_fragment_practice_max, "field 'll_fragment_practice_max'", LinearLayout.class);
    target.fl_practice_supernatant = Utils.findRequiredViewAsType(source, R.id.fl_practice_supernatant, "field 'fl_practice_supernatant'", FrameLayout.class);
    target.wv_practice_supernatant_topic = Utils.findRequiredViewAsType(source, R.id.wv_practice_supernatant_topic, "field 'wv_practice_supernatant_topic'", WebView.class);
    // Field and id names differ here: vp_supernatant is bound from vp_practice_supernatant. A
    // layout rename must update the id, not the field.
    target.vp_supernatant = Utils.findRequiredViewAsType(source, R.id.vp_practice_supernatant, "field 'vp_supernatant'", ViewPager.class);
    target.btn_practice_supernatant_move = Utils.findRequiredViewAsType(source, R.id.btn_practice_supernatant_move, "field 'btn_practice_supernatant_move'", Button.class);
    target.ll_vp_practice_supernatant = Utils.findRequiredViewAsType(source, R.id.ll_vp_practice_supernatant, "field 'll_vp_practice_supernatant'", LinearLayout.class);
    // The id tv_todo_title_number_current feeds a field that carries an extra _supernatant suffix.
    target.tv_todo_title_number_current_supernatant = Utils.findRequiredViewAsType(source, R.id.tv_todo_title_number_current, "field 'tv_todo_title_number_current_supernatant'", TextView.class);
    target.tv_todo_title_number_total = Utils.findRequiredViewAsType(source, R.id.tv_todo_title_number_total, "field 'tv_todo_title_number_total'", TextView.class);
    target.tv_todo_title_number_name = Utils.findRequiredViewAsType(source, R.id.tv_todo_title_number_name, "field 'tv_todo_title_number_name'", TextView.class);
    target.todo_title_number_root = Utils.findRequiredViewAsType(source, R.id.todo_title_number_root, "field 'todo_title_number_root'", LinearLayout.class);
    // Ids differ from field names again here. scroll_view_fragment_practice,
    // ll_fragment_practice_stem, ll_fragment_practice_analysis and wb_fragment_practice_analysis
    // map to mScrollView, mllStems, llAnalysis and wvAnalysis.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_fragment_practice, "field 'mScrollView'", ScrollView.class);
    target.mllStems = Utils.findRequiredViewAsType(source, R.id.ll_fragment_practice_stem, "field 'mllStems'", LinearLayout.class);
    target.tv_practice_confirm = Utils.findRequiredViewAsType(source, R.id.tv_practice_confirm, "field 'tv_practice_confirm'", TextView.class);
    target.tv_practice_answer_analysis_hint = Utils.findRequiredViewAsType(source, R.id.tv_practice_answer_analysis_hint, "field 'tv_practice_answer_analysis_hint'", TextView.class);
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_fragment_practice_analysis, "field 'llAnalysis'", LinearLayout.class);
    target.wvAnalysis = Utils.findRequiredViewAsType(source, R.id.wb_fragment_practice_analysis, "field 'wvAnalysis'", WebView.class);
  }

  @Override
  public void unbind() {
    PracticeOrExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reading target and nulling it before touching any field makes a second unbind fail fast with
    // the exception above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no view references
    // after unbind. Any field added to the constructor must also be cleared in this list.
    target.ll_fragment_practice_max = null;
    target.fl_practice_supernatant = null;
    target.wv_practice_supernatant_topic = null;
    target.vp_supernatant = null;
    target.btn_practice_supernatant_move = null;
    target.ll_vp_practice_supernatant = null;
    target.tv_todo_title_number_current_supernatant = null;
    target.tv_todo_title_number_total = null;
    target.tv_todo_title_number_name = null;
    target.todo_title_number_root = null;
    target.mScrollView = null;
    target.mllStems = null;
    target.tv_practice_confirm = null;
    target.tv_practice_answer_analysis_hint = null;
    target.llAnalysis = null;
    target.wvAnalysis = null;
  }
}
