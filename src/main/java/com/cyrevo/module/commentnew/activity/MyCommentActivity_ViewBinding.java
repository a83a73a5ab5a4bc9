/*
 * Binds MyCommentActivity's view fields to views in its layout and wires three of them to the
 * activity's onViewClicked, then undoes both in unbind. The two-argument constructor does every
 * lookup in one pass, so all fields are set before it returns. unbind may run only once;
 * afterwards every bound field and all three click listeners are null.
 */
package com.cyrevo.module.commentnew.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.module.commentnew.utils.SoftInputLayout;

public class MyCommentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and then set to null; unbind uses that null to detect a second call.
   */
  private MyCommentActivity target;

  /**
   * target.ll_none is nulled before the listener is removed, so unbind uses this separate
   * reference to detach the click listener.
   */
  private View view7f090499;

  /**
   * Same role as view7f090499, for tv_pop_fabu.
   */
  private View view7f090928;

  /**
   * Same role as view7f090499, for iv_emoji_switch.
   */
  private View view7f09033c;

  /**
   * Searches the window's decor view. The layout must already be set on the activity, or every
   * required lookup throws.
   */
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws here rather than
   * leaving a null field. tv_send and gridview resolve through com.galverel.R, so the layout must
   * carry those ids.
   */
  public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
    this.target = target;

    View view;
    // tv_received and tv_send are found and cast in two steps; the rest use
    // findRequiredViewAsType, which does both. Either way, a view of the wrong class throws with
    // the quoted field name in the message.
    view = Utils.findRequiredView(source, R.id.tv_received, "field 'tv_received'");
    target.tv_received = (TextView) Utils.castView(view, R.id.tv_received, "field 'tv_received'", TextView.class);
    view = Utils.findRequiredView(source, com.galverel.R.id.tv_send, "field 'tv_send'");
    target.tv_send = (TextView) Utils.castView(view, com.galverel.R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
    target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", ViewPager.class);
    target.ll_editup = Utils.findRequiredViewAsType(source, R.id.ll_editup, "field 'll_editup'", LinearLayout.class);
    target.ll_editdown = Utils.findRequiredViewAsType(source, R.id.ll_editdown, "field 'll_editdown'", LinearLayout.class);
    target.tv_input_hint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'tv_input_hint'", TextView.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.mSoftInputLayout = Utils.findRequiredViewAsType(source, R.id.softinput_layout, "field 'mSoftInputLayout'", SoftInputLayout.class);
    target.ll_editpanel = Utils.findRequiredViewAsType(source, R.id.ll_editpanel, "field 'll_editpanel'", LinearLayout.class);
    target.ll_expand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
    target.iv_expand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'iv_expand'", ImageView.class);
    // The description names both the field and the method, so a failed lookup also points at the
    // click binding.
    view = Utils.findRequiredView(source, R.id.ll_none, "field 'll_none' and method 'onViewClicked'");
    target.ll_none = Utils.castView(view, R.id.ll_none, "field 'll_none'", LinearLayout.class);
    view7f090499 = view;
    // The listener is a ButterKnife debouncing listener. The enter and exit calls bracket the
    // forward to onViewClicked. All three click bindings pass the clicked view to the same method,
    // so the activity can tell them apart only by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The field editText_Emoji is bound to the id edittext; the two names differ, so renaming one
    // does not rename the other.
    target.editText_Emoji = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText_Emoji'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_fabu, "field 'tv_pop_fabu' and method 'onViewClicked'");
    target.tv_pop_fabu = Utils.castView(view, R.id.tv_pop_fabu, "field 'tv_pop_fabu'", TextView.class);
    view7f090928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.ll_emoji_delete = Utils.findRequiredViewAsType(source, R.id.ll_emoji_delete, "field 'll_emoji_delete'", LinearLayout.class);
    target.tv_emoji_delete = Utils.findRequiredViewAsType(source, R.id.tv_emoji_delete, "field 'tv_emoji_delete'", TextView.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, com.galverel.R.id.gridview, "field 'gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_emoji_switch, "field 'iv_emoji_switch' and method 'onViewClicked'");
    target.iv_emoji_switch = Utils.castView(view, R.id.iv_emoji_switch, "field 'iv_emoji_switch'", ImageView.class);
    view7f09033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.framelayout_emoji = Utils.findRequiredViewAsType(source, R.id.framelayout_emoji, "field 'framelayout_emoji'", FrameLayout.class);
    target.tv_comment_received_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_received_count, "field 'tv_comment_received_count'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views; code that reads them
    // after unbinding gets null.
    target.tv_received = null;
    target.tv_send = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
    target.vp_container = null;
    target.ll_editup = null;
    target.ll_editdown = null;
    target.tv_input_hint = null;
    target.ll_edit = null;
    target.mSoftInputLayout = null;
    target.ll_editpanel = null;
    target.ll_expand = null;
    target.iv_expand = null;
    target.ll_none = null;
    target.editText_Emoji = null;
    target.tv_pop_fabu = null;
    target.ll_emoji_delete = null;
    target.tv_emoji_delete = null;
    target.text_num = null;
    target.gridview = null;
    target.iv_emoji_switch = null;
    target.framelayout_emoji = null;
    target.tv_comment_received_count = null;

    // Each anonymous listener captures target, so removing it from the view also drops the view's
    // reference back to the activity.
    view7f090499.setOnClickListener(null);
    view7f090499 = null;
    view7f090928.setOnClickListener(null);
    view7f090928 = null;
    view7f09033c.setOnClickListener(null);
    view7f09033c = null;
  }
}
