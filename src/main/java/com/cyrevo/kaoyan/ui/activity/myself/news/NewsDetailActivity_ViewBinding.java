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
 * Fills the view fields of NewsDetailActivity from its layout and sets them back to null on
 * unbind.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

	/**
	 * Searches the decor view, so this only works after the content view is set.
	 */
	public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
		this.target = target;

		// Throws if an id is missing or bound to another view type, naming the field in the
		// message.
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomToolBar.class);
		target.tvArticleName = Utils.findRequiredViewAsType(source, R.id.tv_article_name, "field 'tvArticleName'",
				TextView.class);
		target.tvArticleCatname = Utils.findRequiredViewAsType(source, R.id.tv_article_catname,
				"field 'tvArticleCatname'", TextView.class);
		target.tvArticleInputtime = Utils.findRequiredViewAsType(source, R.id.tv_article_inputtime,
				"field 'tvArticleInputtime'", TextView.class);
		target.wvArticleContent = Utils.findRequiredViewAsType(source, R.id.wv_article_content, "field 'wvArticleContent'",
				WebView.class);
		target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'",
				FlexboxLayout.class);
		target.rlArticleWithoutAd = Utils.findRequiredViewAsType(source, R.id.rl_article_without_ad,
				"field 'rlArticleWithoutAd'", LinearLayout.class);
	}

	@Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Unbinding twice throws. The target is cleared first, so the fields below are reset only
    // once.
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
