/*
 * Binds the views of a comment-list layout to fields of CommentListActivity, then clears those
 * fields again on unbind. It looks each id up in a source view and casts it to the field's type.
 * The one-argument constructor uses the window's decor view as the source and delegates to the
 * two-argument constructor, which does every lookup in sequence. The binding holds the activity
 * only until unbind() runs. Because every lookup is required, binding must happen after the
 * activity's content view is in place.
 */
package com.cyrevo.module.commentnew.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.module.commentnew.utils.SoftInputLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null value here means the bindings have already
   * been cleared.
   */
  private CommentListActivity target;

  /**
   * Searching the decor view covers the whole window. The activity must already have its window
   * and layout installed, or the required lookups will fail.
   */
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife's Utils throws if the id is absent from source or the
   * view is not the named class, and the quoted field text names the field in that error.
   * Assignments run top to bottom, so a failure leaves the earlier fields set and the later ones
   * unset.
   */
  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    this.target = target;

    target.tv_add_comment = Utils.findRequiredViewAsType(source, R.id.tv_add_comment, "field 'tv_add_comment'", TextView.class);
    target.tv_bottom_fabu = Utils.findRequiredViewAsType(source, R.id.tv_bottom_fabu, "field 'tv_bottom_fabu'", TextView.class);
    target.linearLayout_max = Utils.findRequiredViewAsType(source, R.id.linearLayout_max, "field 'linearLayout_max'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_entrance = Utils.findRequiredViewAsType(source, R.id.ll_entrance, "field 'll_entrance'", LinearLayout.class);
    // The field name and the id differ here: stateView comes from state_view_list.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    // The list and footer come from swipe_target and swipe_load_more_footer, the child ids
    // SwipeToLoadLayout uses for its content and footer, so the layout must keep those ids.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.ll_editup = Utils.findRequiredViewAsType(source, R.id.ll_editup, "field 'll_editup'", LinearLayout.class);
    target.ll_editdown = Utils.findRequiredViewAsType(source, R.id.ll_editdown, "field 'll_editdown'", LinearLayout.class);
    target.tv_input_hint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'tv_input_hint'", TextView.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.mSoftInputLayout = Utils.findRequiredViewAsType(source, R.id.softinput_layout, "field 'mSoftInputLayout'", SoftInputLayout.class);
    target.ll_editpanel = Utils.findRequiredViewAsType(source, R.id.ll_editpanel, "field 'll_editpanel'", LinearLayout.class);
    target.ll_expand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
    target.iv_expand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'iv_expand'", ImageView.class);
    target.ll_none = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'll_none'", LinearLayout.class);
    // The EditText is read from the generic id edittext, so the layout may hold only one view with
    // that id.
    target.editText_Emoji = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText_Emoji'", EditText.class);
    target.tv_pop_fabu = Utils.findRequiredViewAsType(source, R.id.tv_pop_fabu, "field 'tv_pop_fabu'", TextView.class);
    target.ll_emoji_delete = Utils.findRequiredViewAsType(source, R.id.ll_emoji_delete, "field 'll_emoji_delete'", LinearLayout.class);
    target.tv_emoji_delete = Utils.findRequiredViewAsType(source, R.id.tv_emoji_delete, "field 'tv_emoji_delete'", TextView.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    // This id comes from the com.galverel resources, not this app's R, yet the view must still be
    // in the same layout.
    target.gridview = Utils.findRequiredViewAsType(source, com.galverel.R.id.gridview, "field 'gridview'", GridView.class);
    target.iv_emoji_switch = Utils.findRequiredViewAsType(source, R.id.iv_emoji_switch, "field 'iv_emoji_switch'", ImageView.class);
    target.framelayout_emoji = Utils.findRequiredViewAsType(source, R.id.framelayout_emoji, "field 'framelayout_emoji'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before the field is nulled, so the clears below can still
    // reach it. A second call finds null and throws, so one binding can only be cleared once.
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer references the
    // old view tree. Code that touches these fields after unbind sees null.
    target.tv_add_comment = null;
    target.tv_bottom_fabu = null;
    target.linearLayout_max = null;
    target.tv_title = null;
    target.iv_back = null;
    target.ll_entrance = null;
    target.stateView = null;
    target.mSwipeToLoadLayout = null;
    target.mListView = null;
    target.footerView = null;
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
  }
}
