package com.cyrevo.kaoyan.ui.activity.myself.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

/**
 * Fills the view fields of NewsCourseDetailActivity from its layout and clears them again on
 * unbind.
 */
public class NewsCourseDetailActivity_ViewBinding implements Unbinder {
  private NewsCourseDetailActivity target;

	/**
	 * Looks the views up in the window's decor view, so the content view must already be set.
	 */
	public NewsCourseDetailActivity_ViewBinding(NewsCourseDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public NewsCourseDetailActivity_ViewBinding(NewsCourseDetailActivity target,
			View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view has a different type; the quoted
		// field name goes into that message.
		target.title = Utils.findRequiredViewAsType(source, R.id.title,
				"field 'title'", CustomToolBar.class);
		target.tvArticleName = Utils.findRequiredViewAsType(source,
				R.id.tv_article_name, "field 'tvArticleName'",
				TextView.class);
		target.tvArticleCatname = Utils.findRequiredViewAsType(source,
				R.id.tv_article_catname, "field 'tvArticleCatname'",
				TextView.class);
		target.tvArticleInputtime = Utils.findRequiredViewAsType(source,
				R.id.tv_article_inputtime, "field 'tvArticleInputtime'",
				TextView.class);
		target.wvArticleContent = Utils.findRequiredViewAsType(source,
				R.id.wv_article_content, "field 'wvArticleContent'",
				WebView.class);
		target.flexboxLayout = Utils.findRequiredViewAsType(source,
				R.id.flexbox_layout, "field 'flexboxLayout'",
				FlexboxLayout.class);
		target.rlArticleWithoutAd = Utils.findRequiredViewAsType(source,
				R.id.rl_article_without_ad, "field 'rlArticleWithoutAd'",
				LinearLayout.class);
	}

	@Override
  public void unbind() {
    NewsCourseDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvArticleName = null;
    target.tvArticleCatname = null;
    target.tvArticleInputtime = null;
    target.wvArticleContent = null;
    target.flexboxLayout = null;
    target.rlArticleWithoutAd = null;
  }
}
