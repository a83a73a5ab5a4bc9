/*
 * Binds each view field of CommentDetailActivity to the view with the matching id, looked up under
 * a given root, and clears those fields again on unbind. The constructor does every lookup at
 * once, so the content view must already be set when binding runs. unbind works only once, because
 * it drops its reference to the activity first and refuses a second call. The fields it nulls are
 * the same ones the constructor assigns, so adding or removing a bound view means changing both
 * lists.
 */
package com.cyrevo.module.commentnew.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;
import com.cyrevo.module.commentnew.utils.SoftInputLayout;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view anywhere in the activity's layout
   * can be found.
   */
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the activity reference so unbind can later clear the same fields.
   */
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    // Every id must exist in the layout with the declared type, including those from
    // com.galverel.R. Otherwise binding throws, and the message names the field.
    target.linearLayout_max = Utils.findRequiredViewAsType(source, R.id.linearLayout_max, "field 'linearLayout_max'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.galverel.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, com.galverel.R.id.image, "field 'image'", ImageView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.galverel.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.ll_report = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'll_report'", LinearLayout.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.ll_reply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
    target.ll_editup = Utils.findRequiredViewAsType(source, R.id.ll_editup, "field 'll_editup'", LinearLayout.class);
    target.ll_editdown = Utils.findRequiredViewAsType(source, R.id.ll_editdown, "field 'll_editdown'", LinearLayout.class);
    target.tv_input_hint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'tv_input_hint'", TextView.class);
    target.mSoftInputLayout = Utils.findRequiredViewAsType(source, R.id.softinput_layout, "field 'mSoftInputLayout'", SoftInputLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.ll_editpanel = Utils.findRequiredViewAsType(source, R.id.ll_editpanel, "field 'll_editpanel'", LinearLayout.class);
    target.ll_expand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
    target.ll_none = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'll_none'", LinearLayout.class);
    target.iv_expand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'iv_expand'", ImageView.class);
    target.editText_Emoji = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText_Emoji'", EditText.class);
    target.tv_pop_fabu = Utils.findRequiredViewAsType(source, R.id.tv_pop_fabu, "field 'tv_pop_fabu'", TextView.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, com.galverel.R.id.gridview, "field 'gridview'", GridView.class);
    target.iv_emoji_switch = Utils.findRequiredViewAsType(source, R.id.iv_emoji_switch, "field 'iv_emoji_switch'", ImageView.class);
    target.framelayout_emoji = Utils.findRequiredViewAsType(source, R.id.framelayout_emoji, "field 'framelayout_emoji'", FrameLayout.class);
    target.ll_emoji_delete = Utils.findRequiredViewAsType(source, R.id.ll_emoji_delete, "field 'll_emoji_delete'", LinearLayout.class);
    target.tv_emoji_delete = Utils.findRequiredViewAsType(source, R.id.tv_emoji_delete, "field 'tv_emoji_delete'", TextView.class);
  }

  /**
   * Sets every bound field to null so the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // Clearing this.target first makes a second unbind call fail here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must list exactly the fields assigned in the constructor; a field left out keeps its view
    // after unbind.
    target.linearLayout_max = null;
    target.tv_name = null;
    target.image = null;
    target.ll_info = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_like = null;
    target.ll_delete = null;
    target.ll_report = null;
    target.ll_like = null;
    target.ll_reply = null;
    target.ll_editup = null;
    target.ll_editdown = null;
    target.tv_input_hint = null;
    target.mSoftInputLayout = null;
    target.ll_edit = null;
    target.ll_editpanel = null;
    target.ll_expand = null;
    target.ll_none = null;
    target.iv_expand = null;
    target.editText_Emoji = null;
    target.tv_pop_fabu = null;
    target.text_num = null;
    target.gridview = null;
    target.iv_emoji_switch = null;
    target.framelayout_emoji = null;
    target.ll_emoji_delete = null;
    target.tv_emoji_delete = null;
  }
}
