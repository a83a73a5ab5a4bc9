/*
 * Binds the unsigned list fragment's views by id from the root the caller passes and clears them
 * on unbind. The ids and field types match the signed list fragment's binding. A lookup throws
 * when its id is absent or holds another class, and a second unbind throws because target is
 * already null.
 */
package com.cyrevo.kaoyan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyrevo.kaoyan.R;

public class UnsignFragment_ViewBinding implements Unbinder {
  private UnsignFragment target;

  public UnsignFragment_ViewBinding(UnsignFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The no-content layout, its icon and its text are required like the rest, even if a screen
    // never shows them.
    target.layout_no_content = Utils.findRequiredViewAsType(source, R.id.layout_no_content, "field 'layout_no_content'", RelativeLayout.class);
    target.iv_no_content_icon = Utils.findRequiredViewAsType(source, R.id.iv_no_content_icon, "field 'iv_no_content_icon'", ImageView.class);
    target.tv_no_content_text = Utils.findRequiredViewAsType(source, R.id.tv_no_content_text, "field 'tv_no_content_text'", TextView.class);
  }

  @Override
  public void unbind() {
    UnsignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.line = null;
    target.listview = null;
    target.layout_no_content = null;
    target.iv_no_content_icon = null;
    target.tv_no_content_text = null;
  }
}
