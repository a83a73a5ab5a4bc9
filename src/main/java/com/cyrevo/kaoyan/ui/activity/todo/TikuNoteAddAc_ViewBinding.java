/*
 * Binds TikuNoteAddAc's toolbar and text field to views found by id, and clears them on unbind.
 * findRequiredViewAsType throws when an id is missing or has the wrong view type, so binding fails
 * loudly instead of leaving a field null.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class TikuNoteAddAc_ViewBinding implements Unbinder {
  private TikuNoteAddAc target;

  @UiThread
  public TikuNoteAddAc_ViewBinding(TikuNoteAddAc target) {
    // With no source view given, the search covers the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TikuNoteAddAc_ViewBinding(TikuNoteAddAc target, View source) {
    this.target = target;

    target.et_add_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_add_content'", EditText.class);
    target.custom_tb_add = Utils.findRequiredViewAsType(source, R.id.custom_tb_add, "field 'custom_tb_add'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    TikuNoteAddAc target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_add_content = null;
    target.custom_tb_add = null;
  }
}
