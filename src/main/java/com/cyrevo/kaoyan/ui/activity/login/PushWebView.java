/*
 * Serves as a general web screen: initData titles the toolbar from the title extra, enables
 * JavaScript and DOM storage, keeps navigation inside the view and loads the url extra through
 * Backend.url. Its fields are protected so that subclasses can extend the toolbar after
 * super.initData.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.widgets.ProgressWebView;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.kaoyan.net.Backend;

public class PushWebView extends BaseActivity {
    @BindView(R.id.custom_tool_bar)
    protected CustomToolBar custom_tool_bar;
    @BindView(R.id.push_web_view_layout_webview)
    protected ProgressWebView webview;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_push_webview;
    }

    @Override
    public void initData() {
        super.initData();
        custom_tool_bar.setTitleText(getIntent().getStringExtra("title"));
        // The toolbar's back arrow goes through onBackPressed, so it also steps back through page
        // history first.
        custom_tool_bar.setLeftImgClick(v -> onBackPressed());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no url extra the page stays blank rather than failing.
        if (url != null) webview.loadUrl(Backend.url(url));
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen only once the page has no history left.
        if (webview.canGoBack()) webview.goBack();
        else super.onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }
}
