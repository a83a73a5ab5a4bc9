/*
 * Binds CourseIntroduceFragment's web view, book-list container and tv_web text from the root view
 * it is given, and nulls them on unbind; each lookup throws if its id is absent or of another
 * type.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyrevo.kaoyan.R;

public class CourseIntroduceFragment_ViewBinding implements Unbinder {
  private CourseIntroduceFragment target;

  /**
   * There is no window-based constructor, so the caller must supply the fragment's view.
   */
  public CourseIntroduceFragment_ViewBinding(CourseIntroduceFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mBookListLayout = Utils.findRequiredViewAsType(source, R.id.book_list_layout, "field 'mBookListLayout'", LinearLayout.class);
    target.tv_web = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tv_web'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseIntroduceFragment target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBookListLayout = null;
    target.tv_web = null;
  }
}
